/*
 * Runs the Resource Manager's front door as an active object. initActivity registers the object's
 * stub under its node's URL, and clients look up that same URL. login authenticates the caller,
 * records a Client for the caller's id in RMCore.clients and returns the core. The JMX URL methods
 * start the JMX connector helper on first use and return its address.
 */
package org.ow2.proactive.resourcemanager.authentication;

import javax.management.JMException;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

import org.apache.log4j.Logger;
import org.objectweb.proactive.Body;
import org.objectweb.proactive.InitActive;
import org.objectweb.proactive.api.PAActiveObject;
import org.objectweb.proactive.core.node.NodeException;
import org.ow2.proactive.authentication.AuthenticationImpl;
import org.ow2.proactive.authentication.crypto.Credentials;
import org.ow2.proactive.authentication.principals.UserNamePrincipal;
import org.ow2.proactive.jmx.JMXConnectorHelper;
import org.ow2.proactive.jmx.naming.JMXTransportProtocol;
import org.ow2.proactive.resourcemanager.core.RMCore;
import org.ow2.proactive.resourcemanager.frontend.ResourceManager;

/**
 * The Resource Manager's authentication, an active object on the RM's node, registered at the RM's
 * URL (the URL of that node).
 */
public class RMAuthenticationImpl extends AuthenticationImpl implements RMAuthentication, InitActive {

    /**
     * getLogger returns this logger, and AuthenticationImpl.authenticate logs each successful
     * login through it.
     */
    private static final Logger logger = Logger.getLogger(RMAuthenticationImpl.class);

    private RMCore rmcore;

    private String url;

    /**
     * A no-argument constructor is needed so that ProActive can create the active object and its
     * stub; rmcore stays null when it is used.
     */
    public RMAuthenticationImpl() {
    }

    public RMAuthenticationImpl(RMCore rmcore) {
        this.rmcore = rmcore;
    }

    public void initActivity(Body body) {
        try {
            // The node's URL is both the name the stub is registered under and the value
            // getHostURL returns.
            url = PAActiveObject.getNode().getURL();
        } catch (NodeException e) {
            throw new IllegalStateException("The authentication must run on the RM's node", e);
        }
        // Registered under the node URL, which is what RMProxyUserInterface.lookup passes to
        // PAActiveObject.lookupActive.
        PAActiveObject.register(PAActiveObject.getStubOnThis(), url);
    }

    /** Registers a client for the caller and gives it the Resource Manager. */
    public ResourceManager login(Credentials cred) throws LoginException {
        Subject subject = authenticate(cred);
        // authenticate adds exactly one UserNamePrincipal, so next() finds the login taken from
        // the decrypted credentials.
        String name = subject.getPrincipals(UserNamePrincipal.class).iterator().next().getName();
        // The caller's id becomes the key under which RMCore.clients stores the client, and
        // Client.equals and isAlive use it too.
        Client client = new Client(name, PAActiveObject.getCallerID(), subject);
        RMCore.clients.put(client.getId(), client);
        return rmcore;
    }

    public String getLoginMethod() {
        return "RMFileLoginMethod";
    }

    public String getHostURL() {
        return url;
    }

    public String getJMXConnectorURL() throws JMException {
        return getJMXConnectorURL(JMXTransportProtocol.RMI);
    }

    public String getJMXConnectorURL(JMXTransportProtocol protocol) throws JMException {
        // JMXTransportProtocol has only RMI, so the argument is not consulted, and every call
        // returns the one connector's URL.
        return JMXConnectorHelper.getURL();
    }

    public Logger getLogger() {
        return logger;
    }
}
