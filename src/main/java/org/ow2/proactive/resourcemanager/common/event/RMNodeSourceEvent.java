/*
 * Describes a node source in an event by its name, description and admin.
 */
package org.ow2.proactive.resourcemanager.common.event;

/**
 * A node source was created or removed.
 */
public class RMNodeSourceEvent extends RMEvent {

    private static final long serialVersionUID = 1L;

    /**
     * RMCachingProxyUserInterface uses this name as the key when it swaps in the latest event for
     * a source.
     */
    private final String sourceName;

    private final String sourceDescription;

    /**
     * Stored as a name string, not as a Client, so the event travels by value.
     */
    private final String nodeSourceAdmin;

    public RMNodeSourceEvent(RMEventType type, String sourceName, String sourceDescription, String nodeSourceAdmin) {
        super(type);
        this.sourceName = sourceName;
        this.sourceDescription = sourceDescription;
        this.nodeSourceAdmin = nodeSourceAdmin;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceDescription() {
        return sourceDescription;
    }

    public String getNodeSourceAdmin() {
        return nodeSourceAdmin;
    }

    @Override
    public String toString() {
        return getEventType() + " " + sourceName;
    }
}
