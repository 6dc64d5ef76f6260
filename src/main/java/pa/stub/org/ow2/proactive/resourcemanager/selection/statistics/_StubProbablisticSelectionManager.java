/*
 * Subclasses the probabilistic selection manager so that each overridden method can be handed to a
 * ProActive proxy as a reified call instead of running locally. Once construction has finished,
 * every override looks up its reflected Method by a fixed index in overridenMethods. It wraps that
 * Method and its arguments in a MethodCall together with the shared genericTypesMapping, passes
 * the call to myProxy.reify and casts or unboxes the returned Object. While the superclass
 * constructor is still running, the same overrides call the superclass directly. setProxy must be
 * called before any override is used after construction.
 */
package pa.stub.org.ow2.proactive.resourcemanager.selection.statistics;

import org.ow2.proactive.resourcemanager.selection.statistics.ProbablisticSelectionManager;

public class _StubProbablisticSelectionManager extends ProbablisticSelectionManager implements java.io.Serializable,
        org.objectweb.proactive.core.mop.StubObject {

    /**
     * Java assigns this initializer only after the superclass constructor returns, so during
     * super(...) the field still holds its default false. Calls that the superclass constructor
     * makes on overridden methods therefore take the local super branch rather than touching the
     * not-yet-set proxy.
     */
    boolean outsideOfConstructor = true;

    /**
     * Receives every reified call; it stays null until setProxy assigns it, and each override
     * dereferences it whenever outsideOfConstructor is true.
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
     * Leaves the proxy unset, so the caller has to supply one through setProxy before invoking any
     * overridden method.
     */
    public _StubProbablisticSelectionManager() {
    }

    /**
     * Forwards rmcore to the superclass; any override the superclass constructor triggers runs
     * locally because outsideOfConstructor is still false at that point.
     */
    public _StubProbablisticSelectionManager(org.ow2.proactive.resourcemanager.core.RMCore rmcore) {
        super(rmcore);
    }

    /**
     * Shared by all instances and filled once in the static block; each override reads a fixed
     * slot, for example isPassed uses slot 1, so reordering the assignments below would make
     * methods reify the wrong call.
     */
    static java.lang.reflect.Method[] overridenMethods;

    /**
     * Created empty and never filled here; the same map is passed with every MethodCall.
     */
    static java.util.Map genericTypesMapping;

    static {
        try {
            Class.forName("org.ow2.proactive.resourcemanager.selection.statistics.ProbablisticSelectionManager")
                    .getTypeParameters();
            genericTypesMapping = new java.util.HashMap();
            // /* Create Class objects for each class that is either
            // overriden or extended by from the class of the stub.*/

            overridenMethods = new java.lang.reflect.Method[12];
            // Slot 0 is the direct superclass, 1 is its parent, 2 is Object; lookups pick the
            // class that declares each method.
            Class[] classes = new Class[] {
                    /* 0 */Class
                            .forName("org.ow2.proactive.resourcemanager.selection.statistics.ProbablisticSelectionManager"),
                    /* 1 */Class
                            .forName("org.ow2.proactive.resourcemanager.selection.SelectionManager"),
                    /* 2 */Class.forName("java.lang.Object") };

            // /* Create a java.lang.reflect.Method object for each method
            // that is either overriden or extented by this stub.*/

            // /* Initialize the overridenMethods array with the collected
            // meta-objects. */

            Class[] classesArray = new Class[0];
            // getDeclaredMethod searches only the given class, not its parents, so clone, equals,
            // hashCode and toString are looked up on Object where they are declared.
            overridenMethods[0] = classes[2].getDeclaredMethod("clone", classesArray);
            // Each parameter array must match the declared signature exactly, or getDeclaredMethod
            // throws NoSuchMethodException and the whole static block fails.
            classesArray = new Class[] {
                    Class.forName("org.ow2.proactive.scripting.SelectionScript"),
                    Class.forName("org.ow2.proactive.resourcemanager.rmnode.RMNode") };
            overridenMethods[1] = classes[0].getDeclaredMethod("isPassed", classesArray);
            classesArray = new Class[] { Class.forName("java.util.List"), Class.forName("java.util.List") };
            overridenMethods[2] = classes[0].getDeclaredMethod("arrangeNodesForScriptExecution", classesArray);
            classesArray = new Class[] { Class.forName("java.lang.Object") };
            overridenMethods[3] = classes[2].getDeclaredMethod("equals", classesArray);
            classesArray = new Class[0];
            overridenMethods[4] = classes[2].getDeclaredMethod("hashCode", classesArray);
            classesArray = new Class[0];
            overridenMethods[5] = classes[0].getDeclaredMethod("getLogger", classesArray);
            classesArray = new Class[] {
                    Class.forName("org.ow2.proactive.scripting.SelectionScript"),
                    Class.forName("org.ow2.proactive.scripting.ScriptResult"),
                    Class.forName("org.ow2.proactive.resourcemanager.rmnode.RMNode") };
            overridenMethods[6] = classes[0].getDeclaredMethod("processScriptResult", classesArray);
            classesArray = new Class[] { Class.forName("java.lang.String") };
            // scriptExecutionFinished, selectNodes, executeScript and shutdown are looked up on
            // SelectionManager (slot 1) because that is where they are declared, not on the
            // subclass.
            overridenMethods[7] = classes[1].getDeclaredMethod("scriptExecutionFinished", classesArray);
            classesArray = new Class[] {
                    Class.forName("org.ow2.proactive.utils.Criteria"),
                    Class.forName("org.ow2.proactive.resourcemanager.authentication.Client") };
            overridenMethods[8] = classes[1].getDeclaredMethod("selectNodes", classesArray);
            classesArray = new Class[] { Class.forName("org.ow2.proactive.scripting.Script"),
                    Class.forName("java.util.Collection") };
            overridenMethods[9] = classes[1].getDeclaredMethod("executeScript", classesArray);
            classesArray = new Class[0];
            overridenMethods[10] = classes[2].getDeclaredMethod("toString", classesArray);
            classesArray = new Class[0];
            overridenMethods[11] = classes[1].getDeclaredMethod("shutdown", classesArray);

        } catch (Throwable e) {
            // Any failure, including a checked ClassNotFoundException or NoSuchMethodException,
            // escapes the initializer; the JVM wraps non-Error throwables in
            // ExceptionInInitializerError, and later uses of the class then fail.
            throw sneakyThrow(e);
        }
    }

    @Override
    public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
        // True after construction, so the call goes to the proxy; false only while the superclass
        // constructor is running.
        if (this.outsideOfConstructor) {
            return myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(
                    overridenMethods[0], new Object[] {}, genericTypesMapping));
        } else {
            return super.clone();
        }
    }

    @Override
    public boolean isPassed(org.ow2.proactive.scripting.SelectionScript script, org.ow2.proactive.resourcemanager.rmnode.RMNode node) {
        if (this.outsideOfConstructor) {
            // reify returns Object, so the proxy's result must be a Boolean; a null result would
            // throw NullPointerException on unboxing.
            return ((Boolean) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(
                    overridenMethods[1], new Object[] { script, node }, genericTypesMapping))).booleanValue();
        } else {
            return super.isPassed(script, node);
        }
    }

    @Override
    public java.util.List arrangeNodesForScriptExecution(java.util.List nodes, java.util.List scripts) {
        if (this.outsideOfConstructor) {
            return (java.util.List) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(
                    overridenMethods[2], new Object[] { nodes, scripts }, genericTypesMapping));
        } else {
            return super.arrangeNodesForScriptExecution(nodes, scripts);
        }
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (this.outsideOfConstructor) {
            return ((Boolean) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(
                    overridenMethods[3], new Object[] { obj }, genericTypesMapping))).booleanValue();
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        if (this.outsideOfConstructor) {
            // The proxy result is cast to Integer and unboxed, so a non-Integer result throws
            // ClassCastException here.
            return ((Integer) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(
                    overridenMethods[4], new Object[] {}, genericTypesMapping))).intValue();
        } else {
            return super.hashCode();
        }
    }

    @Override
    public org.apache.log4j.Logger getLogger() {
        if (this.outsideOfConstructor) {
            return (org.apache.log4j.Logger) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall
                    .getMethodCall(overridenMethods[5], new Object[] {}, genericTypesMapping));
        } else {
            return super.getLogger();
        }
    }

    @Override
    public boolean processScriptResult(org.ow2.proactive.scripting.SelectionScript script,
            org.ow2.proactive.scripting.ScriptResult result, org.ow2.proactive.resourcemanager.rmnode.RMNode node) {
        if (this.outsideOfConstructor) {
            return ((Boolean) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(
                    overridenMethods[6], new Object[] { script, result, node }, genericTypesMapping))).booleanValue();
        } else {
            return super.processScriptResult(script, result, node);
        }
    }

    @Override
    public void scriptExecutionFinished(java.lang.String nodeUrl) {
        if (this.outsideOfConstructor) {
            // For void methods the value returned by reify is ignored; only the call being handed
            // to the proxy matters.
            myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[7],
                    new Object[] { nodeUrl }, genericTypesMapping));
        } else {
            super.scriptExecutionFinished(nodeUrl);
        }
    }

    @Override
    public org.ow2.proactive.utils.NodeSet selectNodes(org.ow2.proactive.utils.Criteria criteria,
            org.ow2.proactive.resourcemanager.authentication.Client client) {
        if (this.outsideOfConstructor) {
            // The proxy's return value is cast to NodeSet, so it must be a NodeSet or null.
            return (org.ow2.proactive.utils.NodeSet) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall
                    .getMethodCall(overridenMethods[8], new Object[] { criteria, client }, genericTypesMapping));
        } else {
            return super.selectNodes(criteria, client);
        }
    }

    @Override
    public java.util.List executeScript(org.ow2.proactive.scripting.Script script, java.util.Collection nodes) {
        if (this.outsideOfConstructor) {
            return (java.util.List) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(
                    overridenMethods[9], new Object[] { script, nodes }, genericTypesMapping));
        } else {
            return super.executeScript(script, nodes);
        }
    }

    @Override
    public java.lang.String toString() {
        if (this.outsideOfConstructor) {
            return (java.lang.String) myProxy.reify(org.objectweb.proactive.core.mop.MethodCall
                    .getMethodCall(overridenMethods[10], new Object[] {}, genericTypesMapping));
        } else {
            return super.toString();
        }
    }

    @Override
    public void shutdown() {
        if (this.outsideOfConstructor) {
            myProxy.reify(org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[11],
                    new Object[] {}, genericTypesMapping));
        } else {
            super.shutdown();
        }
    }

    /**
     * Declares T as the thrown type, and erasure makes the cast unchecked, so any Throwable,
     * checked or not, is rethrown unchanged without a throws clause; the RuntimeException return
     * type only lets callers write "throw sneakyThrow(e)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
