/*
 * Checks encrypted credentials against "user:password" and "user:group" resources on the classpath
 * and builds a JAAS Subject for the user. Each instance makes its own RSA key pair, hands out the
 * public half and decrypts incoming Credentials with the private half. authenticate refuses every
 * call until setActivated(true), then decrypts, checks the password and adds one principal for the
 * user and one for each of its groups. Subclasses supply the logger and the rest of the front
 * door, and the object serves its calls as an active object until terminate ends it.
 */
package org.ow2.proactive.authentication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

import org.objectweb.proactive.Body;
import org.objectweb.proactive.RunActive;
import org.objectweb.proactive.api.PAActiveObject;
import org.ow2.proactive.authentication.crypto.CredData;
import org.ow2.proactive.authentication.crypto.Credentials;
import org.ow2.proactive.authentication.principals.GroupNamePrincipal;
import org.ow2.proactive.authentication.principals.UserNamePrincipal;

/**
 * Checks credentials against login.cfg ("user:password" lines) and reads the user's groups from
 * group.cfg ("user:group" lines), both taken from the classpath. It refuses everybody until it is
 * activated.
 */
public abstract class AuthenticationImpl implements Authentication, RunActive {

    /**
     * Generated once per instance and never replaced, so credentials encrypted for the public key
     * of another instance fail to decrypt here.
     */
    private final KeyPair keyPair;

    /**
     * Starts false, so a new instance refuses every login until setActivated(true).
     */
    private boolean activated;

    /**
     * A 2048-bit RSA modulus lets PKCS#1 padding carry at most 245 bytes of login and password.
     */
    public AuthenticationImpl() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public Subject authenticate(Credentials credentials) throws LoginException {
        // Checked before any decryption or file read, so an inactive service does no other work
        // for a call.
        if (!activated) {
            throw new LoginException("Authentication is not activated");
        }
        CredData data;
        try {
            // The login and password come from the decrypted data, not from the login that
            // Credentials also carries in clear.
            data = credentials.decrypt(keyPair.getPrivate());
        } catch (KeyException e) {
            throw new LoginException("Cannot decrypt the credentials: " + e.getMessage());
        }
        // The password matches if it equals any value listed for the login, so two lines "user:a"
        // and "user:b" accept both "a" and "b"; an unknown login gives an empty list and is
        // refused.
        if (!readPairs("/login.cfg", data.getLogin()).contains(data.getPassword())) {
            throw new LoginException("Wrong login or password for " + data.getLogin());
        }
        Subject subject = new Subject();
        subject.getPrincipals().add(new UserNamePrincipal(data.getLogin()));
        // One principal per "user:group" line; repeated lines add nothing more, because Subject
        // keeps its principals in a set and IdentityPrincipal compares by class and name.
        for (String group : readPairs("/group.cfg", data.getLogin())) {
            subject.getPrincipals().add(new GroupNamePrincipal(group));
        }
        getLogger().info(data.getLogin() + " authenticated");
        return subject;
    }

    /** The values given to key in a file of "key:value" lines. */
    private List<String> readPairs(String resource, String key) throws LoginException {
        List<String> values = new ArrayList<>();
        // The resource is opened again on each call, and try-with-resources closes it even when a
        // LoginException is thrown inside.
        try (InputStream in = AuthenticationImpl.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new LoginException("Missing " + resource);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null;) {
                int colon = line.indexOf(':');
                // colon > 0 skips lines without a colon and lines that begin with one; only the
                // first colon splits, so "user: a:b " gives the value "a:b".
                if (colon > 0 && line.substring(0, colon).trim().equals(key)) {
                    values.add(line.substring(colon + 1).trim());
                }
            }
        } catch (IOException e) {
            throw new LoginException("Cannot read " + resource + ": " + e.getMessage());
        }
        return values;
    }

    public PublicKey getPublicKey() throws LoginException {
        return keyPair.getPublic();
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    /** Deactivates the authentication and ends its active object. */
    public boolean terminate() {
        // Cleared before the active object ends, so authenticate refuses any request still served
        // after this call.
        activated = false;
        PAActiveObject.terminateActiveObject(PAActiveObject.getStubOnThis());
        return true;
    }

    public void runActivity(Body body) {
        // Serves requests one after another on the body's thread until terminate makes the body
        // inactive.
        while (body.isActive()) {
            body.serve(1000);
        }
    }
}
