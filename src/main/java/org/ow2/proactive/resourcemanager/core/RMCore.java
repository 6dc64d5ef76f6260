/*
 * Keeps a registry of node sources and of nodes keyed by URL, lends free nodes to connected
 * clients through the selection manager and takes them back through the cleaner. initActivity
 * creates every helper as an active object on nodeRM, each given the core's stub so it calls back
 * through the core's request queue, then creates the default source and only then activates
 * authentication. runActivity serves requests while the body is active. A node enters allNodes in
 * internalRegisterConfiguringNode, becomes free in internalAddNodeToCore, and leaves only through
 * removeNodeFromCore. The static clients map and topology are shared with the helpers, and
 * caller() resolves every public request against clients.
 */
package org.ow2.proactive.resourcemanager.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.security.auth.Subject;

import org.apache.log4j.Logger;
import org.objectweb.proactive.ActiveObjectCreationException;
import org.objectweb.proactive.Body;
import org.objectweb.proactive.InitActive;
import org.objectweb.proactive.RunActive;
import org.objectweb.proactive.api.PAActiveObject;
import org.objectweb.proactive.core.UniqueID;
import org.objectweb.proactive.core.node.Node;
import org.objectweb.proactive.core.node.NodeException;
import org.objectweb.proactive.core.util.wrapper.BooleanWrapper;
import org.objectweb.proactive.core.util.wrapper.IntWrapper;
import org.ow2.proactive.authentication.principals.GroupNamePrincipal;
import org.ow2.proactive.jmx.JMXConnectorHelper;
import org.ow2.proactive.authentication.principals.UserNamePrincipal;
import org.ow2.proactive.resourcemanager.authentication.Client;
import org.ow2.proactive.resourcemanager.authentication.RMAuthenticationImpl;
import org.ow2.proactive.resourcemanager.cleaning.NodesCleaner;
import org.ow2.proactive.resourcemanager.common.NodeState;
import org.ow2.proactive.resourcemanager.common.RMState;
import org.ow2.proactive.resourcemanager.common.event.RMEvent;
import org.ow2.proactive.resourcemanager.common.event.RMEventType;
import org.ow2.proactive.resourcemanager.common.event.RMInitialState;
import org.ow2.proactive.resourcemanager.common.event.RMNodeEvent;
import org.ow2.proactive.resourcemanager.common.event.RMNodeSourceEvent;
import org.ow2.proactive.resourcemanager.exception.NotConnectedException;
import org.ow2.proactive.resourcemanager.exception.RMException;
import org.ow2.proactive.resourcemanager.frontend.RMMonitoring;
import org.ow2.proactive.resourcemanager.frontend.RMMonitoringImpl;
import org.ow2.proactive.resourcemanager.frontend.ResourceManager;
import org.ow2.proactive.resourcemanager.frontend.topology.Topology;
import org.ow2.proactive.resourcemanager.frontend.topology.TopologyDisabledException;
import org.ow2.proactive.resourcemanager.frontend.topology.TopologyImpl;
import org.ow2.proactive.resourcemanager.nodesource.NodeSource;
import org.ow2.proactive.resourcemanager.nodesource.RMNodeConfigurator;
import org.ow2.proactive.resourcemanager.nodesource.infrastructure.InfrastructureManager;
import org.ow2.proactive.resourcemanager.nodesource.infrastructure.LocalInfrastructure;
import org.ow2.proactive.resourcemanager.nodesource.policy.AccessType;
import org.ow2.proactive.resourcemanager.nodesource.policy.NodeSourcePolicy;
import org.ow2.proactive.resourcemanager.nodesource.policy.StaticPolicy;
import org.ow2.proactive.resourcemanager.rmnode.RMNode;
import org.ow2.proactive.resourcemanager.selection.SelectionManager;
import org.ow2.proactive.resourcemanager.selection.statistics.ProbablisticSelectionManager;
import org.ow2.proactive.resourcemanager.utils.ClientPinger;
import org.ow2.proactive.scripting.Script;
import org.ow2.proactive.scripting.ScriptResult;
import org.ow2.proactive.scripting.SelectionScript;
import org.ow2.proactive.topology.descriptor.TopologyDescriptor;
import org.ow2.proactive.utils.Criteria;
import org.ow2.proactive.utils.NodeSet;

/**
 * The Resource Manager: keeps the nodes of its node sources, lends them to its clients and takes
 * them back. An active object on its own node, with its helpers (monitoring, authentication,
 * cleaner, client pinger, selection manager, node configurator) beside it.
 */
public class RMCore implements ResourceManager, InitActive, RunActive {

    private static final Logger logger = Logger.getLogger(RMCore.class);

    /**
     * Created in initActivity; addNode(String) puts nodes here.
     */
    public static final String DEFAULT_SOURCE_NAME = "Default";

    /** Setting: "false" switches the topology off. */
    public static final String TOPOLOGY_PROPERTY = "rm.topology.enabled";

    /** The clients connected to the RM, by the id they call from; shared with its helpers. */
    public static final Map<UniqueID, Client> clients = new ConcurrentHashMap<>();

    /** The topology of the RM's nodes; shared with its helpers. */
    public static final TopologyImpl topology = new TopologyImpl();

    /**
     * Used as the user name of rmClient and in the log lines.
     */
    private String id;

    /**
     * Hosts every helper, policy and node source; its URL is handed to each node source.
     */
    private Node nodeRM;

    /**
     * Handed to helpers and node sources as the core they call back; terminated last in shutdown
     * to end the core itself.
     */
    private RMCore stub;

    /** The core itself, acting as an administrator for its own work. */
    private Client rmClient;

    /**
     * Receives every RM, node-source and node event built here.
     */
    private RMMonitoringImpl monitoring;

    /**
     * Activated only at the end of initActivity, after the default source exists.
     */
    private RMAuthenticationImpl authentication;

    private NodesCleaner cleaner;

    private ClientPinger clientPinger;

    private SelectionManager selectionManager;

    private RMNodeConfigurator configurator;

    /**
     * Insertion-ordered, so getNodeSourcesList and shutdown see sources in creation order.
     */
    private final Map<String, NodeSource> nodeSources = new LinkedHashMap<>();

    /**
     * The creation event of each live source, replayed to new listeners by getRMInitialState.
     */
    private final Map<String, RMNodeSourceEvent> nodeSourceEvents = new LinkedHashMap<>();

    /**
     * Holds each node from registration, through configuring, free, busy, to-remove or down, until
     * removeNodeFromCore drops it.
     */
    private final Map<String, RMNode> allNodes = new LinkedHashMap<>();

    /** The ids of the node sources' policies, by source name: they remove nodes as the core does. */
    private final Map<String, UniqueID> policies = new HashMap<>();

    /** The sources removed without preemption, waiting for their busy nodes to be released. */
    private final Set<String> sourcesToRemove = new HashSet<>();

    /**
     * Set once by shutdown; isActive reports its inverse.
     */
    private boolean toShutDown;

    public RMCore() {
    }

    /**
     * Only stores the arguments; helpers and the default source are made in initActivity, once the
     * body exists.
     */
    public RMCore(String id, Node nodeRM) throws ActiveObjectCreationException, NodeException {
        this.id = id;
        this.nodeRM = nodeRM;
    }

    /**
     * Read at each call, so a change to the property takes effect at once; an unset property means
     * enabled, and any value other than "true" in any case, such as "yes", disables it.
     */
    public static boolean isTopologyEnabled() {
        return Boolean.parseBoolean(System.getProperty(TOPOLOGY_PROPERTY, "true"));
    }

    public void initActivity(Body body) {
        // The stub, not this, must go to helpers so their calls arrive as requests served by this
        // body.
        stub = (RMCore) PAActiveObject.getStubOnThis();
        Subject subject = new Subject();
        subject.getPrincipals().add(new UserNamePrincipal(id));
        // The admin group lets rmClient pass the permission checks made on the core's own
        // removals; rmClient is never added to clients, so internal paths pass it explicitly
        // instead of calling caller().
        subject.getPrincipals().add(new GroupNamePrincipal(Client.ADMIN_GROUP));
        rmClient = new Client(id, body.getID(), subject);
        try {
            Object[] core = new Object[] { stub };
            monitoring = (RMMonitoringImpl) PAActiveObject.newActive(RMMonitoringImpl.class.getName(), core, nodeRM);
            authentication = (RMAuthenticationImpl) PAActiveObject.newActive(RMAuthenticationImpl.class.getName(),
                    core, nodeRM);
            cleaner = (NodesCleaner) PAActiveObject.newActive(NodesCleaner.class.getName(), core, nodeRM);
            clientPinger = (ClientPinger) PAActiveObject.newActive(ClientPinger.class.getName(), core, nodeRM);
            selectionManager = (SelectionManager) PAActiveObject.newActive(ProbablisticSelectionManager.class
                    .getName(), core, nodeRM);
            configurator = (RMNodeConfigurator) PAActiveObject.newActive(RMNodeConfigurator.class.getName(), core,
                    nodeRM);
        } catch (ActiveObjectCreationException | NodeException e) {
            // Any helper that cannot be created aborts the start.
            throw new RMException("Cannot start the services of the Resource Manager", e);
        }
        // Goes through the private overload because no connected caller exists yet; the source has
        // no nodes of its own and lets everyone use and administer its nodes.
        createNodeSource(DEFAULT_SOURCE_NAME, LocalInfrastructure.class.getName(), new Object[] { 0 },
                StaticPolicy.class.getName(), new Object[] { AccessType.ALL, AccessType.ALL }, rmClient);
        // Clients can only log in after this point, so no request meets a core without its default
        // source.
        authentication.setActivated(true);
        monitoring.rmEvent(new RMEvent(RMEventType.STARTED));
        logger.info("Resource Manager " + id + " started on " + nodeRM.getURL());
    }

    /**
     * Keeps serving requests until the body is terminated, as shutdown does through the stub.
     */
    public void runActivity(Body body) {
        while (body.isActive()) {
            body.serve(1000);
        }
    }

    public String getId() {
        return id;
    }

    public BooleanWrapper isActive() {
        return new BooleanWrapper(!toShutDown);
    }

    public RMState getState() {
        // Down nodes still sit in allNodes, so the total counts them while alive does not: 5 nodes
        // with 1 down and 2 free, one of them locked, give RMState(5, 1, 4).
        int alive = (int) allNodes.values().stream().filter(node -> !node.isDown()).count();
        return new RMState(allNodes.size(), getFreeNodes().size(), alive);
    }

    public RMInitialState getRMInitialState() {
        ArrayList<RMNodeEvent> nodeEvents = new ArrayList<>();
        // One last event per node, in registration order, alongside the creation event of each
        // source.
        allNodes.values().forEach(node -> nodeEvents.add(node.getLastEvent()));
        return new RMInitialState(new ArrayList<>(nodeSourceEvents.values()), nodeEvents);
    }

    public List<RMNode> getNodesList() {
        return new ArrayList<>(allNodes.values());
    }

    public List<NodeSource> getNodeSourcesList() {
        return new ArrayList<>(nodeSources.values());
    }

    /** The free nodes that are not locked. */
    public ArrayList<RMNode> getFreeNodes() {
        ArrayList<RMNode> free = new ArrayList<>();
        // A locked node is free in state but unusable, so it is left out here and in getState's
        // free count.
        allNodes.values().stream().filter(node -> node.isFree() && !node.isLocked()).forEach(free::add);
        return free;
    }

    public RMMonitoring getMonitoring() {
        return monitoring;
    }

    public Topology getTopology() {
        if (!isTopologyEnabled()) {
            // Checked on every call, not cached.
            throw new TopologyDisabledException("Topology is disabled");
        }
        return topology;
    }

    // ---- node sources

    public Collection<Class<?>> getSupportedNodeSourceInfrastructures() {
        // createNodeSource refuses any class not listed here; each call returns a fresh,
        // modifiable list.
        return new ArrayList<>(Arrays.asList(LocalInfrastructure.class));
    }

    public Collection<Class<?>> getSupportedNodeSourcePolicies() {
        return new ArrayList<>(Arrays.asList(StaticPolicy.class));
    }

    public BooleanWrapper createNodeSource(String name, String infrastructureType, Object[] infrastructureParameters,
            String policyType, Object[] policyParameters) {
        // caller() runs before anything else, so an unconnected client gets NotConnectedException
        // and no source is created.
        return createNodeSource(name, infrastructureType, infrastructureParameters, policyType, policyParameters,
                caller());
    }

    private BooleanWrapper createNodeSource(String name, String infrastructureType,
            Object[] infrastructureParameters, String policyType, Object[] policyParameters, Client provider) {
        // The type must match a supported class's full name exactly; a duplicate name is refused
        // even when the rest would work.
        if (nodeSources.containsKey(name) || !supports(getSupportedNodeSourceInfrastructures(), infrastructureType) ||
            !supports(getSupportedNodeSourcePolicies(), policyType)) {
            logger.warn("Node source " + name + " refused: duplicate name or unknown infrastructure or policy");
            return new BooleanWrapper(false);
        }
        try {
            // The infrastructure is a plain object built through its public no-argument
            // constructor and configured here, while the policy below is a separate active object
            // on nodeRM.
            InfrastructureManager infrastructure = (InfrastructureManager) Class.forName(infrastructureType)
                    .getConstructor().newInstance();
            infrastructure.configure(infrastructureParameters);
            NodeSourcePolicy policy = (NodeSourcePolicy) PAActiveObject.newActive(policyType, new Object[0], nodeRM);
            policy.configure(policyParameters);
            NodeSource nodeSource = (NodeSource) PAActiveObject.newActive(NodeSource.class.getName(), new Object[] {
                    nodeRM.getURL(), name, provider, infrastructure, policy, stub, monitoring }, nodeRM);
            nodeSources.put(name, nodeSource);
            // Recorded so removeNode can recognise requests sent by this policy, which is not a
            // connected client.
            policies.put(name, Body.of(policy).getID());
            RMNodeSourceEvent event = new RMNodeSourceEvent(RMEventType.NODESOURCE_CREATED, name, nodeSource
                    .getDescription(), provider.getName());
            // Stored before it is published, so a listener reading the initial state after the
            // event also sees this source.
            nodeSourceEvents.put(name, event);
            monitoring.nodeSourceEvent(event);
            // Activated last, once the source is registered, so nodes it acquires find it in
            // nodeSources.
            nodeSource.activate();
            return new BooleanWrapper(true);
        } catch (ReflectiveOperationException | ActiveObjectCreationException | NodeException |
                IllegalArgumentException e) {
            // Reflection failures, bad parameters or helper creation problems all end as false,
            // not as an exception.
            logger.error("Cannot create node source " + name, e);
            return new BooleanWrapper(false);
        }
    }

    public BooleanWrapper removeNodeSource(String sourceName, boolean preemptively) {
        // Resolved first, so an unconnected caller fails even for an unknown source name.
        Client client = caller();
        NodeSource nodeSource = nodeSources.get(sourceName);
        if (nodeSource == null) {
            return new BooleanWrapper(false);
        }
        // A gentle removal of a source that still has nodes is deferred: free nodes go now, busy
        // ones are marked TO_BE_REMOVED, and removeFromSource shuts the source down once nodesOf
        // finds none left for it.
        if (!preemptively && !nodesOf(sourceName).isEmpty()) {
            client.checkPermission(nodeSource.getAdminPermission(), client + " may not remove node source " +
                sourceName);
            sourcesToRemove.add(sourceName);
            removeAllNodes(sourceName, false);
            return new BooleanWrapper(true);
        }
        // Preemptive removal, or a source without nodes, is shut down at once with the caller
        // passed along; the source reports back through nodeSourceUnregister.
        nodeSource.shutdown(client);
        return new BooleanWrapper(true);
    }

    /**
     * Callback from a shutting-down source: clears its entry from all four maps and forwards its
     * event; an unknown name still returns true.
     */
    public BooleanWrapper nodeSourceUnregister(String sourceName, RMNodeSourceEvent event) {
        nodeSources.remove(sourceName);
        policies.remove(sourceName);
        sourcesToRemove.remove(sourceName);
        nodeSourceEvents.remove(sourceName);
        monitoring.nodeSourceEvent(event);
        return new BooleanWrapper(true);
    }

    public BooleanWrapper setNodeSourcePingFrequency(int frequency, String sourceName) {
        // Looked up before the caller, so an unknown source raises RMException even for an
        // unconnected caller.
        NodeSource nodeSource = nodeSource(sourceName);
        Client client = caller();
        client.checkPermission(nodeSource.getAdminPermission(), client + " may not administer " + sourceName);
        nodeSource.setPingFrequency(frequency);
        return new BooleanWrapper(true);
    }

    public IntWrapper getNodeSourcePingFrequency(String sourceName) {
        // No caller or permission check is made for reading the frequency.
        return nodeSource(sourceName).getPingFrequency();
    }

    // ---- nodes

    public BooleanWrapper addNode(String nodeUrl) {
        return addNode(nodeUrl, DEFAULT_SOURCE_NAME);
    }

    public BooleanWrapper addNode(String nodeUrl, String sourceName) {
        Client client = caller();
        // A URL already registered, in any state, is refused; otherwise the source acquires the
        // node and it reaches allNodes only when internalRegisterConfiguringNode is called for it.
        if (allNodes.containsKey(nodeUrl)) {
            return new BooleanWrapper(false);
        }
        return nodeSource(sourceName).acquireNode(nodeUrl, client);
    }

    public void internalRegisterConfiguringNode(RMNode rmnode) {
        // Registered before configuration so that the configurator's callback and node events find
        // it by URL.
        allNodes.put(rmnode.getNodeURL(), rmnode);
        rmnode.setConfiguring(rmnode.getProvider());
        // NODE_ADDED also becomes the node's add event in emit.
        emit(rmnode, RMEventType.NODE_ADDED);
        configurator.configureNode(rmnode);
    }

    public void internalAddNodeToCore(RMNode rmnode) {
        // Identity, not URL, is compared, so a configured node that was removed or replaced under
        // the same URL meanwhile is not freed.
        if (allNodes.get(rmnode.getNodeURL()) == rmnode) {
            free(rmnode);
        }
    }

    public BooleanWrapper removeNode(String nodeUrl, boolean preemptively) {
        // A node source's policy removes nodes as the core does, with rmClient's admin rights;
        // every other sender must be a connected client.
        Client client = policies.containsValue(PAActiveObject.getCallerID()) ? rmClient : caller();
        RMNode node = allNodes.get(nodeUrl);
        if (node == null) {
            return new BooleanWrapper(false);
        }
        // The check runs before any state change, so a refused caller leaves the node untouched.
        client.checkPermission(node.getAdminPermission(), client + " may not remove " + nodeUrl);
        return removeNode(node, preemptively, client);
    }

    /** A busy node removed without preemption waits as TO_BE_REMOVED until it is released. */
    private BooleanWrapper removeNode(RMNode node, boolean preemptively, Client client) {
        // Preemptive removal takes busy nodes away from their owner; a node already TO_BE_REMOVED
        // is marked again and its event emitted again.
        if ((node.isBusy() || node.isToRemove()) && !preemptively) {
            try {
                node.setToRemove();
            } catch (NodeException e) {
                throw new RMException("Cannot mark " + node.getNodeURL() + " to be removed", e);
            }
            emit(node, RMEventType.NODE_STATE_CHANGED);
            return new BooleanWrapper(true);
        }
        return removeFromSource(node, client);
    }

    public void removeNodes(int numberOfNodes, String sourceName, boolean preemptively) {
        List<RMNode> nodes = nodesOf(sourceName);
        // Boolean.compare(b, a) puts free nodes first and the sort is stable: [busy A, free B,
        // busy C] becomes [B, A, C], so removing 2 removes B now and marks A TO_BE_REMOVED.
        nodes.sort((a, b) -> Boolean.compare(b.isFree(), a.isFree()));
        // A count above the size is clamped; a negative count makes subList throw
        // IndexOutOfBoundsException.
        for (RMNode node : nodes.subList(0, Math.min(numberOfNodes, nodes.size()))) {
            removeNode(node, preemptively, rmClient);
        }
    }

    public void removeAllNodes(String sourceName, boolean preemptively) {
        // nodesOf returns a fresh list, so removals during the loop do not disturb it.
        for (RMNode node : nodesOf(sourceName)) {
            removeNode(node, preemptively, rmClient);
        }
    }

    public BooleanWrapper removeNodeFromCore(String nodeUrl) {
        // The final removal: the node leaves allNodes and the topology; the event is built here,
        // not through emit, so the node's add event is kept.
        RMNode node = allNodes.remove(nodeUrl);
        if (node == null) {
            return new BooleanWrapper(false);
        }
        topology.removeNode(nodeUrl);
        RMNodeEvent event = new RMNodeEvent(RMEventType.NODE_REMOVED, node);
        node.setLastEvent(event);
        monitoring.nodeEvent(event);
        return new BooleanWrapper(true);
    }

    public BooleanWrapper nodeIsAvailable(String nodeUrl) {
        RMNode node = allNodes.get(nodeUrl);
        // A down or unknown node is unavailable.
        return new BooleanWrapper(node != null && !node.isDown());
    }

    public NodeState getNodeState(String nodeUrl) {
        RMNode node = allNodes.get(nodeUrl);
        // null marks an unknown URL.
        return node == null ? null : node.getState();
    }

    /** Locks free nodes: they stay out of selections; false when one of them is not free. */
    public BooleanWrapper lockNodes(Set<String> urls) {
        Client client = caller();
        boolean all = true;
        // Eligible nodes are locked even when the overall answer is false: {a free, b busy} locks
        // a and returns false; an unknown URL also counts as a failure.
        for (String url : urls) {
            RMNode node = allNodes.get(url);
            if (node != null && node.isFree() && !node.isLocked()) {
                node.lock(client);
            } else {
                all = false;
            }
        }
        return new BooleanWrapper(all);
    }

    /** Unlocks locked nodes; false when one of them is not locked. */
    public BooleanWrapper unlockNodes(Set<String> urls) {
        // Called only to require a connected caller; any connected client may unlock a node.
        caller();
        boolean all = true;
        for (String url : urls) {
            RMNode node = allNodes.get(url);
            if (node != null && node.isLocked()) {
                // Unlocking goes through free, so a node that cannot be set free ends down
                // instead.
                free(node);
            } else {
                all = false;
            }
        }
        return new BooleanWrapper(all);
    }

    public void setBusyNode(String nodeUrl, Client owner) throws NodeException, NotConnectedException {
        // The owner must still be connected, so a node is never made busy for a client that
        // disconnect has already forgotten.
        if (!clients.containsKey(owner.getId())) {
            throw new NotConnectedException(owner + " is not connected");
        }
        RMNode node = allNodes.get(nodeUrl);
        // Locked free nodes are refused as well, matching getFreeNodes.
        if (node == null || !node.isFree() || node.isLocked()) {
            throw new NodeException("Node " + nodeUrl + " is not free");
        }
        node.setBusy(owner);
        emit(node, RMEventType.NODE_STATE_CHANGED);
    }

    /** Frees the nodes, or removes those that wait to be removed. */
    public BooleanWrapper setFreeNodes(List<String> nodeUrls) {
        for (String url : nodeUrls) {
            RMNode node = allNodes.get(url);
            // A node marked TO_BE_REMOVED is removed on release instead of freed; unknown URLs are
            // skipped, and the answer is always true.
            if (node != null && node.isToRemove()) {
                removeFromSource(node, rmClient);
            } else if (node != null) {
                free(node);
            }
        }
        return new BooleanWrapper(true);
    }

    public void setDownNode(String nodeUrl) {
        RMNode node = allNodes.get(nodeUrl);
        if (node != null) {
            // A down node stays in allNodes and in getState's total, but leaves the topology.
            topology.removeNode(nodeUrl);
            node.setDown();
            emit(node, RMEventType.NODE_STATE_CHANGED);
        }
    }

    public BooleanWrapper isNodeAdmin(String nodeUrl) {
        RMNode node = allNodes.get(nodeUrl);
        // With an unknown URL the && stops before caller(), so even an unconnected caller gets
        // false rather than an exception.
        return new BooleanWrapper(node != null && caller().hasPermission(node.getAdminPermission()));
    }

    public BooleanWrapper isNodeUser(String nodeUrl) {
        RMNode node = allNodes.get(nodeUrl);
        return new BooleanWrapper(node != null && caller().hasPermission(node.getUserPermission()));
    }

    // ---- getting and releasing nodes

    public NodeSet getAtMostNodes(int number, SelectionScript selectionScript) {
        return getAtMostNodes(number, selectionScript, null);
    }

    public NodeSet getAtMostNodes(int number, SelectionScript selectionScript, NodeSet exclusion) {
        // Every getAtMostNodes form is best effort: fewer nodes than asked may come back.
        return select(number, TopologyDescriptor.ARBITRARY, scripts(selectionScript), exclusion, true);
    }

    public NodeSet getAtMostNodes(int number, List<SelectionScript> selectionScriptsList, NodeSet exclusion) {
        return select(number, TopologyDescriptor.ARBITRARY, selectionScriptsList, exclusion, true);
    }

    public NodeSet getAtMostNodes(int number, TopologyDescriptor descriptor,
            List<SelectionScript> selectionScriptsList, NodeSet exclusion) {
        return select(number, descriptor, selectionScriptsList, exclusion, true);
    }

    public NodeSet getNodes(int number, TopologyDescriptor descriptor, List<SelectionScript> selectionScriptsList,
            NodeSet exclusion, boolean preciseTopologyCompactness) {
        // Best effort is the opposite of precise compactness: asking for precise topology means
        // exactly the requested shape or nothing.
        return select(number, descriptor, selectionScriptsList, exclusion, !preciseTopologyCompactness);
    }

    public NodeSet getExactlyNodes(int number, SelectionScript selectionScript) {
        // Not best effort, and nothing is excluded.
        return select(number, TopologyDescriptor.ARBITRARY, scripts(selectionScript), null, false);
    }

    public NodeSet getNodes(Criteria criteria) {
        // Every selection path ends here, so each requires a connected caller, who is handed to
        // the selection manager.
        return selectionManager.selectNodes(criteria, caller());
    }

    public BooleanWrapper releaseNode(Node node) {
        return releaseNodes(new NodeSet(Collections.singletonList(node)));
    }

    /** Gives the nodes back, through the cleaner; false, and nothing released, unless the caller owns them all. */
    public BooleanWrapper releaseNodes(NodeSet nodes) {
        Client client = caller();
        List<RMNode> released = new ArrayList<>();
        for (Node node : nodes) {
            // Ownership is checked for every node before anything is released: if the third of
            // three nodes belongs to someone else, false comes back and none of them goes to the
            // cleaner.
            RMNode rmnode = allNodes.get(node.getURL());
            if (rmnode == null || !client.equals(rmnode.getOwner())) {
                logger.warn(client + " may not release " + node.getURL());
                return new BooleanWrapper(false);
            }
            released.add(rmnode);
        }
        // An empty set reaches the cleaner with an empty list; the answer is the cleaner's.
        return cleaner.cleanAndRelease(released);
    }

    @SuppressWarnings("unchecked")
    public List<ScriptResult<Object>> executeScript(Script<?> script, String bindingNodeName, Set<String> nodesUrls) {
        caller();
        List<ScriptResult<Object>> results = new ArrayList<>();
        // One result per URL, in the set's iteration order; an unknown URL gets a result carrying
        // an RMException instead of a value.
        for (String url : nodesUrls) {
            RMNode node = allNodes.get(url);
            // The only binding is bindingNodeName, set to the node's name.
            results.add(node == null ? new ScriptResult<>(null, new RMException("Unknown node " + url))
                    : (ScriptResult<Object>) script.execute(Collections.singletonMap(bindingNodeName, node
                            .getNodeName())));
        }
        return results;
    }

    // ---- clients

    public BooleanWrapper disconnect() {
        // An unknown caller is ignored here rather than refused, and the answer is still true.
        disconnect(PAActiveObject.getCallerID());
        return new BooleanWrapper(true);
    }

    /** Forgets the client and releases its nodes. */
    public void disconnect(UniqueID clientID) {
        // Removed first, so a second disconnect for the same id, from the client or the pinger, is
        // a no-op.
        Client client = clients.remove(clientID);
        if (client == null) {
            return;
        }
        List<RMNode> owned = new ArrayList<>();
        // Owned nodes, busy in any source, go back through the cleaner like an ordinary release.
        allNodes.values().stream().filter(node -> client.equals(node.getOwner())).forEach(owned::add);
        logger.info(client + " disconnected, releasing " + owned.size() + " nodes");
        if (!owned.isEmpty()) {
            cleaner.cleanAndRelease(owned);
        }
    }

    /** Removes every node source, forgets the clients, then ends every helper and the core; admins only. */
    public BooleanWrapper shutdown(boolean preemptively) {
        Client client = caller();
        // Only admins pass; the flag and events below are reached only after this check.
        if (!client.isAdmin()) {
            throw new SecurityException(client + " may not shut the Resource Manager down");
        }
        toShutDown = true;
        monitoring.rmEvent(new RMEvent(RMEventType.SHUTTING_DOWN));
        // Iterates a copy because sources leave nodeSources through nodeSourceUnregister; each is
        // shut down as rmClient, with no per-source permission check.
        for (NodeSource nodeSource : new ArrayList<>(nodeSources.values())) {
            nodeSource.shutdown(rmClient);
        }
        // SHUTDOWN follows the shutdown calls to the sources directly and does not wait for them
        // to unregister.
        monitoring.rmEvent(new RMEvent(RMEventType.SHUTDOWN));
        monitoring.shutdown();
        authentication.terminate();
        PAActiveObject.terminateActiveObject(cleaner);
        clientPinger.shutdown();
        clients.clear();
        selectionManager.shutdown();
        PAActiveObject.terminateActiveObject(configurator);
        // Ends the core itself through its stub, after every helper, so the body's serving loop
        // stops.
        PAActiveObject.terminateActiveObject(stub);
        try {
            JMXConnectorHelper.stop();
        } catch (IOException e) {
            logger.warn("Cannot stop the JMX connector: " + e);
        }
        logger.info("Resource Manager " + id + " shut down");
        return new BooleanWrapper(true);
    }

    // ---- helpers

    /** The connected client that sent the request being served. */
    private Client caller() {
        // Looked up by the id of the body that sent the request being served, in the static map
        // shared with the helpers.
        Client client = clients.get(PAActiveObject.getCallerID());
        if (client == null) {
            throw new NotConnectedException("The caller is not connected to the Resource Manager");
        }
        return client;
    }

    private NodeSource nodeSource(String sourceName) {
        NodeSource nodeSource = nodeSources.get(sourceName);
        if (nodeSource == null) {
            // Unknown names fail with RMException rather than returning null.
            throw new RMException("Unknown node source " + sourceName);
        }
        return nodeSource;
    }

    private List<RMNode> nodesOf(String sourceName) {
        List<RMNode> nodes = new ArrayList<>();
        // A fresh list in registration order, so callers may sort it or remove nodes while
        // iterating.
        allNodes.values().stream().filter(node -> node.getNodeSourceName().equals(sourceName)).forEach(nodes::add);
        return nodes;
    }

    /** Removes the node from its source; a source waiting to be removed goes with its last node. */
    private BooleanWrapper removeFromSource(RMNode node, Client client) {
        // locked, it stays out of the selections served while the source removes it
        node.lock(client);
        // The source does the removal; the node leaves allNodes only when removeNodeFromCore is
        // called for it.
        BooleanWrapper removed = node.getNodeSource().removeNode(node.getNodeURL(), client);
        String sourceName = node.getNodeSourceName();
        // Only sources marked by removeNodeSource are shut down here, once nodesOf finds none of
        // their nodes left in allNodes.
        if (sourcesToRemove.contains(sourceName) && nodesOf(sourceName).isEmpty()) {
            nodeSources.get(sourceName).shutdown(rmClient);
        }
        return removed;
    }

    private NodeSet select(int number, TopologyDescriptor descriptor, List<SelectionScript> selectionScripts,
            NodeSet exclusion, boolean bestEffort) {
        // Each selection call goes through getNodes(Criteria), so the caller check and selection
        // manager are shared by all entry points.
        Criteria criteria = new Criteria(number);
        criteria.setTopology(descriptor);
        criteria.setScripts(selectionScripts);
        criteria.setBlackList(exclusion);
        criteria.setBestEffort(bestEffort);
        return getNodes(criteria);
    }

    private static List<SelectionScript> scripts(SelectionScript selectionScript) {
        // null stays null rather than becoming an empty list.
        return selectionScript == null ? null : Collections.singletonList(selectionScript);
    }

    private static boolean supports(Collection<Class<?>> supported, String className) {
        // Matches on the full class name only, with no loading of the class.
        return supported.stream().anyMatch(c -> c.getName().equals(className));
    }

    private void free(RMNode node) {
        try {
            node.setFree();
            emit(node, RMEventType.NODE_STATE_CHANGED);
        } catch (NodeException e) {
            // A node that cannot be set free is marked down instead, which also drops it from the
            // topology.
            setDownNode(node.getNodeURL());
        }
    }

    private void emit(RMNode node, RMEventType type) {
        RMNodeEvent event = new RMNodeEvent(type, node);
        // Only NODE_ADDED is kept as the node's add event; every event becomes its last event
        // before monitoring receives it.
        if (type == RMEventType.NODE_ADDED) {
            node.setAddEvent(event);
        }
        node.setLastEvent(event);
        monitoring.nodeEvent(event);
    }
}
