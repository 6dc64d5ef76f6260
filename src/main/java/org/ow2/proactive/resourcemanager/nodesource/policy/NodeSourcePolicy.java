package org.ow2.proactive.resourcemanager.nodesource.policy;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.objectweb.proactive.core.util.wrapper.BooleanWrapper;
import org.ow2.proactive.resourcemanager.authentication.Client;
import org.ow2.proactive.resourcemanager.nodesource.NodeSource;
import org.ow2.proactive.resourcemanager.nodesource.common.Configurable;
import org.ow2.proactive.resourcemanager.nodesource.common.ConfigurableFields;

/**
 * Decides when a node source acquires and removes nodes, and who may use and add its nodes. An
 * active object; its node source calls it through its stub.
 */
public abstract class NodeSourcePolicy implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final Logger logger = Logger.getLogger(NodeSourcePolicy.class);

    /**
     * As the topmost annotated fields, these two take parameters 0 and 1 of configure, and
     * subclass fields follow. By default anybody may be given the nodes.
     */
    @Configurable(description = "ME|MY_GROUPS|ALL: who may be given the nodes")
    private AccessType userAccessType = AccessType.ALL;

    @Configurable(description = "ME|MY_GROUPS|ALL: who may add nodes")
    private AccessType providerAccessType = AccessType.ME;

    /** The stub of the node source. */
    protected NodeSource nodeSource;

    /**
     * Set by setNodeSource and used for removals and log prefixes, so it is null until then.
     */
    private String nodeSourceName;

    /** Fills the {@link Configurable} fields in order. */
    public BooleanWrapper configure(Object[] parameters) {
        ConfigurableFields.fill(this, parameters);
        // Always true. A bad value throws from fill instead.
        return new BooleanWrapper(true);
    }

    /** Starts the policy once its node source exists. */
    public abstract BooleanWrapper activate();

    public abstract String getDescription();

    public void setNodeSource(NodeSource nodeSource) {
        this.nodeSource = nodeSource;
        this.nodeSourceName = nodeSource.getName();
    }

    /**
     * One request per node. A zero or negative count asks for none.
     */
    public void acquireNodes(int numberOfNodes) {
        for (int i = 0; i < numberOfNodes; i++) {
            nodeSource.acquireNode();
        }
    }

    public void acquireAllNodes() {
        nodeSource.acquireAllNodes();
    }

    /**
     * Removal goes through the core by node source name; preempt is passed on as given.
     */
    public void removeNodes(int numberOfNodes, boolean preempt) {
        nodeSource.getRMCore().removeNodes(numberOfNodes, nodeSourceName, preempt);
    }

    public void removeNode(String nodeUrl, boolean preempt) {
        nodeSource.getRMCore().removeNode(nodeUrl, preempt);
    }

    public void removeAllNodes(boolean preempt) {
        nodeSource.getRMCore().removeAllNodes(nodeSourceName, preempt);
    }

    /** Asks the node source to finish its shutdown. */
    public void shutdown(Client client) {
        // The shutdown finishes through the node source, which gets the requesting client.
        nodeSource.finishNodeSourceShutdown(client);
    }

    public AccessType getUserAccessType() {
        return userAccessType;
    }

    public AccessType getProviderAccessType() {
        return providerAccessType;
    }

    /**
     * Messages carry the source name, e.g. "[src] started".
     */
    public void debug(String message) {
        logger.debug("[" + nodeSourceName + "] " + message);
    }

    public void info(String message) {
        logger.info("[" + nodeSourceName + "] " + message);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [user access: " + userAccessType + ", provider access: " +
            providerAccessType + "]";
    }
}
