/*
 * Stands in for a Test object: each of the five overrides (clone, getMessage, equals, hashCode and
 * toString) packs its call into a MethodCall and returns whatever the attached Proxy's reify gives
 * back, cast to the declared type. The static block resolves the five Method objects once into
 * overridenMethods, and each override reads a fixed slot there. After construction, myProxy must
 * be set through setProxy before any override runs; while the Test constructor is still running,
 * the overrides fall back to the Test code instead.
 */
package pa.stub.org.ow2.proactive.resourcemanager.examples.windowsagent;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.objectweb.proactive.core.mop.MethodCall;
import org.objectweb.proactive.core.mop.Proxy;
import org.objectweb.proactive.core.mop.StubObject;
import org.ow2.proactive.resourcemanager.examples.windowsagent.Test;

public class _StubTest
  extends Test
  implements Serializable, StubObject
{
  /**
   * This initializer runs only after the Test constructor returns, so any override that
   * constructor calls still sees false and takes the super path; myProxy is still null at that
   * point.
   */
  boolean outsideOfConstructor = true;
  Proxy myProxy;
  static Method[] overridenMethods;
  static Map genericTypesMapping;
  
  static
  {
    try
    {
      Class.forName("org.ow2.proactive.resourcemanager.examples.windowsagent.Test").getTypeParameters();
      genericTypesMapping = new HashMap();
      // Slots are fixed: 0 clone, 1 getMessage, 2 equals, 3 hashCode, 4 toString. Reordering these
      // lookups without changing the indexes in the overrides would dispatch the wrong method.
      overridenMethods = new Method[5];
      Class[] classes = new Class[2];
      classes[0] = Class.forName("org.ow2.proactive.resourcemanager.examples.windowsagent.Test");
      classes[1] = Class.forName("java.lang.Object");
      Class[] params1 = new Class[0];
      // getDeclaredMethod does not search supertypes, so the methods inherited from Object are
      // looked up on classes[1] and getMessage on Test.
      overridenMethods[0] = classes[1].getDeclaredMethod("clone", params1);
      Class[] params2 = new Class[0];
      overridenMethods[1] = classes[0].getDeclaredMethod("getMessage", params2);
      Class[] params3 = new Class[1];
      params3[0] = Class.forName("java.lang.Object");
      overridenMethods[2] = classes[1].getDeclaredMethod("equals", params3);
      Class[] params4 = new Class[0];
      overridenMethods[3] = classes[1].getDeclaredMethod("hashCode", params4);
      Class[] params5 = new Class[0];
      overridenMethods[4] = classes[1].getDeclaredMethod("toString", params5);
    }
    catch (Throwable thrown)
    {
      // rethrow never returns, so this throw only satisfies the compiler. A lookup failure such as
      // NoSuchMethodException leaves the initializer unwrapped, the JVM reports it as
      // ExceptionInInitializerError, and the class fails to initialize.
      throw rethrow(thrown);
    }
  }
  
  public Proxy getProxy()
  {
    return this.myProxy;
  }
  
  public void setProxy(Proxy proxy)
  {
    this.myProxy = proxy;
  }
  
  @Override
  public Object clone()
    throws CloneNotSupportedException
  {
    if (this.outsideOfConstructor) {
      // The empty argument array matches the zero-parameter clone, and the proxy's result is
      // returned as is.
      return this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[0], new Object[0], genericTypesMapping));
    }
    return super.clone();
  }
  
  @Override
  public String getMessage()
  {
    if (this.outsideOfConstructor) {
      return (String)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[1], new Object[0], genericTypesMapping));
    }
    return super.getMessage();
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (this.outsideOfConstructor) {
      // The argument is boxed into a one-element array in declaration order. The proxy must return
      // a non-null Boolean, or the unboxing throws NullPointerException.
      return ((Boolean)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[2], new Object[] { o }, 
      
        genericTypesMapping))).booleanValue();
    }
    return super.equals(o);
  }
  
  @Override
  public int hashCode()
  {
    if (this.outsideOfConstructor) {
      return ((Integer)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[3], new Object[0], genericTypesMapping))).intValue();
    }
    return super.hashCode();
  }
  
  @Override
  public String toString()
  {
    if (this.outsideOfConstructor) {
      return (String)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[4], new Object[0], genericTypesMapping));
    }
    return super.toString();
  }
  
  // Rethrows any throwable without the compiler requiring it to be declared.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
