/*
 * Redirects calls made on an RMProxyUserInterface to a ProActive MOP Proxy instead of running the
 * inherited bodies. A static initializer resolves 37 reflected Method objects, by exact parameter
 * types, into a shared array. Each override takes its fixed slot, packs its arguments into an
 * Object array and builds a MethodCall with MethodCall.getMethodCall. It passes that call to the
 * proxy's reify, then casts or unboxes the result. The proxy lives in an instance field filled
 * through setProxy, which must happen before any intercepted call, and a flag sends calls to the
 * inherited code while the superclass constructor is still running.
 */
package pa.stub.org.ow2.proactive.resourcemanager.common.util;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.objectweb.proactive.core.mop.MethodCall;
import org.objectweb.proactive.core.mop.StubObject;
import org.ow2.proactive.resourcemanager.common.util.RMProxyUserInterface;

public class _StubRMProxyUserInterface extends RMProxyUserInterface
        implements java.io.Serializable, StubObject {
    // Reflected methods of the stubbed class, indexed as used by the overrides below
    static Method[] methods;
    static {
        // Any failure in this block aborts class initialization, so the stub class cannot be used
        // at all. Examples are a Class.forName that cannot find a class, or a getDeclaredMethod
        // whose parameter list no longer matches a declared method.
        try {
                       // Reused for every lookup: each assignment below replaces the parameter
                       // list before the matching getDeclaredMethod call reads it.
                       Class[] classes = null;
            // Slots 0 to 36 are each filled exactly once below. Adding an intercepted method means
            // growing this array and giving the new override an unused index that matches its
            // lookup here.
            methods = new Method[37];
                        // cl0[0] is the stubbed class and cl0[1] is Object. The four Object
                        // members (hashCode, clone, equals, toString) are looked up on cl0[1], and
                        // getDeclaredMethod does not search superclasses.
                        Class[] cl0 = new Class[] { Class.forName(
                        "org.ow2.proactive.resourcemanager.common.util.RMProxyUserInterface"),
                        Class.forName("java.lang.Object"),
                        Class.forName("org.ow2.proactive.resourcemanager.frontend.ResourceManager") };
                        // Overloads share a name, so only this parameter array tells them apart:
                        // addNode(String) lands in slot 0 and addNode(String, String) in slot 6.
                        classes = new Class[] { Class.forName("java.lang.String") };
            methods[0] = cl0[0].getDeclaredMethod("addNode", classes);
                                    classes = new Class[] {  };
            methods[1] = cl0[0].getDeclaredMethod("getState", classes);
                                    classes = new Class[] { Class.forName(
                        "org.objectweb.proactive.core.node.Node") };
            methods[2] = cl0[0].getDeclaredMethod("releaseNode", classes);
                                    classes = new Class[] { Class.forName("java.lang.String") };
            methods[3] = cl0[0].getDeclaredMethod("isNodeUser", classes);
                                    classes = new Class[] { Class.forName(
                        "org.ow2.proactive.utils.Criteria") };
            methods[4] = cl0[0].getDeclaredMethod("getNodes", classes);
                                    classes = new Class[] {  };
            methods[5] = cl0[0].getDeclaredMethod("getSupportedNodeSourceInfrastructures",
                    classes);
                                    classes = new Class[] { Class.forName("java.lang.String"),
                        Class.forName("java.lang.String") };
            methods[6] = cl0[0].getDeclaredMethod("addNode", classes);
                                    classes = new Class[] {  };
            // Resolved on Object, so slot 7 always refers to Object.hashCode whatever the stubbed
            // class declares.
            methods[7] = cl0[1].getDeclaredMethod("hashCode", classes);
                                    // Generic parameters are matched by their erased class, which
                                    // is why plain java.util.Set is named here.
                                    classes = new Class[] { Class.forName(
                        "org.ow2.proactive.scripting.Script"),
                        Class.forName("java.lang.String"), Class.forName("java.util.Set") };
            methods[8] = cl0[0].getDeclaredMethod("executeScript", classes);
                                    // int.class, not Integer, because the declared parameter is
                                    // primitive; naming Integer would make getDeclaredMethod throw
                                    // NoSuchMethodException.
                                    classes = new Class[] { int.class, Class.forName("java.util.List"),
                        Class.forName("org.ow2.proactive.utils.NodeSet") };
            // The first of four getAtMostNodes overloads, in slots 9, 10, 23 and 29, which differ
            // only in their parameter lists.
            methods[9] = cl0[0].getDeclaredMethod("getAtMostNodes", classes);
                                    classes = new Class[] { int.class,
                        Class.forName("org.ow2.proactive.scripting.SelectionScript"),
                        Class.forName("org.ow2.proactive.utils.NodeSet") };
            methods[10] = cl0[0].getDeclaredMethod("getAtMostNodes", classes);
                                    classes = new Class[] { Class.forName("java.lang.String"),
                        Class.forName("org.ow2.proactive.authentication.crypto.CredData") };
            // init has two overloads, slot 11 here and slot 35 below, told apart only by CredData
            // versus Credentials as the second parameter.
            methods[11] = cl0[0].getDeclaredMethod("init", classes);
                                    classes = new Class[] { Class.forName("java.lang.String"), boolean.class };
            methods[12] = cl0[0].getDeclaredMethod("removeNodeSource", classes);
                                    classes = new Class[] { Class.forName("java.lang.String") };
            methods[13] = cl0[0].getDeclaredMethod(
                    "getNodeSourcePingFrequency", classes);
                                    classes = new Class[] { Class.forName("java.lang.String"), boolean.class };
            methods[14] = cl0[0].getDeclaredMethod("removeNode", classes);
                                    classes = new Class[] { Class.forName("javax.management.ObjectName") };
            methods[15] = cl0[0].getDeclaredMethod("getMBeanInfo", classes);
                                    classes = new Class[] {  };
            methods[16] = cl0[0].getDeclaredMethod("getSupportedNodeSourcePolicies",
                    classes);
                                    classes = new Class[] {  };
            // clone is protected on Object, but getDeclaredMethod still returns non-public
            // declared methods, so this lookup succeeds.
            methods[17] = cl0[1].getDeclaredMethod("clone", classes);
                                    classes = new Class[] { int.class,
                        Class.forName(
                                "org.ow2.proactive.topology.descriptor.TopologyDescriptor"),
                        Class.forName("java.util.List"),
                        Class.forName("org.ow2.proactive.utils.NodeSet"), boolean.class };
            methods[18] = cl0[0].getDeclaredMethod("getNodes", classes);
                                    // "[Ljava.lang.Object;" is the binary name of Object[], which
                                    // is how Class.forName names an array type; both array
                                    // parameters of createNodeSource use it.
                                    classes = new Class[] { Class.forName("java.lang.String"),
                        Class.forName("java.lang.String"),
                        Class.forName("[Ljava.lang.Object;"),
                        Class.forName("java.lang.String"), Class.forName("[Ljava.lang.Object;") };
            methods[19] = cl0[0].getDeclaredMethod("createNodeSource", classes);
                                    classes = new Class[] {  };
            methods[20] = cl0[0].getDeclaredMethod("getTopology", classes);
                                    classes = new Class[] { Class.forName("java.lang.Object") };
            // equals takes an Object parameter, so the lookup names java.lang.Object rather than
            // the stubbed class.
            methods[21] = cl0[1].getDeclaredMethod("equals", classes);
                                    classes = new Class[] { Class.forName("java.util.Set") };
            methods[22] = cl0[0].getDeclaredMethod("unlockNodes", classes);
                                    classes = new Class[] { int.class,
                        Class.forName("org.ow2.proactive.scripting.SelectionScript") };
            methods[23] = cl0[0].getDeclaredMethod("getAtMostNodes", classes);
                                    classes = new Class[] { boolean.class };
            methods[24] = cl0[0].getDeclaredMethod("shutdown", classes);
                                    classes = new Class[] { Class.forName("java.util.Set") };
            methods[25] = cl0[0].getDeclaredMethod("lockNodes", classes);
                                    classes = new Class[] {  };
            methods[26] = cl0[0].getDeclaredMethod("isActive", classes);
                                    classes = new Class[] { Class.forName(
                        "org.ow2.proactive.utils.NodeSet") };
            methods[27] = cl0[0].getDeclaredMethod("releaseNodes", classes);
                                    classes = new Class[] { int.class, Class.forName("java.lang.String") };
            methods[28] = cl0[0].getDeclaredMethod("setNodeSourcePingFrequency",
                    classes);
                                    classes = new Class[] { int.class,
                        Class.forName(
                                "org.ow2.proactive.topology.descriptor.TopologyDescriptor"),
                        Class.forName("java.util.List"),
                        Class.forName("org.ow2.proactive.utils.NodeSet") };
            methods[29] = cl0[0].getDeclaredMethod("getAtMostNodes", classes);
                                    classes = new Class[] {  };
            methods[30] = cl0[1].getDeclaredMethod("toString", classes);
                                    // The "[Ljava.lang.String;" name below resolves to String[],
                                    // matching the attributes parameter.
                                    classes = new Class[] { Class.forName("javax.management.ObjectName"),
                        Class.forName("[Ljava.lang.String;") };
            methods[31] = cl0[0].getDeclaredMethod("getMBeanAttributes", classes);
                                    classes = new Class[] {  };
            methods[32] = cl0[0].getDeclaredMethod("disconnect", classes);
                                    classes = new Class[] {  };
            methods[33] = cl0[0].getDeclaredMethod("getMonitoring", classes);
                                    classes = new Class[] { Class.forName("java.lang.String") };
            methods[34] = cl0[0].getDeclaredMethod("nodeIsAvailable", classes);
                                    classes = new Class[] { Class.forName("java.lang.String"),
                        Class.forName("org.ow2.proactive.authentication.crypto.Credentials") };
            methods[35] = cl0[0].getDeclaredMethod("init", classes);
                                    classes = new Class[] { Class.forName("java.lang.String") };
            // The last slot, 36, completing the array sized above.
            methods[36] = cl0[0].getDeclaredMethod("isNodeAdmin", classes);
        } catch (Throwable t) {
            // A checked exception or RuntimeException thrown out of a static initializer reaches
            // the first user of the class as ExceptionInInitializerError, while an Error passes
            // through unchanged.
            throw sneakyThrow(t);
        }
    }

    /**
     * Receives each intercepted call for this instance. It stays null until setProxy runs, so an
     * intercepted call made before then fails with NullPointerException at the reify step.
     */
    org.objectweb.proactive.core.mop.Proxy myProxy;
    // Calls go through the proxy unless made while the superclass is being constructed
    boolean outsideOfConstructor = true;
    /**
     * Shared by every MethodCall built in this class. It is created empty, and nothing here adds
     * entries to it.
     */
    static Map genericTypesMapping;
    static {
        // Failures here, such as the stubbed class not loading, abort class initialization in the
        // same way as the lookup block above.
        try {
            Class[] classes = new Class[] {  };
            Class.forName("org.ow2.proactive.resourcemanager.common.util.RMProxyUserInterface")
                    .getTypeParameters();
            genericTypesMapping = new HashMap();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the proxy that setProxy stored, or null if none has been set.
     */
    public org.objectweb.proactive.core.mop.Proxy getProxy() {
        return this.myProxy;
    }

    /**
     * Must be called before any intercepted method is used outside construction. Replacing the
     * proxy reroutes all later calls on this instance.
     */
    public void setProxy(org.objectweb.proactive.core.mop.Proxy proxy) {
        this.myProxy = proxy;
    }

    /**
     * Each override below follows this shape. The arguments go into a fresh Object array in
     * declaration order, a fixed slot names the target, and reify's Object result is cast to the
     * declared return type, so a result of another type would raise ClassCastException.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper addNode(java.lang.String nodeUrl) {
        if (outsideOfConstructor) {
            return ((org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy
                    .reify(MethodCall
                            .getMethodCall(methods[0], new Object[] { nodeUrl }, genericTypesMapping)));
        } else {
            return super.addNode(nodeUrl);
        }
    }

    /**
     * No parameters, so an empty argument array is sent with slot 1.
     */
    @Override
    public org.ow2.proactive.resourcemanager.common.RMState getState() {
        if (outsideOfConstructor) {
            return ((org.ow2.proactive.resourcemanager.common.RMState) myProxy.reify(MethodCall
                    .getMethodCall(methods[1], new Object[] {}, genericTypesMapping)));
        } else {
            return super.getState();
        }
    }

    /**
     * The Node is placed in the argument array unchanged; how it reaches the target depends on the
     * proxy.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper releaseNode(
            org.objectweb.proactive.core.node.Node node) {
        if (outsideOfConstructor) {
            return ((org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy
                    .reify(MethodCall
                            .getMethodCall(methods[2], new Object[] { node }, genericTypesMapping)));
        } else {
            return super.releaseNode(node);
        }
    }

    /**
     * Slot 3, the same single-String shape as nodeIsAvailable in slot 34 and isNodeAdmin in slot
     * 36.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper isNodeUser(java.lang.String nodeUrl) {
        if (outsideOfConstructor) {
            return ((org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy
                    .reify(MethodCall
                            .getMethodCall(methods[3], new Object[] { nodeUrl }, genericTypesMapping)));
        } else {
            return super.isNodeUser(nodeUrl);
        }
    }

    /**
     * Slot 4 is the one-argument getNodes, distinct from the five-argument overload in slot 18.
     */
    @Override
    public org.ow2.proactive.utils.NodeSet getNodes(org.ow2.proactive.utils.Criteria criteria) {
        if (outsideOfConstructor) {
            return ((org.ow2.proactive.utils.NodeSet) myProxy.reify(MethodCall.getMethodCall(methods[4],
                    new Object[] { criteria }, genericTypesMapping)));
        } else {
            return super.getNodes(criteria);
        }
    }

    /**
     * The raw Collection cast checks only the container type; element types are not checked here.
     */
    @Override
    public java.util.Collection getSupportedNodeSourceInfrastructures() {
        if (outsideOfConstructor) {
            return ((java.util.Collection) myProxy.reify(MethodCall.getMethodCall(methods[5], new Object[] {},
                    genericTypesMapping)));
        } else {
            return super.getSupportedNodeSourceInfrastructures();
        }
    }

    /**
     * Uses slot 6. Swapping it with slot 0 would build a MethodCall for the other overload, with a
     * mismatched argument count.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper addNode(java.lang.String nodeUrl,
            java.lang.String sourceName) {
        if (outsideOfConstructor) {
            return ((org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy
                    .reify(MethodCall.getMethodCall(methods[6], new Object[] { nodeUrl, sourceName },
                            genericTypesMapping)));
        } else {
            return super.addNode(nodeUrl, sourceName);
        }
    }

    /**
     * reify returns an Object, so the int comes back boxed and is unboxed with intValue; a null
     * result would throw NullPointerException. Hashing this stub therefore makes a reified call on
     * every use.
     */
    @Override
    public int hashCode() {
        if (outsideOfConstructor) {
            return ((Integer) myProxy.reify(MethodCall.getMethodCall(methods[7], new Object[] {},
                    genericTypesMapping))).intValue();
        } else {
            return super.hashCode();
        }
    }

    /**
     * Argument order script, bindingNodeName, nodesUrls must match the parameter list resolved
     * into slot 8.
     */
    @Override
    public java.util.List executeScript(org.ow2.proactive.scripting.Script script, java.lang.String bindingNodeName,
            java.util.Set nodesUrls) {
        if (outsideOfConstructor) {
            return ((java.util.List) myProxy.reify(MethodCall.getMethodCall(methods[8],
                    new Object[] { script, bindingNodeName, nodesUrls }, genericTypesMapping)));
        } else {
            return super.executeScript(script, bindingNodeName, nodesUrls);
        }
    }

    /**
     * The primitive number is boxed because an Object array cannot hold an int; a request for 3
     * nodes travels as Integer 3.
     */
    @Override
    public org.ow2.proactive.utils.NodeSet getAtMostNodes(int number, java.util.List selectionScriptsList,
            org.ow2.proactive.utils.NodeSet exclusion) {
        if (outsideOfConstructor) {
            return ((org.ow2.proactive.utils.NodeSet) myProxy.reify(MethodCall.getMethodCall(methods[9],
                    new Object[] { new java.lang.Integer(number), selectionScriptsList, exclusion }, genericTypesMapping)));
        } else {
            return super.getAtMostNodes(number, selectionScriptsList, exclusion);
        }
    }

    /**
     * Slot 10 is the overload taking a single SelectionScript plus an exclusion set.
     */
    @Override
    public org.ow2.proactive.utils.NodeSet getAtMostNodes(int number,
            org.ow2.proactive.scripting.SelectionScript selectionScript, org.ow2.proactive.utils.NodeSet exclusion) {
        if (outsideOfConstructor) {
            return ((org.ow2.proactive.utils.NodeSet) myProxy.reify(MethodCall.getMethodCall(methods[10],
                    new Object[] { new java.lang.Integer(number), selectionScript, exclusion }, genericTypesMapping)));
        } else {
            return super.getAtMostNodes(number, selectionScript, exclusion);
        }
    }

    /**
     * The throws clause lets the constructor-time branch call super.init. On the proxy path, the
     * Boolean result is unboxed and would throw NullPointerException if it were null.
     */
    @Override
    public boolean init(java.lang.String url, org.ow2.proactive.authentication.crypto.CredData credData)
            throws org.ow2.proactive.resourcemanager.exception.RMException, java.security.KeyException,
            javax.security.auth.login.LoginException {
        if (outsideOfConstructor) {
            return ((Boolean) myProxy.reify(MethodCall.getMethodCall(methods[11], new Object[] { url, credData },
                    genericTypesMapping))).booleanValue();
        } else {
            return super.init(url, credData);
        }
    }

    /**
     * preempt is boxed into a Boolean so it can sit in the Object argument array after sourceName.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper removeNodeSource(java.lang.String sourceName,
            boolean preempt) {
        if (outsideOfConstructor) {
            return ((org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy
                    .reify(MethodCall.getMethodCall(methods[12], new Object[] { sourceName,
                    new java.lang.Boolean(preempt) }, genericTypesMapping)));
        } else {
            return super.removeNodeSource(sourceName, preempt);
        }
    }

    /**
     * Returns the IntWrapper object as is; only methods with primitive return types unbox.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.IntWrapper getNodeSourcePingFrequency(
            java.lang.String sourceName) {
        if (outsideOfConstructor) {
            return ((org.objectweb.proactive.core.util.wrapper.IntWrapper) myProxy.reify(MethodCall
                    .getMethodCall(methods[13], new Object[] { sourceName }, genericTypesMapping)));
        } else {
            return super.getNodeSourcePingFrequency(sourceName);
        }
    }

    /**
     * Same shape as removeNodeSource in slot 12: a String followed by a boxed preempt flag.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper removeNode(java.lang.String nodeUrl,
            boolean preempt) {
        if (outsideOfConstructor) {
            return ((org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy
                    .reify(MethodCall.getMethodCall(methods[14], new Object[] { nodeUrl,
                    new java.lang.Boolean(preempt) }, genericTypesMapping)));
        } else {
            return super.removeNode(nodeUrl, preempt);
        }
    }

    /**
     * The JMX checked exceptions are declared so the inherited getMBeanInfo can be called on the
     * constructor-time path.
     */
    @Override
    public javax.management.MBeanInfo getMBeanInfo(javax.management.ObjectName name)
            throws javax.management.InstanceNotFoundException,
            javax.management.IntrospectionException, javax.management.ReflectionException, java.io.IOException {
        if (outsideOfConstructor) {
            return ((javax.management.MBeanInfo) myProxy.reify(MethodCall.getMethodCall(methods[15],
                    new Object[] { name }, genericTypesMapping)));
        } else {
            return super.getMBeanInfo(name);
        }
    }

    /**
     * Slot 16 is the parameterless policy query, paired with the infrastructure query in slot 5.
     */
    @Override
    public java.util.Collection getSupportedNodeSourcePolicies() {
        if (outsideOfConstructor) {
            return ((java.util.Collection) myProxy.reify(MethodCall.getMethodCall(methods[16], new Object[] {},
                    genericTypesMapping)));
        } else {
            return super.getSupportedNodeSourcePolicies();
        }
    }

    /**
     * The only override without a cast: the declared return type is Object, so reify's result is
     * returned directly.
     */
    @Override
    public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
        if (outsideOfConstructor) {
            return myProxy.reify(MethodCall.getMethodCall(methods[17], new Object[] {},
                    genericTypesMapping));
        } else {
            return super.clone();
        }
    }

    /**
     * Two primitives are boxed here: number becomes an Integer and preciseTopologyCompactness a
     * Boolean, placed first and last to match slot 18's order.
     */
    @Override
    public org.ow2.proactive.utils.NodeSet getNodes(int number,
            org.ow2.proactive.topology.descriptor.TopologyDescriptor descriptor, java.util.List selectionScriptsList,
            org.ow2.proactive.utils.NodeSet exclusion, boolean preciseTopologyCompactness) {
        if (outsideOfConstructor) {
            return ((org.ow2.proactive.utils.NodeSet) myProxy.reify(MethodCall.getMethodCall(methods[18],
                    new Object[] { new java.lang.Integer(number), descriptor, selectionScriptsList, exclusion,
                        new java.lang.Boolean(preciseTopologyCompactness) }, genericTypesMapping)));
        } else {
            return super.getNodes(number, descriptor, selectionScriptsList, exclusion, preciseTopologyCompactness);
        }
    }

    /**
     * Each Object[] parameter goes in as one element of the outer array rather than being spread,
     * so the array has exactly five entries for slot 19's five parameter types.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper createNodeSource(java.lang.String nodeSourceName,
            java.lang.String infrastructureType, java.lang.Object[] infrastructureParameters, java.lang.String policyType, java.lang.Object[] policyParameters) {
        if (outsideOfConstructor) {
            return ((org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy
                    .reify(MethodCall.getMethodCall(methods[19], new Object[] { nodeSourceName, infrastructureType, infrastructureParameters, policyType,
                        policyParameters }, genericTypesMapping)));
        } else {
            return super.createNodeSource(nodeSourceName, infrastructureType, infrastructureParameters, policyType, policyParameters);
        }
    }

    /**
     * Slot 20, the parameterless topology query.
     */
    @Override
    public org.ow2.proactive.resourcemanager.frontend.topology.Topology getTopology() {
        if (outsideOfConstructor) {
            return ((org.ow2.proactive.resourcemanager.frontend.topology.Topology) myProxy
                    .reify(MethodCall
                            .getMethodCall(methods[20], new Object[] {}, genericTypesMapping)));
        } else {
            return super.getTopology();
        }
    }

    /**
     * Equality is decided by what the proxy answers rather than by reference, and the Boolean
     * result is unboxed.
     */
    @Override
    public boolean equals(java.lang.Object obj) {
        if (outsideOfConstructor) {
            return ((Boolean) myProxy.reify(MethodCall.getMethodCall(methods[21], new Object[] { obj },
                    genericTypesMapping))).booleanValue();
        } else {
            return super.equals(obj);
        }
    }

    /**
     * unlockNodes (slot 22) and lockNodes (slot 25) share the same single Set parameter, so only
     * the slot number separates them.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper unlockNodes(java.util.Set urls) {
        if (outsideOfConstructor) {
            return ((org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy
                    .reify(MethodCall
                            .getMethodCall(methods[22], new Object[] { urls }, genericTypesMapping)));
        } else {
            return super.unlockNodes(urls);
        }
    }

    /**
     * Slot 23, the two-argument getAtMostNodes with no exclusion set.
     */
    @Override
    public org.ow2.proactive.utils.NodeSet getAtMostNodes(int number,
            org.ow2.proactive.scripting.SelectionScript selectionScript) {
        if (outsideOfConstructor) {
            return ((org.ow2.proactive.utils.NodeSet) myProxy.reify(MethodCall.getMethodCall(methods[23],
                    new Object[] { new java.lang.Integer(number), selectionScript }, genericTypesMapping)));
        } else {
            return super.getAtMostNodes(number, selectionScript);
        }
    }

    /**
     * The single boolean is boxed into the only element of the argument array.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper shutdown(boolean preempt) {
        if (outsideOfConstructor) {
            return ((org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy
                    .reify(MethodCall.getMethodCall(methods[24], new Object[] { new java.lang.Boolean(preempt) },
                            genericTypesMapping)));
        } else {
            return super.shutdown(preempt);
        }
    }

    /**
     * Slot 25; see unlockNodes for the matching slot 22.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper lockNodes(java.util.Set urls) {
        if (outsideOfConstructor) {
            return ((org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy
                    .reify(MethodCall
                            .getMethodCall(methods[25], new Object[] { urls }, genericTypesMapping)));
        } else {
            return super.lockNodes(urls);
        }
    }

    /**
     * Returns a BooleanWrapper object, so no unboxing is done.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper isActive() {
        if (outsideOfConstructor) {
            return ((org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(MethodCall
                    .getMethodCall(methods[26], new Object[] {}, genericTypesMapping)));
        } else {
            return super.isActive();
        }
    }

    /**
     * Slot 27 takes a NodeSet, unlike releaseNode in slot 2, which takes a single Node.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper releaseNodes(
            org.ow2.proactive.utils.NodeSet nodes) {
        if (outsideOfConstructor) {
            return ((org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy
                    .reify(MethodCall
                            .getMethodCall(methods[27], new Object[] { nodes }, genericTypesMapping)));
        } else {
            return super.releaseNodes(nodes);
        }
    }

    /**
     * frequency comes first and is boxed, so a frequency of 30 travels as Integer 30 ahead of
     * sourceName.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper setNodeSourcePingFrequency(int frequency,
            java.lang.String sourceName) {
        if (outsideOfConstructor) {
            return ((org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy
                    .reify(MethodCall.getMethodCall(methods[28], new Object[] {
                        new java.lang.Integer(frequency), sourceName }, genericTypesMapping)));
        } else {
            return super.setNodeSourcePingFrequency(frequency, sourceName);
        }
    }

    /**
     * Slot 29 is the topology-aware getAtMostNodes. It takes the same first four arguments as
     * getNodes in slot 18, without the trailing boolean.
     */
    @Override
    public org.ow2.proactive.utils.NodeSet getAtMostNodes(int number,
            org.ow2.proactive.topology.descriptor.TopologyDescriptor descriptor, java.util.List selectionScriptsList,
            org.ow2.proactive.utils.NodeSet exclusion) {
        if (outsideOfConstructor) {
            return ((org.ow2.proactive.utils.NodeSet) myProxy.reify(MethodCall.getMethodCall(methods[29],
                    new Object[] { new java.lang.Integer(number), descriptor, selectionScriptsList, exclusion }, genericTypesMapping)));
        } else {
            return super.getAtMostNodes(number, descriptor, selectionScriptsList, exclusion);
        }
    }

    /**
     * String conversion of this stub, including in logging or concatenation, also goes through the
     * proxy.
     */
    @Override
    public java.lang.String toString() {
        if (outsideOfConstructor) {
            return ((java.lang.String) myProxy.reify(MethodCall.getMethodCall(methods[30], new Object[] {},
                    genericTypesMapping)));
        } else {
            return super.toString();
        }
    }

    /**
     * The JMX checked exceptions are declared so the inherited getMBeanAttributes can be called on
     * the constructor-time path.
     */
    @Override
    public javax.management.AttributeList getMBeanAttributes(javax.management.ObjectName name,
            java.lang.String[] attributes) throws javax.management.InstanceNotFoundException,
            javax.management.IntrospectionException, javax.management.ReflectionException, java.io.IOException {
        if (outsideOfConstructor) {
            // attributes is passed as a single String[] element, matching the "[Ljava.lang.String;"
            // lookup for index 31.
            return ((javax.management.AttributeList) myProxy.reify(MethodCall.getMethodCall(methods[31],
                    new Object[] { name, attributes }, genericTypesMapping)));
        } else {
            return super.getMBeanAttributes(name, attributes);
        }
    }

    /**
     * Slot 32, a parameterless call returning a BooleanWrapper.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper disconnect() {
        if (outsideOfConstructor) {
            return ((org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(MethodCall
                    .getMethodCall(methods[32], new Object[] {}, genericTypesMapping)));
        } else {
            return super.disconnect();
        }
    }

    /**
     * Slot 33; the returned RMMonitoring is whatever object reify yields, cast to that type.
     */
    @Override
    public org.ow2.proactive.resourcemanager.frontend.RMMonitoring getMonitoring() {
        if (outsideOfConstructor) {
            return ((org.ow2.proactive.resourcemanager.frontend.RMMonitoring) myProxy.reify(MethodCall
                    .getMethodCall(methods[33], new Object[] {}, genericTypesMapping)));
        } else {
            return super.getMonitoring();
        }
    }

    /**
     * Slot 34, single String argument.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper nodeIsAvailable(java.lang.String nodeUrl) {
        if (outsideOfConstructor) {
            return ((org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(MethodCall
                    .getMethodCall(methods[34], new Object[] { nodeUrl }, genericTypesMapping)));
        } else {
            return super.nodeIsAvailable(nodeUrl);
        }
    }

    /**
     * The Credentials overload resolved into slot 35; it is separate from the CredData overload in
     * slot 11.
     */
    @Override
    public boolean init(java.lang.String url, org.ow2.proactive.authentication.crypto.Credentials credentials)
            throws org.ow2.proactive.resourcemanager.exception.RMException, java.security.KeyException,
            javax.security.auth.login.LoginException {
        if (outsideOfConstructor) {
            return ((Boolean) myProxy.reify(MethodCall.getMethodCall(methods[35], new Object[] { url, credentials },
                    genericTypesMapping))).booleanValue();
        } else {
            return super.init(url, credentials);
        }
    }

    /**
     * Uses slot 36, the last index in the array.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper isNodeAdmin(java.lang.String nodeUrl) {
        if (outsideOfConstructor) {
            return ((org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy
                    .reify(MethodCall
                            .getMethodCall(methods[36], new Object[] { nodeUrl }, genericTypesMapping)));
        } else {
            return super.isNodeAdmin(nodeUrl);
        }
    }

    // Rethrows any throwable unchanged, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erases to Throwable, so nothing is checked at run time
        // and the original object is thrown as is. The RuntimeException return type is never
        // produced; it only lets callers write throw sneakyThrow(t) with no throws clause, since T
        // is inferred as RuntimeException.
        throw (T) thrown;
    }

}
