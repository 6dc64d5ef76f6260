package org.ow2.proactive.resourcemanager.examples;

import org.objectweb.proactive.api.PAActiveObject;
import org.objectweb.proactive.core.node.Node;
import org.objectweb.proactive.core.node.NodeFactory;
import org.ow2.proactive.authentication.crypto.CredData;
import org.ow2.proactive.resourcemanager.common.util.RMCachingProxyUserInterface;
import org.ow2.proactive.resourcemanager.core.RMCore;
import org.ow2.proactive.resourcemanager.examples.windowsagent.Test;
import org.ow2.proactive.resourcemanager.nodesource.infrastructure.LocalInfrastructure;
import org.ow2.proactive.resourcemanager.nodesource.policy.StaticPolicy;
import org.ow2.proactive.scripting.SelectionScript;
import org.ow2.proactive.utils.NodeSet;

/**
 * Starts a Resource Manager on a stand-in node of this JVM (the host's part), then, as its admin
 * through a caching proxy, deploys a node source of N local nodes (first argument, default 2), gets
 * a node with a selection script, runs Test on it, releases it and shuts the RM down.
 */
public class StartRM {

    public static void main(String[] args) throws Exception {
        // Number of local nodes to deploy, 2 by default; a first argument that is not an integer
        // stops the run with NumberFormatException.
        int nodes = args.length > 0 ? Integer.parseInt(args[0]) : 2;
        // A node inside this JVM that hosts the RM core, so the whole example runs in one process.
        Node rmNode = NodeFactory.createNode("local://127.0.0.1/RM");
        PAActiveObject.newActive(RMCore.class.getName(), new Object[] { "RM", rmNode }, rmNode);
        System.out.println("Resource Manager started at " + rmNode.getURL());

        RMCachingProxyUserInterface rm = (RMCachingProxyUserInterface) PAActiveObject.newActive(
                RMCachingProxyUserInterface.class.getName(), new Object[0]);
        // Logs in to the core at the node's URL as admin, which createNodeSource and shutdown are
        // then called under.
        rm.init(rmNode.getURL(), new CredData("admin", "admin"));
        // The infrastructure gets the node count as its only parameter; the two policy parameters
        // are passed as they stand.
        rm.createNodeSource("Local", LocalInfrastructure.class.getName(), new Object[] { nodes }, StaticPolicy.class
                .getName(), new Object[] { "ALL", "ALL" });
        System.out.println("Node source Local created: " + rm.getState());

        // Asks for one node at most, keeping only nodes whose name starts with the node source
        // name "Local".
        NodeSet got = rm.getAtMostNodes(1, new SelectionScript("selected = nodeName.startsWith('Local');", "js",
            false));
        // Assumes at least one node was given.
        Node node = got.get(0);
        System.out.println("Got node " + node.getURL());
        // Started on the given node, so the host in its message is that node's host.
        Test test = (Test) PAActiveObject.newActive(Test.class.getName(), new Object[0], node);
        System.out.println("Test says: " + test.getMessage());

        System.out.println("Released " + node.getURL() + ": " + rm.releaseNode(node));
        System.out.println("After release: " + rm.getState());
        rm.shutdown(false);
        System.out.println("Resource Manager shut down");
    }
}
