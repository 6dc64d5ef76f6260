package org.ow2.proactive.authentication.principals;

import java.io.Serializable;
import java.security.Principal;

/**
 * A name that a subject holds; two principals are equal when of one class and one name.
 */
public abstract class IdentityPrincipal implements Principal, Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;

    protected IdentityPrincipal(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // The class must match exactly, so a user and a group of one name stay two distinct
        // principals in a subject's set.
        return o != null && o.getClass() == getClass() && ((IdentityPrincipal) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        // Name only: such a user and group share a hash while not being equal.
        return name.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + name + "]";
    }
}
