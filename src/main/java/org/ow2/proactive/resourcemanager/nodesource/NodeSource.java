/*
 * Runs one node source as an active object. Nodes wait in deployingNodes as events from the
 * infrastructure, move to aliveNodes when acquireNode(String, Client) registers them with the
 * core, and move to downNodes when a ping fails. runActivity alternates serving requests with
 * starting, every pingFrequency ms, one ping task per alive node on a daemon pool; a failed ping
 * is reported back through the stub. Permissions come from the policy's access types and the
 * administrator. shutdown only checks permission and hands off to the policy;
 * finishNodeSourceShutdown removes the nodes, stops the services, unregisters from the core and
 * terminates.
 */
package org.ow2.proactive.resourcemanager.nodesource;

import java.io.Serializable;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;
import org.objectweb.proactive.Body;
import org.objectweb.proactive.InitActive;
import org.objectweb.proactive.RunActive;
import org.objectweb.proactive.api.PAActiveObject;
import org.objectweb.proactive.core.node.Node;
import org.objectweb.proactive.core.node.NodeException;
import org.objectweb.proactive.core.node.NodeFactory;
import org.objectweb.proactive.core.util.wrapper.BooleanWrapper;
import org.objectweb.proactive.core.util.wrapper.IntWrapper;
import org.ow2.proactive.permissions.PrincipalPermission;
import org.ow2.proactive.resourcemanager.authentication.Client;
import org.ow2.proactive.resourcemanager.common.event.RMEventType;
import org.ow2.proactive.resourcemanager.common.event.RMNodeEvent;
import org.ow2.proactive.resourcemanager.common.event.RMNodeSourceEvent;
import org.ow2.proactive.resourcemanager.core.RMCore;
import org.ow2.proactive.resourcemanager.frontend.RMMonitoringImpl;
import org.ow2.proactive.resourcemanager.nodesource.infrastructure.InfrastructureManager;
import org.ow2.proactive.resourcemanager.nodesource.policy.AccessType;
import org.ow2.proactive.resourcemanager.nodesource.policy.NodeSourcePolicy;
import org.ow2.proactive.resourcemanager.rmnode.RMNodeImpl;

/**
 * A set of nodes deployed by one infrastructure under one policy. An active object: it keeps its
 * alive, down and deploying nodes and pings the alive ones every ping period.
 */
public class NodeSource implements InitActive, RunActive, Serializable {

    private static final long serialVersionUID = 1L;

    private static final Logger logger = Logger.getLogger(NodeSource.class);

    /** Setting: the default period between two pings of the nodes, in milliseconds. */
    public static final String PING_FREQUENCY_PROPERTY = "rm.node.ping.frequency";

    private String registrationURL;

    private String name;

    private Client administrator;

    private InfrastructureManager infrastructure;

    private NodeSourcePolicy policy;

    private RMCore rmcore;

    private RMMonitoringImpl monitoring;

    /**
     * Own stub, set in initActivity and handed to the infrastructure, the policy and each new
     * RMNodeImpl.
     */
    private NodeSource stub;

    private String description;

    private AccessType userAccessType;

    private AccessType providerAccessType;

    /**
     * Milliseconds between ping rounds; it may change at run time through setPingFrequency.
     */
    private int pingFrequency;

    private final LinkedList<Node> aliveNodes = new LinkedList<>();

    private final LinkedList<Node> downNodes = new LinkedList<>();

    /**
     * Events of nodes still being deployed; an entry is dropped when a node with that URL is
     * acquired.
     */
    private final LinkedList<RMNodeEvent> deployingNodes = new LinkedList<>();

    /**
     * Transient, so it is not serialized; it is created in initActivity.
     */
    private transient ExecutorService pingers;

    public NodeSource() {
    }

    public NodeSource(String registrationURL, String name, Client provider, InfrastructureManager infrastructure,
            NodeSourcePolicy policy, RMCore rmcore, RMMonitoringImpl monitoring) {
        this.registrationURL = registrationURL;
        this.name = name;
        this.administrator = provider;
        this.infrastructure = infrastructure;
        this.policy = policy;
        this.rmcore = rmcore;
        this.monitoring = monitoring;
        // Integer.getInteger gives 5000 when the property is unset or not a number.
        this.pingFrequency = Integer.getInteger(PING_FREQUENCY_PROPERTY, 5000);
    }

    public void initActivity(Body body) {
        // getStubOnThis gives the proxy through which the infrastructure, the policy and the ping
        // threads call back into this source.
        stub = (NodeSource) PAActiveObject.getStubOnThis();
        infrastructure.setNodeSource(stub);
        policy.setNodeSource(stub);
        userAccessType = policy.getUserAccessType();
        providerAccessType = policy.getProviderAccessType();
        description = infrastructure.getDescription() + ", " + policy.getDescription();
        // Daemon threads, named after the source, so pinging never keeps the JVM alive.
        pingers = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "pinger-" + name);
            thread.setDaemon(true);
            return thread;
        });
    }

    /** Serves requests and pings the alive nodes every ping period. */
    public void runActivity(Body body) {
        long lastPing = System.currentTimeMillis();
        while (body.isActive()) {
            // Waits until the next ping is due, never less than 1 ms: with lastPing 10000,
            // frequency 5000 and now 13200 the wait is 1800, and once now passes 15000 it is 1.
            body.serve(Math.max(1, lastPing + pingFrequency - System.currentTimeMillis()));
            // Pings start only once the period has really elapsed and the body is still active; a
            // new pingFrequency applies from the next check.
            if (body.isActive() && System.currentTimeMillis() >= lastPing + pingFrequency) {
                // Each ping runs on the pool so a slow node does not hold up serving requests;
                // pingNode never touches aliveNodes directly, only through the stub.
                for (Node node : aliveNodes) {
                    executeInParallel(() -> pingNode(node));
                }
                lastPing = System.currentTimeMillis();
            }
        }
    }

    public BooleanWrapper activate() {
        return policy.activate();
    }

    /**
     * Registers the node at nodeUrl, provided by client, and hands it to the core to be
     * configured; false when no such node exists.
     */
    public BooleanWrapper acquireNode(String nodeUrl, Client client) {
        // The deploying entry is dropped first, even if the permission check or the lookup then
        // fails.
        removeDeployingNode(nodeUrl);
        client.checkPermission(getProviderPermission(), client + " may not add nodes to " + name);
        Node node;
        try {
            node = NodeFactory.getNode(nodeUrl);
        } catch (NodeException e) {
            logger.warn("Cannot add " + nodeUrl + ": " + e.getMessage());
            return new BooleanWrapper(false);
        }
        // Listed as alive before the core configures it, so the next ping round already includes
        // it.
        aliveNodes.add(node);
        // The new node's user access follows the policy's user access type, applied to the
        // providing client.
        rmcore.internalRegisterConfiguringNode(new RMNodeImpl(node, name, stub, client, permissionFor(
                userAccessType, client)));
        return new BooleanWrapper(true);
    }

    public void acquireNode() {
        infrastructure.acquireNode();
    }

    public void acquireAllNodes() {
        infrastructure.acquireAllNodes();
    }

    public void internalEmitDeployingNodeEvent(RMNodeEvent event) {
        deployingNodes.add(event);
        monitoring.nodeEvent(event);
    }

    public boolean removeDeployingNode(String nodeUrl) {
        return deployingNodes.removeIf(event -> event.getNodeUrl().equals(nodeUrl));
    }

    /** Removes the node from the source, its infrastructure and the core. */
    public BooleanWrapper removeNode(String nodeUrl, Client client) {
        // Looks in the alive nodes, then the down ones; a node that is only deploying is not found
        // and gives false.
        Node node = find(aliveNodes, nodeUrl);
        if (node == null) {
            node = find(downNodes, nodeUrl);
        }
        if (node == null) {
            return new BooleanWrapper(false);
        }
        aliveNodes.remove(node);
        downNodes.remove(node);
        infrastructure.removeNode(node);
        // The core's answer becomes the overall result.
        return rmcore.removeNodeFromCore(nodeUrl);
    }

    /** Pings the node; a node that does not answer is reported down. */
    public void pingNode(Node node) {
        // Runs on a pinger thread; any NodeException from this call counts as the node being down.
        try {
            node.getNumberOfActiveObjects();
        } catch (NodeException e) {
            try {
                // Goes through the stub so the list update runs as a request on the active thread.
                // If the source has already ended, the call throws and is only logged.
                stub.detectedPingedDownNode(node.getURL());
            } catch (RuntimeException ended) {
                logger.debug("Node source " + name + " ended before " + node.getURL() + " was reported down");
            }
        }
    }

    public void detectedPingedDownNode(String nodeUrl) {
        // A node that is no longer alive is ignored, so two failed pings of the same node move it
        // and notify the core once.
        Node node = find(aliveNodes, nodeUrl);
        if (node != null) {
            logger.info("Node " + nodeUrl + " is down");
            aliveNodes.remove(node);
            downNodes.add(node);
            rmcore.setDownNode(nodeUrl);
        }
    }

    public void executeInParallel(Runnable runnable) {
        pingers.execute(runnable);
    }

    /** Shuts the source down through its policy; only its administrator or an RM admin may. */
    public void shutdown(Client client) {
        client.checkPermission(getAdminPermission(), client + " may not remove node source " + name);
        policy.shutdown(client);
    }

    /** Removes every node, stops the services, unregisters the source and ends it. */
    public void finishNodeSourceShutdown(Client client) {
        // Copies both lists because removeNode edits them inside the loop.
        List<Node> nodes = new ArrayList<>(aliveNodes);
        nodes.addAll(downNodes);
        for (Node node : nodes) {
            removeNode(node.getURL(), client);
        }
        shutdownNodeSourceServices(client);
        // The removal event carries the administrator's name.
        rmcore.nodeSourceUnregister(name, new RMNodeSourceEvent(RMEventType.NODESOURCE_REMOVED, name, description,
            administrator.getName()));
        // Terminated last; later calls on the stub from ping threads throw, which pingNode
        // catches.
        PAActiveObject.terminateActiveObject(stub);
    }

    public void shutdownNodeSourceServices(Client client) {
        infrastructure.shutDown();
        // shutdownNow also interrupts the ping tasks still running.
        pingers.shutdownNow();
        PAActiveObject.terminateActiveObject(policy);
    }

    public IntWrapper getPingFrequency() {
        return new IntWrapper(pingFrequency);
    }

    public void setPingFrequency(int frequency) {
        this.pingFrequency = frequency;
    }

    public LinkedList<Node> getAliveNodes() {
        // A copy, so callers cannot change the source's own lists; the other two getters below do
        // the same.
        return new LinkedList<>(aliveNodes);
    }

    public LinkedList<Node> getDownNodes() {
        return new LinkedList<>(downNodes);
    }

    public LinkedList<RMNodeEvent> getDeployingNodes() {
        return new LinkedList<>(deployingNodes);
    }

    public int getNodesCount() {
        // Deploying nodes are not counted.
        return aliveNodes.size() + downNodes.size();
    }

    /** Only the administrator of the source (or an RM admin) may administer it. */
    public Permission getAdminPermission() {
        return permissionFor(AccessType.ME, administrator);
    }

    /** Who may add nodes to the source. */
    public Permission getProviderPermission() {
        return permissionFor(providerAccessType, administrator);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getRegistrationURL() {
        return registrationURL;
    }

    public Client getAdministrator() {
        return administrator;
    }

    public RMCore getRMCore() {
        return rmcore;
    }

    public NodeSource getStub() {
        return stub;
    }

    private PrincipalPermission permissionFor(AccessType type, Client client) {
        // ME grants only the client's name and MY_GROUPS the client's groups; any other type
        // grants everyone. Every permission is scoped by the source name.
        switch (type) {
            case ME:
                return new PrincipalPermission(name, Collections.singleton(client.getName()), Collections.emptySet());
            case MY_GROUPS:
                return new PrincipalPermission(name, Collections.emptySet(), Set.copyOf(client.getGroups()));
            default:
                return PrincipalPermission.all(name);
        }
    }

    private static Node find(List<Node> nodes, String nodeUrl) {
        // Linear search by exact URL; gives the first match, or null.
        return nodes.stream().filter(node -> node.getURL().equals(nodeUrl)).findFirst().orElse(null);
    }
}
