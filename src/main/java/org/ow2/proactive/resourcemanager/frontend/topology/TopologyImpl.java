package org.ow2.proactive.resourcemanager.frontend.topology;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.proactive.core.node.Node;
import org.ow2.proactive.utils.NodeSet;

/**
 * A topology filled from the results of pingers: the nodes of each known host that are alive in the
 * RM, and the distances measured from each host.
 */
public class TopologyImpl implements Topology {

    private static final long serialVersionUID = 1L;

    private final Map<InetAddress, Map<InetAddress, Long>> distances = new HashMap<>();

    /**
     * Not serialized: a copy sent to a client carries the distances and hosts but not the nodes.
     */
    private final transient Map<InetAddress, List<Node>> hostNodes = new LinkedHashMap<>();

    public synchronized Long getDistance(InetAddress hostA, InetAddress hostB) {
        // A distance may be recorded from one side only, so the reverse direction is tried next;
        // null when neither host measured the other.
        Long distance = distances.getOrDefault(hostA, Map.of()).get(hostB);
        return distance != null ? distance : distances.getOrDefault(hostB, Map.of()).get(hostA);
    }

    public synchronized Set<InetAddress> getHosts() {
        return new HashSet<>(distances.keySet());
    }

    /** The latest node of each known host, to ping a new node's host against. */
    public synchronized NodeSet getHostNodes() {
        NodeSet nodes = new NodeSet();
        // Takes the last node of each host, the one added most recently; a host's list is never
        // empty because removeNode drops empty hosts.
        hostNodes.values().forEach(hostNodesList -> nodes.add(hostNodesList.get(hostNodesList.size() - 1)));
        return nodes;
    }

    /**
     * Records the distances measured from the node's host; the node becomes the one its host is
     * pinged through, being the likeliest to be alive.
     */
    public synchronized void addHostDistances(Node node, Map<InetAddress, Long> hostDistances) {
        // Appended, so this node becomes its host's latest.
        hostNodes.computeIfAbsent(node.getInetAddress(), host -> new ArrayList<>()).add(node);
        // New measurements overwrite earlier ones to the same hosts and keep the rest.
        distances.computeIfAbsent(node.getInetAddress(), host -> new HashMap<>()).putAll(hostDistances);
    }

    /** Forgets a node that left the RM or went down; a host with no node left leaves the topology. */
    public synchronized void removeNode(String nodeUrl) {
        for (Iterator<Map.Entry<InetAddress, List<Node>>> hosts = hostNodes.entrySet().iterator(); hosts.hasNext();) {
            Map.Entry<InetAddress, List<Node>> host = hosts.next();
            // The host leaves only when this removal empties its node list.
            if (host.getValue().removeIf(node -> node.getURL().equals(nodeUrl)) && host.getValue().isEmpty()) {
                hosts.remove();
                distances.remove(host.getKey());
                // Drops the distances other hosts measured to the host as well as its own row.
                distances.values().forEach(measured -> measured.remove(host.getKey()));
            }
        }
    }
}
