package org.ow2.proactive.resourcemanager.cleaning;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.proactive.Body;
import org.objectweb.proactive.RunActive;
import org.objectweb.proactive.core.node.NodeException;
import org.objectweb.proactive.core.util.wrapper.BooleanWrapper;
import org.ow2.proactive.resourcemanager.core.RMCore;
import org.ow2.proactive.resourcemanager.rmnode.RMNode;

/**
 * Cleans the nodes that clients give back and hands the clean ones to the core to be freed; a node
 * that cannot be cleaned is set down.
 */
public class NodesCleaner implements RunActive {

    private RMCore rmcore;

    public NodesCleaner() {
    }

    public NodesCleaner(RMCore rmcore) {
        this.rmcore = rmcore;
    }

    /**
     * A node whose clean fails is set down at once; the cleaned ones are freed together in one
     * call at the end, which runs even when the list is empty.
     */
    public BooleanWrapper cleanAndRelease(List<RMNode> nodes) {
        List<String> cleaned = new ArrayList<>();
        for (RMNode node : nodes) {
            try {
                node.clean();
                cleaned.add(node.getNodeURL());
            } catch (NodeException e) {
                rmcore.setDownNode(node.getNodeURL());
            }
        }
        return rmcore.setFreeNodes(cleaned);
    }

    public void runActivity(Body body) {
        while (body.isActive()) {
            body.serve(1000);
        }
    }
}
