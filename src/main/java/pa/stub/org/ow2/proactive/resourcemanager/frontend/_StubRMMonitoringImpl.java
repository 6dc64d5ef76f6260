/*
 * Subclass proxy for RMMonitoringImpl: after construction, each of its sixteen overrides is turned
 * into a MethodCall and routed through the attached Proxy instead of running locally. These cover
 * the monitoring calls, the event callbacks, the activity hooks and the Object methods. While a
 * superclass constructor is still running, outsideOfConstructor still reads false, so the same
 * overrides fall back to the RMMonitoringImpl code. The static block resolves every Method into
 * overridenMethods once, each override reads a fixed slot, and myProxy must be installed through
 * setProxy before any call made after construction.
 */
package pa.stub.org.ow2.proactive.resourcemanager.frontend;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.objectweb.proactive.Body;
import org.objectweb.proactive.core.mop.MethodCall;
import org.objectweb.proactive.core.mop.Proxy;
import org.objectweb.proactive.core.mop.StubObject;
import org.objectweb.proactive.core.util.wrapper.BooleanWrapper;
import org.ow2.proactive.resourcemanager.common.event.RMEvent;
import org.ow2.proactive.resourcemanager.common.event.RMEventType;
import org.ow2.proactive.resourcemanager.common.event.RMInitialState;
import org.ow2.proactive.resourcemanager.common.event.RMNodeEvent;
import org.ow2.proactive.resourcemanager.common.event.RMNodeSourceEvent;
import org.ow2.proactive.resourcemanager.core.RMCore;
import org.ow2.proactive.resourcemanager.exception.RMException;
import org.ow2.proactive.resourcemanager.frontend.RMEventListener;
import org.ow2.proactive.resourcemanager.frontend.RMMonitoringImpl;

public class _StubRMMonitoringImpl
  extends RMMonitoringImpl
  implements Serializable, StubObject
{
  /**
   * Field initializers run after super(...) returns, so this flag is false for any override the
   * RMMonitoringImpl constructors call and true for every call after that.
   */
  boolean outsideOfConstructor = true;
  Proxy myProxy;
  static Method[] overridenMethods;
  static Map genericTypesMapping;
  
  static
  {
    try
    {
      Class.forName("org.ow2.proactive.resourcemanager.frontend.RMMonitoringImpl").getTypeParameters();
      genericTypesMapping = new HashMap();
      // Slots: 0 getState, 1 initActivity, 2 getLogger, 3 hashCode, 4 addRMEventListener, 5
      // nodeSourceEvent, 6 runActivity, 7 isAlive, 8 shutdown, 9 queueEvent, 10 clone, 11 equals,
      // 12 removeRMEventListener, 13 rmEvent, 14 nodeEvent, 15 toString.
      overridenMethods = new Method[16];
      Class[] classes = new Class[7];
      // Methods declared by RMMonitoringImpl itself are found on classes[0]. getDeclaredMethod
      // does not search supertypes, so the Object methods use classes[1].
      classes[0] = Class.forName("org.ow2.proactive.resourcemanager.frontend.RMMonitoringImpl");
      classes[1] = Class.forName("java.lang.Object");
      classes[2] = Class.forName("org.ow2.proactive.resourcemanager.frontend.RMMonitoring");
      classes[3] = Class.forName("org.ow2.proactive.resourcemanager.frontend.RMEventListener");
      classes[4] = Class.forName("org.objectweb.proactive.InitActive");
      classes[5] = Class.forName("org.objectweb.proactive.Active");
      classes[6] = Class.forName("org.objectweb.proactive.RunActive");
      Class[] params1 = new Class[0];
      overridenMethods[0] = classes[0].getDeclaredMethod("getState", params1);
      Class[] params2 = new Class[1];
      params2[0] = Class.forName("org.objectweb.proactive.Body");
      overridenMethods[1] = classes[0].getDeclaredMethod("initActivity", params2);
      Class[] params3 = new Class[0];
      overridenMethods[2] = classes[0].getDeclaredMethod("getLogger", params3);
      Class[] params4 = new Class[0];
      overridenMethods[3] = classes[1].getDeclaredMethod("hashCode", params4);
      Class[] params5 = new Class[2];
      params5[0] = Class.forName("org.ow2.proactive.resourcemanager.frontend.RMEventListener");
      // JVM binary name for RMEventType[], the second parameter of addRMEventListener.
      params5[1] = Class.forName("[Lorg.ow2.proactive.resourcemanager.common.event.RMEventType;");
      overridenMethods[4] = classes[0].getDeclaredMethod("addRMEventListener", params5);
      Class[] params6 = new Class[1];
      params6[0] = Class.forName("org.ow2.proactive.resourcemanager.common.event.RMNodeSourceEvent");
      overridenMethods[5] = classes[0].getDeclaredMethod("nodeSourceEvent", params6);
      Class[] params7 = new Class[1];
      params7[0] = Class.forName("org.objectweb.proactive.Body");
      overridenMethods[6] = classes[0].getDeclaredMethod("runActivity", params7);
      Class[] params8 = new Class[0];
      overridenMethods[7] = classes[0].getDeclaredMethod("isAlive", params8);
      Class[] params9 = new Class[0];
      overridenMethods[8] = classes[0].getDeclaredMethod("shutdown", params9);
      Class[] params10 = new Class[1];
      params10[0] = Class.forName("org.ow2.proactive.resourcemanager.common.event.RMEvent");
      overridenMethods[9] = classes[0].getDeclaredMethod("queueEvent", params10);
      Class[] params11 = new Class[0];
      overridenMethods[10] = classes[1].getDeclaredMethod("clone", params11);
      Class[] params12 = new Class[1];
      params12[0] = Class.forName("java.lang.Object");
      overridenMethods[11] = classes[1].getDeclaredMethod("equals", params12);
      Class[] params13 = new Class[0];
      overridenMethods[12] = classes[0].getDeclaredMethod("removeRMEventListener", params13);
      Class[] params14 = new Class[1];
      params14[0] = Class.forName("org.ow2.proactive.resourcemanager.common.event.RMEvent");
      overridenMethods[13] = classes[0].getDeclaredMethod("rmEvent", params14);
      Class[] params15 = new Class[1];
      params15[0] = Class.forName("org.ow2.proactive.resourcemanager.common.event.RMNodeEvent");
      overridenMethods[14] = classes[0].getDeclaredMethod("nodeEvent", params15);
      Class[] params16 = new Class[0];
      overridenMethods[15] = classes[1].getDeclaredMethod("toString", params16);
    }
    catch (Throwable thrown)
    {
      // rethrow never returns. A failed lookup leaves as ExceptionInInitializerError, so the class
      // fails to initialize.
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
  public RMInitialState getState()
  {
    // Example: after construction the flag is true, so slot 0 is reified and the reply is cast to
    // RMInitialState. During the RMMonitoringImpl constructor the flag is false, and
    // super.getState() runs directly.
    if (this.outsideOfConstructor) {
      return (RMInitialState)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[0], new Object[0], genericTypesMapping));
    }
    return super.getState();
  }
  
  @Override
  public void initActivity(Body body)
  {
    if (this.outsideOfConstructor)
    {
      // For void methods the reify result is ignored, and the return skips the super call so the
      // body does not also run locally.
      this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[1], new Object[] {body}, genericTypesMapping));
      return;
    }
    super.initActivity(body);
  }
  
  @Override
  public Logger getLogger()
  {
    if (this.outsideOfConstructor) {
      // The logger accessor also goes through the proxy, so the caller gets the Logger the proxy
      // returns, not this instance's field.
      return (Logger)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[2], new Object[0], genericTypesMapping));
    }
    return super.getLogger();
  }
  
  @Override
  public int hashCode()
  {
    if (this.outsideOfConstructor) {
      // A null reply from the proxy would make this unboxing throw NullPointerException; equals
      // and isAlive behave the same way.
      return ((Integer)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[3], new Object[0], genericTypesMapping))).intValue();
    }
    return super.hashCode();
  }
  
  @Override
  public RMInitialState addRMEventListener(RMEventListener listener, RMEventType[] types)
  {
    if (this.outsideOfConstructor) {
      // The listener and types are packed in declaration order to match the parameter classes of
      // slot 4.
      return (RMInitialState)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[4], new Object[] {
        listener, types }, genericTypesMapping));
    }
    return super.addRMEventListener(listener, types);
  }
  
  @Override
  public void nodeSourceEvent(RMNodeSourceEvent event)
  {
    if (this.outsideOfConstructor)
    {
      // The event object is passed to the proxy as the single argument.
      this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[5], new Object[] {event}, genericTypesMapping));
      return;
    }
    super.nodeSourceEvent(event);
  }
  
  @Override
  public void runActivity(Body body)
  {
    if (this.outsideOfConstructor)
    {
      // The Body is passed as the single argument; initActivity at slot 1 works the same way.
      this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[6], new Object[] {body}, genericTypesMapping));
      return;
    }
    super.runActivity(body);
  }
  
  @Override
  public boolean isAlive()
  {
    if (this.outsideOfConstructor) {
      return ((Boolean)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[7], new Object[0], genericTypesMapping))).booleanValue();
    }
    return super.isAlive();
  }
  
  @Override
  public BooleanWrapper shutdown()
  {
    if (this.outsideOfConstructor) {
      // The proxy's reply must be a BooleanWrapper, or this cast throws ClassCastException.
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[8], new Object[0], genericTypesMapping));
    }
    return super.shutdown();
  }
  
  @Override
  public void queueEvent(RMEvent event)
  {
    if (this.outsideOfConstructor)
    {
      // Queued events go to the proxy once construction is over, never to the local queue.
      this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[9], new Object[] {event}, genericTypesMapping));
      return;
    }
    super.queueEvent(event);
  }
  
  @Override
  public Object clone()
    throws CloneNotSupportedException
  {
    if (this.outsideOfConstructor) {
      // No local clone is made after construction; the proxy's result is returned.
      return this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[10], new Object[0], genericTypesMapping));
    }
    return super.clone();
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (this.outsideOfConstructor) {
      return ((Boolean)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[11], new Object[] { o }, 
      
        genericTypesMapping))).booleanValue();
    }
    return super.equals(o);
  }
  
  @Override
  public void removeRMEventListener()
    throws RMException
  {
    if (this.outsideOfConstructor)
    {
      // No arguments are sent. RMException can reach the caller only from reify or from the super
      // path.
      this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[12], new Object[0], genericTypesMapping));
      return;
    }
    super.removeRMEventListener();
  }
  
  @Override
  public void rmEvent(RMEvent event)
  {
    if (this.outsideOfConstructor)
    {
      // rmEvent, nodeEvent and nodeSourceEvent each forward their event object unchanged as the
      // sole argument.
      this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[13], new Object[] {event}, genericTypesMapping));
      return;
    }
    super.rmEvent(event);
  }
  
  @Override
  public void nodeEvent(RMNodeEvent event)
  {
    if (this.outsideOfConstructor)
    {
      this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[14], new Object[] {event}, genericTypesMapping));
      return;
    }
    super.nodeEvent(event);
  }
  
  @Override
  public String toString()
  {
    if (this.outsideOfConstructor) {
      return (String)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[15], new Object[0], genericTypesMapping));
    }
    return super.toString();
  }
  
  /**
   * The RMMonitoringImpl no-argument constructor runs while outsideOfConstructor is still false.
   */
  public _StubRMMonitoringImpl() {}
  
  /**
   * Any override that the RMMonitoringImpl(RMCore) constructor calls runs locally, because the
   * flag becomes true only after super(core) returns.
   */
  public _StubRMMonitoringImpl(RMCore core)
  {
    super(core);
  }
  
  // Rethrows any throwable without the compiler requiring it to be declared.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
