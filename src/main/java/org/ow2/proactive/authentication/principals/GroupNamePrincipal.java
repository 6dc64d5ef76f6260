package org.ow2.proactive.authentication.principals;

/**
 * A group that an authenticated user belongs to.
 */
public class GroupNamePrincipal extends IdentityPrincipal {

    private static final long serialVersionUID = 1L;

    /**
     * Added once per group.cfg line of the user; Client reads these back as its groups.
     */
    public GroupNamePrincipal(String name) {
        super(name);
    }
}
