/*
 * Stand-in for the active-object framework (one JVM, no remote protocol): marks a type as part of
 * the public API.
 */
package org.objectweb.proactive.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PublicAPI {
}
