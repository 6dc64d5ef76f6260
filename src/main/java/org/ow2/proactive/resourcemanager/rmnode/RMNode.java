package org.ow2.proactive.resourcemanager.rmnode;

import java.security.Permission;
import java.util.HashMap;

import org.objectweb.proactive.core.node.Node;
import org.objectweb.proactive.core.node.NodeException;
import org.ow2.proactive.jmx.naming.JMXTransportProtocol;
import org.ow2.proactive.resourcemanager.authentication.Client;
import org.ow2.proactive.resourcemanager.common.NodeState;
import org.ow2.proactive.resourcemanager.common.event.RMNodeEvent;
import org.ow2.proactive.resourcemanager.nodesource.NodeSource;
import org.ow2.proactive.scripting.Script;
import org.ow2.proactive.scripting.ScriptResult;
import org.ow2.proactive.scripting.SelectionScript;

/**
 * Represents a Node in the Resource Manager.
 *
 */
public interface RMNode extends Comparable<RMNode> {

    /**
     * Executes the script specified as parameter on the node.
     *
     * @param script - Script to be executed.
     * @return The result of the script execution.
     */
    <T> ScriptResult<T> executeScript(Script<T> script);

    /**
     * Returns the result of the execution of all eligible scripts execution
     *
     * @return The result of the script execution.
     */
    HashMap<SelectionScript, Integer> getScriptStatus();

    /**
     *
     * Tries cleaning up the nodes if required
     */
    void clean() throws NodeException;

    /**
     * Returns the node's name.
     *
     * @return RMNode's name
     */
    public String toString();

    /**
     * @return The name of the Node
     */
    public String getNodeName();

    /**
     * @return The corresponding real body node 
     */
    public Node getNode() throws NodeException;

    /**
     * @return The name of virtual node that include this node.
     */
    public String getVNodeName();

    /**
     * @return The name of host of this node
     */
    public String getHostName();

    /**
     * Return the VM descriptor name
     * @return the VM descriptor name
     */
    public String getDescriptorVMName();

    /**
     * @return The Name of the RMNodeSource responsible for this RMNode
     */
    public String getNodeSourceName();

    /**
     * @return The url of the RMNode
     */
    public String getNodeURL();

    /**
     * @return The NodeSource's stub at the origin of this RMNode
     */
    public NodeSource getNodeSource();

    /**
     * @return The current state of this RMNode
     */
    public NodeState getState();

    /**
     * @return the time at which the node state has last changed
     */
    public long getStateChangeTime();

    /**
     * @return The provider of this node
     */
    public Client getProvider();

    /**
     * @return The owner of this node
     */
    public Client getOwner();

    /**
     * Returns a permission required to use this node.
     * @return a user permission
     */
    public Permission getUserPermission();

    /**
     * Returns a permission required to modify this node.
     * @return an admin permission
     */
    public Permission getAdminPermission();

    /**
     * @return The node creation event
     */
    public RMNodeEvent getAddEvent();

    /**
     * @return The node last event
     */
    public RMNodeEvent getLastEvent();

    /**
     * @return true if this node is free, false otherwise
     */
    public boolean isFree();

    /**
     * @return true if this node is down, false otherwise
     */
    public boolean isDown();

    /**
     * @return true if this node has to be removed, false otherwise
     */
    public boolean isToRemove();

    /**
     * @return true if this node is busy, false otherwise
     */
    public boolean isBusy();

    /**
     * @return true if this node is being configured, false otherwise
     */
    public boolean isConfiguring();

    /**
     * @return true if this node is being locked, false otherwise
     */
    public boolean isLocked();

    /**
     * Set this node free
     */
    public void setFree() throws NodeException;

    /**
     * Set this node busy
     *
     * @param owner client to whom this node belongs
     */
    public void setBusy(Client owner) throws NodeException;

    /**
     * Set this node to be removed
     */
    public void setToRemove() throws NodeException;

    /**
     * Set this node down
     *
     */
    public void setDown();

    /**
     * Set this node being configured
     *
     * @param provider client to whom this node belongs
     */
    public void setConfiguring(Client provider);

    /**
     * Lock this node.
     *
     * @param client an user initiating a lock
     */
    public void lock(Client client);

    /**
     * @param nodeSource The NodeSource's stub at the origin of this RMNode
     */
    public void setNodeSource(NodeSource nodeSource);

    /**
     * @param addEvent Set the node creation event
     */
    public void setAddEvent(RMNodeEvent addEvent);

    /**
     * @param lastEvent Set the node last event 
     */
    public void setLastEvent(RMNodeEvent lastEvent);

    /**
     * @param protocol the JMX transport protocol
     * @param jmxVMurl the JMX url to set for this protocol
     */
    public void setJMXUrl(JMXTransportProtocol protocol, String jmxVMurl);

    /**
     * @param protocol the JMX transport protocol
     * @return the JMX url for this protocol
     */
    public String getJMXUrl(JMXTransportProtocol protocol);
}
