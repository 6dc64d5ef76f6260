/*
 * Holds the node sources and nodes of the Resource Manager as lists of their latest events. Its
 * lists are handed out by reference, so RMCachingProxyUserInterface updates them in place as new
 * events arrive.
 */
package org.ow2.proactive.resourcemanager.common.event;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the Resource Manager holds at one time: its node sources and its nodes, as events.
 */
public class RMInitialState implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ArrayList<RMNodeSourceEvent> nodeSources;

    private final ArrayList<RMNodeEvent> nodesEvents;

    public RMInitialState() {
        // Two empty lists, the state a caching proxy resets to on SHUTDOWN.
        this(new ArrayList<>(), new ArrayList<>());
    }

    public RMInitialState(ArrayList<RMNodeSourceEvent> nodeSources, ArrayList<RMNodeEvent> nodesEvents) {
        this.nodeSources = nodeSources;
        this.nodesEvents = nodesEvents;
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller show in this object.
     */
    public ArrayList<RMNodeSourceEvent> getNodeSource() {
        return nodeSources;
    }

    public ArrayList<RMNodeEvent> getNodesEvents() {
        return nodesEvents;
    }

    @Override
    public String toString() {
        return "RMInitialState[sources=" + nodeSources + ", nodes=" + nodesEvents + "]";
    }
}
