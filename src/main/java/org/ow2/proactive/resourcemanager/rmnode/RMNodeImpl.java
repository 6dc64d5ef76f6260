/*
 * Wraps a ProActive node with the Resource Manager's bookkeeping: node source, provider, the
 * permissions derived from them, state with owner and time of change, a lock flag, events, JMX
 * URLs and selection script outcomes. Mutable state is read and written under the object's
 * monitor. State, owner and change time move together through changeState. A node starts
 * CONFIGURING with no owner; setBusy gives it an owner, and setFree clears both owner and lock.
 */
package org.ow2.proactive.resourcemanager.rmnode;

import java.security.Permission;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.objectweb.proactive.core.node.Node;
import org.objectweb.proactive.core.node.NodeException;
import org.ow2.proactive.jmx.naming.JMXTransportProtocol;
import org.ow2.proactive.permissions.PrincipalPermission;
import org.ow2.proactive.resourcemanager.authentication.Client;
import org.ow2.proactive.resourcemanager.common.NodeState;
import org.ow2.proactive.resourcemanager.common.event.RMNodeEvent;
import org.ow2.proactive.resourcemanager.nodesource.NodeSource;
import org.ow2.proactive.scripting.Script;
import org.ow2.proactive.scripting.ScriptResult;
import org.ow2.proactive.scripting.SelectionScript;

/**
 * A node of the Resource Manager: the node itself, where it comes from, who provided it, who may
 * use it, and its state.
 */
public class RMNodeImpl implements RMNode {

    /** The variable a script run on a node finds the node's name in. */
    public static final String NODE_NAME_BINDING = "nodeName";

    private final Node node;

    private final String vnodeName;

    private NodeSource nodeSource;

    private String nodeSourceName;

    private final Client provider;

    /**
     * Supplied by the caller and checked by SelectionManager against each client asking for nodes.
     */
    private final Permission userPermission;

    private final Permission adminPermission;

    private NodeState state = NodeState.CONFIGURING;

    /**
     * Holds the creation time until the first state change.
     */
    private long stateChangeTime = System.currentTimeMillis();

    /**
     * Null while FREE or CONFIGURING; kept through TO_BE_REMOVED and DOWN.
     */
    private Client owner;

    private boolean locked;

    private RMNodeEvent addEvent;

    private RMNodeEvent lastEvent;

    /**
     * At most one URL per protocol; setting a protocol again replaces its URL.
     */
    private final Map<JMXTransportProtocol, String> jmxUrls = new EnumMap<>(JMXTransportProtocol.class);

    /**
     * getScriptStatus hands out this map itself, and ProbablisticSelectionManager writes a
     * script's last 1 or 0 into it.
     */
    private final HashMap<SelectionScript, Integer> scriptStatus = new HashMap<>();

    public RMNodeImpl(Node node, String vnodeName, NodeSource nodeSource, Client provider, Permission userPermission) {
        this.node = node;
        this.vnodeName = vnodeName;
        this.provider = provider;
        this.userPermission = userPermission;
        // The admin permission is derived from the node URL and a set holding only the provider's
        // name.
        this.adminPermission = new PrincipalPermission(node.getURL(), Collections.singleton(provider.getName()),
            Collections.emptySet());
        // Also caches the source's name, so nodeSource must not be null here.
        setNodeSource(nodeSource);
    }

    public <T> ScriptResult<T> executeScript(Script<T> script) {
        // Evaluates wherever this object lives, with only nodeName bound. Script.execute catches
        // failures into the result instead of throwing.
        return script.execute(Collections.singletonMap(NODE_NAME_BINDING, getNodeName()));
    }

    /** 1 for a selection script that passed on this node, 0 for one that did not. */
    public synchronized HashMap<SelectionScript, Integer> getScriptStatus() {
        return scriptStatus;
    }

    /** Kills the active objects that clients left on the node. */
    public void clean() throws NodeException {
        // Removes whatever clients started on the node, without changing its state.
        node.killAllActiveObjects();
    }

    public String getNodeName() {
        return node.getName();
    }

    public Node getNode() {
        return node;
    }

    public String getVNodeName() {
        return vnodeName;
    }

    public String getHostName() {
        return node.getHostName();
    }

    public String getDescriptorVMName() {
        return node.getVMName();
    }

    public String getNodeSourceName() {
        return nodeSourceName;
    }

    public String getNodeURL() {
        return node.getURL();
    }

    public NodeSource getNodeSource() {
        return nodeSource;
    }

    public synchronized NodeState getState() {
        return state;
    }

    public synchronized long getStateChangeTime() {
        return stateChangeTime;
    }

    public Client getProvider() {
        return provider;
    }

    public synchronized Client getOwner() {
        return owner;
    }

    public Permission getUserPermission() {
        return userPermission;
    }

    public Permission getAdminPermission() {
        return adminPermission;
    }

    public synchronized RMNodeEvent getAddEvent() {
        return addEvent;
    }

    public synchronized RMNodeEvent getLastEvent() {
        return lastEvent;
    }

    public boolean isFree() {
        // The state check goes through the synchronized getter, so it sees the latest change.
        return getState() == NodeState.FREE;
    }

    public boolean isDown() {
        return getState() == NodeState.DOWN;
    }

    public boolean isToRemove() {
        return getState() == NodeState.TO_BE_REMOVED;
    }

    public boolean isBusy() {
        return getState() == NodeState.BUSY;
    }

    public boolean isConfiguring() {
        return getState() == NodeState.CONFIGURING;
    }

    public synchronized boolean isLocked() {
        return locked;
    }

    /** Frees the node: no owner, no lock; a down node stays down. */
    public synchronized void setFree() throws NodeException {
        // The lock is cleared before the check, so a down node loses its lock too. It then throws,
        // staying DOWN with its previous owner.
        locked = false;
        if (state == NodeState.DOWN) {
            throw new NodeException("Node " + getNodeURL() + " is down");
        }
        changeState(NodeState.FREE, null);
    }

    public synchronized void setBusy(Client owner) {
        changeState(NodeState.BUSY, owner);
    }

    public synchronized void setToRemove() {
        // The current owner is passed back in, so who held the node stays recorded.
        changeState(NodeState.TO_BE_REMOVED, owner);
    }

    public synchronized void setDown() {
        changeState(NodeState.DOWN, owner);
    }

    public synchronized void setConfiguring(Client provider) {
        // The owner is cleared, as when the node was created.
        changeState(NodeState.CONFIGURING, null);
    }

    public synchronized void lock(Client client) {
        // Only sets the flag; state and owner stay as they are, and setFree clears it.
        locked = true;
    }

    public void setNodeSource(NodeSource nodeSource) {
        this.nodeSource = nodeSource;
        this.nodeSourceName = nodeSource.getName();
    }

    public synchronized void setAddEvent(RMNodeEvent addEvent) {
        this.addEvent = addEvent;
    }

    public synchronized void setLastEvent(RMNodeEvent lastEvent) {
        this.lastEvent = lastEvent;
    }

    public synchronized void setJMXUrl(JMXTransportProtocol protocol, String jmxVMurl) {
        jmxUrls.put(protocol, jmxVMurl);
    }

    public synchronized String getJMXUrl(JMXTransportProtocol protocol) {
        return jmxUrls.get(protocol);
    }

    public int compareTo(RMNode other) {
        // Orders nodes by URL string, independent of state.
        return getNodeURL().compareTo(other.getNodeURL());
    }

    private void changeState(NodeState newState, Client newOwner) {
        // Every caller holds the monitor, so readers never see a new state with an old owner or
        // time.
        state = newState;
        owner = newOwner;
        stateChangeTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return getNodeName();
    }
}
