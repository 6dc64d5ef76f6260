/*
 * Extends the forwarding proxy with a local copy of the RM's state that stays current. init logs
 * in, registers this object's stub as a listener and keeps the initial state the RM returns. The
 * three event methods then edit that state in place, keeping one latest event for each node URL
 * and each source name, and the SHUTDOWN event resets it to empty. Two more methods open a short
 * JMX connection to a node and read MBean attributes.
 */
package org.ow2.proactive.resourcemanager.common.util;

import java.io.IOException;
import java.security.KeyException;
import java.util.HashMap;
import java.util.List;

import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.login.LoginException;

import org.objectweb.proactive.api.PAActiveObject;
import org.ow2.proactive.authentication.crypto.Credentials;
import org.ow2.proactive.resourcemanager.common.event.RMEvent;
import org.ow2.proactive.resourcemanager.common.event.RMEventType;
import org.ow2.proactive.resourcemanager.common.event.RMInitialState;
import org.ow2.proactive.resourcemanager.common.event.RMNodeEvent;
import org.ow2.proactive.resourcemanager.common.event.RMNodeSourceEvent;
import org.ow2.proactive.resourcemanager.exception.RMException;
import org.ow2.proactive.resourcemanager.frontend.RMEventListener;

/**
 * A client-side proxy that also listens to the RM's events and keeps its state up to date, and
 * reads the MBeans of the nodes over their JMX URLs.
 */
public class RMCachingProxyUserInterface extends RMProxyUserInterface implements RMEventListener {

    /**
     * Null until init has run; the event methods assume that it is set.
     */
    private RMInitialState rmInitialState;

    public RMCachingProxyUserInterface() {
    }

    /** Logs in, then registers this proxy as a listener of every event. */
    @Override
    public boolean init(String url, Credentials credentials) throws RMException, KeyException, LoginException {
        // Must come first: it sets rm, which the next line dereferences.
        super.init(url, credentials);
        // The stub, not this, is passed, so the RM calls back through the active object's request
        // queue; the proxy must therefore run as an active object.
        rmInitialState = rm.getMonitoring().addRMEventListener((RMEventListener) PAActiveObject.getStubOnThis());
        return true;
    }

    public RMInitialState getRMInitialState() {
        return rmInitialState;
    }

    public void nodeEvent(RMNodeEvent event) {
        List<RMNodeEvent> nodes = rmInitialState.getNodesEvents();
        // Drops any earlier event for the same node, so the list holds at most one entry per URL.
        // For example, NODE_ADDED then NODE_STATE_CHANGED for one URL leaves only the second
        // event.
        nodes.removeIf(known -> known.getNodeUrl().equals(event.getNodeUrl()));
        // NODE_REMOVED only deletes the node; any other type stores the event as the node's new
        // latest entry.
        if (event.getEventType() != RMEventType.NODE_REMOVED) {
            nodes.add(event);
        }
    }

    public void nodeSourceEvent(RMNodeSourceEvent event) {
        List<RMNodeSourceEvent> sources = rmInitialState.getNodeSource();
        // Same rule as for nodes, keyed by the source name; removing a source here does not touch
        // the node events of that source.
        sources.removeIf(known -> known.getSourceName().equals(event.getSourceName()));
        if (event.getEventType() != RMEventType.NODESOURCE_REMOVED) {
            sources.add(event);
        }
    }

    public void rmEvent(RMEvent event) {
        if (event.getEventType() == RMEventType.SHUTDOWN) {
            // Resets to empty lists so that nothing from the stopped RM remains; other RM event
            // types leave the state unchanged.
            rmInitialState = new RMInitialState();
        }
    }

    /** The attributes of one MBean of a node, read over the node's JMX URL. */
    public Object getNodeMBeanInfo(String nodeJmxUrl, String objectName, List<String> attrs) throws IOException,
            InstanceNotFoundException, IntrospectionException, MalformedObjectNameException, ReflectionException,
            NullPointerException {
        // A new connection for each call, closed on return by try-with-resources; getAttributes
        // returns an AttributeList that leaves out any attribute it could not read.
        try (JMXConnector connector = JMXConnectorFactory.connect(new JMXServiceURL(nodeJmxUrl))) {
            return connector.getMBeanServerConnection().getAttributes(new ObjectName(objectName), attrs
                    .toArray(new String[0]));
        }
    }

    /** The attributes of every MBean of a node whose name matches the pattern, by name. */
    public Object getNodeMBeansInfo(String nodeJmxUrl, String objectNames, List<String> attrs) throws IOException,
            InstanceNotFoundException, IntrospectionException, MalformedObjectNameException, ReflectionException,
            NullPointerException {
        try (JMXConnector connector = JMXConnectorFactory.connect(new JMXServiceURL(nodeJmxUrl))) {
            MBeanServerConnection connection = connector.getMBeanServerConnection();
            HashMap<ObjectName, Object> result = new HashMap<>();
            // objectNames may be a pattern, and the null query keeps every match; with no match,
            // the map comes back empty.
            for (ObjectName name : connection.queryNames(new ObjectName(objectNames), null)) {
                result.put(name, connection.getAttributes(name, attrs.toArray(new String[0])));
            }
            return result;
        }
    }
}
