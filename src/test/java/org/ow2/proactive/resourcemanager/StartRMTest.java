/*
 * Runs the StartRM example in a child JVM, using this JVM's java binary and class path with the
 * argument 2, and requires exit code 0 and the expected lines in its output. It also checks that
 * RMState and RMInitialState, when created as active objects, return correct answers through their
 * stubs.
 */
package org.ow2.proactive.resourcemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.objectweb.proactive.api.PAActiveObject;
import org.objectweb.proactive.core.mop.StubObject;
import org.ow2.proactive.resourcemanager.common.RMState;
import org.ow2.proactive.resourcemanager.common.event.RMInitialState;
import org.ow2.proactive.resourcemanager.examples.StartRM;

/**
 * The start: the example runs the RM in a JVM of its own and ends with 0; value objects
 * work as active objects through their stubs.
 */
public class StartRMTest {

    /**
     * Standard error is merged into standard output, so one read captures everything. readAllBytes
     * blocks until the child closes its output, so the 60-second waitFor only bounds the exit that
     * follows. Every assertion uses the captured output as its message.
     */
    @Test
    public void exampleRunsTheRMAndEndsWithZero() throws Exception {
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), StartRM.class.getName(), "2").redirectErrorStream(true)
                .start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(output, process.waitFor(60, TimeUnit.SECONDS));
        assertEquals(output, 0, process.exitValue());
        assertTrue(output, output.contains("created: RMState[total=2, free=2, alive=2]"));
        // Captures the node URL printed after "Got node", so the release line can be checked for
        // that same node.
        Matcher got = Pattern.compile("Got node (\\S+)").matcher(output);
        assertTrue(output, got.find());
        assertTrue(output, output.contains("Test says: Hello from 127.0.0.1"));
        assertTrue(output, output.contains("Released " + got.group(1) + ": true"));
        assertTrue(output, output.contains("After release: RMState[total=2, free=2, alive=2]"));
        assertTrue(output, output.contains("Resource Manager shut down"));
    }

    /**
     * RMState is built from 3, 1, 2, and the getters must report 1 free node and 2 alive nodes. A
     * newly created RMInitialState must report no node events.
     */
    @Test
    public void valueObjectsAnswerThroughTheirStubs() throws Exception {
        RMState state = (RMState) PAActiveObject.newActive(RMState.class.getName(), new Object[] { 3, 1, 2 });
        assertTrue(state instanceof StubObject);
        assertEquals(1, state.getFreeNodesNumber());
        assertEquals(2, state.getTotalAliveNodesNumber());
        assertTrue(state.hasFreeResources().getBooleanValue());
        RMInitialState initial = (RMInitialState) PAActiveObject.newActive(RMInitialState.class.getName(),
                new Object[0]);
        assertTrue(initial instanceof StubObject);
        assertTrue(initial.getNodesEvents().isEmpty());
    }
}
