/*
 * Learns, per selection script and node URL, how likely the script is to pass there, and orders
 * nodes so the likeliest are tried first. A node's score is the product of its probabilities over
 * the requested scripts, with 0.5 for anything never tried. Static scripts store 1 or 0 from one
 * result and, once passed, are not run again. Dynamic scripts are always rerun and average each
 * result with the previous value.
 */
package org.ow2.proactive.resourcemanager.selection.statistics;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.ow2.proactive.resourcemanager.core.RMCore;
import org.ow2.proactive.resourcemanager.rmnode.RMNode;
import org.ow2.proactive.resourcemanager.selection.SelectionManager;
import org.ow2.proactive.scripting.ScriptResult;
import org.ow2.proactive.scripting.SelectionScript;

/**
 * Keeps, per script and node, the probability that the script passes there, and tries the likeliest
 * nodes first. A static script's probability is learnt at once (1 or 0); a dynamic one's moves half
 * way to each new result.
 */
public class ProbablisticSelectionManager extends SelectionManager {

    private static final Logger logger = Logger.getLogger(ProbablisticSelectionManager.class);

    /**
     * Prior for a pair never tried, between a known pass (1) and a known failure (0).
     */
    private static final double UNKNOWN = 0.5;

    private final Map<SelectionScript, Map<String, Double>> probabilities = new HashMap<>();

    public ProbablisticSelectionManager() {
    }

    public ProbablisticSelectionManager(RMCore rmcore) {
        super(rmcore);
    }

    public List<RMNode> arrangeNodesForScriptExecution(List<RMNode> nodes, List<SelectionScript> scripts) {
        List<RMNode> arranged = new ArrayList<>(nodes);
        // Descending order; the sort is stable, so ties keep the input order. With two scripts, a
        // node known to pass one scores 1 × 0.5 = 0.5 and an untried node 0.25.
        arranged.sort(Comparator.comparingDouble((RMNode node) -> probability(scripts, node)).reversed());
        return arranged;
    }

    public boolean isPassed(SelectionScript script, RMNode node) {
        // Dynamic scripts are never taken as passed, so they run on every selection.
        return !script.isDynamic() && Integer.valueOf(1).equals(node.getScriptStatus().get(script));
    }

    public boolean processScriptResult(SelectionScript script, ScriptResult<Boolean> result, RMNode node) {
        // A script error counts as a failure.
        boolean passed = !result.errorOccured() && Boolean.TRUE.equals(result.getResult());
        Map<String, Double> byNode = probabilities.computeIfAbsent(script, s -> new HashMap<>());
        double learnt = passed ? 1 : 0;
        // A dynamic script untried on a node that passes gives (0.5 + 1) / 2 = 0.75; failing next
        // gives (0.75 + 0) / 2 = 0.375.
        byNode.put(node.getNodeURL(), script.isDynamic() ? (byNode.getOrDefault(node.getNodeURL(), UNKNOWN) + learnt) / 2
                : learnt);
        // This record is what isPassed reads to skip static scripts that already passed.
        node.getScriptStatus().put(script, passed ? 1 : 0);
        if (result.errorOccured()) {
            logger.warn("Selection script failed on " + node.getNodeURL() + ": " + result.getException());
        }
        return passed;
    }

    public Logger getLogger() {
        return logger;
    }

    private double probability(List<SelectionScript> scripts, RMNode node) {
        double probability = 1;
        for (SelectionScript script : scripts) {
            // Map.of() stands in for a script with no results yet, so each node gets 0.5 for it.
            probability *= probabilities.getOrDefault(script, Map.of()).getOrDefault(node.getNodeURL(), UNKNOWN);
        }
        return probability;
    }
}
