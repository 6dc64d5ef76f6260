/*
 * A snapshot of three node counts of the Resource Manager, sent to clients by value.
 */
package org.ow2.proactive.resourcemanager.common;

import java.io.Serializable;

import org.objectweb.proactive.core.util.wrapper.BooleanWrapper;

/**
 * Node counts of the Resource Manager.
 */
public class RMState implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Taken as given; the constructor does not check how the three counts relate to each other.
     */
    private final int totalNodes;

    private final int freeNodes;

    private final int totalAliveNodes;

    public RMState(int totalNodes, int freeNodes, int totalAliveNodes) {
        this.totalNodes = totalNodes;
        this.freeNodes = freeNodes;
        this.totalAliveNodes = totalAliveNodes;
    }

    public int getTotalNodesNumber() {
        return totalNodes;
    }

    public int getFreeNodesNumber() {
        return freeNodes;
    }

    public int getTotalAliveNodesNumber() {
        return totalAliveNodes;
    }

    /**
     * Comes from freeNodes alone: RMState(10, 0, 8) gives false, and RMState(10, 3, 8) gives true.
     */
    public BooleanWrapper hasFreeResources() {
        return new BooleanWrapper(freeNodes > 0);
    }

    @Override
    public String toString() {
        return "RMState[total=" + totalNodes + ", free=" + freeNodes + ", alive=" + totalAliveNodes + "]";
    }
}
