/*
 * Client-facing contract of the Resource Manager: adding, removing and locking nodes, managing
 * node sources and their ping period, reading state, monitoring and topology, handing out and
 * taking back nodes, running scripts on nodes, and ending the session or the whole RM. Boolean and
 * int results come as BooleanWrapper and IntWrapper rather than as primitives.
 */
package org.ow2.proactive.resourcemanager.frontend;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.objectweb.proactive.core.node.Node;
import org.objectweb.proactive.core.util.wrapper.BooleanWrapper;
import org.objectweb.proactive.core.util.wrapper.IntWrapper;
import org.ow2.proactive.resourcemanager.common.RMState;
import org.ow2.proactive.resourcemanager.frontend.topology.Topology;
import org.ow2.proactive.scripting.Script;
import org.ow2.proactive.scripting.ScriptResult;
import org.ow2.proactive.scripting.SelectionScript;
import org.ow2.proactive.topology.descriptor.TopologyDescriptor;
import org.ow2.proactive.utils.Criteria;
import org.ow2.proactive.utils.NodeSet;

/**
 * What a logged-in client may ask of the Resource Manager.
 */
public interface ResourceManager {

    /** Adds the node at nodeUrl to the Default node source. */
    BooleanWrapper addNode(String nodeUrl);

    /**
     * Like addNode(String), but into the named node source.
     */
    BooleanWrapper addNode(String nodeUrl, String sourceName);

    BooleanWrapper removeNode(String nodeUrl, boolean preempt);

    BooleanWrapper nodeIsAvailable(String nodeUrl);

    BooleanWrapper lockNodes(Set<String> urls);

    BooleanWrapper unlockNodes(Set<String> urls);

    /** Whether the caller may administer the node: its provider or an RM admin. */
    BooleanWrapper isNodeAdmin(String nodeUrl);

    /** Whether the caller may be given the node. */
    BooleanWrapper isNodeUser(String nodeUrl);

    /**
     * The two arrays go to the infrastructure and policy named by the class-name arguments;
     * StartRM passes a node count to LocalInfrastructure and two "ALL" values to StaticPolicy.
     */
    BooleanWrapper createNodeSource(String nodeSourceName, String infrastructureType, Object[] infrastructureParameters,
            String policyType, Object[] policyParameters);

    BooleanWrapper removeNodeSource(String sourceName, boolean preempt);

    Collection<Class<?>> getSupportedNodeSourceInfrastructures();

    Collection<Class<?>> getSupportedNodeSourcePolicies();

    /**
     * NodeSource counts its own ping period in milliseconds.
     */
    BooleanWrapper setNodeSourcePingFrequency(int frequency, String sourceName);

    IntWrapper getNodeSourcePingFrequency(String sourceName);

    RMState getState();

    RMMonitoring getMonitoring();

    Topology getTopology();

    /**
     * StartRM calls this with number 1 and a JavaScript selection script, then reads element 0 of
     * the result.
     */
    NodeSet getAtMostNodes(int number, SelectionScript selectionScript);

    NodeSet getAtMostNodes(int number, SelectionScript selectionScript, NodeSet exclusion);

    NodeSet getAtMostNodes(int number, List<SelectionScript> selectionScriptsList, NodeSet exclusion);

    NodeSet getAtMostNodes(int number, TopologyDescriptor descriptor, List<SelectionScript> selectionScriptsList,
            NodeSet exclusion);

    NodeSet getNodes(int number, TopologyDescriptor descriptor, List<SelectionScript> selectionScriptsList,
            NodeSet exclusion, boolean preciseTopologyCompactness);

    NodeSet getNodes(Criteria criteria);

    /**
     * StartRM gives back, through this call, the node it got from getAtMostNodes.
     */
    BooleanWrapper releaseNode(Node node);

    BooleanWrapper releaseNodes(NodeSet nodes);

    /** Runs the script on each node, with the node's name bound under bindingNodeName. */
    List<ScriptResult<Object>> executeScript(Script<?> script, String bindingNodeName, Set<String> nodesUrls);

    BooleanWrapper disconnect();

    BooleanWrapper isActive();

    /**
     * StartRM makes this its last call, with preempt false.
     */
    BooleanWrapper shutdown(boolean preempt);
}
