/*
 * Carries a login in clear with an RSA-encrypted block that holds the login and password.
 * createCredentials writes both strings with DataOutputStream.writeUTF and encrypts the bytes.
 * decrypt reverses the steps with the matching private key and reads them back in the same order.
 */
package org.ow2.proactive.authentication.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.KeyException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * A login in clear and its login and password encrypted with the service's RSA public key.
 */
public class Credentials implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both directions must use the same transformation; with PKCS#1 v1.5 padding, a 2048-bit key
     * encrypts at most 245 bytes.
     */
    private static final String CIPHER = "RSA/ECB/PKCS1Padding";

    private final String login;

    /**
     * The encrypted bytes of two writeUTF records, each a 2-byte length followed by the string's
     * modified UTF-8 bytes.
     */
    private final byte[] data;

    private Credentials(String login, byte[] data) {
        this.login = login;
        this.data = data;
    }

    public static Credentials createCredentials(CredData cred, PublicKey pubKey) throws KeyException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // Login first, then password; decrypt reads them in this order. For login "user" and
            // password "secret", this gives 6 + 8 = 14 bytes before encryption.
            out.writeUTF(cred.getLogin());
            out.writeUTF(cred.getPassword());
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // If the two strings are too long for one RSA block, doFinal throws a
            // GeneralSecurityException, and the catch below turns it into a KeyException.
            return new Credentials(cred.getLogin(), cipher.doFinal(bytes.toByteArray()));
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            throw new KeyException("Cannot encrypt the credentials", e);
        }
    }

    public CredData decrypt(PrivateKey privateKey) throws KeyException {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // A wrong private key or damaged bytes make doFinal throw a GeneralSecurityException;
            // the catch below turns it into a KeyException.
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(cipher.doFinal(data)));
            return new CredData(in.readUTF(), in.readUTF());
        } catch (IOException | GeneralSecurityException e) {
            throw new KeyException("Cannot decrypt the credentials", e);
        }
    }

    /**
     * The clear login; AuthenticationImpl.authenticate uses the decrypted one instead.
     */
    public String getLogin() {
        return login;
    }
}
