/*
 * Stand-in for the active-object framework (one JVM, no remote protocol): makes, finds and kills
 * the nodes of this JVM. A URL is local://<host>/<name>; any loopback address may stand for another
 * host.
 */
package org.objectweb.proactive.core.node;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NodeFactory {

    private static final String SCHEME = "local://";

    private static final Map<String, Node> NODES = new ConcurrentHashMap<>();

    public static Node createNode(String url) throws NodeException {
        int slash = url.indexOf('/', SCHEME.length());
        if (!url.startsWith(SCHEME) || slash <= SCHEME.length() || slash == url.length() - 1) {
            throw new NodeException("Not a node URL: " + url);
        }
        String host = url.substring(SCHEME.length(), slash);
        Node node;
        try {
            node = new Node(url, host, InetAddress.getByName(host), url.substring(slash + 1));
        } catch (UnknownHostException e) {
            throw new NodeException("Unknown host in " + url, e);
        }
        if (NODES.putIfAbsent(url, node) != null) {
            throw new NodeException("Node " + url + " already exists");
        }
        return node;
    }

    public static Node getNode(String url) throws NodeException {
        Node node = NODES.get(url);
        if (node == null) {
            throw new NodeException("No node at " + url);
        }
        return node;
    }

    public static void killNode(String url) {
        Node node = NODES.remove(url);
        if (node != null) {
            node.kill();
        }
    }
}
