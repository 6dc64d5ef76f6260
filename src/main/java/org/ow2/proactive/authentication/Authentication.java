package org.ow2.proactive.authentication;

import java.security.PublicKey;

import javax.management.JMException;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

import org.ow2.proactive.authentication.crypto.Credentials;
import org.ow2.proactive.jmx.naming.JMXTransportProtocol;

/**
 * The front door of a service: checks who a client is.
 */
public interface Authentication extends Loggable {

    /**
     * Returns a subject holding the principals of the user the credentials name; throws
     * LoginException when they are refused.
     */
    Subject authenticate(Credentials credentials) throws LoginException;

    /** The key that clients encrypt their credentials with. */
    PublicKey getPublicKey() throws LoginException;

    String getHostURL();

    /**
     * While this is false, authenticate refuses every client.
     */
    boolean isActivated();

    String getJMXConnectorURL() throws JMException;

    String getJMXConnectorURL(JMXTransportProtocol protocol) throws JMException;
}
