package org.ow2.proactive.permissions;

import java.security.Permission;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;

/**
 * Who may do something: the users and groups named, or everybody. It implies the permission of an
 * identity (a user and its groups) that it lets in.
 */
public class PrincipalPermission extends Permission {

    private static final long serialVersionUID = 1L;

    /**
     * null lets every user in; an empty set names no user.
     */
    private final Set<String> users;

    private final Set<String> groups;

    /** users == null lets everybody in. */
    public PrincipalPermission(String name, Set<String> users, Set<String> groups) {
        super(name);
        this.users = users;
        this.groups = groups;
    }

    /** A permission that lets everybody in. */
    public static PrincipalPermission all(String name) {
        // groups is empty rather than null, because implies and equals call methods on it.
        return new PrincipalPermission(name, null, Collections.emptySet());
    }

    @Override
    public boolean implies(Permission permission) {
        if (!(permission instanceof PrincipalPermission)) {
            return false;
        }
        PrincipalPermission identity = (PrincipalPermission) permission;
        // True if this lets everybody in, shares a user with the identity, or shares a group; e.g.
        // users {bob} with groups {dev} implies user ann in group dev. A null identity.users is
        // skipped before disjoint, which throws on null.
        return users == null || identity.users != null && !Collections.disjoint(users, identity.users) ||
            !Collections.disjoint(groups, identity.groups);
    }

    @Override
    public boolean equals(Object o) {
        // users may be null, hence Objects.equals; groups must not be.
        return o instanceof PrincipalPermission && ((PrincipalPermission) o).getName().equals(getName()) &&
            Objects.equals(((PrincipalPermission) o).users, users) && ((PrincipalPermission) o).groups.equals(groups);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getName(), users, groups);
    }

    @Override
    public String getActions() {
        return "";
    }
}
