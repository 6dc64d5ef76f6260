package org.ow2.proactive.resourcemanager.nodesource.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation allows to annotate an attribute of an object as being configurable by the user.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Configurable {
    /**
     * A short field description to appear next to the attribute being defined.
     */
    String description() default "";

    /**
     * If true, the value for this attribute is a password.
     */
    boolean password() default false;

    /**
     * If true, this attribute is credential data.
     */
    boolean credential() default false;

    /**
     * If true, a file browser is offered for this attribute.
     */
    boolean fileBrowser() default false;
}
