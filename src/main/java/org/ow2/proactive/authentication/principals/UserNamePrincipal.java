package org.ow2.proactive.authentication.principals;

/**
 * The login of an authenticated user.
 */
public class UserNamePrincipal extends IdentityPrincipal {

    private static final long serialVersionUID = 1L;

    /**
     * authenticate adds exactly one per subject; login takes its name as the client's name.
     */
    public UserNamePrincipal(String name) {
        super(name);
    }
}
