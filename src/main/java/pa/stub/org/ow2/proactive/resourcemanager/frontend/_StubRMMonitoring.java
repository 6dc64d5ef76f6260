/*
 * Implements RMMonitoring by delegation alone: each interface method and each Object method
 * overridden here builds a MethodCall from its slot in overridenMethods plus its arguments. It
 * then returns whatever the Proxy's reify yields, cast to the declared return type. Every method
 * dispatches through myProxy without any condition, so setProxy must run before the first call or
 * that call throws NullPointerException. The static block fills the eight Method slots once, when
 * the class is initialized.
 */
package pa.stub.org.ow2.proactive.resourcemanager.frontend;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.objectweb.proactive.core.mop.MethodCall;
import org.objectweb.proactive.core.mop.Proxy;
import org.objectweb.proactive.core.mop.StubObject;
import org.ow2.proactive.resourcemanager.common.event.RMEventType;
import org.ow2.proactive.resourcemanager.common.event.RMInitialState;
import org.ow2.proactive.resourcemanager.exception.RMException;
import org.ow2.proactive.resourcemanager.frontend.RMEventListener;
import org.ow2.proactive.resourcemanager.frontend.RMMonitoring;

public class _StubRMMonitoring
  implements RMMonitoring, Serializable, StubObject
{
  boolean outsideOfConstructor = false;
  Proxy myProxy;
  static Method[] overridenMethods;
  static Map genericTypesMapping;
  
  static
  {
    try
    {
      Class.forName("org.ow2.proactive.resourcemanager.frontend.RMMonitoring").getTypeParameters();
      genericTypesMapping = new HashMap();
      // Slot order: 0 getState, 1 clone, 2 equals, 3 removeRMEventListener, 4 hashCode, 5
      // addRMEventListener, 6 toString, 7 isAlive. The methods below index these positions
      // directly, so the two must change together.
      overridenMethods = new Method[8];
      Class[] classes = new Class[2];
      classes[0] = Class.forName("org.ow2.proactive.resourcemanager.frontend.RMMonitoring");
      classes[1] = Class.forName("java.lang.Object");
      Class[] params1 = new Class[0];
      // Interface methods are found on RMMonitoring, and clone, equals, hashCode and toString on
      // Object, because getDeclaredMethod only sees members declared by the class it is called on.
      overridenMethods[0] = classes[0].getDeclaredMethod("getState", params1);
      Class[] params2 = new Class[0];
      overridenMethods[1] = classes[1].getDeclaredMethod("clone", params2);
      Class[] params3 = new Class[1];
      params3[0] = Class.forName("java.lang.Object");
      overridenMethods[2] = classes[1].getDeclaredMethod("equals", params3);
      Class[] params4 = new Class[0];
      overridenMethods[3] = classes[0].getDeclaredMethod("removeRMEventListener", params4);
      Class[] params5 = new Class[0];
      overridenMethods[4] = classes[1].getDeclaredMethod("hashCode", params5);
      Class[] params6 = new Class[2];
      params6[0] = Class.forName("org.ow2.proactive.resourcemanager.frontend.RMEventListener");
      // This string is the JVM binary name for RMEventType[], which is needed because
      // addRMEventListener takes an array of event types.
      params6[1] = Class.forName("[Lorg.ow2.proactive.resourcemanager.common.event.RMEventType;");
      overridenMethods[5] = classes[0].getDeclaredMethod("addRMEventListener", params6);
      Class[] params7 = new Class[0];
      overridenMethods[6] = classes[1].getDeclaredMethod("toString", params7);
      Class[] params8 = new Class[0];
      overridenMethods[7] = classes[0].getDeclaredMethod("isAlive", params8);
    }
    catch (Throwable thrown)
    {
      // A failed lookup escapes as ExceptionInInitializerError, so no instance of this class can
      // be used afterwards.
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
  
  public RMInitialState getState()
  {
    return (RMInitialState)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[0], new Object[0], genericTypesMapping));
  }
  
  @Override
  public Object clone()
    throws CloneNotSupportedException
  {
    // clone is reified like any other call: no local copy of this object is made here, and the
    // caller gets the proxy's result.
    return this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[1], new Object[0], genericTypesMapping));
  }
  
  @Override
  public boolean equals(Object o)
  {
    // If the proxy answers with null instead of a Boolean, the unboxing throws
    // NullPointerException; the same holds for hashCode and isAlive below.
    return ((Boolean)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[2], new Object[] { o }, 
      
      genericTypesMapping))).booleanValue();
  }
  
  public void removeRMEventListener()
    throws RMException
  {
    // The method is void, so the reify result is dropped. This body throws nothing itself; the
    // declared RMException can only come out of reify.
    this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[3], new Object[0], genericTypesMapping));
  }
  
  @Override
  public int hashCode()
  {
    return ((Integer)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[4], new Object[0], genericTypesMapping))).intValue();
  }
  
  public RMInitialState addRMEventListener(RMEventListener listener, RMEventType[] types)
  {
    // Arguments go in declaration order, listener first and then types, which matches the
    // parameter classes resolved for slot 5.
    return (RMInitialState)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[5], new Object[] {
      listener, types }, genericTypesMapping));
  }
  
  @Override
  public String toString()
  {
    return (String)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[6], new Object[0], genericTypesMapping));
  }
  
  public boolean isAlive()
  {
    // isAlive is answered by the proxy rather than by this object.
    return ((Boolean)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[7], new Object[0], genericTypesMapping))).booleanValue();
  }
  
  // Rethrows any throwable without the compiler requiring it to be declared.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
