/*
 * Measures, for each distinct host among the given nodes, how long InetAddress.isReachable takes,
 * in microseconds, from wherever this object runs. RMNodeConfigurator creates the pinger on the
 * new node by default.
 */
package org.ow2.proactive.resourcemanager.frontend.topology.pinging;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.objectweb.proactive.core.node.Node;
import org.ow2.proactive.utils.NodeSet;

/**
 * Pings the hosts of the nodes with InetAddress.isReachable, from the node it runs on.
 */
public class HostsPinger implements Pinger {

    private static final Logger logger = Logger.getLogger(HostsPinger.class);

    private static final int TIMEOUT_MILLIS = 3000;

    public HashMap<InetAddress, Long> ping(NodeSet nodes) {
        HashMap<InetAddress, Long> results = new HashMap<>();
        for (Node node : nodes) {
            InetAddress host = node.getInetAddress();
            // Nodes sharing a host are pinged once; the first node seen for that host decides.
            if (results.containsKey(host)) {
                continue;
            }
            try {
                long start = System.nanoTime();
                // Hosts not reached within 3 s, and hosts whose check throws, are left out of the
                // map rather than given a value; a reply after 1.5 ms is stored as 1500.
                if (host.isReachable(TIMEOUT_MILLIS)) {
                    results.put(host, (System.nanoTime() - start) / 1000);
                }
            } catch (IOException e) {
                logger.warn("Cannot ping " + host + ": " + e);
            }
        }
        return results;
    }
}
