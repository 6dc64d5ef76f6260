/*
 * Collects one client request for nodes: a count fixed at construction and four options that can
 * be set later. Until a setter runs, topology is ARBITRARY and best effort is on, while the
 * scripts list and the blacklist are null, so readers of getScripts and getBlackList must handle
 * null.
 */
package org.ow2.proactive.utils;

import java.io.Serializable;
import java.util.List;

import org.ow2.proactive.scripting.SelectionScript;
import org.ow2.proactive.topology.descriptor.TopologyDescriptor;

/**
 * What a client asks of the nodes it wants.
 */
public class Criteria implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int size;

    private TopologyDescriptor topology = TopologyDescriptor.ARBITRARY;

    private List<SelectionScript> scripts;

    private NodeSet blackList;

    private boolean bestEffort = true;

    public Criteria(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public TopologyDescriptor getTopology() {
        return topology;
    }

    public void setTopology(TopologyDescriptor topology) {
        this.topology = topology;
    }

    public List<SelectionScript> getScripts() {
        return scripts;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getScripts.
     */
    public void setScripts(List<SelectionScript> scripts) {
        this.scripts = scripts;
    }

    public NodeSet getBlackList() {
        return blackList;
    }

    public void setBlackList(NodeSet blackList) {
        this.blackList = blackList;
    }

    public boolean isBestEffort() {
        return bestEffort;
    }

    public void setBestEffort(boolean bestEffort) {
        this.bestEffort = bestEffort;
    }
}
