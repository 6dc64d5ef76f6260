package org.ow2.proactive.resourcemanager.frontend.topology;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.objectweb.proactive.core.node.Node;
import org.ow2.proactive.utils.NodeSet;

/**
 * A topology filled from the results of pingers: the latest node of each known host, and the
 * distances measured from each host.
 */
public class TopologyImpl implements Topology {

    private static final long serialVersionUID = 1L;

    private final Map<InetAddress, Map<InetAddress, Long>> distances = new HashMap<>();

    private final transient Map<InetAddress, Node> hostNodes = new LinkedHashMap<>();

    public synchronized Long getDistance(InetAddress hostA, InetAddress hostB) {
        Long distance = distances.getOrDefault(hostA, Map.of()).get(hostB);
        return distance != null ? distance : distances.getOrDefault(hostB, Map.of()).get(hostA);
    }

    public synchronized Set<InetAddress> getHosts() {
        return new HashSet<>(distances.keySet());
    }

    /** One node of each known host, to ping a new node's host against. */
    public synchronized NodeSet getHostNodes() {
        return new NodeSet(hostNodes.values());
    }

    /**
     * Records the distances measured from the node's host; the node becomes the one its host is
     * pinged through, being the likeliest to be alive.
     */
    public synchronized void addHostDistances(Node node, Map<InetAddress, Long> hostDistances) {
        hostNodes.put(node.getInetAddress(), node);
        distances.computeIfAbsent(node.getInetAddress(), host -> new HashMap<>()).putAll(hostDistances);
    }
}
