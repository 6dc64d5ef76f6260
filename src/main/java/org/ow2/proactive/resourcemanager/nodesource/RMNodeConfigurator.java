/*
 * Configures one node that the core registered, on this object's own active thread. An agent
 * started on the node prepares its scratch directory; then, when topology is on, a pinger started
 * on the node measures the distance to one node of each known host, and to itself, and stores the
 * results in RMCore.topology. Finally the JMX URL is set and the node goes back to the core. Any
 * exception along the way marks the node down instead.
 */
package org.ow2.proactive.resourcemanager.nodesource;

import org.apache.log4j.Logger;
import org.objectweb.proactive.ActiveObjectCreationException;
import org.objectweb.proactive.Body;
import org.objectweb.proactive.RunActive;
import org.objectweb.proactive.api.PAActiveObject;
import org.objectweb.proactive.core.node.Node;
import org.objectweb.proactive.core.node.NodeException;
import org.ow2.proactive.jmx.JMXConnectorHelper;
import org.ow2.proactive.jmx.naming.JMXTransportProtocol;
import org.ow2.proactive.resourcemanager.core.RMCore;
import org.ow2.proactive.resourcemanager.frontend.topology.pinging.HostsPinger;
import org.ow2.proactive.resourcemanager.frontend.topology.pinging.Pinger;
import org.ow2.proactive.resourcemanager.nodesource.dataspace.DataSpaceNodeConfigurationAgent;
import org.ow2.proactive.resourcemanager.rmnode.RMNode;
import org.ow2.proactive.utils.NodeSet;

/**
 * Configures a node the core registered: data space, topology and JMX, then hands it back to the
 * core. A node that cannot be configured is set down.
 */
public class RMNodeConfigurator implements RunActive {

    private static final Logger logger = Logger.getLogger(RMNodeConfigurator.class);

    /** Setting: the class of the pinger that measures the distances between hosts. */
    public static final String PINGER_PROPERTY = "rm.topology.pinger";

    private RMCore rmcore;

    public RMNodeConfigurator() {
    }

    public RMNodeConfigurator(RMCore rmcore) {
        this.rmcore = rmcore;
    }

    public void configureNode(RMNode rmnode) {
        String nodeUrl = rmnode.getNodeURL();
        try {
            Node node = rmnode.getNode();
            configureForDataSpace(node);
            if (RMCore.isTopologyEnabled()) {
                // The pinger class comes from the property, HostsPinger by default; it is created
                // on the new node so that distances are measured from that node's host.
                Pinger pinger = (Pinger) PAActiveObject.newActive(System.getProperty(PINGER_PROPERTY,
                        HostsPinger.class.getName()), new Object[0], node);
                NodeSet targets = RMCore.topology.getHostNodes();
                // The new node is added so that its own host gets a measurement too; getHostNodes
                // builds a fresh set, so the shared topology is left unchanged.
                targets.add(node);
                RMCore.topology.addHostDistances(node, pinger.ping(targets));
                // The pinger is ended once its results are stored.
                PAActiveObject.terminateActiveObject(pinger);
            }
            rmnode.setJMXUrl(JMXTransportProtocol.RMI, JMXConnectorHelper.getURL());
            rmcore.internalAddNodeToCore(rmnode);
        } catch (Exception e) {
            logger.error("Cannot configure " + nodeUrl, e);
            rmcore.setDownNode(nodeUrl);
        }
    }

    /** Makes the node's scratch directory through an agent started on the node. */
    public void configureForDataSpace(Node node) throws ActiveObjectCreationException, NodeException {
        DataSpaceNodeConfigurationAgent agent = (DataSpaceNodeConfigurationAgent) PAActiveObject.newActive(
                DataSpaceNodeConfigurationAgent.class.getName(), new Object[0], node);
        // A false result is only logged; the node is still configured and added.
        if (!agent.configureNode()) {
            logger.warn("No scratch directory for " + node.getURL());
        }
        agent.closeNodeConfiguration();
    }

    /**
     * Requests are served one at a time, so nodes are configured one after another.
     */
    public void runActivity(Body body) {
        while (body.isActive()) {
            body.serve(1000);
        }
    }
}
