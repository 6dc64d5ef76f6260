package org.ow2.proactive.resourcemanager.nodesource.policy;

/**
 * Who may use, or add, the nodes of a node source: the one who provides them (or administers the
 * source), the members of its groups, or everybody.
 */
public enum AccessType {
    /**
     * Configuration text maps to these by exact constant name.
     */
    ME, MY_GROUPS, ALL
}
