/*
 * Stands in for an RMNodeConfigurator, so that its methods and the Object methods are packaged as
 * ProActive MethodCall objects and handed to an attached Proxy. A static block resolves each
 * forwarded method once into an indexed array, and each override uses its entry by index. A
 * per-instance flag keeps calls made while the superclass constructor runs on the inherited code.
 * After construction, setProxy must be called before any forwarded method, or the proxy branch
 * dereferences null.
 */
package pa.stub.org.ow2.proactive.resourcemanager.nodesource;

import java.io.Serializable;
import java.util.Map;

import org.objectweb.proactive.core.mop.MethodCall;
import org.objectweb.proactive.core.mop.Proxy;
import org.objectweb.proactive.core.mop.StubObject;
import org.ow2.proactive.resourcemanager.nodesource.RMNodeConfigurator;

/**
 * ProActive stub for RMNodeConfigurator
 */
@SuppressWarnings("serial")
public class _StubRMNodeConfigurator extends RMNodeConfigurator implements Serializable, StubObject {

    /**
     * False while RMNodeConfigurator's constructor runs, since field initializers run only after
     * super() returns, and true from then on. Overrides called from that constructor therefore
     * take the super branch.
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
        // Any lookup failure is rethrown unchanged. Leaving the static initializer, a non-Error
        // throwable reaches callers as an ExceptionInInitializerError, and the class cannot be
        // used afterwards.
        try {
            Class[] parameters = new Class[0];
                Class clazz = Class.forName("org.ow2.proactive.resourcemanager.nodesource.RMNodeConfigurator");
                clazz.getTypeParameters();
                _StubRMNodeConfigurator.genericTypesMapping = new java.util.HashMap();
        // The array length 7 must match the entries filled below. Every override reads a fixed
        // index, from 0 for clone to 6 for toString.
        _StubRMNodeConfigurator.overridenMethods = new java.lang.reflect.Method[7];
        Class[] classes = new Class[4];
        classes[0] = java.lang.Class.forName("org.ow2.proactive.resourcemanager.nodesource.RMNodeConfigurator");
        classes[1] = java.lang.Class.forName("java.lang.Object");
        classes[2] = java.lang.Class.forName("org.objectweb.proactive.RunActive");
        classes[3] = java.lang.Class.forName("org.objectweb.proactive.Active");
                        parameters = new Class[0];
                // clone, equals, hashCode and toString are looked up as declared on Object
                // (classes[1]). The configurator's own methods come from classes[0].
                _StubRMNodeConfigurator.overridenMethods[0] = classes[1].getDeclaredMethod("clone",parameters);
                        parameters = new Class[1];
                parameters[0] = java.lang.Class.forName("java.lang.Object");
                _StubRMNodeConfigurator.overridenMethods[1] = classes[1].getDeclaredMethod("equals",parameters);
                        parameters = new Class[0];
                _StubRMNodeConfigurator.overridenMethods[2] = classes[1].getDeclaredMethod("hashCode",parameters);
                        parameters = new Class[1];
                parameters[0] = java.lang.Class.forName("org.ow2.proactive.resourcemanager.rmnode.RMNode");
                _StubRMNodeConfigurator.overridenMethods[3] = classes[0].getDeclaredMethod("configureNode",parameters);
                        parameters = new Class[1];
                parameters[0] = java.lang.Class.forName("org.objectweb.proactive.core.node.Node");
                _StubRMNodeConfigurator.overridenMethods[4] = classes[0].getDeclaredMethod("configureForDataSpace",parameters);
                        parameters = new Class[1];
                parameters[0] = java.lang.Class.forName("org.objectweb.proactive.Body");
                _StubRMNodeConfigurator.overridenMethods[5] = classes[0].getDeclaredMethod("runActivity",parameters);
                        parameters = new Class[0];
                _StubRMNodeConfigurator.overridenMethods[6] = classes[1].getDeclaredMethod("toString",parameters);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
    * Returns the proxy attached to this stub.
    */
    public Proxy getProxy() {
        return myProxy;
    }

    /**
     * Sets the proxy attached to this stub.
     */
    public void setProxy(Proxy proxy) {
        // Must be called before any override runs on a constructed stub. Otherwise myProxy is null
        // and the proxy branch throws a NullPointerException.
        myProxy = proxy;
    }



    @Override
    public Object clone() throws java.lang.CloneNotSupportedException  {
        if(outsideOfConstructor) {
            // The reify result is returned without a cast, as a plain Object.
            return myProxy.reify(MethodCall.getMethodCall(overridenMethods[0], new Object[] {}, _StubRMNodeConfigurator.genericTypesMapping ));
        } else {
            return super.clone();
        }
    }

    @Override
    public boolean equals(Object o) {
        if(outsideOfConstructor) {
            return (Boolean) myProxy.reify(MethodCall.getMethodCall(overridenMethods[1], new Object[] {o}, _StubRMNodeConfigurator.genericTypesMapping ));
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        if(outsideOfConstructor) {
            // The proxy's answer is cast to Integer and unboxed. A null result would throw a
            // NullPointerException at the unboxing.
            return (Integer) myProxy.reify(MethodCall.getMethodCall(overridenMethods[2], new Object[] {}, _StubRMNodeConfigurator.genericTypesMapping ));
        } else {
            return super.hashCode();
        }
    }

    @Override
    public void configureNode(org.ow2.proactive.resourcemanager.rmnode.RMNode node) {
        if(outsideOfConstructor) {
            // Entry 3. The RMNode is forwarded as the single argument, and the void result of
            // reify is dropped.
            myProxy.reify(MethodCall.getMethodCall(overridenMethods[3], new Object[] {node}, _StubRMNodeConfigurator.genericTypesMapping ));
        } else {
            super.configureNode(node);
        }
    }

    @Override
    public void configureForDataSpace(org.objectweb.proactive.core.node.Node node) throws org.objectweb.proactive.ActiveObjectCreationException,org.objectweb.proactive.core.node.NodeException {
        // Entry 4. The checked exceptions in the signature are those of the inherited method,
        // which the super branch can raise.
        if(outsideOfConstructor) {
            myProxy.reify(MethodCall.getMethodCall(overridenMethods[4], new Object[] {node}, _StubRMNodeConfigurator.genericTypesMapping ));
        } else {
            super.configureForDataSpace(node);
        }
    }

    @Override
    public void runActivity(org.objectweb.proactive.Body body) {
        if(outsideOfConstructor) {
            myProxy.reify(MethodCall.getMethodCall(overridenMethods[5], new Object[] {body}, _StubRMNodeConfigurator.genericTypesMapping ));
        } else {
            super.runActivity(body);
        }
    }

    @Override
    public java.lang.String toString() {
        if(outsideOfConstructor) {
            return (java.lang.String) myProxy.reify(MethodCall.getMethodCall(overridenMethods[6], new Object[] {}, _StubRMNodeConfigurator.genericTypesMapping ));
        } else {
            return super.toString();
        }
    }


/**
* Empty constructor
*/
public _StubRMNodeConfigurator () {
    // Calls the no-argument superclass constructor. Any override it calls runs locally, because
    // the flag is not yet set.
    super();
    }

//
// -- CONSTRUCTORS -----------------------------------------------
//

    public _StubRMNodeConfigurator (org.ow2.proactive.resourcemanager.core.RMCore core) {
        // Passes the core unchanged to the superclass constructor.
        super(core);
    }

    /**
     * Rethrows any throwable without wrapping it, checked or not.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast has no effect at run time and the throwable propagates as its
        // real type, checked or not. The static block writes throw rethrow(e) so that the compiler
        // treats the catch as ending there.
        throw (T) thrown;
    }

}
