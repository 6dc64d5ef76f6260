package org.ow2.proactive.resourcemanager;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.objectweb.proactive.api.PAActiveObject;
import org.objectweb.proactive.core.node.Node;
import org.objectweb.proactive.core.node.NodeFactory;
import org.ow2.proactive.authentication.crypto.CredData;
import org.ow2.proactive.authentication.crypto.Credentials;
import org.ow2.proactive.resourcemanager.authentication.RMAuthentication;
import org.ow2.proactive.resourcemanager.common.util.RMProxyUserInterface;
import org.ow2.proactive.resourcemanager.core.RMCore;
import org.ow2.proactive.resourcemanager.frontend.ResourceManager;
import org.ow2.proactive.resourcemanager.nodesource.infrastructure.LocalInfrastructure;
import org.ow2.proactive.resourcemanager.nodesource.policy.StaticPolicy;

/**
 * Starts a Resource Manager on a fresh stand-in node before each test, as the example does, and
 * shuts it down after.
 */
public abstract class RMTestSupport {

    /**
     * Gives each test's RM node a new name, so no test reuses one from an earlier test.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();

    /** A gated script counts RUNNING down, then waits, holding whoever runs it, until GATE opens. */
    public static CountDownLatch RUNNING;

    /**
     * Static so that a script can reach it by class name. Each gated() call replaces it, so
     * callers keep the latch they need.
     */
    public static CountDownLatch GATE;

    protected Node rmNode;

    /** The core's stub, as newActive gives it. */
    protected RMCore core;

    /** A client logged in as the admin. */
    protected RMProxyUserInterface admin;

    @Before
    public void startRM() throws Exception {
        rmNode = NodeFactory.createNode("local://127.0.0.1/RM-" + COUNT.incrementAndGet());
        // The core runs as an active object on rmNode, and clients find it through that node's
        // URL.
        core = (RMCore) PAActiveObject.newActive(RMCore.class.getName(), new Object[] { "RM", rmNode }, rmNode);
        admin = login("admin", "admin");
    }

    @After
    public void stopRM() {
        try {
            // Shuts down with preemption after each test. If the test already shut the RM down
            // this throws, and the exception is ignored.
            admin.shutdown(true);
        } catch (IllegalStateException alreadyShutDown) {
            // the test shut the RM down itself
        }
        // Cleared so that one test's topology setting does not leak into the next.
        System.clearProperty(RMCore.TOPOLOGY_PROPERTY);
    }

    /** A new client: a proxy active object logged in with the login and password. */
    protected RMProxyUserInterface login(String user, String password) throws Exception {
        RMProxyUserInterface client = (RMProxyUserInterface) PAActiveObject.newActive(RMProxyUserInterface.class
                .getName(), new Object[0]);
        client.init(rmNode.getURL(), new CredData(user, password));
        return client;
    }

    /** Logs the calling thread in, through the authentication registered at the RM's URL. */
    protected ResourceManager loginThisThread(String user, String password) throws Exception {
        RMAuthentication auth = (RMAuthentication) PAActiveObject.lookupActive(RMAuthentication.class.getName(),
                rmNode.getURL());
        return auth.login(Credentials.createCredentials(new CredData(user, password), auth.getPublicKey()));
    }

    /** Creates, as the admin, a static source of local nodes open to all. */
    protected void createLocalSource(String name, int nodes) {
        // Throws so that a test never goes on without its source.
        if (!admin.createNodeSource(name, LocalInfrastructure.class.getName(), new Object[] { nodes },
                StaticPolicy.class.getName(), new Object[] { "ALL", "ALL" }).getBooleanValue()) {
            throw new IllegalStateException("Node source " + name + " not created");
        }
    }

    /** The text of a new gated script; as a selection script, it selects. */
    protected static String gated() {
        // New latches on each call, so RUNNING and GATE always belong to the latest gated script.
        RUNNING = new CountDownLatch(1);
        GATE = new CountDownLatch(1);
        String support = "Java.type('" + RMTestSupport.class.getName() + "')";
        // The script counts RUNNING down, then waits up to 10 s on GATE. selected is true if GATE
        // opened in time and false on timeout.
        return support + ".RUNNING.countDown(); selected = " + support + ".GATE.await(10, Java.type('" +
            TimeUnit.class.getName() + "').SECONDS);";
    }

    /** Sends the request from another thread; returns once the gated script it runs is running. */
    protected static <T> CompletableFuture<T> whenRunning(Supplier<T> request) throws Exception {
        CompletableFuture<T> future = CompletableFuture.supplyAsync(request);
        // Waits for the script to start, not for the reply; the future completes only after GATE
        // opens.
        if (!RUNNING.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("The gated script did not run");
        }
        return future;
    }

    /** Waits up to 10 s for the condition. */
    protected static boolean eventually(Callable<Boolean> condition) throws Exception {
        // Polls every 50 ms. Returns false only when a check made after the 10 s deadline fails,
        // and an exception from the condition ends the wait.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
        }
        return true;
    }
}
