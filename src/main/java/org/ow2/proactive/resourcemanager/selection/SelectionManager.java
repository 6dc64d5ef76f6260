package org.ow2.proactive.resourcemanager.selection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.objectweb.proactive.api.PAActiveObject;
import org.objectweb.proactive.core.node.Node;
import org.objectweb.proactive.core.node.NodeException;
import org.ow2.proactive.resourcemanager.authentication.Client;
import org.ow2.proactive.resourcemanager.core.RMCore;
import org.ow2.proactive.resourcemanager.exception.RMException;
import org.ow2.proactive.resourcemanager.frontend.topology.TopologyDisabledException;
import org.ow2.proactive.resourcemanager.rmnode.RMNode;
import org.ow2.proactive.scripting.Script;
import org.ow2.proactive.scripting.ScriptResult;
import org.ow2.proactive.scripting.SelectionScript;
import org.ow2.proactive.topology.descriptor.TopologyDescriptor;
import org.ow2.proactive.utils.Criteria;
import org.ow2.proactive.utils.NodeSet;

/**
 * Picks free nodes for a client: those it may use, outside its black list, that pass its selection
 * scripts, lying as its topology descriptor asks. The picked nodes are set busy.
 */
public abstract class SelectionManager {

    protected RMCore rmcore;

    /** The nodes that scripts run on, kept out of a selection made meanwhile. */
    private final Set<String> underScript = new HashSet<>();

    public SelectionManager() {
    }

    public SelectionManager(RMCore rmcore) {
        this.rmcore = rmcore;
    }

    public NodeSet selectNodes(Criteria criteria, Client client) {
        // A missing topology means any placement.
        TopologyDescriptor topology = criteria.getTopology() == null ? TopologyDescriptor.ARBITRARY
                : criteria.getTopology();
        // Fails before any script runs when a topology-based request meets disabled topology.
        if (topology.isTopologyBased() && !RMCore.isTopologyEnabled()) {
            throw new TopologyDisabledException("Topology is disabled: cannot select nodes by " + topology);
        }
        List<SelectionScript> scripts = criteria.getScripts() == null ? Collections.emptyList()
                : criteria.getScripts();
        // The black list is matched by node URL.
        Set<String> excluded = new HashSet<>();
        if (criteria.getBlackList() != null) {
            criteria.getBlackList().forEach(node -> excluded.add(node.getURL()));
        }
        List<RMNode> candidates = new ArrayList<>();
        // the requests served while waiting for the free nodes may have taken or locked some of them
        for (RMNode node : rmcore.getFreeNodes()) {
            if (node.isFree() && !node.isLocked() && !excluded.contains(node.getNodeURL()) &&
                !underScript.contains(node.getNodeURL()) && client.hasPermission(node.getUserPermission())) {
                candidates.add(node);
            }
        }
        List<String> scripted = new ArrayList<>();
        NodeSet result = new NodeSet();
        try {
            List<RMNode> picked = new ArrayList<>();
            // Groups are tried in turn, largest first, until one gives the full size.
            for (List<RMNode> group : groups(topology, candidates)) {
                List<RMNode> passed = new ArrayList<>();
                for (RMNode node : arrangeNodesForScriptExecution(group, scripts)) {
                    // Stops once enough nodes passed, so no more nodes than asked run the scripts.
                    if (passed.size() == criteria.getSize()) {
                        break;
                    }
                    // Marked before the scripts run so concurrent selections skip the node. The
                    // finally block unmarks every scripted node, picked or not.
                    underScript.add(node.getNodeURL());
                    scripted.add(node.getNodeURL());
                    if (passesAll(scripts, node)) {
                        passed.add(node);
                    }
                }
                // Keeps the best group so far. For size 3, groups passing 2 then 1 keep the 2.
                if (passed.size() > picked.size()) {
                    picked = passed;
                }
                if (picked.size() == criteria.getSize()) {
                    break;
                }
            }
            // Without best effort, a short selection returns an empty set and nothing is set busy.
            if (picked.size() < criteria.getSize() && !criteria.isBestEffort()) {
                return result;
            }
            for (RMNode node : picked) {
                // A node joins the result only after it is set busy, so the catch frees exactly
                // those nodes.
                rmcore.setBusyNode(node.getNodeURL(), client);
                result.add(node.getNode());
            }
            return result;
        } catch (NodeException e) {
            // a picked node was locked, removed or lost meanwhile: the nodes already given go back
            rmcore.setFreeNodes(result.stream().map(Node::getURL).collect(Collectors.toList()));
            throw new RMException("Cannot give the selected nodes", e);
        } finally {
            // Runs on return and on exception alike.
            scripted.forEach(this::scriptExecutionFinished);
        }
    }

    /** Runs the script on each node; the results in the nodes' order. */
    public <T> List<ScriptResult<T>> executeScript(Script<T> script, Collection<RMNode> nodes) {
        List<ScriptResult<T>> results = new ArrayList<>();
        // One result per node, in iteration order. Script errors come back inside the results
        // rather than being thrown.
        for (RMNode node : nodes) {
            results.add(node.executeScript(script));
        }
        return results;
    }

    /** Ends the mark that kept the node out of other selections while scripts ran on it. */
    public void scriptExecutionFinished(String nodeUrl) {
        underScript.remove(nodeUrl);
    }

    public void shutdown() {
        PAActiveObject.terminateActiveObject(PAActiveObject.getStubOnThis());
    }

    /** The order to try the nodes in. */
    public abstract List<RMNode> arrangeNodesForScriptExecution(List<RMNode> nodes, List<SelectionScript> scripts);

    /** Whether the script is known to pass on the node without running it again. */
    public abstract boolean isPassed(SelectionScript script, RMNode node);

    /** Learns from a script's result; true when the node passed. */
    public abstract boolean processScriptResult(SelectionScript script, ScriptResult<Boolean> result, RMNode node);

    public abstract Logger getLogger();

    private boolean passesAll(List<SelectionScript> scripts, RMNode node) {
        for (SelectionScript script : scripts) {
            // A known pass skips the run. The first failure stops the loop, so later scripts are
            // not run. With no scripts every node passes.
            if (!isPassed(script, node) && !processScriptResult(script, node.executeScript(script), node)) {
                return false;
            }
        }
        return true;
    }

    /** The groups of nodes that may be given together, largest first. */
    private static Collection<List<RMNode>> groups(TopologyDescriptor topology, List<RMNode> nodes) {
        // Only SINGLE_HOST splits by host. Any other descriptor gives one group of all candidates,
        // which may be empty.
        if (topology != TopologyDescriptor.SINGLE_HOST) {
            return Collections.singletonList(nodes);
        }
        // Keeps first-seen host order, and the stable sort keeps that order among groups of equal
        // size.
        Map<String, List<RMNode>> byHost = new LinkedHashMap<>();
        for (RMNode node : nodes) {
            byHost.computeIfAbsent(node.getHostName(), host -> new ArrayList<>()).add(node);
        }
        List<List<RMNode>> groups = new ArrayList<>(byHost.values());
        groups.sort(Comparator.comparingInt(List<RMNode>::size).reversed());
        return groups;
    }
}
