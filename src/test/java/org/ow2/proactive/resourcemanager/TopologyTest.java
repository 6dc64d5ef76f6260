package org.ow2.proactive.resourcemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.objectweb.proactive.core.node.Node;
import org.objectweb.proactive.core.node.NodeFactory;
import org.ow2.proactive.resourcemanager.common.NodeState;
import org.ow2.proactive.resourcemanager.core.RMCore;
import org.ow2.proactive.resourcemanager.frontend.topology.Topology;
import org.ow2.proactive.resourcemanager.frontend.topology.TopologyDisabledException;
import org.ow2.proactive.resourcemanager.frontend.topology.pinging.HostsPinger;
import org.ow2.proactive.resourcemanager.frontend.topology.pinging.NodesPinger;
import org.ow2.proactive.resourcemanager.nodesource.RMNodeConfigurator;
import org.ow2.proactive.topology.descriptor.TopologyDescriptor;
import org.ow2.proactive.utils.NodeSet;

/**
 * Topology and SINGLE_HOST selection: distances between hosts measured by either pinger, nodes
 * of one host, and topology switched off.
 */
public class TopologyTest extends RMTestSupport {

    private void addNodeOn(String host, String name) throws Exception {
        assertTrue(admin.addNode(NodeFactory.createNode("local://" + host + "/" + name).getURL()).getBooleanValue());
    }

    @Test
    public void distancesBetweenHostsWithEitherPinger() throws Exception {
        createLocalSource("Local", 1);
        String[][] runs = { { HostsPinger.class.getName(), "127.0.0.2" }, { NodesPinger.class.getName(),
                "127.0.0.3" } };
        try {
            for (String[] run : runs) {
                // Set before the node is added in each pass, so that pass runs with the pinger
                // named in run[0].
                System.setProperty(RMNodeConfigurator.PINGER_PROPERTY, run[0]);
                addNodeOn(run[1], "far-" + run[1]);
                Topology topology = admin.getTopology();
                InetAddress near = InetAddress.getByName("127.0.0.1");
                InetAddress far = InetAddress.getByName(run[1]);
                assertTrue(topology.getHosts().contains(near));
                assertTrue(topology.getHosts().contains(far));
                assertNotNull(run[0], topology.getDistance(near, far));
            }
        } finally {
            System.clearProperty(RMNodeConfigurator.PINGER_PROPERTY);
        }
    }

    @Test
    public void hostIsPingedThroughANodeStillAliveAndLeavesWithItsLastNode() throws Exception {
        System.setProperty(RMNodeConfigurator.PINGER_PROPERTY, NodesPinger.class.getName());
        try {
            admin.setNodeSourcePingFrequency(100, RMCore.DEFAULT_SOURCE_NAME);
            addNodeOn("127.0.0.3", "p");
            addNodeOn("127.0.0.3", "q");
            NodeFactory.killNode("local://127.0.0.3/q");
            assertTrue(eventually(() -> core.getNodeState("local://127.0.0.3/q") == NodeState.DOWN));
            addNodeOn("127.0.0.4", "r");
            InetAddress three = InetAddress.getByName("127.0.0.3");
            InetAddress four = InetAddress.getByName("127.0.0.4");
            assertNotNull(admin.getTopology().getDistance(three, four));

            assertTrue(admin.removeNode("local://127.0.0.3/p", true).getBooleanValue());
            assertFalse(admin.getTopology().getHosts().contains(three));
            assertNull(admin.getTopology().getDistance(three, four));
        } finally {
            System.clearProperty(RMNodeConfigurator.PINGER_PROPERTY);
        }
    }

    @Test
    public void singleHostGivesNodesOfOneHost() throws Exception {
        createLocalSource("Local", 1);
        addNodeOn("127.0.0.2", "pair-1");
        addNodeOn("127.0.0.2", "pair-2");
        NodeSet got = admin.getAtMostNodes(2, TopologyDescriptor.SINGLE_HOST, null, null);
        assertEquals(2, got.size());
        for (Node node : got) {
            assertEquals("127.0.0.2", node.getHostName());
        }
    }

    /**
     * Topology is switched off by the property before the source is created. The nodes still
     * register, but topology queries and SINGLE_HOST requests must throw
     * TopologyDisabledException, while ARBITRARY requests still get both nodes.
     */
    @Test
    public void topologySwitchedOffRefusesTopologyRequests() throws Exception {
        System.setProperty(RMCore.TOPOLOGY_PROPERTY, "false");
        createLocalSource("Local", 2);
        assertEquals(2, admin.getState().getFreeNodesNumber());
        expectDisabled(() -> admin.getTopology());
        expectDisabled(() -> admin.getAtMostNodes(2, TopologyDescriptor.SINGLE_HOST, null, null));
        assertEquals(2, admin.getAtMostNodes(2, TopologyDescriptor.ARBITRARY, null, null).size());
    }

    /**
     * Passes only when the call throws TopologyDisabledException. A normal return fails the test,
     * and any other exception propagates out of the test.
     */
    private static void expectDisabled(Callable<?> request) throws Exception {
        try {
            request.call();
            fail("topology is off, yet the request went through");
        } catch (TopologyDisabledException expected) {
        }
    }
}
