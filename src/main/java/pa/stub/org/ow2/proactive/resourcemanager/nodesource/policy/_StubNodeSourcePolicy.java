/*
 * Stands in for a NodeSourcePolicy by sending each of its eighteen overridden methods through a
 * Proxy. Each method builds a MethodCall from a Method cached in overridenMethods, passes it to
 * the Proxy installed by setProxy, and casts the reified result to the declared type. The static
 * block resolves all eighteen Methods once, at class load, into the slot each method reads. While
 * the superclass constructor runs, outsideOfConstructor is still false, so most methods run the
 * superclass version instead; activate and getDescription have no such branch. Primitive arguments
 * are boxed into the argument array, and primitive results are unboxed from the reply.
 */
package pa.stub.org.ow2.proactive.resourcemanager.nodesource.policy;

import java.lang.reflect.Method;

import org.objectweb.proactive.core.mop.Proxy;
import org.objectweb.proactive.core.mop.StubObject;
import org.ow2.proactive.resourcemanager.nodesource.policy.NodeSourcePolicy;

public class _StubNodeSourcePolicy extends NodeSourcePolicy implements StubObject {
    /**
     * Its initializer runs only after the NodeSourcePolicy constructor returns, so an overridden
     * method that constructor calls sees the default false and takes the super branch. Nothing
     * shown sets it back afterwards.
     */
    boolean outsideOfConstructor = true;

    /**
     * Null until setProxy; after construction, any call through a reifying branch before then
     * fails with NullPointerException.
     */
    Proxy myProxy;

    /**
     * Indices must stay aligned with the methods below. For example, removeNodes reads slot 6,
     * which is resolved with the (int, boolean) signature, so moving an entry without updating its
     * reader sends the call as a different Method.
     */
    static Method[] overridenMethods;

    /**
     * Left empty; no entries are added in this class, and all MethodCalls share it.
     */
    static java.util.Map genericTypesMapping;

    static {
        try {
            Class.forName("org.ow2.proactive.resourcemanager.nodesource.policy.NodeSourcePolicy")
                    .getTypeParameters();

            genericTypesMapping = new java.util.HashMap();
            overridenMethods = new Method[18];
            // Order matters: classes[0] is NodeSourcePolicy and classes[1] is Object, the two classes
            // methods are looked up on.
            Class[] classes = new Class[3];
            try {
                int index = 0;
                classes[index++] = Class
                        .forName("org.ow2.proactive.resourcemanager.nodesource.policy.NodeSourcePolicy");
                classes[index++] = Class.forName("java.lang.Object");
                classes[index++] = Class.forName("java.io.Serializable");

                // getDeclaredMethod matches parameter classes exactly, so each array must mirror
                // the declared signature. acquireNodes is found with Integer.TYPE, the primitive
                // int, and would not be found with Integer.class.
                java.lang.Class[] paramTypes = new Class[1];
                paramTypes[0] = Class
                        .forName("org.ow2.proactive.resourcemanager.authentication.Client");

                overridenMethods[0] = classes[0].getDeclaredMethod("shutdown", paramTypes);
                java.lang.Class[] paramTypes1 = new Class[1];
                paramTypes1[0] = Integer.TYPE;

                overridenMethods[1] = classes[0].getDeclaredMethod("acquireNodes", paramTypes1);
                java.lang.Class[] paramTypes2 = new Class[1];
                paramTypes2[0] = Class
                        .forName("org.ow2.proactive.resourcemanager.nodesource.NodeSource");

                overridenMethods[2] = classes[0].getDeclaredMethod("setNodeSource", paramTypes2);
                java.lang.Class[] paramTypes3 = new Class[0];

                // hashCode, clone and equals come from classes[1], Object, because
                // getDeclaredMethod does not look into superclasses.
                overridenMethods[3] = classes[1].getDeclaredMethod("hashCode", paramTypes3);
                java.lang.Class[] paramTypes4 = new Class[0];

                overridenMethods[4] = classes[0].getDeclaredMethod("acquireAllNodes", paramTypes4);
                java.lang.Class[] paramTypes5 = new Class[0];

                overridenMethods[5] = classes[0].getDeclaredMethod("activate", paramTypes5);
                java.lang.Class[] paramTypes6 = new Class[2];
                paramTypes6[0] = Integer.TYPE;
                paramTypes6[1] = Boolean.TYPE;

                overridenMethods[6] = classes[0].getDeclaredMethod("removeNodes", paramTypes6);
                java.lang.Class[] paramTypes7 = new Class[2];
                paramTypes7[0] = Class.forName("java.lang.String");
                paramTypes7[1] = Boolean.TYPE;

                overridenMethods[7] = classes[0].getDeclaredMethod("removeNode", paramTypes7);
                java.lang.Class[] paramTypes8 = new Class[1];
                paramTypes8[0] = Class.forName("java.lang.String");

                overridenMethods[8] = classes[0].getDeclaredMethod("debug", paramTypes8);
                java.lang.Class[] paramTypes9 = new Class[1];
                paramTypes9[0] = Class.forName("java.lang.String");

                overridenMethods[9] = classes[0].getDeclaredMethod("info", paramTypes9);
                java.lang.Class[] paramTypes10 = new Class[0];

                overridenMethods[10] = classes[1].getDeclaredMethod("clone", paramTypes10);
                java.lang.Class[] paramTypes11 = new Class[0];

                overridenMethods[11] = classes[0].getDeclaredMethod("getDescription", paramTypes11);
                java.lang.Class[] paramTypes12 = new Class[1];
                paramTypes12[0] = Class.forName("java.lang.Object");

                overridenMethods[12] = classes[1].getDeclaredMethod("equals", paramTypes12);
                java.lang.Class[] paramTypes13 = new Class[0];

                overridenMethods[13] = classes[0].getDeclaredMethod("getProviderAccessType",
                        paramTypes13);
                java.lang.Class[] paramTypes14 = new Class[1];
                // This is the JVM name for the Object[] class, matching the configure(Object[])
                // signature.
                paramTypes14[0] = Class.forName("[Ljava.lang.Object;");

                overridenMethods[14] = classes[0].getDeclaredMethod("configure", paramTypes14);
                java.lang.Class[] paramTypes15 = new Class[0];

                overridenMethods[15] = classes[0].getDeclaredMethod("getUserAccessType", paramTypes15);
                java.lang.Class[] paramTypes16 = new Class[1];
                paramTypes16[0] = Boolean.TYPE;

                overridenMethods[16] = classes[0].getDeclaredMethod("removeAllNodes", paramTypes16);
                java.lang.Class[] paramTypes17 = new Class[0];

                // Unlike the agent's toString, this lookup is on NodeSourcePolicy, not Object, so
                // it succeeds only while NodeSourcePolicy declares toString itself; otherwise the
                // class fails to initialize.
                overridenMethods[17] = classes[0].getDeclaredMethod("toString", paramTypes17);
            } catch (java.lang.Throwable t) {
                // The unchecked cast in rethrow lets checked exceptions such as
                // ClassNotFoundException escape the initializer undeclared, and the JVM then wraps
                // them in ExceptionInInitializerError.
                throw rethrow(t);
            }
        } catch (Throwable t2) {
            throw rethrow(t2);
        }
    }

    public Proxy getProxy() {
        return myProxy;
    }

    public void setProxy(Proxy myProxy) {
        this.myProxy = myProxy;
    }

    @Override
    public void shutdown(org.ow2.proactive.resourcemanager.authentication.Client client) {
        if (outsideOfConstructor) {
            // For void methods, reify's return value is discarded.
            myProxy.reify(org.objectweb.proactive.core.mop.MethodCall
                    .getMethodCall(overridenMethods[0], new java.lang.Object[] { client }, genericTypesMapping));
            return;
        } else {
            super.shutdown(client);
            return;
        }
    }

    @Override
    public void acquireNodes(int numberOfNodes) {
        if (outsideOfConstructor) {
            // The argument array holds only objects, so the int is boxed; acquireNodes(3) sends {
            // Integer 3 } with slot 1.
            myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[1],
                    new java.lang.Object[] { new java.lang.Integer(numberOfNodes) }, genericTypesMapping));
            return;
        } else {
            super.acquireNodes(numberOfNodes);
            return;
        }
    }

    @Override
    public void setNodeSource(org.ow2.proactive.resourcemanager.nodesource.NodeSource nodeSource) {
        if (outsideOfConstructor) {
            myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[2],
                    new java.lang.Object[] { nodeSource }, genericTypesMapping));
            return;
        } else {
            super.setNodeSource(nodeSource);
            return;
        }
    }

    @Override
    public int hashCode() {
        if (outsideOfConstructor) {
            // The reply must be a non-null Integer: the cast and intValue would throw
            // NullPointerException on null and ClassCastException on another type.
            return ((java.lang.Integer) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall
                    .getMethodCall(overridenMethods[3], new java.lang.Object[0], genericTypesMapping))).intValue();
        } else {
            return super.hashCode();
        }
    }

    @Override
    public void acquireAllNodes() {
        if (outsideOfConstructor) {
            myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[4],
                    new java.lang.Object[0], genericTypesMapping));
            return;
        } else {
            super.acquireAllNodes();
            return;
        }
    }

    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper activate() {
        // No outsideOfConstructor branch here: this always reifies through myProxy, even when
        // called from the superclass constructor.
        return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy
                .reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[5],
                        new java.lang.Object[0], genericTypesMapping));
    }

    @Override
    public void removeNodes(int numberOfNodes, boolean preempt) {
        if (outsideOfConstructor) {
            // Both primitives are boxed in declared order; removeNodes(2, true) sends { Integer 2,
            // Boolean true } with slot 6.
            myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[6],
                    new java.lang.Object[] { new java.lang.Integer(numberOfNodes), new java.lang.Boolean(preempt) },
                    genericTypesMapping));
            return;
        } else {
            super.removeNodes(numberOfNodes, preempt);
            return;
        }
    }

    @Override
    public void removeNode(java.lang.String nodeUrl, boolean preempt) {
        if (outsideOfConstructor) {
            myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[7],
                    new java.lang.Object[] { nodeUrl, new java.lang.Boolean(preempt) }, genericTypesMapping));
            return;
        } else {
            super.removeNode(nodeUrl, preempt);
            return;
        }
    }

    @Override
    public void debug(java.lang.String message) {
        if (outsideOfConstructor) {
            myProxy.reify(org.objectweb.proactive.core.mop.MethodCall
                    .getMethodCall(overridenMethods[8], new java.lang.Object[] { message }, genericTypesMapping));
            return;
        } else {
            super.debug(message);
            return;
        }
    }

    @Override
    public void info(java.lang.String message) {
        if (outsideOfConstructor) {
            myProxy.reify(org.objectweb.proactive.core.mop.MethodCall
                    .getMethodCall(overridenMethods[9], new java.lang.Object[] { message }, genericTypesMapping));
            return;
        } else {
            super.info(message);
            return;
        }
    }

    @Override
    public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
        if (outsideOfConstructor) {
            return myProxy.reify(org.objectweb.proactive.core.mop.MethodCall
                    .getMethodCall(overridenMethods[10], new java.lang.Object[0], genericTypesMapping));
        } else {
            return super.clone();
        }
    }

    public java.lang.String getDescription() {
        // Like activate, this reifies unconditionally, through slot 11.
        return (java.lang.String) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(
                overridenMethods[11], new java.lang.Object[0], genericTypesMapping));
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (outsideOfConstructor) {
            return ((java.lang.Boolean) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall
                    .getMethodCall(overridenMethods[12], new java.lang.Object[] { obj }, genericTypesMapping)))
                            .booleanValue();
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public org.ow2.proactive.resourcemanager.nodesource.policy.AccessType getProviderAccessType() {
        if (outsideOfConstructor) {
            return (org.ow2.proactive.resourcemanager.nodesource.policy.AccessType) myProxy
                    .reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[13],
                            new java.lang.Object[0], genericTypesMapping));
        } else {
            return super.getProviderAccessType();
        }
    }

    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper configure(java.lang.Object[] parameters) {
        if (outsideOfConstructor) {
            // parameters is wrapped in a one-element array so the whole Object[] travels as the
            // single argument. Passing it directly would spread its elements as separate
            // arguments; { a, b } still goes as one argument here.
            return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy
                    .reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[14],
                            new java.lang.Object[] { parameters }, genericTypesMapping));
        } else {
            return super.configure(parameters);
        }
    }

    @Override
    public org.ow2.proactive.resourcemanager.nodesource.policy.AccessType getUserAccessType() {
        if (outsideOfConstructor) {
            return (org.ow2.proactive.resourcemanager.nodesource.policy.AccessType) myProxy
                    .reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[15],
                            new java.lang.Object[0], genericTypesMapping));
        } else {
            return super.getUserAccessType();
        }
    }

    @Override
    public void removeAllNodes(boolean preempt) {
        if (outsideOfConstructor) {
            myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[16],
                    new java.lang.Object[] { new java.lang.Boolean(preempt) }, genericTypesMapping));
            return;
        } else {
            super.removeAllNodes(preempt);
            return;
        }
    }

    @Override
    public java.lang.String toString() {
        if (outsideOfConstructor) {
            return (java.lang.String) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(
                    overridenMethods[17], new java.lang.Object[0], genericTypesMapping));
        } else {
            return super.toString();
        }
    }

    /**
     * Never returns normally; throw rethrow(t) lets the compiler see the statement as terminating
     * while the actual throw happens inside.
     */
    private static <T extends java.lang.Throwable> T rethrow(java.lang.Throwable throwable) throws T {
        throw (T) throwable;
    }
}
