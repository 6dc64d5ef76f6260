package org.ow2.proactive.resourcemanager.common.event;

/**
 * The events the Resource Manager emits.
 */
public enum RMEventType {
    /**
     * The caching proxy drops a node on NODE_REMOVED, a source on NODESOURCE_REMOVED and
     * everything on SHUTDOWN.
     */
    STARTED, SHUTTING_DOWN, SHUTDOWN, NODESOURCE_CREATED, NODESOURCE_REMOVED, NODE_ADDED, NODE_STATE_CHANGED, NODE_REMOVED
}
