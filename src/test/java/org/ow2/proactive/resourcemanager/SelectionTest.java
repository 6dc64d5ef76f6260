/*
 * Exercises node selection and release on a resource manager built by the test support class. It
 * covers at-most and exact requests, static and dynamic selection scripts, exclusion lists,
 * concurrent requests, a node locked during selection, release by the owner versus another client,
 * killed nodes, script execution on named nodes, and release after a client thread ends. Scripts
 * built by counting call back into the public RUNS counter, so a test resets it and then compares
 * counts to learn how many script runs a request caused.
 */
package org.ow2.proactive.resourcemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.objectweb.proactive.api.PAActiveObject;
import org.objectweb.proactive.core.node.Node;
import org.objectweb.proactive.core.node.NodeFactory;
import org.ow2.proactive.resourcemanager.common.NodeState;
import org.ow2.proactive.resourcemanager.common.util.RMProxyUserInterface;
import org.ow2.proactive.resourcemanager.core.RMCore;
import org.ow2.proactive.resourcemanager.exception.RMException;
import org.ow2.proactive.resourcemanager.rmnode.RMNode;
import org.ow2.proactive.resourcemanager.utils.ClientPinger;
import org.ow2.proactive.scripting.Script;
import org.ow2.proactive.scripting.ScriptResult;
import org.ow2.proactive.scripting.SelectionScript;
import org.ow2.proactive.utils.NodeSet;

/**
 * Nodes got with selection scripts, released, scripted; the nodes of a
 * client that died are released.
 */
public class SelectionTest extends RMTestSupport {

    /** How many times the counting scripts ran. */
    public static final AtomicInteger RUNS = new AtomicInteger();

    /**
     * Sets the client ping frequency to 200 once for the whole class, so that a client whose
     * thread has ended can be noticed within the wait in
     * nodesOfAClientWhoseThreadEndedAreReleased.
     */
    @BeforeClass
    public static void pingClientsOften() {
        System.setProperty(ClientPinger.PING_FREQUENCY_PROPERTY, "200");
    }

    /**
     * Clears the property after the class, so later test classes in the same JVM see the default
     * frequency again.
     */
    @AfterClass
    public static void pingClientsAsUsual() {
        System.clearProperty(ClientPinger.PING_FREQUENCY_PROPERTY);
    }

    /**
     * Builds a JavaScript selection script that first increments RUNS by reaching this class by
     * name through Java.type, and then assigns the given expression to selected. For example,
     * counting("false", false) gives a static script whose every run adds one to RUNS and rejects
     * the node.
     */
    private static SelectionScript counting(String selected, boolean dynamic) {
        return new SelectionScript("Java.type('" + SelectionTest.class.getName() + "').RUNS.incrementAndGet();" +
            " selected = " + selected + ";", "js", dynamic);
    }

    /**
     * Finds the manager's record for the node by comparing URLs, and returns its owner as text, or
     * null when no record has that URL.
     */
    private String ownerOf(Node node) {
        return core.getNodesList().stream().filter(n -> n.getNodeURL().equals(node.getURL())).findFirst()
                .map(RMNode::getOwner).map(Object::toString).orElse(null);
    }

    /**
     * Uses four nodes. A request for at most two must run the script on just two nodes and hand
     * them to demo as BUSY. An exact request for nine must give nothing rather than a partial set.
     * Excluding one of the two remaining free nodes must leave exactly one to give.
     */
    @Test
    public void atMostAndExactlyWithScriptsAndExclusion() throws Exception {
        createLocalSource("Local", 4);
        RMCore user = (RMCore) loginThisThread("demo", "demo");
        SelectionScript all = counting("true", false);
        RUNS.set(0);

        NodeSet two = user.getAtMostNodes(2, all);
        assertEquals(2, two.size());
        assertEquals("only as many nodes tried as asked for", 2, RUNS.get());
        for (Node node : two) {
            assertEquals(NodeState.BUSY, core.getNodeState(node.getURL()));
            assertEquals("demo", ownerOf(node));
        }
        // Only four nodes exist, so the exact request for nine cannot be met; it returns an empty
        // set, and the two free nodes stay free, as the next assertion checks.
        assertEquals("not best effort: none", 0, user.getExactlyNodes(9, all).size());
        assertEquals(2, user.getState().getFreeNodesNumber());

        // The excluded node is one of the two free ones, so only the other can be given. The node
        // received is then merged into two, so all three busy nodes are released in one call.
        Node excluded = core.getFreeNodes().get(0).getNode();
        NodeSet rest = user.getAtMostNodes(9, all, new NodeSet(List.of(excluded)));
        assertEquals(1, rest.size());
        assertFalse(rest.contains(excluded));
        two.addAll(rest);
        assertTrue(user.releaseNodes(two).getBooleanValue());

        // Takes a snapshot of RUNS. The next request gets all four nodes, and the assertion after
        // it expects this static script, already passed on them, to add no runs. A script that
        // selects nothing then yields an empty set.
        int runs = RUNS.get();
        assertEquals(4, user.getAtMostNodes(9, all).size());
        assertEquals("a static script is not run again where it passed", runs, RUNS.get());
        assertEquals(0, user.getAtMostNodes(9, counting("false", false)).size());
    }

    /**
     * Each of two one-node requests with the dynamic script must run it again, giving a RUNS value
     * of 2. A dynamic script comparing the bound nodeName to Local-1 is then asked for two nodes,
     * but only that node passes, so a single node with the Local-1 URL comes back.
     */
    @Test
    public void dynamicScriptRunsEveryTimeAndNodeNameIsBound() throws Exception {
        createLocalSource("Local", 2);
        SelectionScript dynamic = counting("true", true);
        RUNS.set(0);
        admin.releaseNodes(admin.getAtMostNodes(1, dynamic));
        admin.releaseNodes(admin.getAtMostNodes(1, dynamic));
        assertEquals(2, RUNS.get());

        NodeSet one = admin.getAtMostNodes(2, new SelectionScript("selected = nodeName == 'Local-1';", "js", true));
        assertEquals("local://127.0.0.1/Local-1", one.get(0).getURL());
        assertEquals(1, one.size());
    }

    /**
     * Four nodes are shared among three requests. Admin's request uses a dynamic script built from
     * gated() and is started through whenRunning, while two demo clients each ask for two nodes
     * with no script. After GATE is counted down, every URL that was given must be distinct, and
     * four must be given in all.
     */
    @Test
    public void clientsAskingAtOnceGetDistinctNodes() throws Exception {
        createLocalSource("Local", 4);
        RMProxyUserInterface first = login("demo", "demo");
        RMProxyUserInterface second = login("demo", "demo");
        SelectionScript gated = new SelectionScript(gated(), "js", true);
        CompletableFuture<NodeSet> held = whenRunning(() -> admin.getAtMostNodes(1, gated));
        CompletableFuture<NodeSet> one = CompletableFuture.supplyAsync(() -> first.getAtMostNodes(2, null));
        CompletableFuture<NodeSet> two = CompletableFuture.supplyAsync(() -> second.getAtMostNodes(2, null));
        // Gives both client requests time to be under way before the gate opens.
        Thread.sleep(500);
        GATE.countDown();

        LinkedHashSet<String> given = new LinkedHashSet<>();
        for (CompletableFuture<NodeSet> request : List.of(held, one, two)) {
            // LinkedHashSet.add returns false for a URL already present, so a node handed to two
            // requests fails here. Each future is waited on for at most 10 seconds.
            request.get(10, TimeUnit.SECONDS).forEach(node -> assertTrue("given twice", given.add(node.getURL())));
        }
        assertEquals(4, given.size());
    }

    /**
     * While demo's two-node request runs its gated script, admin locks Local-1. The request must
     * then fail with an RMException, and Local-0 must end up FREE rather than left BUSY with demo.
     */
    @Test
    public void nodeLockedWhileScriptsRunFailsTheRequestAndTheNodesGivenGoBack() throws Exception {
        createLocalSource("Local", 2);
        RMProxyUserInterface user = login("demo", "demo");
        SelectionScript gated = new SelectionScript(gated(), "js", true);
        CompletableFuture<NodeSet> request = whenRunning(() -> user.getAtMostNodes(2, gated));
        assertTrue(admin.lockNodes(Set.of("local://127.0.0.1/Local-1")).getBooleanValue());
        GATE.countDown();

        try {
            request.get(10, TimeUnit.SECONDS);
            fail("a locked node was given");
        } catch (ExecutionException expected) {
            assertTrue(expected.getCause() instanceof RMException);
        }
        assertEquals(NodeState.FREE, core.getNodeState("local://127.0.0.1/Local-0"));
    }

    /**
     * Demo takes the only node and an active object is created on it. Admin's release of demo's
     * node is refused and leaves the node BUSY. Demo's own release frees it and brings its active
     * object count down to zero.
     */
    @Test
    public void ownerReleasesThroughTheCleanerAnotherClientIsRefused() throws Exception {
        createLocalSource("Local", 1);
        RMProxyUserInterface owner = login("demo", "demo");
        NodeSet got = owner.getAtMostNodes(1, null);
        Node node = got.get(0);
        PAActiveObject.newActive(org.ow2.proactive.resourcemanager.examples.windowsagent.Test.class.getName(), new Object[0], node);
        assertEquals(1, node.getNumberOfActiveObjects());

        assertFalse(admin.releaseNodes(got).getBooleanValue());
        assertEquals(NodeState.BUSY, core.getNodeState(node.getURL()));
        assertTrue(owner.releaseNode(node).getBooleanValue());
        assertEquals(NodeState.FREE, core.getNodeState(node.getURL()));
        assertEquals("cleaned", 0, node.getNumberOfActiveObjects());
    }

    /**
     * The node is killed while admin holds it. Releasing it afterwards must set it DOWN, not FREE;
     * the boolean returned by releaseNodes is not checked.
     */
    @Test
    public void nodeKilledWhileBusyIsSetDownOnRelease() throws Exception {
        createLocalSource("Local", 1);
        NodeSet got = admin.getAtMostNodes(1, null);
        NodeFactory.killNode(got.get(0).getURL());
        admin.releaseNodes(got);
        assertEquals(NodeState.DOWN, core.getNodeState(got.get(0).getURL()));
    }

    /**
     * The script runs on each URL with the node's name bound to the variable here. Results follow
     * the LinkedHashSet order, Local-1 before Local-0. A script that is not valid JavaScript still
     * yields a result, flagged by errorOccured rather than thrown.
     */
    @Test
    public void executeScriptGivesOneResultPerNodeWithItsName() throws Exception {
        createLocalSource("Local", 2);
        LinkedHashSet<String> urls = new LinkedHashSet<>(List.of("local://127.0.0.1/Local-1",
                "local://127.0.0.1/Local-0"));
        List<ScriptResult<Object>> results = admin.executeScript(new Script<Object>("'ran on ' + here", "js"), "here",
                urls);
        List<Object> values = new ArrayList<>();
        results.forEach(result -> values.add(result.getResult()));
        assertEquals(List.of("ran on Local-1", "ran on Local-0"), values);
        assertTrue(admin.executeScript(new Script<Object>("no such thing", "js"), "here", urls).get(0).errorOccured());
    }

    /**
     * A plain thread logs in as demo, takes two of the three nodes and ends without releasing
     * them. The eventually check must then see all three nodes free again.
     */
    @Test
    public void nodesOfAClientWhoseThreadEndedAreReleased() throws Exception {
        createLocalSource("Local", 3);
        Thread client = new Thread(() -> {
            try {
                loginThisThread("demo", "demo").getAtMostNodes(2, null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        client.start();
        client.join();
        assertTrue(eventually(() -> core.getState().getFreeNodesNumber() == 3));
    }
}
