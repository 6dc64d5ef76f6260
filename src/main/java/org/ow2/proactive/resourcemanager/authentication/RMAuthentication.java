package org.ow2.proactive.resourcemanager.authentication;

import javax.security.auth.login.LoginException;

import org.ow2.proactive.authentication.Authentication;
import org.ow2.proactive.authentication.crypto.Credentials;
import org.ow2.proactive.resourcemanager.frontend.ResourceManager;

/**
 * The front door of the Resource Manager, looked up at its URL.
 */
public interface RMAuthentication extends Authentication {

    /** Authenticates the caller and gives it the Resource Manager. */
    ResourceManager login(Credentials cred) throws LoginException;
}
