/*
 * Stands in for a DataSpaceNodeConfigurationAgent by routing its six overridden methods through a
 * Proxy. Each method builds a MethodCall from a Method cached in overridenMethods, hands it to the
 * Proxy installed by setProxy, and returns whatever reify yields, cast to the declared type. The
 * static block resolves those Methods once, when the class loads, into the slots the methods read
 * by index. A call made while the superclass constructor is still running takes the else branch
 * and runs the superclass code.
 */
package pa.stub.org.ow2.proactive.resourcemanager.nodesource.dataspace;

import java.lang.reflect.Method;

import org.objectweb.proactive.core.mop.Proxy;
import org.objectweb.proactive.core.mop.StubObject;
import org.ow2.proactive.resourcemanager.nodesource.dataspace.DataSpaceNodeConfigurationAgent;

public class _StubDataSpaceNodeConfigurationAgent extends DataSpaceNodeConfigurationAgent implements StubObject {
    /**
     * Field initializers run only after the superclass constructor returns, so a method that
     * constructor calls still sees the default false and uses super; nothing shown sets it back
     * afterwards.
     */
    boolean outsideOfConstructor = true;

    /**
     * Stays null until setProxy is called, so a call made after construction but before setProxy
     * fails with NullPointerException at reify.
     */
    Proxy myProxy;

    /**
     * Slot numbers are a contract with the methods below: configureNode reads slot 5, which is
     * filled with the agent's own configureNode, so reordering one side alone sends calls as the
     * wrong Method.
     */
    static Method[] overridenMethods;

    /**
     * Starts empty and gets no entries here, and every MethodCall is built with this same map.
     */
    static java.util.Map genericTypesMapping;

    static {
        try {
            Class.forName("org.ow2.proactive.resourcemanager.nodesource.dataspace.DataSpaceNodeConfigurationAgent")
                    .getTypeParameters();

            genericTypesMapping = new java.util.HashMap();
            overridenMethods = new Method[6];
            // Holds the class itself, Object and Serializable in that order; classes[0] supplies the
            // agent's own methods, classes[1] those declared on Object.
            Class[] classes = new Class[3];
            try {
                int index = 0;
                classes[index++] = Class
                        .forName("org.ow2.proactive.resourcemanager.nodesource.dataspace.DataSpaceNodeConfigurationAgent");
                classes[index++] = Class.forName("java.lang.Object");
                classes[index++] = Class.forName("java.io.Serializable");

                java.lang.Class[] paramTypes = new Class[0];

                // getDeclaredMethod does not search superclasses, so clone, equals, hashCode and
                // toString are looked up on Object, where they are declared.
                overridenMethods[0] = classes[1].getDeclaredMethod("clone", paramTypes);
                java.lang.Class[] paramTypes1 = new Class[1];
                paramTypes1[0] = Class.forName("java.lang.Object");

                overridenMethods[1] = classes[1].getDeclaredMethod("equals", paramTypes1);
                java.lang.Class[] paramTypes2 = new Class[0];

                overridenMethods[2] = classes[0].getDeclaredMethod("closeNodeConfiguration", paramTypes2);
                java.lang.Class[] paramTypes3 = new Class[0];

                overridenMethods[3] = classes[1].getDeclaredMethod("hashCode", paramTypes3);
                java.lang.Class[] paramTypes4 = new Class[0];

                overridenMethods[4] = classes[1].getDeclaredMethod("toString", paramTypes4);
                java.lang.Class[] paramTypes5 = new Class[0];

                overridenMethods[5] = classes[0].getDeclaredMethod("configureNode", paramTypes5);
            } catch (java.lang.Throwable t) {
                // The unchecked cast in rethrow lets a checked exception such as
                // NoSuchMethodException leave the initializer undeclared; the JVM then wraps it in
                // ExceptionInInitializerError and the class cannot be used.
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
    public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
        if (outsideOfConstructor) {
            return myProxy.reify(org.objectweb.proactive.core.mop.MethodCall
                    .getMethodCall(overridenMethods[0], new java.lang.Object[0], genericTypesMapping));
        } else {
            return super.clone();
        }
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (outsideOfConstructor) {
            // reify returns Object, so the reply is cast to Boolean and unboxed; a null reply
            // throws NullPointerException here, and the same holds for hashCode and configureNode.
            return ((java.lang.Boolean) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall
                    .getMethodCall(overridenMethods[1], new java.lang.Object[] { obj }, genericTypesMapping)))
                            .booleanValue();
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper closeNodeConfiguration() {
        if (outsideOfConstructor) {
            return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy
                    .reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[2],
                            new java.lang.Object[0], genericTypesMapping));
        } else {
            return super.closeNodeConfiguration();
        }
    }

    @Override
    public int hashCode() {
        if (outsideOfConstructor) {
            return ((java.lang.Integer) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall
                    .getMethodCall(overridenMethods[3], new java.lang.Object[0], genericTypesMapping))).intValue();
        } else {
            return super.hashCode();
        }
    }

    @Override
    public java.lang.String toString() {
        if (outsideOfConstructor) {
            return (java.lang.String) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(
                    overridenMethods[4], new java.lang.Object[0], genericTypesMapping));
        } else {
            return super.toString();
        }
    }

    @Override
    public boolean configureNode() {
        if (outsideOfConstructor) {
            return ((java.lang.Boolean) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(
                    overridenMethods[5], new java.lang.Object[0], genericTypesMapping))).booleanValue();
        } else {
            return super.configureNode();
        }
    }

    /**
     * Never returns normally; callers write throw rethrow(t) so the compiler treats the statement
     * as ending the block.
     */
    private static <T extends java.lang.Throwable> T rethrow(java.lang.Throwable throwable) throws T {
        throw (T) throwable;
    }
}
