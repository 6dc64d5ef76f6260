package org.ow2.proactive.utils;

import java.util.ArrayList;
import java.util.Collection;

import org.objectweb.proactive.core.node.Node;

/**
 * A set of nodes handed to a client, or named by it.
 */
public class NodeSet extends ArrayList<Node> {

    private static final long serialVersionUID = 1L;

    public NodeSet() {
    }

    /**
     * Copies the nodes; afterwards each list changes without affecting the other.
     */
    public NodeSet(Collection<? extends Node> nodes) {
        super(nodes);
    }
}
