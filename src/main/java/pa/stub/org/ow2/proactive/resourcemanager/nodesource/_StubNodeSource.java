/*
 * Stands in for a NodeSource so that calls made on it become ProActive MethodCall objects handed
 * to an attached Proxy, instead of running locally. A static block looks up every redirected
 * method once through reflection and stores it in a fixed array. Each override picks its entry by
 * index, wraps its arguments in an Object array and passes the call to the proxy's reify method. A
 * per-instance flag makes the overrides run the inherited NodeSource code while the superclass
 * constructor is still running. setProxy has to be called on a constructed instance before any
 * redirected method, because the overrides use the proxy field without checking it.
 */
package pa.stub.org.ow2.proactive.resourcemanager.nodesource;

import java.io.Serializable;
import java.util.Map;

import org.objectweb.proactive.core.mop.MethodCall;
import org.objectweb.proactive.core.mop.Proxy;
import org.objectweb.proactive.core.mop.StubObject;
import org.ow2.proactive.resourcemanager.nodesource.NodeSource;

/**
 * ProActive stub for NodeSource
 */
@SuppressWarnings("serial")
public class _StubNodeSource extends NodeSource implements Serializable, StubObject {

    /**
     * This field starts false while the NodeSource constructor runs, because field initializers
     * only run after super() returns. Any override that the constructor calls therefore takes the
     * local super branch. Once the initializer has run the field is true, and every override
     * forwards to the proxy. Example: getName() called from inside NodeSource's constructor
     * returns super.getName(), while the same call after construction goes through myProxy.reify.
     */
    boolean outsideOfConstructor = true;

    /**
     * The Proxy to my owner
     */
    Proxy myProxy;

    /**
     * A cache of reified methods, for fast access without reflection
     */
    static java.lang.reflect.Method[] overridenMethods;

    /**
     * The generic types in use by the original class
     */
    static Map genericTypesMapping;

    static {
        // Runs once, when the class is initialized, so the reflection lookups are paid for before
        // the first call rather than on each one.
        try {
            Class[] parameters = new Class[0];
                Class clazz = Class.forName("org.ow2.proactive.resourcemanager.nodesource.NodeSource");
                clazz.getTypeParameters();
                // The mapping stays empty, and the same map instance is passed to every MethodCall
                // the overrides build.
                _StubNodeSource.genericTypesMapping = new java.util.HashMap();
        // The length 33 must equal the number of entries filled below. Each override reads a fixed
        // index, so moving a lookup without changing the matching index in its override would send
        // calls to the wrong method.
        _StubNodeSource.overridenMethods = new java.lang.reflect.Method[33];
        Class[] classes = new Class[5];
        // Lookups for NodeSource's own methods use classes[0]. hashCode, clone, equals and
        // toString are looked up as declared on classes[1], which is Object.
        classes[0] = java.lang.Class.forName("org.ow2.proactive.resourcemanager.nodesource.NodeSource");
        classes[1] = java.lang.Class.forName("java.lang.Object");
        classes[2] = java.lang.Class.forName("org.objectweb.proactive.InitActive");
        classes[3] = java.lang.Class.forName("org.objectweb.proactive.Active");
        classes[4] = java.lang.Class.forName("org.objectweb.proactive.RunActive");
                        // Each lookup builds a new parameter array because getDeclaredMethod
                        // matches on the exact parameter types. This one selects the
                        // single-argument method that takes an RMNodeEvent.
                        parameters = new Class[1];
                parameters[0] = java.lang.Class.forName("org.ow2.proactive.resourcemanager.common.event.RMNodeEvent");
                _StubNodeSource.overridenMethods[0] = classes[0].getDeclaredMethod("internalEmitDeployingNodeEvent",parameters);
                        parameters = new Class[1];
                parameters[0] = java.lang.Class.forName("org.ow2.proactive.resourcemanager.authentication.Client");
                _StubNodeSource.overridenMethods[1] = classes[0].getDeclaredMethod("shutdown",parameters);
                        parameters = new Class[1];
                parameters[0] = java.lang.Class.forName("org.objectweb.proactive.core.node.Node");
                _StubNodeSource.overridenMethods[2] = classes[0].getDeclaredMethod("pingNode",parameters);
                        parameters = new Class[1];
                parameters[0] = java.lang.Class.forName("java.lang.String");
                _StubNodeSource.overridenMethods[3] = classes[0].getDeclaredMethod("detectedPingedDownNode",parameters);
                        parameters = new Class[1];
                parameters[0] = java.lang.Class.forName("org.objectweb.proactive.Body");
                _StubNodeSource.overridenMethods[4] = classes[0].getDeclaredMethod("initActivity",parameters);
                        parameters = new Class[0];
                // getDeclaredMethod on Object returns Object's own hashCode, so this entry
                // describes Object.hashCode whatever NodeSource declares.
                _StubNodeSource.overridenMethods[5] = classes[1].getDeclaredMethod("hashCode",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[6] = classes[0].getDeclaredMethod("getAliveNodes",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[7] = classes[0].getDeclaredMethod("getAdminPermission",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[8] = classes[0].getDeclaredMethod("acquireAllNodes",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[9] = classes[0].getDeclaredMethod("activate",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[10] = classes[0].getDeclaredMethod("getProviderPermission",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[11] = classes[0].getDeclaredMethod("getRegistrationURL",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[12] = classes[0].getDeclaredMethod("getPingFrequency",parameters);
                        parameters = new Class[1];
                parameters[0] = java.lang.Class.forName("org.objectweb.proactive.Body");
                _StubNodeSource.overridenMethods[13] = classes[0].getDeclaredMethod("runActivity",parameters);
                        parameters = new Class[1];
                parameters[0] = java.lang.Class.forName("org.ow2.proactive.resourcemanager.authentication.Client");
                _StubNodeSource.overridenMethods[14] = classes[0].getDeclaredMethod("finishNodeSourceShutdown",parameters);
                        parameters = new Class[1];
                parameters[0] = java.lang.Class.forName("java.lang.Runnable");
                _StubNodeSource.overridenMethods[15] = classes[0].getDeclaredMethod("executeInParallel",parameters);
                        parameters = new Class[1];
                parameters[0] = java.lang.Class.forName("org.ow2.proactive.resourcemanager.authentication.Client");
                _StubNodeSource.overridenMethods[16] = classes[0].getDeclaredMethod("shutdownNodeSourceServices",parameters);
                        parameters = new Class[2];
                parameters[0] = java.lang.Class.forName("java.lang.String");
                parameters[1] = java.lang.Class.forName("org.ow2.proactive.resourcemanager.authentication.Client");
                _StubNodeSource.overridenMethods[17] = classes[0].getDeclaredMethod("removeNode",parameters);
                        parameters = new Class[1];
                // The primitive int.class, not Integer, so that the lookup matches the
                // int-parameter setPingFrequency. The override boxes its argument before
                // forwarding it.
                parameters[0] = int.class;
                _StubNodeSource.overridenMethods[18] = classes[0].getDeclaredMethod("setPingFrequency",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[19] = classes[1].getDeclaredMethod("clone",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[20] = classes[0].getDeclaredMethod("getDescription",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[21] = classes[0].getDeclaredMethod("getNodesCount",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[22] = classes[0].getDeclaredMethod("getRMCore",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[23] = classes[0].getDeclaredMethod("getDownNodes",parameters);
                        parameters = new Class[1];
                parameters[0] = java.lang.Class.forName("java.lang.Object");
                _StubNodeSource.overridenMethods[24] = classes[1].getDeclaredMethod("equals",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[25] = classes[0].getDeclaredMethod("getStub",parameters);
                        parameters = new Class[2];
                parameters[0] = java.lang.Class.forName("java.lang.String");
                parameters[1] = java.lang.Class.forName("org.ow2.proactive.resourcemanager.authentication.Client");
                // Index 26 is the two-argument acquireNode and index 29 below is the no-argument
                // method of the same name. Only the parameter arrays keep the two apart.
                _StubNodeSource.overridenMethods[26] = classes[0].getDeclaredMethod("acquireNode",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[27] = classes[0].getDeclaredMethod("getDeployingNodes",parameters);
                        parameters = new Class[1];
                parameters[0] = java.lang.Class.forName("java.lang.String");
                _StubNodeSource.overridenMethods[28] = classes[0].getDeclaredMethod("removeDeployingNode",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[29] = classes[0].getDeclaredMethod("acquireNode",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[30] = classes[0].getDeclaredMethod("getName",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[31] = classes[1].getDeclaredMethod("toString",parameters);
                        parameters = new Class[0];
                _StubNodeSource.overridenMethods[32] = classes[0].getDeclaredMethod("getAdministrator",parameters);
        } catch (Throwable e) {
            // If a class or method cannot be found, the throwable is rethrown unchanged. Leaving a
            // static initializer, a non-Error throwable reaches callers as an
            // ExceptionInInitializerError, and the stub class cannot be used afterwards.
            throw rethrow(e);
        }
    }

    /**
    * Returns the proxy attached to this stub.
    */
    public Proxy getProxy() {
        // Null until setProxy is called, because neither constructor sets it.
        return myProxy;
    }

    /**
     * Sets the proxy attached to this stub.
     */
    public void setProxy(Proxy proxy) {
        // Must be called before any override runs on a constructed stub. With myProxy still null,
        // the proxy branch of every override fails with a NullPointerException.
        myProxy = proxy;
    }



    /**
     * The event goes to the proxy as the only argument of a MethodCall built from entry 0. The
     * value reify returns is dropped, since the method is void.
     */
    @Override
    public void internalEmitDeployingNodeEvent(org.ow2.proactive.resourcemanager.common.event.RMNodeEvent event) {
        if(outsideOfConstructor) {
            myProxy.reify(MethodCall.getMethodCall(overridenMethods[0], new Object[] {event}, _StubNodeSource.genericTypesMapping ));
        } else {
            super.internalEmitDeployingNodeEvent(event);
        }
    }

    /**
     * Entry 1. The client travels as the call's only argument, so the shutdown itself happens
     * wherever the proxy delivers the call.
     */
    @Override
    public void shutdown(org.ow2.proactive.resourcemanager.authentication.Client client) {
        if(outsideOfConstructor) {
            myProxy.reify(MethodCall.getMethodCall(overridenMethods[1], new Object[] {client}, _StubNodeSource.genericTypesMapping ));
        } else {
            super.shutdown(client);
        }
    }

    @Override
    public void pingNode(org.objectweb.proactive.core.node.Node node) {
        if(outsideOfConstructor) {
            myProxy.reify(MethodCall.getMethodCall(overridenMethods[2], new Object[] {node}, _StubNodeSource.genericTypesMapping ));
        } else {
            super.pingNode(node);
        }
    }

    @Override
    public void detectedPingedDownNode(java.lang.String nodeUrl) {
        if(outsideOfConstructor) {
            myProxy.reify(MethodCall.getMethodCall(overridenMethods[3], new Object[] {nodeUrl}, _StubNodeSource.genericTypesMapping ));
        } else {
            super.detectedPingedDownNode(nodeUrl);
        }
    }

    /**
     * The active-object hooks initActivity (entry 4) and runActivity (entry 13) are also forwarded
     * through the proxy once construction has finished, rather than run on the stub.
     */
    @Override
    public void initActivity(org.objectweb.proactive.Body body) {
        if(outsideOfConstructor) {
            myProxy.reify(MethodCall.getMethodCall(overridenMethods[4], new Object[] {body}, _StubNodeSource.genericTypesMapping ));
        } else {
            super.initActivity(body);
        }
    }

    /**
     * The proxy's answer is cast to Integer and unboxed. If reify returned null, the unboxing
     * would throw a NullPointerException. During construction the inherited hashCode is used
     * instead.
     */
    @Override
    public int hashCode() {
        if(outsideOfConstructor) {
            return (Integer) myProxy.reify(MethodCall.getMethodCall(overridenMethods[5], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.hashCode();
        }
    }

    /**
     * The proxy's result is cast to LinkedList. A result of any other type fails here with a
     * ClassCastException.
     */
    @Override
    public java.util.LinkedList getAliveNodes() {
        if(outsideOfConstructor) {
            return (java.util.LinkedList) myProxy.reify(MethodCall.getMethodCall(overridenMethods[6], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.getAliveNodes();
        }
    }

    @Override
    public java.security.Permission getAdminPermission() {
        if(outsideOfConstructor) {
            return (java.security.Permission) myProxy.reify(MethodCall.getMethodCall(overridenMethods[7], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.getAdminPermission();
        }
    }

    @Override
    public void acquireAllNodes() {
        if(outsideOfConstructor) {
            myProxy.reify(MethodCall.getMethodCall(overridenMethods[8], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            super.acquireAllNodes();
        }
    }

    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper activate() {
        if(outsideOfConstructor) {
            return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(MethodCall.getMethodCall(overridenMethods[9], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.activate();
        }
    }

    @Override
    public java.security.Permission getProviderPermission() {
        if(outsideOfConstructor) {
            return (java.security.Permission) myProxy.reify(MethodCall.getMethodCall(overridenMethods[10], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.getProviderPermission();
        }
    }

    @Override
    public java.lang.String getRegistrationURL() {
        if(outsideOfConstructor) {
            return (java.lang.String) myProxy.reify(MethodCall.getMethodCall(overridenMethods[11], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.getRegistrationURL();
        }
    }

    @Override
    public org.objectweb.proactive.core.util.wrapper.IntWrapper getPingFrequency() {
        if(outsideOfConstructor) {
            return (org.objectweb.proactive.core.util.wrapper.IntWrapper) myProxy.reify(MethodCall.getMethodCall(overridenMethods[12], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.getPingFrequency();
        }
    }

    @Override
    public void runActivity(org.objectweb.proactive.Body body) {
        if(outsideOfConstructor) {
            myProxy.reify(MethodCall.getMethodCall(overridenMethods[13], new Object[] {body}, _StubNodeSource.genericTypesMapping ));
        } else {
            super.runActivity(body);
        }
    }

    @Override
    public void finishNodeSourceShutdown(org.ow2.proactive.resourcemanager.authentication.Client client) {
        if(outsideOfConstructor) {
            myProxy.reify(MethodCall.getMethodCall(overridenMethods[14], new Object[] {client}, _StubNodeSource.genericTypesMapping ));
        } else {
            super.finishNodeSourceShutdown(client);
        }
    }

    /**
     * The Runnable is passed to the proxy as a call argument. The stub never runs it itself.
     */
    @Override
    public void executeInParallel(java.lang.Runnable runnable) {
        if(outsideOfConstructor) {
            myProxy.reify(MethodCall.getMethodCall(overridenMethods[15], new Object[] {runnable}, _StubNodeSource.genericTypesMapping ));
        } else {
            super.executeInParallel(runnable);
        }
    }

    @Override
    public void shutdownNodeSourceServices(org.ow2.proactive.resourcemanager.authentication.Client client) {
        if(outsideOfConstructor) {
            myProxy.reify(MethodCall.getMethodCall(overridenMethods[16], new Object[] {client}, _StubNodeSource.genericTypesMapping ));
        } else {
            super.shutdownNodeSourceServices(client);
        }
    }

    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper removeNode(java.lang.String nodeUrl, org.ow2.proactive.resourcemanager.authentication.Client client) {
        if(outsideOfConstructor) {
            return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(MethodCall.getMethodCall(overridenMethods[17], new Object[] {nodeUrl,client}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.removeNode(nodeUrl,client);
        }
    }

    /**
     * The int is boxed because MethodCall arguments are an Object array. For example,
     * setPingFrequency(5) sends one Integer holding 5.
     */
    @Override
    public void setPingFrequency(int frequency) {
        if(outsideOfConstructor) {
            myProxy.reify(MethodCall.getMethodCall(overridenMethods[18], new Object[] {new java.lang.Integer(frequency)}, _StubNodeSource.genericTypesMapping ));
        } else {
            super.setPingFrequency(frequency);
        }
    }

    /**
     * Unlike the other overrides that return a value, this one returns the reify result uncast, as
     * a plain Object. The declared CloneNotSupportedException belongs to the inherited clone
     * called in the super branch.
     */
    @Override
    public Object clone() throws java.lang.CloneNotSupportedException  {
        if(outsideOfConstructor) {
            return myProxy.reify(MethodCall.getMethodCall(overridenMethods[19], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.clone();
        }
    }

    @Override
    public java.lang.String getDescription() {
        if(outsideOfConstructor) {
            return (java.lang.String) myProxy.reify(MethodCall.getMethodCall(overridenMethods[20], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.getDescription();
        }
    }

    /**
     * Entry 21, with the same Integer cast and unboxing as hashCode.
     */
    @Override
    public int getNodesCount() {
        if(outsideOfConstructor) {
            return (Integer) myProxy.reify(MethodCall.getMethodCall(overridenMethods[21], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.getNodesCount();
        }
    }

    @Override
    public org.ow2.proactive.resourcemanager.core.RMCore getRMCore() {
        if(outsideOfConstructor) {
            return (org.ow2.proactive.resourcemanager.core.RMCore) myProxy.reify(MethodCall.getMethodCall(overridenMethods[22], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.getRMCore();
        }
    }

    @Override
    public java.util.LinkedList getDownNodes() {
        if(outsideOfConstructor) {
            return (java.util.LinkedList) myProxy.reify(MethodCall.getMethodCall(overridenMethods[23], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.getDownNodes();
        }
    }

    /**
     * The other object is sent to the proxy as the argument, and the Boolean answer is unboxed.
     * Equality is therefore decided wherever the call lands, not by the stub's own fields.
     */
    @Override
    public boolean equals(Object o) {
        if(outsideOfConstructor) {
            return (Boolean) myProxy.reify(MethodCall.getMethodCall(overridenMethods[24], new Object[] {o}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.equals(o);
        }
    }

    @Override
    public org.ow2.proactive.resourcemanager.nodesource.NodeSource getStub() {
        if(outsideOfConstructor) {
            return (org.ow2.proactive.resourcemanager.nodesource.NodeSource) myProxy.reify(MethodCall.getMethodCall(overridenMethods[25], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.getStub();
        }
    }

    /**
     * Entry 26. The arguments go into the array in declaration order, nodeUrl then client, which
     * must match the parameter order of the method looked up for this index.
     */
    @Override
    public org.objectweb.proactive.core.util.wrapper.BooleanWrapper acquireNode(java.lang.String nodeUrl, org.ow2.proactive.resourcemanager.authentication.Client client) {
        if(outsideOfConstructor) {
            return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(MethodCall.getMethodCall(overridenMethods[26], new Object[] {nodeUrl,client}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.acquireNode(nodeUrl,client);
        }
    }

    @Override
    public java.util.LinkedList getDeployingNodes() {
        if(outsideOfConstructor) {
            return (java.util.LinkedList) myProxy.reify(MethodCall.getMethodCall(overridenMethods[27], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.getDeployingNodes();
        }
    }

    /**
     * Boolean result, unboxed after the cast. A null from reify would throw a NullPointerException
     * here.
     */
    @Override
    public boolean removeDeployingNode(java.lang.String nodeUrl) {
        if(outsideOfConstructor) {
            return (Boolean) myProxy.reify(MethodCall.getMethodCall(overridenMethods[28], new Object[] {nodeUrl}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.removeDeployingNode(nodeUrl);
        }
    }

    /**
     * Entry 29, the no-argument method. Using index 26 here would pair a two-parameter method with
     * an empty argument array.
     */
    @Override
    public void acquireNode() {
        if(outsideOfConstructor) {
            myProxy.reify(MethodCall.getMethodCall(overridenMethods[29], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            super.acquireNode();
        }
    }

    @Override
    public java.lang.String getName() {
        if(outsideOfConstructor) {
            return (java.lang.String) myProxy.reify(MethodCall.getMethodCall(overridenMethods[30], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.getName();
        }
    }

    /**
     * After construction even the string form comes from the proxy, so printing or logging the
     * stub sends a call through it.
     */
    @Override
    public String toString() {
        if(outsideOfConstructor) {
            return (String) myProxy.reify(MethodCall.getMethodCall(overridenMethods[31], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.toString();
        }
    }

    @Override
    public org.ow2.proactive.resourcemanager.authentication.Client getAdministrator() {
        if(outsideOfConstructor) {
            return (org.ow2.proactive.resourcemanager.authentication.Client) myProxy.reify(MethodCall.getMethodCall(overridenMethods[32], new Object[] {}, _StubNodeSource.genericTypesMapping ));
        } else {
            return super.getAdministrator();
        }
    }


/**
* Empty constructor
*/
public _StubNodeSource () {
    // Both constructors only delegate to the superclass. Overrides called from NodeSource's
    // constructor take the super branch because outsideOfConstructor is still false at that point.
    super();
    }

//
// -- CONSTRUCTORS -----------------------------------------------
//

    public _StubNodeSource (java.lang.String registrationURL,java.lang.String name,org.ow2.proactive.resourcemanager.authentication.Client client,org.ow2.proactive.resourcemanager.nodesource.infrastructure.InfrastructureManager manager,org.ow2.proactive.resourcemanager.nodesource.policy.NodeSourcePolicy policy,org.ow2.proactive.resourcemanager.core.RMCore core,org.ow2.proactive.resourcemanager.frontend.RMMonitoringImpl monitoring) {
        // All seven arguments are passed unchanged, in order, to the matching NodeSource
        // constructor.
        super(registrationURL,name,client,manager,policy,core,monitoring);
    }

    /**
     * Rethrows any throwable without wrapping it, checked or not.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to a type variable is unchecked and erased, so checked exceptions escape
        // without being declared. The declared return type is never produced; it only lets callers
        // write "throw rethrow(e)".
        throw (T) thrown;
    }

}
