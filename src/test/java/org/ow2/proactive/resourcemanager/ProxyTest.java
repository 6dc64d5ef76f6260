/*
 * Checks client access through the RMProxyUserInterface and RMCachingProxyUserInterface active
 * objects, including reading MBeans through them. The caching proxy is polled with eventually,
 * because its copy of the RM state follows events that arrive asynchronously.
 */
package org.ow2.proactive.resourcemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.security.auth.login.LoginException;

import org.junit.Test;
import org.objectweb.proactive.api.PAActiveObject;
import org.objectweb.proactive.core.node.NodeFactory;
import org.ow2.proactive.authentication.crypto.CredData;
import org.ow2.proactive.jmx.naming.JMXTransportProtocol;
import org.ow2.proactive.resourcemanager.common.NodeState;
import org.ow2.proactive.resourcemanager.common.event.RMNodeEvent;
import org.ow2.proactive.resourcemanager.common.util.RMCachingProxyUserInterface;
import org.ow2.proactive.scripting.SelectionScript;
import org.ow2.proactive.utils.NodeSet;

/**
 * Clients through the proxies, the caching one included, and JMX.
 */
public class ProxyTest extends RMTestSupport {

    @Test
    public void proxyAddsGetsReleasesANodeAndReadsTheRMsMBeans() throws Exception {
        String url = NodeFactory.createNode("local://127.0.0.1/proxied").getURL();
        assertTrue(admin.addNode(url).getBooleanValue());
        // The added node is the only one, so a request for one node returns it, and releasing it
        // makes it FREE again.
        NodeSet got = admin.getAtMostNodes(1, (SelectionScript) null);
        assertEquals(url, got.get(0).getURL());
        assertTrue(admin.releaseNodes(got).getBooleanValue());
        assertEquals(NodeState.FREE, core.getNodeState(url));

        // This is the JVM's standard runtime MBean, and asking for two of its attributes returns
        // both.
        ObjectName runtime = new ObjectName("java.lang:type=Runtime");
        assertTrue(admin.getMBeanInfo(runtime).getAttributes().length > 0);
        AttributeList attributes = admin.getMBeanAttributes(runtime, new String[] { "VmName", "Uptime" });
        assertEquals(2, attributes.size());
    }

    @Test
    public void initWithAWrongPasswordIsRefused() throws Exception {
        try {
            // login calls init on a new proxy, and init throws LoginException for the wrong
            // password.
            login("admin", "wrong");
            fail("logged in with a wrong password");
        } catch (LoginException expected) {
        }
    }

    @Test
    public void cachingProxyFollowsTheEventsAndReadsNodeMBeans() throws Exception {
        RMCachingProxyUserInterface caching = (RMCachingProxyUserInterface) PAActiveObject.newActive(
                RMCachingProxyUserInterface.class.getName(), new Object[0]);
        // The caching proxy is initialised with the RM URL and demo's credentials, and its initial
        // state holds only the default source.
        caching.init(rmNode.getURL(), new CredData("demo", "demo"));
        assertEquals(1, caching.getRMInitialState().getNodeSource().size());
        String url = NodeFactory.createNode("local://127.0.0.1/cached").getURL();
        admin.addNode(url);
        // Waits until the cached node events show the new node as FREE.
        assertTrue(eventually(() -> caching.getRMInitialState().getNodesEvents().stream().anyMatch(
                event -> event.getNodeUrl().equals(url) && event.getNodeState() == NodeState.FREE)));

        String jmxUrl = core.getNodesList().get(0).getJMXUrl(JMXTransportProtocol.RMI);
        AttributeList one = (AttributeList) caching.getNodeMBeanInfo(jmxUrl, "java.lang:type=Runtime", List.of(
                "VmName"));
        // The nodes are local, so the node's VmName equals this JVM's java.vm.name property.
        assertEquals(System.getProperty("java.vm.name"), one.asList().get(0).getValue());
        // The pattern matches several memory-pool MBeans, which come back as a map that must not
        // be empty.
        Map<?, ?> pools = (Map<?, ?>) caching.getNodeMBeansInfo(jmxUrl, "java.lang:type=MemoryPool,*", List.of(
                "Name"));
        assertFalse(pools.isEmpty());

        // Removal and shutdown both reach the cache: first its node events empty, then its source
        // list. stopRM catches the IllegalStateException from its own second shutdown.
        admin.removeNode(url, true);
        assertTrue(eventually(() -> caching.getRMInitialState().getNodesEvents().stream().map(
                RMNodeEvent::getNodeUrl).collect(Collectors.toList()).isEmpty()));
        admin.shutdown(true);
        assertTrue(eventually(() -> caching.getRMInitialState().getNodeSource().isEmpty()));
    }
}
