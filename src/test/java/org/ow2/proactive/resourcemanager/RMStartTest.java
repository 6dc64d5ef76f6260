/*
 * Checks an RM right after startRM, login through the authentication the RM registers at its node
 * URL, credential encryption, event listeners, and who may shut the RM down and what that ends.
 * Login is done both through RMAuthentication directly and through the proxy clients from
 * RMTestSupport.
 */
package org.ow2.proactive.resourcemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.security.KeyException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.security.auth.login.LoginException;

import org.junit.Test;
import org.objectweb.proactive.api.PAActiveObject;
import org.objectweb.proactive.core.node.NodeFactory;
import org.ow2.proactive.authentication.crypto.CredData;
import org.ow2.proactive.authentication.crypto.Credentials;
import org.ow2.proactive.resourcemanager.authentication.RMAuthentication;
import org.ow2.proactive.resourcemanager.common.RMState;
import org.ow2.proactive.resourcemanager.common.event.RMEvent;
import org.ow2.proactive.resourcemanager.common.event.RMEventType;
import org.ow2.proactive.resourcemanager.common.event.RMInitialState;
import org.ow2.proactive.resourcemanager.common.event.RMNodeEvent;
import org.ow2.proactive.resourcemanager.common.event.RMNodeSourceEvent;
import org.ow2.proactive.resourcemanager.common.util.RMProxyUserInterface;
import org.ow2.proactive.resourcemanager.core.RMCore;
import org.ow2.proactive.resourcemanager.exception.RMException;
import org.ow2.proactive.resourcemanager.frontend.RMEventListener;
import org.ow2.proactive.resourcemanager.frontend.ResourceManager;

/**
 * Start the RM and read it, log in, follow its events, shut it down.
 */
public class RMStartTest extends RMTestSupport {

    @Test
    public void startedRMReadsBack() {
        // A fresh RM has no nodes and no free resources, carries the id "RM" that startRM passed
        // in, and holds only the default source.
        RMState state = core.getState();
        assertEquals(0, state.getTotalNodesNumber());
        assertFalse(state.hasFreeResources().getBooleanValue());
        assertTrue(core.isActive().getBooleanValue());
        assertEquals("RM", core.getId());
        assertTrue(core.getNodesList().isEmpty());
        assertEquals(1, core.getNodeSourcesList().size());
        RMInitialState initial = core.getRMInitialState();
        assertEquals(RMCore.DEFAULT_SOURCE_NAME, initial.getNodeSource().get(0).getSourceName());
        assertTrue(initial.getNodesEvents().isEmpty());
    }

    @Test
    public void loginThroughAuthenticationLookedUpAtTheRMURL() throws Exception {
        // lookupActive finds the RMAuthentication by its class name at the RM node's URL.
        RMAuthentication auth = (RMAuthentication) PAActiveObject.lookupActive(RMAuthentication.class.getName(),
                rmNode.getURL());
        assertTrue(auth.isActivated());
        assertEquals(rmNode.getURL(), auth.getHostURL());
        // Credentials are encrypted with the public key the authentication hands out, and login
        // returns a ResourceManager that reads the empty state.
        ResourceManager rm = auth.login(Credentials.createCredentials(new CredData("demo", "demo"), auth
                .getPublicKey()));
        assertEquals(0, rm.getState().getTotalNodesNumber());
        // A wrong password and an unknown login must each throw LoginException, and the failure
        // message names the pair that got in.
        for (CredData wrong : new CredData[] { new CredData("demo", "nope"), new CredData("nobody", "demo") }) {
            try {
                auth.login(Credentials.createCredentials(wrong, auth.getPublicKey()));
                fail(wrong.getLogin() + "/" + wrong.getPassword() + " was let in");
            } catch (LoginException expected) {
            }
        }
    }

    @Test
    public void credentialsOnlyDecryptWithTheMatchingKey() throws Exception {
        RMAuthentication auth = (RMAuthentication) PAActiveObject.lookupActive(RMAuthentication.class.getName(),
                rmNode.getURL());
        // A new, unrelated 1024-bit RSA key pair. Its private key does not match the RM public key
        // used for encryption, so decrypt must throw KeyException.
        java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        Credentials credentials = Credentials.createCredentials(new CredData("demo", "demo"), auth.getPublicKey());
        try {
            credentials.decrypt(generator.generateKeyPair().getPrivate());
            fail("decrypted with another key");
        } catch (KeyException expected) {
        }
    }

    @Test
    public void listenerGetsItsEventTypesInOrderUntilRemoved() throws Exception {
        // The list is synchronized because events arrive asynchronously, as the later wait with
        // eventually shows, while the test thread reads it.
        List<String> received = Collections.synchronizedList(new ArrayList<>());
        RMEventListener listener = new RMEventListener() {
            public void nodeEvent(RMNodeEvent event) {
                received.add(event.getEventType() + " " + event.getNodeState());
            }

            public void nodeSourceEvent(RMNodeSourceEvent event) {
                received.add(event.getEventType() + " " + event.getSourceName());
            }

            public void rmEvent(RMEvent event) {
                received.add(event.getEventType().toString());
            }
        };
        // Subscribing to three event types returns the current state, which here holds the default
        // source alone.
        RMInitialState initial = core.getMonitoring().addRMEventListener(listener, RMEventType.NODESOURCE_CREATED,
                RMEventType.NODE_ADDED, RMEventType.NODE_STATE_CHANGED);
        assertEquals(1, initial.getNodeSource().size());
        createLocalSource("Events", 1);
        // One new source with one node yields four events in this order: the source created, the
        // node added twice, as DEPLOYING and then CONFIGURING, and its change to FREE.
        assertTrue(eventually(() -> received.size() == 4));
        assertEquals(List.of("NODESOURCE_CREATED Events", "NODE_ADDED DEPLOYING", "NODE_ADDED CONFIGURING",
                "NODE_STATE_CHANGED FREE"), received);

        // After the listener is removed, a new source must add no events. A fixed 300 ms sleep is
        // the only way to wait for events that must not arrive.
        core.getMonitoring().removeRMEventListener();
        createLocalSource("Unheard", 1);
        Thread.sleep(300);
        assertEquals(4, received.size());
        try {
            // With no listener left, removing again throws RMException.
            core.getMonitoring().removeRMEventListener();
            fail("removed a listener that was not there");
        } catch (RMException expected) {
        }
    }

    @Test
    public void onlyAnAdminShutsTheRMDownAndEverythingEnds() throws Exception {
        RMProxyUserInterface user = login("demo", "demo");
        createLocalSource("Local", 2);
        try {
            // A plain user's shutdown throws SecurityException and leaves the core active.
            user.shutdown(false);
            fail("a plain user shut the RM down");
        } catch (SecurityException expected) {
        }
        assertTrue(core.isActive().getBooleanValue());

        // After the admin's shutdown, the core stub throws IllegalStateException, the
        // authentication can no longer be looked up, the source's nodes are gone, and the RM node
        // hosts no active objects.
        admin.shutdown(false);
        try {
            core.getState();
            fail("the core still answers");
        } catch (IllegalStateException expected) {
        }
        try {
            PAActiveObject.lookupActive(RMAuthentication.class.getName(), rmNode.getURL());
            fail("the authentication is still registered");
        } catch (IOException expected) {
        }
        try {
            NodeFactory.getNode("local://127.0.0.1/Local-0");
            fail("the node source's nodes are still there");
        } catch (org.objectweb.proactive.core.node.NodeException expected) {
        }
        assertEquals(0, rmNode.getNumberOfActiveObjects());
    }
}
