package org.ow2.proactive.resourcemanager.examples.windowsagent;

import java.io.Serializable;

import org.objectweb.proactive.api.PAActiveObject;
import org.objectweb.proactive.core.node.NodeException;

/**
 * An active object to start on a node that the Resource Manager gave: it says hello from the host
 * it runs on.
 */
public class Test implements Serializable {

    private static final long serialVersionUID = 1L;

    public Test() {
    }

    public String getMessage() {
        try {
            // Runs inside the active object, so this is the host of the node it was created on.
            return "Hello from " + PAActiveObject.getNode().getHostName();
        } catch (NodeException e) {
            // Fixed answer when the thread is on no node.
            return "Hello from a thread that is on no node";
        }
    }
}
