/*
 * Creates nodes inside the current JVM for a node source, each under a URL built from the loopback
 * address, the source name and a running index. Each attempt is first announced to the source as a
 * deploying node. The node is then created and handed to the source under its administrator, or
 * withdrawn from the deploying list if creation fails. acquireAllNodes repeats this numberOfNodes
 * times.
 */
package org.ow2.proactive.resourcemanager.nodesource.infrastructure;

import java.net.InetAddress;

import org.apache.log4j.Logger;
import org.objectweb.proactive.core.node.Node;
import org.objectweb.proactive.core.node.NodeException;
import org.objectweb.proactive.core.node.NodeFactory;
import org.ow2.proactive.resourcemanager.common.NodeState;
import org.ow2.proactive.resourcemanager.common.event.RMEventType;
import org.ow2.proactive.resourcemanager.common.event.RMNodeEvent;
import org.ow2.proactive.resourcemanager.nodesource.common.Configurable;

/**
 * Deploys nodes of this JVM, named local://<loopback host>/<source>-<i>.
 */
public class LocalInfrastructure extends InfrastructureManager {

    private static final long serialVersionUID = 1L;

    private static final Logger logger = Logger.getLogger(LocalInfrastructure.class);

    /**
     * Computed once when the class loads and shared by every node URL and event.
     */
    private static final String HOST = InetAddress.getLoopbackAddress().getHostAddress();

    /**
     * The superclass declares no Configurable field, so this takes the first value passed to
     * configure.
     */
    @Configurable(description = "number of nodes to deploy")
    protected int numberOfNodes;

    /** How many nodes were deployed so far: the index of the next one. */
    private int deployed;

    public void acquireNode() {
        String sourceName = nodeSource.getName();
        // The post-increment makes the first URL end in -0, then -1, and so on. A failed attempt
        // still uses up its index, so a later node never reuses that URL.
        String url = "local://" + HOST + "/" + sourceName + "-" + deployed++;
        // The event goes out before the node exists, so the source lists the URL as deploying
        // while creation runs.
        nodeSource.internalEmitDeployingNodeEvent(new RMNodeEvent(RMEventType.NODE_ADDED, url, sourceName, HOST,
            NodeState.DEPLOYING, nodeSource.getAdministrator().getName()));
        try {
            NodeFactory.createNode(url);
            nodeSource.acquireNode(url, nodeSource.getAdministrator());
        } catch (NodeException e) {
            logger.warn("Cannot deploy " + url + ": " + e.getMessage());
            // Only the deploying entry is withdrawn; the counter is not rolled back.
            nodeSource.removeDeployingNode(url);
        }
    }

    public void acquireAllNodes() {
        // Each pass deploys one node independently, so a failure does not stop the rest.
        for (int i = 0; i < numberOfNodes; i++) {
            acquireNode();
        }
    }

    public void removeNode(Node node) {
        // Found by URL, so it matches the name given in acquireNode.
        NodeFactory.killNode(node.getURL());
    }

    public String getDescription() {
        return "Local infrastructure of " + numberOfNodes + " nodes in this JVM";
    }
}
