/*
 * Stands in for an RMInitialState holding two lists, node sources and node events, so that calls
 * to it are forwarded to a Proxy. The static initializer resolves six Methods by reflection into
 * overridenMethods. Each override packs its arguments into a MethodCall for its slot and returns
 * the proxy's result cast to the declared type. The superclass code runs instead only while the
 * superclass constructor is still executing.
 */
package pa.stub.org.ow2.proactive.resourcemanager.common.event;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.objectweb.proactive.core.mop.MethodCall;
import org.objectweb.proactive.core.mop.Proxy;
import org.objectweb.proactive.core.mop.StubObject;

public class _StubRMInitialState extends org.ow2.proactive.resourcemanager.common.event.RMInitialState implements StubObject {

	/**
	 * Holds false until super() finishes, since field initializers run after the superclass
	 * constructor; this is what selects the else branches during construction.
	 */
	boolean outsideOfConstructor = true;
    Proxy myProxy;
    public Proxy getProxy() { return myProxy; }
    public void setProxy(Proxy proxy) { myProxy = proxy; }
    /**
     * Slots 3 and 4 hold getNodeSource and getNodesEvents, and slots 0, 1, 2 and 5 hold the Object
     * methods.
     */
    static Method [] overridenMethods;
    /**
     * Kept empty and given to every MethodCall.
     */
    static Map genericTypesMapping;
    static {
        try {
            Class c = Class.forName("org.ow2.proactive.resourcemanager.common.event.RMInitialState");
            c.getTypeParameters();

            genericTypesMapping = new HashMap();

            overridenMethods = new Method [6];
            Class[] methodTypes;

            // The lookups use only index 0 (RMInitialState) and index 1 (Object).
            Class[] classes = new Class [] {
                Class.forName("org.ow2.proactive.resourcemanager.common.event.RMInitialState"),
                Class.forName("java.lang.Object"),
                Class.forName("java.io.Serializable")
            };

            // java.lang.Object.clone()
            methodTypes = new Class[] {
            };
            overridenMethods[0] = classes[1].getDeclaredMethod("clone", methodTypes);

            // java.lang.Object.equals(java.lang.Object)
            methodTypes = new Class[] {
                Class.forName("java.lang.Object")
            };
            overridenMethods[1] = classes[1].getDeclaredMethod("equals", methodTypes);

            // java.lang.Object.hashCode()
            methodTypes = new Class[] {
            };
            overridenMethods[2] = classes[1].getDeclaredMethod("hashCode", methodTypes);

            // org.ow2.proactive.resourcemanager.common.event.RMInitialState.getNodeSource()
            methodTypes = new Class[] {
            };
            overridenMethods[3] = classes[0].getDeclaredMethod("getNodeSource", methodTypes);

            // org.ow2.proactive.resourcemanager.common.event.RMInitialState.getNodesEvents()
            methodTypes = new Class[] {
            };
            overridenMethods[4] = classes[0].getDeclaredMethod("getNodesEvents", methodTypes);

            // java.lang.Object.toString()
            methodTypes = new Class[] {
            };
            overridenMethods[5] = classes[1].getDeclaredMethod("toString", methodTypes);

        } catch (Throwable e) {
            // A failed lookup aborts class initialization; the JVM then reports a non-Error
            // throwable as ExceptionInInitializerError.
            throw sneakyThrow(e);
        }
    }

  public Object clone() throws java.lang.CloneNotSupportedException {
    if (outsideOfConstructor){
      // An empty argument array matches the no-argument clone signature resolved in slot 0.
      return myProxy.reify(MethodCall.getMethodCall(overridenMethods[0], new Object[]{}, genericTypesMapping));
    }else {
      return super.clone();
    }
  }

  public boolean equals(java.lang.Object o) {
    if (outsideOfConstructor){
      // The argument o is forwarded as is, and the boxed result is unboxed, so a null reply throws
      // NullPointerException.
      return        (boolean) myProxy.reify(MethodCall.getMethodCall(overridenMethods[1], new Object[]{o}, genericTypesMapping));
    }else {
      return super.equals(o);
    }
  }

  public int hashCode() {
    if (outsideOfConstructor){
      return        (int) myProxy.reify(MethodCall.getMethodCall(overridenMethods[2], new Object[]{}, genericTypesMapping));
    }else {
      return super.hashCode();
    }
  }

  public java.util.ArrayList getNodeSource() {
    if (outsideOfConstructor){
      // The result is whatever list the proxy yields, cast to ArrayList; a non-ArrayList reply
      // throws ClassCastException.
      return        (java.util.ArrayList) myProxy.reify(MethodCall.getMethodCall(overridenMethods[3], new Object[]{}, genericTypesMapping));
    }else {
      return super.getNodeSource();
    }
  }

  public java.util.ArrayList getNodesEvents() {
    if (outsideOfConstructor){
      return        (java.util.ArrayList) myProxy.reify(MethodCall.getMethodCall(overridenMethods[4], new Object[]{}, genericTypesMapping));
    }else {
      return super.getNodesEvents();
    }
  }

  public String toString() {
    if (outsideOfConstructor){
      return        (java.lang.String) myProxy.reify(MethodCall.getMethodCall(overridenMethods[5], new Object[]{}, genericTypesMapping));
    }else {
      return super.toString();
    }
  }

// empty constructor
public _StubRMInitialState() {
	super();
}

/**
 * Both lists go to the superclass constructor; setProxy must still be called before the overrides
 * can be used.
 */
public _StubRMInitialState(java.util.ArrayList nodeSources, java.util.ArrayList nodesEvents) {
super(nodeSources, nodesEvents);
}

  // rethrows any throwable unchecked
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is erased, so the throwable is rethrown unwrapped; the return type exists only for throw
    // sneakyThrow(e).
    throw (T) thrown;
  }

}
