/*
 * Acts as the client's handle on the Resource Manager. init looks up the authentication object at
 * a URL, logs in, keeps the ResourceManager it returns and opens one JMX connection to the RM's
 * connector. Every ResourceManager method then forwards unchanged to that reference. The two MBean
 * methods use the JMX connection. Both fields stay null until init succeeds, so init must come
 * before any other call.
 */
package org.ow2.proactive.resourcemanager.common.util;

import java.io.IOException;
import java.security.KeyException;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.management.AttributeList;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.JMException;
import javax.management.MBeanInfo;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.login.LoginException;

import org.objectweb.proactive.ActiveObjectCreationException;
import org.objectweb.proactive.api.PAActiveObject;
import org.objectweb.proactive.core.node.Node;
import org.objectweb.proactive.core.util.wrapper.BooleanWrapper;
import org.objectweb.proactive.core.util.wrapper.IntWrapper;
import org.ow2.proactive.authentication.crypto.CredData;
import org.ow2.proactive.authentication.crypto.Credentials;
import org.ow2.proactive.resourcemanager.authentication.RMAuthentication;
import org.ow2.proactive.resourcemanager.common.RMState;
import org.ow2.proactive.resourcemanager.exception.RMException;
import org.ow2.proactive.resourcemanager.frontend.RMMonitoring;
import org.ow2.proactive.resourcemanager.frontend.ResourceManager;
import org.ow2.proactive.resourcemanager.frontend.topology.Topology;
import org.ow2.proactive.scripting.Script;
import org.ow2.proactive.scripting.ScriptResult;
import org.ow2.proactive.scripting.SelectionScript;
import org.ow2.proactive.topology.descriptor.TopologyDescriptor;
import org.ow2.proactive.utils.Criteria;
import org.ow2.proactive.utils.NodeSet;

/**
 * A client-side active object that logs in to the Resource Manager at a URL and forwards every
 * request to it; it also reads the RM's MBeans over its JMX connector.
 */
public class RMProxyUserInterface implements ResourceManager {

    /**
     * Protected so that RMCachingProxyUserInterface can reach the monitoring interface right after
     * super.init.
     */
    protected ResourceManager rm;

    /**
     * Opened once in init and closed only by shutdown.
     */
    private JMXConnector jmxConnector;

    public RMProxyUserInterface() {
    }

    /** Encrypts the login and password with the RM's public key, then logs in. */
    public boolean init(String url, CredData credData) throws RMException, KeyException, LoginException {
        // The RM is looked up once here to get its public key, and again inside the other init,
        // which does the login.
        return init(url, Credentials.createCredentials(credData, lookup(url).getPublicKey()));
    }

    /** Logs in to the RM at url and connects to its JMX connector. */
    public boolean init(String url, Credentials credentials) throws RMException, KeyException, LoginException {
        RMAuthentication authentication = lookup(url);
        // The login happens before the JMX connection is tried, so rm is already set if connecting
        // then fails and RMException is thrown.
        rm = authentication.login(credentials);
        try {
            // The connector URL comes from the RM's own authentication object, so the JMX
            // connection always goes to the RM that was logged in to.
            jmxConnector = JMXConnectorFactory.connect(new JMXServiceURL(authentication.getJMXConnectorURL()));
        } catch (IOException | JMException e) {
            throw new RMException("Cannot connect to the JMX connector of " + url, e);
        }
        return true;
    }

    /**
     * Finds the object that RMAuthenticationImpl registered under this URL and casts it to the
     * interface.
     */
    private static RMAuthentication lookup(String url) {
        try {
            return (RMAuthentication) PAActiveObject.lookupActive(RMAuthentication.class.getName(), url);
        } catch (IOException | ActiveObjectCreationException e) {
            // lookup declares no exceptions, so RMException must be unchecked; init lists it so
            // that callers see it.
            throw new RMException("No Resource Manager at " + url, e);
        }
    }

    public MBeanInfo getMBeanInfo(ObjectName name) throws InstanceNotFoundException, IntrospectionException,
            ReflectionException, IOException {
        // Reuses the connection opened in init rather than opening one per call, as the caching
        // subclass does for nodes.
        return jmxConnector.getMBeanServerConnection().getMBeanInfo(name);
    }

    public AttributeList getMBeanAttributes(ObjectName name, String[] attributes) throws InstanceNotFoundException,
            IntrospectionException, ReflectionException, IOException {
        // Any attribute that cannot be read is left out of the returned list rather than raising
        // an exception.
        return jmxConnector.getMBeanServerConnection().getAttributes(name, attributes);
    }

    public BooleanWrapper addNode(String nodeUrl) {
        // This and each of the following methods pass their arguments unchanged to rm and return
        // its result; the rules and checks come from the RM, not from this proxy.
        return rm.addNode(nodeUrl);
    }

    public BooleanWrapper addNode(String nodeUrl, String sourceName) {
        return rm.addNode(nodeUrl, sourceName);
    }

    public BooleanWrapper removeNode(String nodeUrl, boolean preempt) {
        // preempt is passed through as given; the proxy gives it no meaning of its own.
        return rm.removeNode(nodeUrl, preempt);
    }

    public BooleanWrapper nodeIsAvailable(String nodeUrl) {
        return rm.nodeIsAvailable(nodeUrl);
    }

    public BooleanWrapper lockNodes(Set<String> urls) {
        // Lock and unlock take sets of URLs, so one call covers many nodes.
        return rm.lockNodes(urls);
    }

    public BooleanWrapper unlockNodes(Set<String> urls) {
        return rm.unlockNodes(urls);
    }

    public BooleanWrapper isNodeAdmin(String nodeUrl) {
        return rm.isNodeAdmin(nodeUrl);
    }

    public BooleanWrapper isNodeUser(String nodeUrl) {
        return rm.isNodeUser(nodeUrl);
    }

    public BooleanWrapper createNodeSource(String nodeSourceName, String infrastructureType,
            Object[] infrastructureParameters, String policyType, Object[] policyParameters) {
        return rm.createNodeSource(nodeSourceName, infrastructureType, infrastructureParameters, policyType,
                policyParameters);
    }

    public BooleanWrapper removeNodeSource(String sourceName, boolean preempt) {
        return rm.removeNodeSource(sourceName, preempt);
    }

    public Collection<Class<?>> getSupportedNodeSourceInfrastructures() {
        return rm.getSupportedNodeSourceInfrastructures();
    }

    public Collection<Class<?>> getSupportedNodeSourcePolicies() {
        return rm.getSupportedNodeSourcePolicies();
    }

    public BooleanWrapper setNodeSourcePingFrequency(int frequency, String sourceName) {
        // The frequency is not checked here, so any int reaches the RM.
        return rm.setNodeSourcePingFrequency(frequency, sourceName);
    }

    public IntWrapper getNodeSourcePingFrequency(String sourceName) {
        return rm.getNodeSourcePingFrequency(sourceName);
    }

    public RMState getState() {
        // RMState is sent by value, so each call returns a new snapshot and does not change after
        // it arrives.
        return rm.getState();
    }

    public RMMonitoring getMonitoring() {
        // RMCachingProxyUserInterface registers its listener through the monitoring returned here.
        return rm.getMonitoring();
    }

    public Topology getTopology() {
        return rm.getTopology();
    }

    public NodeSet getAtMostNodes(int number, SelectionScript selectionScript) {
        // The overloads differ only in which selection arguments they pass on; the proxy adds no
        // defaults.
        return rm.getAtMostNodes(number, selectionScript);
    }

    public NodeSet getAtMostNodes(int number, SelectionScript selectionScript, NodeSet exclusion) {
        return rm.getAtMostNodes(number, selectionScript, exclusion);
    }

    public NodeSet getAtMostNodes(int number, List<SelectionScript> selectionScriptsList, NodeSet exclusion) {
        return rm.getAtMostNodes(number, selectionScriptsList, exclusion);
    }

    public NodeSet getAtMostNodes(int number, TopologyDescriptor descriptor,
            List<SelectionScript> selectionScriptsList, NodeSet exclusion) {
        return rm.getAtMostNodes(number, descriptor, selectionScriptsList, exclusion);
    }

    public NodeSet getNodes(int number, TopologyDescriptor descriptor, List<SelectionScript> selectionScriptsList,
            NodeSet exclusion, boolean preciseTopologyCompactness) {
        // preciseTopologyCompactness goes to the RM unchanged, together with the descriptor and
        // the exclusion set.
        return rm.getNodes(number, descriptor, selectionScriptsList, exclusion, preciseTopologyCompactness);
    }

    public NodeSet getNodes(Criteria criteria) {
        return rm.getNodes(criteria);
    }

    public BooleanWrapper releaseNode(Node node) {
        // Nodes go back through the RM, which then has them cleaned before it frees them.
        return rm.releaseNode(node);
    }

    public BooleanWrapper releaseNodes(NodeSet nodes) {
        return rm.releaseNodes(nodes);
    }

    public List<ScriptResult<Object>> executeScript(Script<?> script, String bindingNodeName, Set<String> nodesUrls) {
        // Script results come back as one list for the nodes named by nodesUrls.
        return rm.executeScript(script, bindingNodeName, nodesUrls);
    }

    public BooleanWrapper disconnect() {
        // Only forwards the call; the JMX connection stays open, since only shutdown closes it.
        return rm.disconnect();
    }

    public BooleanWrapper isActive() {
        return rm.isActive();
    }

    /** Shuts the RM down, then closes the connection to its JMX connector. */
    public BooleanWrapper shutdown(boolean preempt) {
        // The RM is shut down first and the connector closed afterwards; a failure to close is
        // ignored, so the RM's answer is always returned.
        BooleanWrapper done = rm.shutdown(preempt);
        try {
            jmxConnector.close();
        } catch (IOException e) {
            // the RM stopped its connector: nothing is left to close
        }
        return done;
    }
}
