package org.ow2.proactive.resourcemanager.nodesource.infrastructure;

import java.io.Serializable;

import org.objectweb.proactive.core.node.Node;
import org.ow2.proactive.resourcemanager.nodesource.NodeSource;
import org.ow2.proactive.resourcemanager.nodesource.common.ConfigurableFields;

/**
 * Deploys and removes the nodes of a node source.
 */
public abstract class InfrastructureManager implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The stub of the node source this infrastructure works for. */
    protected NodeSource nodeSource;

    /** Fills the {@link org.ow2.proactive.resourcemanager.nodesource.common.Configurable} fields in order. */
    public void configure(Object... parameters) {
        // Fills the concrete subclass's fields too, superclass ones first. A null array changes
        // nothing.
        ConfigurableFields.fill(this, parameters);
    }

    /**
     * Subclasses such as LocalInfrastructure use nodeSource when deploying, so this must be called
     * before acquireNode.
     */
    public void setNodeSource(NodeSource nodeSource) {
        this.nodeSource = nodeSource;
    }

    /** Deploys one more node. */
    public abstract void acquireNode();

    /** Deploys every node the infrastructure is configured for. */
    public abstract void acquireAllNodes();

    public abstract void removeNode(Node node);

    public abstract String getDescription();

    /** Called once the node source is shut down. */
    public void shutDown() {
    }
}
