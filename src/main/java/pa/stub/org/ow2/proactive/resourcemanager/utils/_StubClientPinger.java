/*
 * Subclasses the client pinger so that its overridden methods, including the active-object hooks
 * initActivity and runActivity and the ping and shutdown operations, can be handed to a ProActive
 * proxy as reified calls. After construction, each override takes its reflected Method from a
 * fixed slot of overridenMethods. It builds a MethodCall with its arguments and the shared
 * genericTypesMapping, and passes it to myProxy.reify. During the superclass constructor, the
 * overrides fall through to the superclass instead. setProxy must be called before any override is
 * used after construction.
 */
package pa.stub.org.ow2.proactive.resourcemanager.utils;

import org.ow2.proactive.resourcemanager.utils.ClientPinger;

public class _StubClientPinger extends ClientPinger implements java.io.Serializable, org.objectweb.proactive.core.mop.StubObject {

    /**
     * Its initializer runs only after super(...) returns, so calls made from the superclass
     * constructor see false and run locally.
     */
    boolean outsideOfConstructor = true;

    /**
     * Target of every reified call; null until setProxy is called.
     */
    org.objectweb.proactive.core.mop.Proxy myProxy;

    @Override
    public org.objectweb.proactive.core.mop.Proxy getProxy() {
        return this.myProxy;
    }

    @Override
    public void setProxy(org.objectweb.proactive.core.mop.Proxy proxy) {
        this.myProxy = proxy;
    }

    /**
     * Leaves myProxy null, so setProxy has to follow before any override is called.
     */
    public _StubClientPinger() {
    }

    /**
     * Passes rmcore to the superclass; overrides invoked inside that constructor execute locally.
     */
    public _StubClientPinger(org.ow2.proactive.resourcemanager.core.RMCore rmcore) {
        super(rmcore);
    }

    /**
     * Eight slots filled once in the static block; each override reads its own fixed index, for
     * example ping uses slot 6, so the assignment order must stay in step with the overrides.
     */
    static java.lang.reflect.Method[] overridenMethods;

    static java.util.Map genericTypesMapping;

    static {
        try {
            Class.forName("org.ow2.proactive.resourcemanager.utils.ClientPinger").getTypeParameters();
            genericTypesMapping = new java.util.HashMap();
            // /* Create Class objects for each class that is either
            // overriden or extended by from the class of the stub.*/

            overridenMethods = new java.lang.reflect.Method[8];
            Class[] classes = new Class[] {
                    /* 0 */Class.forName("org.ow2.proactive.resourcemanager.utils.ClientPinger"),
                    /* 1 */Class.forName("java.lang.Object"), /* 2 */
                    Class.forName("org.objectweb.proactive.InitActive"),
                    /* 3 */Class.forName("org.objectweb.proactive.Active"),
                    /* 4 */Class.forName("org.objectweb.proactive.RunActive") };

            // /* Create a java.lang.reflect.Method object for each method
            // that is either overriden or extented by this stub.*/

            // /* Initialize the overridenMethods array with the collected
            // meta-objects. */

            Class[] classesArray = new Class[0];
            // Object's methods are looked up on Object itself, because getDeclaredMethod ignores
            // inherited declarations.
            overridenMethods[0] = classes[1].getDeclaredMethod("clone", classesArray);
            classesArray = new Class[] { Class.forName("java.lang.Object") };
            overridenMethods[1] = classes[1].getDeclaredMethod("equals", classesArray);
            classesArray = new Class[] { Class.forName("org.objectweb.proactive.Body") };
            // initActivity, runActivity, ping and shutdown are looked up on ClientPinger (slot 0),
            // so they must be declared directly in that class with exactly these parameter types.
            overridenMethods[2] = classes[0].getDeclaredMethod("initActivity", classesArray);
            classesArray = new Class[0];
            overridenMethods[3] = classes[1].getDeclaredMethod("hashCode", classesArray);
            classesArray = new Class[] { Class.forName("org.objectweb.proactive.Body") };
            overridenMethods[4] = classes[0].getDeclaredMethod("runActivity", classesArray);
            classesArray = new Class[0];
            overridenMethods[5] = classes[1].getDeclaredMethod("toString", classesArray);
            classesArray = new Class[0];
            overridenMethods[6] = classes[0].getDeclaredMethod("ping", classesArray);
            classesArray = new Class[0];
            overridenMethods[7] = classes[0].getDeclaredMethod("shutdown", classesArray);

        } catch (Throwable e) {
            // Rethrows whatever the lookups raised; a checked exception escaping the initializer
            // surfaces as ExceptionInInitializerError, leaving the class unusable.
            throw sneakyThrow(e);
        }
    }

    @Override
    public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
        if (this.outsideOfConstructor) {
            return myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(
                    overridenMethods[0], new Object[] {}, genericTypesMapping));
        } else {
            return super.clone();
        }
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (this.outsideOfConstructor) {
            // The proxy's reply is cast to Boolean and unboxed, so it has to be a non-null
            // Boolean.
            return ((Boolean) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(
                    overridenMethods[1], new Object[] { obj }, genericTypesMapping))).booleanValue();
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public void initActivity(org.objectweb.proactive.Body body) {
        if (this.outsideOfConstructor) {
            // The Body argument is packed into the MethodCall; any value reify returns is
            // discarded for this void hook.
            myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[2],
                    new Object[] { body }, genericTypesMapping));
        } else {
            super.initActivity(body);
        }
    }

    @Override
    public int hashCode() {
        if (this.outsideOfConstructor) {
            return ((Integer) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(
                    overridenMethods[3], new Object[] {}, genericTypesMapping))).intValue();
        } else {
            return super.hashCode();
        }
    }

    @Override
    public void runActivity(org.objectweb.proactive.Body body) {
        if (this.outsideOfConstructor) {
            // runActivity is reified like initActivity; its result is ignored.
            myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[4],
                    new Object[] { body }, genericTypesMapping));
        } else {
            super.runActivity(body);
        }
    }

    @Override
    public java.lang.String toString() {
        if (this.outsideOfConstructor) {
            return (java.lang.String) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall
                    .getMethodCall(overridenMethods[5], new Object[] {}, genericTypesMapping));
        } else {
            return super.toString();
        }
    }

    @Override
    public void ping() {
        if (this.outsideOfConstructor) {
            // ping carries no arguments, so an empty array is passed.
            myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[6],
                    new Object[] {}, genericTypesMapping));
        } else {
            super.ping();
        }
    }

    @Override
    public void shutdown() {
        if (this.outsideOfConstructor) {
            myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[7],
                    new Object[] {}, genericTypesMapping));
        } else {
            super.shutdown();
        }
    }

    /**
     * Relies on an unchecked cast to the generic T to rethrow checked throwables without declaring
     * them; it never actually returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
