/*
 * Holds a login and password in clear; Credentials serialises both into the block it encrypts, and
 * decrypt rebuilds this object from that block.
 */
package org.ow2.proactive.authentication.crypto;

import java.io.Serializable;

/**
 * A login and its password, in clear.
 */
public class CredData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String login;

    private final String password;

    public CredData(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }
}
