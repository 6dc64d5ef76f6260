/*
 * Stand-in for the active-object framework (one JVM, no remote protocol): a node of this JVM,
 * named by a URL local://<host>/<name>, that knows the active objects started on it.
 */
package org.objectweb.proactive.core.node;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.objectweb.proactive.Body;

/**
 * Holds a node's URL, name, host and address as given, and tracks the bodies started on it; once
 * killed, it terminates them and refuses further counts, kills and additions with NodeException.
 */
public class Node {

    private final String url;

    private final String name;

    private final String hostName;

    private final InetAddress inetAddress;

    private final List<Body> bodies = new CopyOnWriteArrayList<>();

    private volatile boolean killed;

    Node(String url, String hostName, InetAddress inetAddress, String name) {
        this.url = url;
        this.hostName = hostName;
        this.inetAddress = inetAddress;
        this.name = name;
    }

    public String getURL() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getHostName() {
        return hostName;
    }

    public InetAddress getInetAddress() {
        return inetAddress;
    }

    public String getVMName() {
        return ManagementFactory.getRuntimeMXBean().getName();
    }

    public int getNumberOfActiveObjects() throws NodeException {
        checkAlive();
        return (int) bodies.stream().filter(Body::isActive).count();
    }

    public void killAllActiveObjects() throws NodeException {
        checkAlive();
        bodies.forEach(Body::terminate);
        bodies.clear();
    }

    /** Called by a body started on this node. */
    public void addBody(Body body) throws NodeException {
        checkAlive();
        bodies.add(body);
    }

    void kill() {
        killed = true;
        bodies.forEach(Body::terminate);
    }

    private void checkAlive() throws NodeException {
        if (killed) {
            throw new NodeException("Node " + url + " has been killed");
        }
    }

    @Override
    public String toString() {
        return url;
    }
}
