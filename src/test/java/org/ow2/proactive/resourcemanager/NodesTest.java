/*
 * Exercises single nodes: adding hand-made nodes by URL, removing them with and without the
 * removal flag, locking and unlocking, a race between selection and removal, and which logins
 * count as a node's admin or user. Every client is a proxy active object made by login. States are
 * read back from the core stub, where a null state means the core has forgotten the node.
 */
package org.ow2.proactive.resourcemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.objectweb.proactive.core.node.NodeFactory;
import org.ow2.proactive.resourcemanager.common.NodeState;
import org.ow2.proactive.resourcemanager.common.util.RMProxyUserInterface;
import org.ow2.proactive.resourcemanager.core.RMCore;
import org.ow2.proactive.resourcemanager.nodesource.infrastructure.LocalInfrastructure;
import org.ow2.proactive.resourcemanager.nodesource.policy.StaticPolicy;
import org.ow2.proactive.scripting.Script;
import org.ow2.proactive.scripting.SelectionScript;
import org.ow2.proactive.utils.NodeSet;

/**
 * Nodes added by URL, removed, locked; who may administer and use them.
 */
public class NodesTest extends RMTestSupport {

    /**
     * Creates a node outside any source and returns its URL, ready for addNode.
     */
    private static String handMadeNode(String name) throws Exception {
        return NodeFactory.createNode("local://127.0.0.1/" + name).getURL();
    }

    @Test
    public void nodeAddedByUrlToDefaultAndToANamedSourceThenRemoved() throws Exception {
        createLocalSource("Named", 0);
        String first = handMadeNode("hand-1");
        String second = handMadeNode("hand-2");
        // Without a source name the node joins the default source, which the check on index 0 of
        // getNodesList confirms.
        assertTrue(admin.addNode(first).getBooleanValue());
        assertTrue(admin.addNode(second, "Named").getBooleanValue());
        // The same URL is refused a second time, even under another source, and so is a URL with
        // no node behind it.
        assertFalse("added twice", admin.addNode(first, "Named").getBooleanValue());
        assertFalse("no such node", admin.addNode("local://127.0.0.1/nowhere").getBooleanValue());

        assertTrue(admin.nodeIsAvailable(first).getBooleanValue());
        assertEquals(NodeState.FREE, core.getNodeState(second));
        assertEquals(RMCore.DEFAULT_SOURCE_NAME, core.getNodesList().get(0).getNodeSourceName());
        assertEquals("Named", core.getNodesList().get(1).getNodeSourceName());

        assertTrue(admin.removeNode(first, false).getBooleanValue());
        assertTrue(admin.removeNode(second, false).getBooleanValue());
        assertNull(core.getNodeState(first));
        assertFalse(admin.nodeIsAvailable(second).getBooleanValue());
        assertEquals(0, admin.getState().getTotalNodesNumber());
    }

    @Test
    public void busyNodeRemovedWithoutPreemptionWaitsUntilReleased() throws Exception {
        createLocalSource("Local", 2);
        RMProxyUserInterface user = login("demo", "demo");
        NodeSet got = user.getAtMostNodes(2, null);
        String waiting = got.get(0).getURL();
        String preempted = got.get(1).getURL();

        // Without the flag the busy node stays, marked TO_BE_REMOVED, until its user releases it.
        assertTrue(admin.removeNode(waiting, false).getBooleanValue());
        assertEquals(NodeState.TO_BE_REMOVED, core.getNodeState(waiting));
        // With the flag the busy node is taken from its user and forgotten at once.
        assertTrue(admin.removeNode(preempted, true).getBooleanValue());
        assertNull(core.getNodeState(preempted));

        // Releasing only the waiting node completes its removal and brings the total from 1 to 0.
        assertTrue(user.releaseNodes(new NodeSet(got.subList(0, 1))).getBooleanValue());
        assertNull(core.getNodeState(waiting));
        assertEquals(0, admin.getState().getTotalNodesNumber());
    }

    @Test
    public void freeNodeIsNotGivenWhileItsSourceRemovesIt() throws Exception {
        createLocalSource("Local", 1);
        String url = "local://127.0.0.1/Local-0";
        RMProxyUserInterface user = login("demo", "demo");
        RMProxyUserInterface remover = login("admin", "admin");
        // Each gated() call replaces the static RUNNING and GATE latches, so this selection script
        // holds the user's request until its own gate opens.
        SelectionScript selection = new SelectionScript(gated(), "js", true);
        CompletableFuture<NodeSet> got = whenRunning(() -> user.getAtMostNodes(1, selection));
        // The selection's gate has to be saved now, because the next gated() call, for the admin's
        // script, replaces GATE.
        CountDownLatch selectionGate = GATE;
        Script<Object> script = new Script<>(gated(), "js");
        whenRunning(() -> admin.executeScript(script, "nodeName", Set.of(url)));
        // The removal is sent while both scripts are blocked on the node. The sleeps give it time
        // to reach the core before the selection gate opens, and then the script gate.
        CompletableFuture<?> removal = CompletableFuture.runAsync(() -> remover.removeNode(url, false));
        Thread.sleep(300);
        selectionGate.countDown();
        Thread.sleep(300);
        GATE.countDown();

        removal.get(10, TimeUnit.SECONDS);
        assertNull(core.getNodeState(url));
        // The user's request must fail. The AssertionError from fail is not an ExecutionException,
        // so a returned node set fails the test, and a timeout escapes as TimeoutException.
        try {
            fail("given while it was being removed: " + got.get(10, TimeUnit.SECONDS));
        } catch (ExecutionException expected) {
        }
    }

    @Test
    public void lockedNodesAreNotFreeUntilUnlocked() throws Exception {
        createLocalSource("Local", 3);
        String locked = "local://127.0.0.1/Local-0";
        NodeSet exclusion = new NodeSet(List.of(NodeFactory.getNode(locked)));
        // Excluding the node that will be locked makes the admin's request take another node,
        // which becomes the busy one.
        String busy = admin.getAtMostNodes(1, (SelectionScript) null, exclusion).get(0).getURL();

        // The call returns false because the set holds a busy node, yet the free node in it is
        // still locked: of 3 nodes, 1 is busy, 1 locked and 1 free.
        assertFalse("a busy node was locked", admin.lockNodes(Set.of(locked, busy)).getBooleanValue());
        assertEquals(1, admin.getState().getFreeNodesNumber());
        // A request for five gets only the single free node, which leaves 0 free.
        assertEquals(1, admin.getAtMostNodes(5, null).size());
        assertEquals(0, admin.getState().getFreeNodesNumber());

        // Unlocking makes the node free again, 1 in all, and unlocking it a second time returns
        // false.
        assertTrue(admin.unlockNodes(Set.of(locked)).getBooleanValue());
        assertFalse("unlocked twice", admin.unlockNodes(Set.of(locked)).getBooleanValue());
        assertEquals(1, admin.getState().getFreeNodesNumber());
    }

    @Test
    public void adminProviderAndPlainUserUnderMeAndAll() throws Exception {
        RMProxyUserInterface demo = login("demo", "demo");
        assertTrue(admin.createNodeSource("Mine", LocalInfrastructure.class.getName(), new Object[] { 0 },
                StaticPolicy.class.getName(), new Object[] { "ME", "ALL" }).getBooleanValue());
        createLocalSource("Open", 1);
        String byAdmin = handMadeNode("by-admin");
        String byDemo = handMadeNode("by-demo");
        assertTrue(admin.addNode(byAdmin, "Mine").getBooleanValue());
        assertTrue(demo.addNode(byDemo, "Mine").getBooleanValue());
        String open = "local://127.0.0.1/Open-0";

        for (String node : new String[] { byAdmin, byDemo, open }) {
            assertTrue(admin.isNodeAdmin(node).getBooleanValue());
            assertTrue(admin.isNodeUser(node).getBooleanValue());
        }
        // demo is both admin and user of the node it added itself, neither of the admin's node in
        // Mine, and only a user of the node in Open.
        assertTrue("provider", demo.isNodeAdmin(byDemo).getBooleanValue());
        assertTrue("provider", demo.isNodeUser(byDemo).getBooleanValue());
        assertFalse("plain user, ME", demo.isNodeAdmin(byAdmin).getBooleanValue());
        assertFalse("plain user, ME", demo.isNodeUser(byAdmin).getBooleanValue());
        assertFalse("plain user, ALL", demo.isNodeAdmin(open).getBooleanValue());
        assertTrue("plain user, ALL", demo.isNodeUser(open).getBooleanValue());

        // Only the two nodes demo may use are handed out, though three were asked for. The URLs
        // are compared as sets, so their order does not matter.
        assertEquals("only the nodes demo may use", Set.of(byDemo, open), Set.of(demo.getAtMostNodes(3, null)
                .stream().map(node -> node.getURL()).toArray()));
    }

    @Test
    public void downNodeStaysDownWhenUnlocked() throws Exception {
        createLocalSource("Dying", 1);
        admin.setNodeSourcePingFrequency(100, "Dying");
        String url = "local://127.0.0.1/Dying-0";
        assertTrue(admin.lockNodes(Set.of(url)).getBooleanValue());
        NodeFactory.killNode(url);
        assertTrue(eventually(() -> core.getNodeState(url) == NodeState.DOWN));

        // Unlocking succeeds but does not revive the node: it stays DOWN, no node is alive and
        // none is handed out.
        assertTrue(admin.unlockNodes(Set.of(url)).getBooleanValue());
        assertEquals(NodeState.DOWN, core.getNodeState(url));
        assertEquals(0, admin.getState().getTotalAliveNodesNumber());
        assertEquals(0, admin.getAtMostNodes(1, null).size());
    }
}
