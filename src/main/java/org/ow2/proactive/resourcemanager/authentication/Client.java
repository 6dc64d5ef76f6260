package org.ow2.proactive.resourcemanager.authentication;

import java.io.Serializable;
import java.security.Permission;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import javax.security.auth.Subject;

import org.objectweb.proactive.api.PAActiveObject;
import org.objectweb.proactive.core.UniqueID;
import org.ow2.proactive.authentication.principals.GroupNamePrincipal;
import org.ow2.proactive.permissions.PrincipalPermission;

/**
 * A user connected to the Resource Manager: its name, the id it calls from and what it
 * authenticated as.
 */
public class Client implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The group of the Resource Manager's administrators. */
    public static final String ADMIN_GROUP = "admin";

    private final String name;

    private final UniqueID id;

    private final Subject subject;

    public Client(String name, UniqueID id, Subject subject) {
        this.name = name;
        this.id = id;
        this.subject = subject;
    }

    public String getName() {
        return name;
    }

    public UniqueID getId() {
        return id;
    }

    public Subject getSubject() {
        return subject;
    }

    public Set<String> getGroups() {
        // Built anew from the subject on each call; empty when the user has no group.
        return subject.getPrincipals(GroupNamePrincipal.class).stream().map(GroupNamePrincipal::getName)
                .collect(Collectors.toSet());
    }

    /** True while the active object or thread the client calls from lives. */
    public boolean isAlive() {
        return PAActiveObject.isAlive(id);
    }

    public boolean isAdmin() {
        return getGroups().contains(ADMIN_GROUP);
    }

    /** An RM admin has every permission; anybody else those that imply its name and groups. */
    public boolean hasPermission(Permission permission) {
        // The identity names the client as its only user plus its groups; e.g. bob in group dev
        // passes a permission whose groups hold dev.
        return isAdmin() || permission.implies(new PrincipalPermission(name, Collections.singleton(name), getGroups()));
    }

    /** Throws a SecurityException with the message unless the client has the permission. */
    public void checkPermission(Permission permission, String message) throws SecurityException {
        if (!hasPermission(permission)) {
            throw new SecurityException(message);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equal by caller id alone, whatever the name or subject.
        return o instanceof Client && ((Client) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
