/*
 * Describes one node in an event as plain strings and a state, so listeners get it by value
 * without the RMNode. The RMNode constructor copies the fields it needs, and the owner field falls
 * back to the provider when the node has no owner.
 */
package org.ow2.proactive.resourcemanager.common.event;

import org.ow2.proactive.resourcemanager.common.NodeState;
import org.ow2.proactive.resourcemanager.rmnode.RMNode;

/**
 * A node was added, changed state or was removed.
 */
public class RMNodeEvent extends RMEvent {

    private static final long serialVersionUID = 1L;

    /**
     * RMCachingProxyUserInterface uses this URL as the key when it swaps in the latest event for a
     * node.
     */
    private final String nodeUrl;

    private final String nodeSource;

    private final String hostName;

    private final NodeState nodeState;

    /** The owner of a busy node, else its provider. */
    private final String nodeOwner;

    public RMNodeEvent(RMEventType type, String nodeUrl, String nodeSource, String hostName, NodeState nodeState,
            String nodeOwner) {
        super(type);
        this.nodeUrl = nodeUrl;
        this.nodeSource = nodeSource;
        this.hostName = hostName;
        this.nodeState = nodeState;
        this.nodeOwner = nodeOwner;
    }

    public RMNodeEvent(RMEventType type, RMNode node) {
        // Uses the owner if there is one, else the provider; at least one of them must be
        // non-null, or getName throws a NullPointerException.
        this(type, node.getNodeURL(), node.getNodeSourceName(), node.getHostName(), node.getState(),
                (node.getOwner() != null ? node.getOwner() : node.getProvider()).getName());
    }

    public String getNodeUrl() {
        return nodeUrl;
    }

    public String getNodeSource() {
        return nodeSource;
    }

    public String getHostName() {
        return hostName;
    }

    public NodeState getNodeState() {
        return nodeState;
    }

    public String getNodeOwner() {
        return nodeOwner;
    }

    @Override
    public String toString() {
        return getEventType() + " " + nodeUrl + " " + nodeState;
    }
}
