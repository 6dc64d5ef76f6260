/*
 * Stands in for an RMAuthentication object and sends each interface call, including equals,
 * hashCode, toString and clone, to a Proxy instead of running it locally. A static block resolves
 * every forwarded method once, by reflection, into the overridenMethods table. Each forwarding
 * method wraps its Method and arguments in a MethodCall, passes it to the proxy's reify, and casts
 * or unboxes the returned Object to its declared type. getProxy and setProxy are the only methods
 * that run locally, and setProxy must be called before any forwarded method because myProxy starts
 * out null.
 */
package pa.stub.org.ow2.proactive.resourcemanager.authentication;

import java.lang.reflect.Method;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import javax.management.JMException;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

import org.apache.log4j.Logger;
import org.objectweb.proactive.core.mop.MethodCall;
import org.objectweb.proactive.core.mop.Proxy;
import org.objectweb.proactive.core.mop.StubObject;
import org.ow2.proactive.authentication.crypto.Credentials;
import org.ow2.proactive.jmx.naming.JMXTransportProtocol;
import org.ow2.proactive.resourcemanager.authentication.RMAuthentication;
import org.ow2.proactive.resourcemanager.frontend.ResourceManager;

/**
 * Stub forwarding RMAuthentication calls to its proxy.
 *
 */
// implements RMAuthentication
public class _StubRMAuthentication implements RMAuthentication, StubObject {

    boolean outsideOfConstructor = false;

    /**
     * Target of every forwarded call; while it is null, any forwarding method throws
     * NullPointerException.
     */
    Proxy myProxy;

    /**
     * Shared by all instances and indexed by position, so each forwarding method's fixed index
     * must match the slot filled for it in the static block, e.g. slot 11 must hold
     * login(Credentials).
     */
    static Method[] overridenMethods;

    /**
     * Created empty and never filled here; the same map instance is passed with every MethodCall.
     */
    static Map genericTypesMapping;

    static {
        try {
            // Loads the interface first, so a missing RMAuthentication class fails class
            // initialization before any lookup below.
            Class.forName("org.ow2.proactive.resourcemanager.authentication.RMAuthentication")
                    .getTypeParameters();
            genericTypesMapping = new HashMap();
            // Twelve slots, one per forwarded method, numbered 0 to 11.
            overridenMethods = new Method[12];
            // getDeclaredMethod finds only methods declared by that exact type, not inherited
            // ones, so each lookup must use the type that declares the method, e.g. equals on
            // Object and login on RMAuthentication.
            Class[] declaringTypes = new Class[5];
            declaringTypes[0] = Class.forName("org.ow2.proactive.resourcemanager.authentication.RMAuthentication");
            declaringTypes[1] = Class.forName("java.lang.Object");
            declaringTypes[2] = Class.forName("org.ow2.proactive.authentication.Authentication");
            declaringTypes[3] = Class.forName("org.ow2.proactive.authentication.Loggable");
            declaringTypes[4] = Class.forName("java.io.Serializable");
            Class[] paramTypes = new Class[0];
            overridenMethods[0] = declaringTypes[1].getDeclaredMethod("clone", paramTypes);
            overridenMethods[1] = declaringTypes[2].getDeclaredMethod("getPublicKey", paramTypes);
            Class[] paramTypes0 = new Class[1];
            paramTypes0[0] = Class.forName("java.lang.Object");
            overridenMethods[2] = declaringTypes[1].getDeclaredMethod("equals", paramTypes0);
            Class[] paramTypes1 = new Class[0];
            overridenMethods[3] = declaringTypes[1].getDeclaredMethod("hashCode", paramTypes1);
            Class[] paramTypes2 = new Class[0];
            overridenMethods[4] = declaringTypes[3].getDeclaredMethod("getLogger", paramTypes2);
            Class[] paramTypes3 = new Class[0];
            overridenMethods[5] = declaringTypes[2].getDeclaredMethod("getHostURL", paramTypes3);
            Class[] paramTypes4 = new Class[0];
            overridenMethods[6] = declaringTypes[2].getDeclaredMethod("isActivated", paramTypes4);
            Class[] paramTypes5 = new Class[1];
            paramTypes5[0] = Class.forName("org.ow2.proactive.jmx.naming.JMXTransportProtocol");
            // Two getJMXConnectorURL overloads exist; the parameter array picks them apart, so
            // slot 7 takes one JMXTransportProtocol and slot 8 takes none.
            overridenMethods[7] = declaringTypes[2].getDeclaredMethod("getJMXConnectorURL", paramTypes5);
            Class[] paramTypes6 = new Class[0];
            overridenMethods[8] = declaringTypes[2].getDeclaredMethod("getJMXConnectorURL", paramTypes6);
            Class[] paramTypes7 = new Class[1];
            paramTypes7[0] = Class.forName("org.ow2.proactive.authentication.crypto.Credentials");
            overridenMethods[9] = declaringTypes[2].getDeclaredMethod("authenticate", paramTypes7);
            Class[] paramTypes8 = new Class[0];
            overridenMethods[10] = declaringTypes[1].getDeclaredMethod("toString", paramTypes8);
            Class[] paramTypes9 = new Class[1];
            paramTypes9[0] = Class.forName("org.ow2.proactive.authentication.crypto.Credentials");
            overridenMethods[11] = declaringTypes[0].getDeclaredMethod("login", paramTypes9);
        } catch (Throwable t) {
            // Any lookup failure, such as NoSuchMethodException, propagates unchanged; a non-Error
            // throwable leaving a static initializer makes the JVM raise
            // ExceptionInInitializerError, so the class cannot be used.
            throw rethrow(t);
        }
    }

    @Override
    public Proxy getProxy() {
        return myProxy;
    }

    @Override
    public void setProxy(Proxy proxy) {
        // Must run before any forwarding method; replacing the proxy redirects all later calls on
        // this stub.
        myProxy = proxy;
    }

    public Object clone() throws CloneNotSupportedException {
        // Forwarded like any other call, so the copy comes from the proxy's target rather than
        // from Object.clone on this stub.
        return myProxy.reify(
                MethodCall.getMethodCall(overridenMethods[0], new Object[] {}, genericTypesMapping));
    }

    public PublicKey getPublicKey() throws LoginException {
        return (PublicKey)myProxy.reify(
                MethodCall.getMethodCall(overridenMethods[1], new Object[] {}, genericTypesMapping));
    }

    public boolean equals(Object obj) {
        // The proxy returns a boxed Boolean that is unboxed here; a null result would throw
        // NullPointerException.
        return ((Boolean)myProxy.reify(MethodCall.getMethodCall(overridenMethods[2], new Object[] { obj },
                genericTypesMapping))).booleanValue();
    }

    public int hashCode() {
        // Same unboxing pattern as equals, with Integer for an int result.
        return ((Integer)myProxy.reify(
                MethodCall.getMethodCall(overridenMethods[3], new Object[] {}, genericTypesMapping)))
                .intValue();
    }

    public Logger getLogger() {
        return (Logger)myProxy.reify(
                MethodCall.getMethodCall(overridenMethods[4], new Object[] {}, genericTypesMapping));
    }

    public String getHostURL() {
        return (String)myProxy.reify(
                MethodCall.getMethodCall(overridenMethods[5], new Object[] {}, genericTypesMapping));
    }

    public boolean isActivated() {
        return ((Boolean)myProxy.reify(
                MethodCall.getMethodCall(overridenMethods[6], new Object[] {}, genericTypesMapping)))
                .booleanValue();
    }

    public String getJMXConnectorURL(JMXTransportProtocol protocol) throws JMException {
        // The single argument travels in the Object array in declaration order, matching the
        // one-parameter lookup in slot 7.
        return (String)myProxy.reify(
                MethodCall.getMethodCall(overridenMethods[7], new Object[] { protocol }, genericTypesMapping));
    }

    public String getJMXConnectorURL() throws JMException {
        return (String)myProxy.reify(
                MethodCall.getMethodCall(overridenMethods[8], new Object[] {}, genericTypesMapping));
    }

    public Subject authenticate(Credentials credentials) throws LoginException {
        return (Subject)myProxy.reify(
                MethodCall.getMethodCall(overridenMethods[9], new Object[] { credentials }, genericTypesMapping));
    }

    public String toString() {
        return (String)myProxy.reify(
                MethodCall.getMethodCall(overridenMethods[10], new Object[] {}, genericTypesMapping));
    }

    public ResourceManager login(Credentials cred) throws LoginException {
        // Returns whatever ResourceManager object the proxy yields for these credentials; any
        // other type fails the cast with ClassCastException.
        return (ResourceManager)myProxy.reify(
                MethodCall.getMethodCall(overridenMethods[11], new Object[] { cred }, genericTypesMapping));
    }

    /**
     * Leaves myProxy null, so setProxy has to follow before use.
     */
    public _StubRMAuthentication() {
    }

    /**
     * Declared to return RuntimeException only so callers can write throw rethrow(t) and the
     * compiler accepts it. The unchecked cast to E does not wrap the throwable, so checked
     * exceptions escape without being declared.
     */
    private static final <E extends Throwable> RuntimeException rethrow(Throwable e) throws E {
        throw (E) e;
    }
}
