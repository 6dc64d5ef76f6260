package org.ow2.proactive.topology.descriptor;

import java.io.Serializable;

/**
 * How the nodes a client asks for must lie against each other.
 */
public class TopologyDescriptor implements Serializable {

    private static final long serialVersionUID = 1L;

    /** No constraint. */
    public static final TopologyDescriptor ARBITRARY = new TopologyDescriptor("ARBITRARY", false);

    /** All nodes on one host. */
    public static final TopologyDescriptor SINGLE_HOST = new TopologyDescriptor("SINGLE_HOST", true);

    private final String name;

    private final boolean topologyBased;

    /**
     * Private, so the constants above are the only instances this class builds.
     */
    private TopologyDescriptor(String name, boolean topologyBased) {
        this.name = name;
        this.topologyBased = topologyBased;
    }

    /**
     * Among the constants, false only for ARBITRARY, which sets no constraint.
     */
    public boolean isTopologyBased() {
        return topologyBased;
    }

    @Override
    public String toString() {
        return name;
    }
}
