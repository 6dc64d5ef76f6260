/*
 * Stands in for an RMState holding node counts, so that its queries are routed through a Proxy
 * instead of being answered from local fields. Reflection in the static initializer fills
 * overridenMethods with eight Methods, one per override. Each override builds a MethodCall from
 * its slot and arguments and returns what myProxy.reify gives back, cast or unboxed to the
 * declared type. The local superclass code runs only while the RMState constructor is executing.
 */
package pa.stub.org.ow2.proactive.resourcemanager.common;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.objectweb.proactive.core.mop.MethodCall;
import org.objectweb.proactive.core.mop.Proxy;
import org.objectweb.proactive.core.mop.StubObject;
import org.objectweb.proactive.core.util.wrapper.BooleanWrapper;

public class _StubRMState extends org.ow2.proactive.resourcemanager.common.RMState implements StubObject {

	/**
	 * While super(...) runs this is still false, because field initializers execute after the
	 * superclass constructor; overrides called from there use the super branch.
	 */
	boolean outsideOfConstructor = true;
    Proxy myProxy;
    public Proxy getProxy() { return myProxy; }
    public void setProxy(Proxy proxy) { myProxy = proxy; }
    /**
     * The order of slots is fixed by the assignments below, not by the order of the overrides:
     * getFreeNodesNumber uses slot 1, but getTotalNodesNumber uses slot 7.
     */
    static Method [] overridenMethods;
    /**
     * An empty map shared by every MethodCall this class builds.
     */
    static Map genericTypesMapping;
    static {
        try {
            Class c = Class.forName("org.ow2.proactive.resourcemanager.common.RMState");
            c.getTypeParameters();

            genericTypesMapping = new HashMap();

            // Eight slots; an index beyond 7 in any override would throw
            // ArrayIndexOutOfBoundsException.
            overridenMethods = new Method [8];
            Class[] methodTypes;

            // Index 0 is RMState and 1 is Object; the Serializable entry at index 2 is not read
            // below.
            Class[] classes = new Class [] {
                Class.forName("org.ow2.proactive.resourcemanager.common.RMState"),
                Class.forName("java.lang.Object"),
                Class.forName("java.io.Serializable")
            };

            // java.lang.Object.clone()
            methodTypes = new Class[] {
            };
            overridenMethods[0] = classes[1].getDeclaredMethod("clone", methodTypes);

            // org.ow2.proactive.resourcemanager.common.RMState.getFreeNodesNumber()
            methodTypes = new Class[] {
            };
            overridenMethods[1] = classes[0].getDeclaredMethod("getFreeNodesNumber", methodTypes);

            // java.lang.Object.equals(java.lang.Object)
            methodTypes = new Class[] {
                Class.forName("java.lang.Object")
            };
            overridenMethods[2] = classes[1].getDeclaredMethod("equals", methodTypes);

            // java.lang.Object.hashCode()
            methodTypes = new Class[] {
            };
            overridenMethods[3] = classes[1].getDeclaredMethod("hashCode", methodTypes);

            // org.ow2.proactive.resourcemanager.common.RMState.getTotalAliveNodesNumber()
            methodTypes = new Class[] {
            };
            overridenMethods[4] = classes[0].getDeclaredMethod("getTotalAliveNodesNumber", methodTypes);

            // org.ow2.proactive.resourcemanager.common.RMState.hasFreeResources()
            methodTypes = new Class[] {
            };
            overridenMethods[5] = classes[0].getDeclaredMethod("hasFreeResources", methodTypes);

            // java.lang.Object.toString()
            methodTypes = new Class[] {
            };
            overridenMethods[6] = classes[1].getDeclaredMethod("toString", methodTypes);

            // org.ow2.proactive.resourcemanager.common.RMState.getTotalNodesNumber()
            methodTypes = new Class[] {
            };
            overridenMethods[7] = classes[0].getDeclaredMethod("getTotalNodesNumber", methodTypes);

        } catch (Throwable e) {
            // Checked lookup failures such as ClassNotFoundException or NoSuchMethodException pass
            // through unwrapped by this code; the JVM then reports them as
            // ExceptionInInitializerError.
            throw sneakyThrow(e);
        }
    }

  public Object clone() throws java.lang.CloneNotSupportedException {
    if (outsideOfConstructor){
      // If setProxy was never called, myProxy is null and this throws NullPointerException.
      return myProxy.reify(MethodCall.getMethodCall(overridenMethods[0], new Object[]{}, genericTypesMapping));
    }else {
      return super.clone();
    }
  }

  public int getFreeNodesNumber() {
    if (outsideOfConstructor){
      // reify returns Object; the int cast unboxes it, so a null result throws
      // NullPointerException.
      return        (int) myProxy.reify(MethodCall.getMethodCall(overridenMethods[1], new Object[]{}, genericTypesMapping));
    }else {
      return super.getFreeNodesNumber();
    }
  }

  public boolean equals(java.lang.Object o) {
    if (outsideOfConstructor){
      return        (boolean) myProxy.reify(MethodCall.getMethodCall(overridenMethods[2], new Object[]{o}, genericTypesMapping));
    }else {
      return super.equals(o);
    }
  }

  public int hashCode() {
    if (outsideOfConstructor){
      // The hash comes from the proxy, so two stubs behind the same proxy report the same value.
      return        (int) myProxy.reify(MethodCall.getMethodCall(overridenMethods[3], new Object[]{}, genericTypesMapping));
    }else {
      return super.hashCode();
    }
  }

  public int getTotalAliveNodesNumber() {
    if (outsideOfConstructor){
      return        (int) myProxy.reify(MethodCall.getMethodCall(overridenMethods[4], new Object[]{}, genericTypesMapping));
    }else {
      return super.getTotalAliveNodesNumber();
    }
  }

  public BooleanWrapper hasFreeResources() {
    if (outsideOfConstructor){
      // A reference type, so a null from the proxy is returned as null rather than failing.
      return        (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(MethodCall.getMethodCall(overridenMethods[5], new Object[]{}, genericTypesMapping));
    }else {
      return super.hasFreeResources();
    }
  }

  public String toString() {
    if (outsideOfConstructor){
      // The cast throws ClassCastException if the proxy returns something other than a String.
      return        (java.lang.String) myProxy.reify(MethodCall.getMethodCall(overridenMethods[6], new Object[]{}, genericTypesMapping));
    }else {
      return super.toString();
    }
  }

  public int getTotalNodesNumber() {
    if (outsideOfConstructor){
      return        (int) myProxy.reify(MethodCall.getMethodCall(overridenMethods[7], new Object[]{}, genericTypesMapping));
    }else {
      return super.getTotalNodesNumber();
    }
  }

public _StubRMState(int totalNodes, int freeNodes, int totalAliveNodes) {
	// The three counts go to the RMState constructor; no proxy is attached yet.
	super(totalNodes, freeNodes, totalAliveNodes);
}

  // rethrows any throwable unchecked
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Erasure makes this cast a no-op, so the throwable is rethrown as is, even if it is a checked
    // exception.
    throw (T) thrown;
  }

}
