package org.ow2.proactive.resourcemanager.frontend.topology.pinging;

import java.net.InetAddress;
import java.util.HashMap;

import org.ow2.proactive.utils.NodeSet;

/**
 * An interface to define pinging methods
 *
 */
public interface Pinger {

    /**
     * Keyed by host address, so nodes on one host share one entry.
     */
    HashMap<InetAddress, Long> ping(NodeSet nodeSet);
}
