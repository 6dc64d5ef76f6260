package org.ow2.proactive.resourcemanager.nodesource.dataspace;

import java.io.File;
import java.io.Serializable;

import org.objectweb.proactive.api.PAActiveObject;
import org.objectweb.proactive.core.node.NodeException;
import org.objectweb.proactive.core.util.wrapper.BooleanWrapper;

/**
 * Started on a node to make its scratch directory: <base>/<node name>, where the base is a setting
 * (default java.io.tmpdir).
 */
public class DataSpaceNodeConfigurationAgent implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Setting: the directory that holds the nodes' scratch directories. */
    public static final String SCRATCH_DIR_PROPERTY = "rm.dataspace.scratch";

    public DataSpaceNodeConfigurationAgent() {
    }

    /** Makes the scratch directory of the node the agent runs on; true when it is ready. */
    public boolean configureNode() {
        try {
            File scratch = new File(System.getProperty(SCRATCH_DIR_PROPERTY, System.getProperty("java.io.tmpdir")),
                PAActiveObject.getNode().getName());
            // An existing directory counts as ready. mkdirs also creates missing parents and
            // returns false when the directory cannot be made.
            return scratch.isDirectory() || scratch.mkdirs();
        } catch (NodeException e) {
            // A node that cannot be found gives false rather than an exception.
            return false;
        }
    }

    /** Ends the agent. */
    public BooleanWrapper closeNodeConfiguration() {
        // Terminates this active object through its own stub. The true result only tells the
        // caller the end was asked for.
        PAActiveObject.terminateActiveObject(PAActiveObject.getStubOnThis());
        return new BooleanWrapper(true);
    }
}
