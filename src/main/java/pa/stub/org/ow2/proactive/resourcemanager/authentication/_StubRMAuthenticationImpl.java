/*
 * Subclasses RMAuthenticationImpl, so the object has the implementation's own type while its calls
 * can be routed elsewhere. Once construction is over, every RMAuthenticationImpl method overridden
 * here turns its call into a MethodCall and hands it to the Proxy in myProxy, including the
 * activity hooks initActivity and runActivity and terminate. A static block fills overridenMethods
 * once by reflection, and each override reads its own fixed index. The outsideOfConstructor flag
 * decides on each call between forwarding and running the inherited code. setProxy has to be
 * called before the first forwarded call.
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
import org.objectweb.proactive.Body;
import org.objectweb.proactive.core.mop.MethodCall;
import org.objectweb.proactive.core.mop.Proxy;
import org.objectweb.proactive.core.mop.StubObject;
import org.ow2.proactive.authentication.crypto.Credentials;
import org.ow2.proactive.jmx.naming.JMXTransportProtocol;
import org.ow2.proactive.resourcemanager.authentication.RMAuthenticationImpl;
import org.ow2.proactive.resourcemanager.core.RMCore;
import org.ow2.proactive.resourcemanager.frontend.ResourceManager;

/**
 * Stub forwarding RMAuthenticationImpl calls to its proxy once construction is over.
 *
 */
// extends RMAuthenticationImpl implements RMAuthentication
public class _StubRMAuthenticationImpl extends RMAuthenticationImpl implements StubObject {

    /**
     * Java runs field initializers only after super() returns, so this flag is still false while
     * the parent constructor executes. It becomes true once that constructor completes, after
     * which every override forwards.
     */
    boolean outsideOfConstructor = true;

    /**
     * Null until setProxy is called; a forwarding call made before then throws
     * NullPointerException.
     */
    Proxy myProxy;

    /**
     * Static and shared, with seventeen entries whose indices are hard-wired into the overrides
     * below. Reordering the lookups without updating those indices would send calls to the wrong
     * method.
     */
    static Method[] overridenMethods;

    /**
     * Stays empty in the code shown; every MethodCall receives this same instance.
     */
    static Map genericTypesMapping;

    static {
        try {
            Class.forName("org.ow2.proactive.resourcemanager.authentication.RMAuthenticationImpl")
                    .getTypeParameters();
            genericTypesMapping = new HashMap();
            // One slot per forwarded method, 0 to 16.
            overridenMethods = new Method[17];
            // Nine candidate declaring types, because getDeclaredMethod ignores inherited members.
            // Methods from AuthenticationImpl, such as terminate and authenticate, must be looked
            // up there and not on RMAuthenticationImpl.
            Class[] declaringTypes = new Class[9];
            declaringTypes[0] = Class.forName("org.ow2.proactive.resourcemanager.authentication.RMAuthenticationImpl");
            declaringTypes[1] = Class.forName("org.ow2.proactive.authentication.AuthenticationImpl");
            declaringTypes[2] = Class.forName("java.lang.Object");
            declaringTypes[3] = Class.forName("org.ow2.proactive.resourcemanager.authentication.RMAuthentication");
            declaringTypes[4] = Class.forName("org.ow2.proactive.authentication.Authentication");
            declaringTypes[5] = Class.forName("org.ow2.proactive.authentication.Loggable");
            declaringTypes[6] = Class.forName("java.io.Serializable");
            declaringTypes[7] = Class.forName("org.objectweb.proactive.InitActive");
            declaringTypes[8] = Class.forName("org.objectweb.proactive.Active");
            Class[] paramTypes = new Class[0];
            overridenMethods[0] = declaringTypes[1].getDeclaredMethod("terminate", paramTypes);
            Class[] paramTypes0 = new Class[1];
            paramTypes0[0] = Class.forName("org.objectweb.proactive.Body");
            // initActivity is resolved on RMAuthenticationImpl while runActivity is resolved on
            // AuthenticationImpl, so each lookup follows whichever class declares the body.
            overridenMethods[1] = declaringTypes[0].getDeclaredMethod("initActivity", paramTypes0);
            Class[] paramTypes1 = new Class[0];
            overridenMethods[2] = declaringTypes[0].getDeclaredMethod("getLogger", paramTypes1);
            Class[] paramTypes2 = new Class[0];
            overridenMethods[3] = declaringTypes[2].getDeclaredMethod("hashCode", paramTypes2);
            Class[] paramTypes3 = new Class[1];
            // A primitive parameter is matched with boolean.class; Boolean.class would not find
            // setActivated(boolean).
            paramTypes3[0] = boolean.class;
            overridenMethods[4] = declaringTypes[1].getDeclaredMethod("setActivated", paramTypes3);
            Class[] paramTypes4 = new Class[1];
            paramTypes4[0] = Class.forName("org.objectweb.proactive.Body");
            overridenMethods[5] = declaringTypes[1].getDeclaredMethod("runActivity", paramTypes4);
            Class[] paramTypes5 = new Class[1];
            paramTypes5[0] = Class.forName("org.ow2.proactive.authentication.crypto.Credentials");
            overridenMethods[6] = declaringTypes[1].getDeclaredMethod("authenticate", paramTypes5);
            Class[] paramTypes6 = new Class[0];
            overridenMethods[7] = declaringTypes[0].getDeclaredMethod("getLoginMethod", paramTypes6);
            Class[] paramTypes7 = new Class[0];
            overridenMethods[8] = declaringTypes[2].getDeclaredMethod("clone", paramTypes7);
            Class[] paramTypes8 = new Class[0];
            overridenMethods[9] = declaringTypes[1].getDeclaredMethod("getPublicKey", paramTypes8);
            Class[] paramTypes9 = new Class[1];
            paramTypes9[0] = Class.forName("java.lang.Object");
            overridenMethods[10] = declaringTypes[2].getDeclaredMethod("equals", paramTypes9);
            Class[] paramTypes10 = new Class[0];
            overridenMethods[11] = declaringTypes[0].getDeclaredMethod("getHostURL", paramTypes10);
            Class[] paramTypes11 = new Class[0];
            overridenMethods[12] = declaringTypes[1].getDeclaredMethod("isActivated", paramTypes11);
            Class[] paramTypes12 = new Class[1];
            paramTypes12[0] = Class.forName("org.ow2.proactive.jmx.naming.JMXTransportProtocol");
            overridenMethods[13] = declaringTypes[0].getDeclaredMethod("getJMXConnectorURL", paramTypes12);
            Class[] paramTypes13 = new Class[0];
            // The no-argument getJMXConnectorURL overload is separated from slot 13's one-argument
            // form only by this empty parameter array.
            overridenMethods[14] = declaringTypes[0].getDeclaredMethod("getJMXConnectorURL", paramTypes13);
            Class[] paramTypes14 = new Class[0];
            overridenMethods[15] = declaringTypes[2].getDeclaredMethod("toString", paramTypes14);
            Class[] paramTypes15 = new Class[1];
            paramTypes15[0] = Class.forName("org.ow2.proactive.authentication.crypto.Credentials");
            overridenMethods[16] = declaringTypes[0].getDeclaredMethod("login", paramTypes15);
        } catch (Throwable t) {
            // A failed lookup leaves the class uninitialized: the original throwable escapes
            // unchanged, and the JVM wraps any non-Error in ExceptionInInitializerError.
            throw rethrow(t);
        }
    }

    @Override
    public Proxy getProxy() {
        return myProxy;
    }

    @Override
    public void setProxy(Proxy proxy) {
        // Must be set before the first forwarded call; nothing here checks it.
        myProxy = proxy;
    }

    @Override
    public boolean terminate() {
        // Each override repeats this test. Before construction completes, the call runs the
        // inherited code on this object; afterwards, it goes to the proxy.
        if (outsideOfConstructor) {
            return ((Boolean)myProxy.reify(
                    MethodCall.getMethodCall(overridenMethods[0], new Object[] {}, genericTypesMapping)))
                    .booleanValue();
        } else {
            // Runs only while the parent constructor is still executing, using
            // RMAuthenticationImpl's own logic.
            return super.terminate();
        }
    }

    @Override
    public void initActivity(Body body) {
        if (outsideOfConstructor) {
            // The void hook discards the reify result; only the side effect at the proxy's target
            // matters.
            myProxy.reify(
                    MethodCall.getMethodCall(overridenMethods[1], new Object[] { body }, genericTypesMapping));
        } else {
            super.initActivity(body);
        }
    }

    @Override
    public Logger getLogger() {
        if (outsideOfConstructor) {
            return (Logger)myProxy.reify(
                    MethodCall.getMethodCall(overridenMethods[2], new Object[] {}, genericTypesMapping));
        } else {
            return super.getLogger();
        }
    }

    @Override
    public int hashCode() {
        if (outsideOfConstructor) {
            // The proxy returns a boxed Integer, which is unboxed here; a null result would throw
            // NullPointerException.
            return ((Integer)myProxy.reify(
                    MethodCall.getMethodCall(overridenMethods[3], new Object[] {}, genericTypesMapping)))
                    .intValue();
        } else {
            return super.hashCode();
        }
    }

    @Override
    public void setActivated(boolean activated) {
        if (outsideOfConstructor) {
            // MethodCall arguments are an Object array, so the primitive flag is boxed into a
            // Boolean before forwarding.
            myProxy.reify(MethodCall.getMethodCall(overridenMethods[4], new Object[] { new Boolean(activated) },
                    genericTypesMapping));
        } else {
            super.setActivated(activated);
        }
    }

    @Override
    public void runActivity(Body body) {
        if (outsideOfConstructor) {
            // Like initActivity, this activity hook is forwarded, so once construction is over it
            // does not run on this object.
            myProxy.reify(
                    MethodCall.getMethodCall(overridenMethods[5], new Object[] { body }, genericTypesMapping));
        } else {
            super.runActivity(body);
        }
    }

    @Override
    public Subject authenticate(Credentials credentials) throws LoginException {
        if (outsideOfConstructor) {
            // The Subject comes from the proxy's target; the inherited authenticate is reached
            // only from within the parent constructor.
            return (Subject)myProxy.reify(
                    MethodCall.getMethodCall(overridenMethods[6], new Object[] { credentials }, genericTypesMapping));
        } else {
            return super.authenticate(credentials);
        }
    }

    @Override
    public String getLoginMethod() {
        if (outsideOfConstructor) {
            return (String)myProxy.reify(
                    MethodCall.getMethodCall(overridenMethods[7], new Object[] {}, genericTypesMapping));
        } else {
            return super.getLoginMethod();
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        if (outsideOfConstructor) {
            return myProxy.reify(
                    MethodCall.getMethodCall(overridenMethods[8], new Object[] {}, genericTypesMapping));
        } else {
            // Runs the inherited clone directly only during parent construction; afterwards the
            // proxy supplies the copy.
            return super.clone();
        }
    }

    @Override
    public PublicKey getPublicKey() throws LoginException {
        if (outsideOfConstructor) {
            return (PublicKey)myProxy.reify(
                    MethodCall.getMethodCall(overridenMethods[9], new Object[] {}, genericTypesMapping));
        } else {
            return super.getPublicKey();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (outsideOfConstructor) {
            // Equality is decided at the proxy's target, so two stubs compare by what their
            // proxies report, not by identity here.
            return ((Boolean)myProxy.reify(MethodCall.getMethodCall(overridenMethods[10], new Object[] { obj },
                    genericTypesMapping))).booleanValue();
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public String getHostURL() {
        if (outsideOfConstructor) {
            return (String)myProxy.reify(
                    MethodCall.getMethodCall(overridenMethods[11], new Object[] {}, genericTypesMapping));
        } else {
            return super.getHostURL();
        }
    }

    @Override
    public boolean isActivated() {
        if (outsideOfConstructor) {
            return ((Boolean)myProxy.reify(
                    MethodCall.getMethodCall(overridenMethods[12], new Object[] {}, genericTypesMapping)))
                    .booleanValue();
        } else {
            return super.isActivated();
        }
    }

    @Override
    public String getJMXConnectorURL(JMXTransportProtocol protocol) throws JMException {
        if (outsideOfConstructor) {
            // The protocol is the single element of the argument array, matching the one-parameter
            // method in slot 13.
            return (String)myProxy.reify(MethodCall.getMethodCall(overridenMethods[13], new Object[] { protocol },
                    genericTypesMapping));
        } else {
            return super.getJMXConnectorURL(protocol);
        }
    }

    @Override
    public String getJMXConnectorURL() throws JMException {
        if (outsideOfConstructor) {
            return (String)myProxy.reify(
                    MethodCall.getMethodCall(overridenMethods[14], new Object[] {}, genericTypesMapping));
        } else {
            return super.getJMXConnectorURL();
        }
    }

    @Override
    public String toString() {
        if (outsideOfConstructor) {
            return (String)myProxy.reify(
                    MethodCall.getMethodCall(overridenMethods[15], new Object[] {}, genericTypesMapping));
        } else {
            return super.toString();
        }
    }

    @Override
    public ResourceManager login(Credentials cred) throws LoginException {
        if (outsideOfConstructor) {
            // The proxy result is cast to ResourceManager; any other type fails with
            // ClassCastException.
            return (ResourceManager)myProxy.reify(
                    MethodCall.getMethodCall(overridenMethods[16], new Object[] { cred }, genericTypesMapping));
        } else {
            return super.login(cred);
        }
    }

    /**
     * super(rmcore) runs while outsideOfConstructor is still false, so overridden methods called by
     * the parent constructor use the inherited code.
     */
    public _StubRMAuthenticationImpl(RMCore rmcore) {
        super(rmcore);
    }

    public _StubRMAuthenticationImpl() {
        // The parent's no-argument constructor also runs while outsideOfConstructor is false, so
        // any overridden method it calls uses the inherited code.
        super();
    }

    private static final <E extends Throwable> RuntimeException rethrow(Throwable e) throws E {
        // Lets a checked throwable leave the static block without wrapping. The unchecked cast
        // changes only the static type, and the RuntimeException return type exists so the call
        // site can be written as a throw statement.
        throw (E) e;
    }
}
