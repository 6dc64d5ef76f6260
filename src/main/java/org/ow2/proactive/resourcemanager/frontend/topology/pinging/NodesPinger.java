/*
 * Times a getNumberOfActiveObjects call to each node, in microseconds, and keeps for each host the
 * fastest answer among that host's nodes. Like HostsPinger, it can be chosen through the pinger
 * property of RMNodeConfigurator.
 */
package org.ow2.proactive.resourcemanager.frontend.topology.pinging;

import java.net.InetAddress;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.objectweb.proactive.core.node.Node;
import org.objectweb.proactive.core.node.NodeException;
import org.ow2.proactive.utils.NodeSet;

/**
 * Times a call on each node, from the node it runs on, and keeps the smallest per host.
 */
public class NodesPinger implements Pinger {

    private static final Logger logger = Logger.getLogger(NodesPinger.class);

    public HashMap<InetAddress, Long> ping(NodeSet nodes) {
        HashMap<InetAddress, Long> results = new HashMap<>();
        for (Node node : nodes) {
            try {
                long start = System.nanoTime();
                node.getNumberOfActiveObjects();
                // Math::min keeps the lower time: 800 and then 650 for the same host leaves 650. A
                // node that throws NodeException adds nothing.
                results.merge(node.getInetAddress(), (System.nanoTime() - start) / 1000, Math::min);
            } catch (NodeException e) {
                logger.warn("Cannot ping " + node.getURL() + ": " + e.getMessage());
            }
        }
        return results;
    }
}
