/*
 * Drives node-source life cycles through the admin client from RMTestSupport and checks the
 * results on the core stub. Each test starts with only the default source, so a source count of 1
 * means the default alone and 2 means the default plus the one created. Dead nodes are made with
 * NodeFactory.killNode and a short ping period, then awaited with eventually, because the ping
 * marks them DOWN asynchronously. One test reaches a source's policy by reflection to call it as
 * the core would.
 */
package org.ow2.proactive.resourcemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.proactive.Body;
import org.objectweb.proactive.core.node.NodeException;
import org.objectweb.proactive.core.node.NodeFactory;
import org.ow2.proactive.resourcemanager.common.NodeState;
import org.ow2.proactive.resourcemanager.common.util.RMProxyUserInterface;
import org.ow2.proactive.resourcemanager.exception.NotConnectedException;
import org.ow2.proactive.resourcemanager.nodesource.NodeSource;
import org.ow2.proactive.resourcemanager.nodesource.dataspace.DataSpaceNodeConfigurationAgent;
import org.ow2.proactive.resourcemanager.nodesource.infrastructure.LocalInfrastructure;
import org.ow2.proactive.resourcemanager.nodesource.policy.NodeSourcePolicy;
import org.ow2.proactive.resourcemanager.nodesource.policy.StaticPolicy;
import org.ow2.proactive.resourcemanager.rmnode.RMNode;
import org.ow2.proactive.utils.NodeSet;

/**
 * Node sources are created, deployed, configured, pinged and removed.
 */
public class NodeSourceTest extends RMTestSupport {

    @Rule
    public TemporaryFolder scratch = new TemporaryFolder();

    @Test
    public void sourceOfLocalNodesIsDeployedConfiguredAndRemoved() throws Exception {
        // The property is set only around the creation call, and the finally clears it even when
        // an assertion fails, so later tests do not inherit it.
        System.setProperty(DataSpaceNodeConfigurationAgent.SCRATCH_DIR_PROPERTY, scratch.getRoot().getPath());
        try {
            assertEquals(List.of(LocalInfrastructure.class), List.copyOf(admin.getSupportedNodeSourceInfrastructures()));
            assertEquals(List.of(StaticPolicy.class), List.copyOf(admin.getSupportedNodeSourcePolicies()));
            assertTrue(admin.createNodeSource("Three", LocalInfrastructure.class.getName(), new Object[] { "3" },
                    StaticPolicy.class.getName(), new Object[] { "ALL", "ME" }).getBooleanValue());
        } finally {
            System.clearProperty(DataSpaceNodeConfigurationAgent.SCRATCH_DIR_PROPERTY);
        }
        assertEquals(3, admin.getState().getFreeNodesNumber());
        for (RMNode node : core.getNodesList()) {
            assertEquals(NodeState.FREE, node.getState());
            assertEquals("Three", node.getNodeSourceName());
            // Each node gets a directory named after it under the scratch root, so three nodes
            // mean three directories.
            assertTrue(new File(scratch.getRoot(), node.getNodeName()).isDirectory());
        }
        assertEquals(2, core.getNodeSourcesList().size());

        assertTrue(admin.setNodeSourcePingFrequency(1234, "Three").getBooleanValue());
        assertEquals(1234, admin.getNodeSourcePingFrequency("Three").getIntValue());

        // With the flag true, the source and its three nodes go at once: the total drops to 0 and
        // only the default source is left.
        assertTrue(admin.removeNodeSource("Three", true).getBooleanValue());
        assertEquals(0, admin.getState().getTotalNodesNumber());
        assertEquals(1, core.getNodeSourcesList().size());
        try {
            // Looking the node up by its URL must now throw NodeException, and reaching fail means
            // it still exists.
            NodeFactory.getNode("local://127.0.0.1/Three-0");
            fail("the removed source's node is still there");
        } catch (NodeException expected) {
        }
    }

    @Test
    public void duplicateNameOrUnknownClassIsRefused() {
        // Four refusals: the duplicate name Default, an infrastructure class that does not exist,
        // a policy class that is not a policy, and removing a source never created. The count of 1
        // shows that none of them left a source behind.
        assertFalse(admin.createNodeSource("Default", LocalInfrastructure.class.getName(), new Object[] { 1 },
                StaticPolicy.class.getName(), new Object[0]).getBooleanValue());
        assertFalse(admin.createNodeSource("Bad", "no.such.Infrastructure", new Object[] { 1 },
                StaticPolicy.class.getName(), new Object[0]).getBooleanValue());
        assertFalse(admin.createNodeSource("Bad", LocalInfrastructure.class.getName(), new Object[] { 1 },
                String.class.getName(), new Object[0]).getBooleanValue());
        assertFalse(admin.removeNodeSource("Bad", true).getBooleanValue());
        assertEquals(1, core.getNodeSourcesList().size());
    }

    @Test
    public void killedNodeTurnsDownByThePing() throws Exception {
        createLocalSource("Pinged", 2);
        admin.setNodeSourcePingFrequency(100, "Pinged");
        String url = "local://127.0.0.1/Pinged-1";
        NodeFactory.killNode(url);
        // eventually polls for up to 10 s, which gives the short ping period time to notice the
        // killed node.
        assertTrue(eventually(() -> core.getNodeState(url) == NodeState.DOWN));
        assertFalse(admin.nodeIsAvailable(url).getBooleanValue());
        // Only the killed node changes: its sibling stays FREE, so of 2 nodes 1 is alive.
        assertEquals(NodeState.FREE, core.getNodeState("local://127.0.0.1/Pinged-0"));
        assertEquals(1, admin.getState().getTotalAliveNodesNumber());
    }

    @Test
    public void removedSourceForgetsItsDownNodesToo() throws Exception {
        createLocalSource("Gone", 1);
        admin.setNodeSourcePingFrequency(100, "Gone");
        NodeFactory.killNode("local://127.0.0.1/Gone-0");
        assertTrue(eventually(() -> core.getNodeState("local://127.0.0.1/Gone-0") == NodeState.DOWN));
        // A DOWN node does not hold back a removal made without the flag: its state reads null
        // afterwards, so the core has forgotten it.
        assertTrue(admin.removeNodeSource("Gone", false).getBooleanValue());
        assertNull(core.getNodeState("local://127.0.0.1/Gone-0"));
    }

    @Test
    public void policyRemovesNodesAsTheCoreDoes() throws Exception {
        createLocalSource("Policed", 2);
        // Which of the two nodes demo gets is not fixed, so the other URL is derived from the
        // suffix: a busy -0 makes -1 the free one, and the reverse.
        String busy = login("demo", "demo").getAtMostNodes(1, null).get(0).getURL();
        String free = busy.endsWith("-0") ? "local://127.0.0.1/Policed-1" : "local://127.0.0.1/Policed-0";
        // Reads NodeSource's private policy field from the object reified behind the source stub's
        // Body. Index 1 of the sources list is taken as the source created after the default.
        Field reified = Body.class.getDeclaredField("reifiedObject");
        Field policyField = NodeSource.class.getDeclaredField("policy");
        reified.setAccessible(true);
        policyField.setAccessible(true);
        NodeSourcePolicy policy = (NodeSourcePolicy) policyField.get(reified.get(Body.of(core.getNodeSourcesList()
                .get(1))));

        // Called directly on the policy, removal follows the same rule as the core: the busy node
        // waits as TO_BE_REMOVED and the free one goes at once.
        policy.removeNode(busy, false);
        policy.removeNode(free, false);
        assertEquals(NodeState.TO_BE_REMOVED, core.getNodeState(busy));
        assertNull(core.getNodeState(free));
        try {
            // This call goes to the core stub with no login behind it, so it must throw
            // NotConnectedException.
            core.removeNode(busy, true);
            fail("a caller that is not connected removed a node");
        } catch (NotConnectedException expected) {
        }
    }

    @Test
    public void sourceRemovedWithoutPreemptionGoesWithItsLastBusyNode() throws Exception {
        createLocalSource("Lent", 2);
        RMProxyUserInterface user = login("demo", "demo");
        NodeSet got = user.getAtMostNodes(1, null);

        // Removal without the flag succeeds, but only the free node leaves: 1 node remains,
        // TO_BE_REMOVED, and the source still counts among 2.
        assertTrue(admin.removeNodeSource("Lent", false).getBooleanValue());
        assertEquals(1, admin.getState().getTotalNodesNumber());
        assertEquals(NodeState.TO_BE_REMOVED, core.getNodeState(got.get(0).getURL()));
        assertEquals(2, core.getNodeSourcesList().size());

        // Releasing that last busy node finishes the removal, leaving 0 nodes and only the default
        // source.
        assertTrue(user.releaseNodes(got).getBooleanValue());
        assertEquals(0, admin.getState().getTotalNodesNumber());
        assertEquals(1, core.getNodeSourcesList().size());
        // Reusing the name succeeds, since createLocalSource throws otherwise, so the name was
        // freed along with the source.
        createLocalSource("Lent", 0);
    }
}
