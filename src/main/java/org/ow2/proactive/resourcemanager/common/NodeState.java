package org.ow2.proactive.resourcemanager.common;

/**
 * The states of a node in the Resource Manager.
 */
public enum NodeState {
    /** Being deployed by its infrastructure. */
    DEPLOYING,
    /** Its deployment failed. */
    LOST,
    /** Registered, being configured. */
    CONFIGURING,
    /** Can be given to a client. */
    FREE,
    /** Given to a client. */
    BUSY,
    /** Does not answer. */
    DOWN,
    /** Busy, and removed once released. */
    TO_BE_REMOVED
}
