package org.ow2.proactive.resourcemanager.frontend.topology;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Set;

/**
 * The hosts of the Resource Manager's nodes and the distances between them.
 */
public interface Topology extends Serializable {

    /** The round trip between two hosts in microseconds, or null when unknown. */
    Long getDistance(InetAddress hostA, InetAddress hostB);

    /**
     * The hosts the topology has distances for.
     */
    Set<InetAddress> getHosts();
}
