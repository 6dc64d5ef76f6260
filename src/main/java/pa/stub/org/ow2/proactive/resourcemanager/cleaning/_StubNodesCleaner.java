/*
 * Stands in for a NodesCleaner so that its public methods are handed to a Proxy instead of running
 * locally. A static initializer looks up, by reflection, the Method behind each overridden method
 * and stores it in a fixed slot of overridenMethods. Each override wraps its arguments in a
 * MethodCall for its slot, passes it to myProxy.reify and casts the result back. setProxy must be
 * called before any such call, because myProxy starts null.
 */
package pa.stub.org.ow2.proactive.resourcemanager.cleaning;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.objectweb.proactive.core.mop.MethodCall;
import org.objectweb.proactive.core.mop.Proxy;
import org.objectweb.proactive.core.mop.StubObject;
import org.objectweb.proactive.core.util.wrapper.BooleanWrapper;

public class _StubNodesCleaner extends org.ow2.proactive.resourcemanager.cleaning.NodesCleaner implements java.io.Serializable,StubObject {

	/**
	 * Field initializers run only after super() returns, so this still holds the boolean default
	 * false while the NodesCleaner constructor runs; any override called from that constructor
	 * then takes the super branch instead of touching the unset proxy.
	 */
	boolean outsideOfConstructor = true;
    Proxy myProxy;
    public Proxy getProxy() { return myProxy; }
    public void setProxy(Proxy proxy) { myProxy = proxy; }
    /**
     * Slot i holds the Method that one override reifies, and the index each override uses must
     * match the slot filled below; for example, slot 5 is cleanAndRelease(List).
     */
    static Method [] overridenMethods;
    /**
     * Stays empty and is passed unchanged with every MethodCall.
     */
    static Map genericTypesMapping;
    static {
        try {
            Class c = Class.forName("org.ow2.proactive.resourcemanager.cleaning.NodesCleaner");
            c.getTypeParameters();

            genericTypesMapping = new HashMap();

            overridenMethods = new Method [6];
            Class[] methodTypes;

            // Only index 0 (NodesCleaner) and index 1 (Object) are used below, so clone, equals,
            // hashCode and toString resolve against Object's own declarations.
            Class[] classes = new Class [] {
                Class.forName("org.ow2.proactive.resourcemanager.cleaning.NodesCleaner"),
                Class.forName("java.lang.Object"),
                Class.forName("org.objectweb.proactive.RunActive"),
                Class.forName("org.objectweb.proactive.Active")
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

            // org.ow2.proactive.resourcemanager.cleaning.NodesCleaner.runActivity(org.objectweb.proactive.Body)
            methodTypes = new Class[] {
                Class.forName("org.objectweb.proactive.Body")
            };
            overridenMethods[3] = classes[0].getDeclaredMethod("runActivity", methodTypes);

            // java.lang.Object.toString()
            methodTypes = new Class[] {
            };
            overridenMethods[4] = classes[1].getDeclaredMethod("toString", methodTypes);

            // org.ow2.proactive.resourcemanager.cleaning.NodesCleaner.cleanAndRelease(java.util.List)
            methodTypes = new Class[] {
                Class.forName("java.util.List")
            };
            overridenMethods[5] = classes[0].getDeclaredMethod("cleanAndRelease", methodTypes);

        } catch (Throwable e) {
            // A non-Error throwable escaping a static initializer is reported by the JVM as
            // ExceptionInInitializerError, and later uses of the class then fail.
            throw sneakyThrow(e);
        }
    }

  public Object clone() throws java.lang.CloneNotSupportedException {
    if (outsideOfConstructor){
      // Arguments are packed in declaration order, here an empty array, and the proxy's result is
      // returned without a cast.
      return myProxy.reify(MethodCall.getMethodCall(overridenMethods[0], new Object[]{}, genericTypesMapping));
    }else {
      return super.clone();
    }
  }

  public boolean equals(java.lang.Object o) {
    if (outsideOfConstructor){
      // The Object from reify is unboxed, so a null result throws NullPointerException here.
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

  public void runActivity(org.objectweb.proactive.Body body) {
    if (outsideOfConstructor){
      // runActivity is void, so whatever reify yields is discarded.
      myProxy.reify(MethodCall.getMethodCall(overridenMethods[3], new Object[]{body}, genericTypesMapping));
return;
    }else {
      super.runActivity(body);
    }
  }

  public String toString() {
    if (outsideOfConstructor){
      return        (java.lang.String) myProxy.reify(MethodCall.getMethodCall(overridenMethods[4], new Object[]{}, genericTypesMapping));
    }else {
      return super.toString();
    }
  }

  public BooleanWrapper cleanAndRelease(java.util.List nodesToRelease) {
    if (outsideOfConstructor){
      // The list travels as the single element of the argument array.
      return        (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(MethodCall.getMethodCall(overridenMethods[5], new Object[]{nodesToRelease}, genericTypesMapping));
    }else {
      return super.cleanAndRelease(nodesToRelease);
    }
  }

// empty constructor
public _StubNodesCleaner() {
	super();
}

public _StubNodesCleaner(org.ow2.proactive.resourcemanager.core.RMCore rmcore) {
// As with the no-argument constructor, no proxy is set here.
super(rmcore);
}

  // rethrows any throwable unchecked
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown without wrapping; the
    // RuntimeException return type only lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }

}
