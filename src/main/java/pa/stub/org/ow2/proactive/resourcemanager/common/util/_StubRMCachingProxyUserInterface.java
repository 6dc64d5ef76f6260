/*
 * Routes calls on a resource-manager user interface object through a MOP Proxy instead of running
 * them locally. A static initializer runs once when the class loads and resolves a table of
 * reflected Method objects, one slot per overridden method, each taken from the class that
 * declares it. Each overriding method packs its slot's Method, its arguments and an empty type
 * mapping into a MethodCall, hands that to myProxy.reify, and casts the returned object to its own
 * return type. A proxy must be installed through setProxy before such calls. Calls made while the
 * superclass constructor is still running skip the proxy and use the superclass code.
 */
package pa.stub.org.ow2.proactive.resourcemanager.common.util;

import java.lang.reflect.Method;

public class _StubRMCachingProxyUserInterface extends org.ow2.proactive.resourcemanager.common.util.RMCachingProxyUserInterface
    implements java.io.Serializable, org.objectweb.proactive.core.mop.StubObject{
  /**
   * Holds false while the superclass constructor runs, because Java applies this initializer only
   * after super() returns. Any overridden method that the superclass constructor calls therefore
   * takes the else branch and runs the superclass body, while myProxy is still null. After
   * construction it stays true, and nothing in this class sets it back.
   */
  boolean outsideOfConstructor = true;
  /**
   * Target of every forwarded call. It must be set through setProxy before an overridden method
   * runs on a constructed object, or reify is invoked on null and the resulting
   * NullPointerException is rethrown by the RuntimeException branch. Being neither static nor
   * transient, it is written along with the object by default Java serialization.
   */
  org.objectweb.proactive.core.mop.Proxy myProxy;
  /**
   * Returns whatever setProxy last stored, or null if it has never been called.
   */
  public org.objectweb.proactive.core.mop.Proxy getProxy(){
return myProxy;
  }
  /**
   * Stores the proxy with no check; passing null makes every later forwarded call fail with
   * NullPointerException.
   */
  public void setProxy(org.objectweb.proactive.core.mop.Proxy proxy){
this.myProxy=proxy;
  }
  
  /**
   * Runs the superclass no-argument constructor while outsideOfConstructor is still false and
   * myProxy is null, so forwarding works only after setProxy is called on the finished object.
   */
  public  _StubRMCachingProxyUserInterface() { super(); };
	
  /**
   * Shared by all instances and filled once in the static initializer. Slot k holds the Method
   * that the matching forwarding method below passes to MethodCall.getMethodCall, so the index
   * written in each method must agree with the slot filled here.
   */
  static Method [] overridenMethods;
  /**
   * Passed unchanged to every MethodCall.getMethodCall call. Nothing in this class adds entries,
   * so each call carries an empty mapping.
   */
  static java.util.Map genericTypesMapping;
  
static {
    // A failure here, such as a class that cannot be found or a parameter list that matches no
    // declared method, leaves the class uninitialized. The JVM reports an exception that is not an
    // Error as ExceptionInInitializerError on first use, and later uses fail with
    // NoClassDefFoundError.
    try {
	
		
      // Resolves the superclass by name before any table is built, so if it is absent the catch
      // below sees the failure before any slot is filled.
      Class.forName("org.ow2.proactive.resourcemanager.common.util.RMCachingProxyUserInterface").getTypeParameters();
      genericTypesMapping = new java.util.HashMap();
		
      // Slots 0 through 42 are each assigned exactly once below, in the same order as the
      // forwarding methods that read them.
      overridenMethods = new Method [43];
      // Declaring classes for the lookups: index 0 is the superclass, 1 is RMProxyUserInterface, 2
      // is Object and 3 is RMEventListener. getDeclaredMethod sees only methods declared directly
      // on the class it is called on, not inherited ones, so each slot names the class that
      // declares that signature. For example, slot 6 takes hashCode from Object at index 2, and
      // slot 9 takes nodeSourceEvent from index 0.
      java.lang.Class [] classes = new java.lang.Class[]{
Class.forName("org.ow2.proactive.resourcemanager.common.util.RMCachingProxyUserInterface")
,Class.forName("org.ow2.proactive.resourcemanager.common.util.RMProxyUserInterface")
,Class.forName("java.lang.Object")
,Class.forName("org.ow2.proactive.resourcemanager.frontend.RMEventListener")
      };
      // Each parameterTypes array must list the exact declared parameter types in order, because
      // getDeclaredMethod matches the whole list and throws NoSuchMethodException on any mismatch.
      java.lang.Class [] parameterTypes_0 = new java.lang.Class[]{Class.forName("java.lang.String")
      };
      // Slots 0 and 5 both hold addNode and differ only in their parameter arrays: one String
      // here, two Strings for slot 5. Each forwarding method passes the slot of its own overload.
      overridenMethods[0] = classes[1].getDeclaredMethod("addNode",parameterTypes_0);
      java.lang.Class [] parameterTypes_1 = new java.lang.Class[]{Class.forName("org.objectweb.proactive.core.node.Node")
      };
      overridenMethods[1] = classes[1].getDeclaredMethod("releaseNode",parameterTypes_1);
      java.lang.Class [] parameterTypes_2 = new java.lang.Class[]{
      };
      // An empty parameter array selects the no-argument method.
      overridenMethods[2] = classes[1].getDeclaredMethod("getState",parameterTypes_2);
      java.lang.Class [] parameterTypes_3 = new java.lang.Class[]{Class.forName("java.lang.String")
      };
      overridenMethods[3] = classes[1].getDeclaredMethod("isNodeUser",parameterTypes_3);
      java.lang.Class [] parameterTypes_4 = new java.lang.Class[]{Class.forName("org.ow2.proactive.utils.Criteria")
      };
      overridenMethods[4] = classes[1].getDeclaredMethod("getNodes",parameterTypes_4);
      java.lang.Class [] parameterTypes_5 = new java.lang.Class[]{Class.forName("java.lang.String"),Class.forName("java.lang.String")
      };
      overridenMethods[5] = classes[1].getDeclaredMethod("addNode",parameterTypes_5);
      java.lang.Class [] parameterTypes_6 = new java.lang.Class[]{
      };
      // hashCode, clone, equals and toString in slots 6, 16, 20 and 26 are looked up on Object, so
      // these calls are forwarded through the proxy as well and are not answered from this
      // object's own identity.
      overridenMethods[6] = classes[2].getDeclaredMethod("hashCode",parameterTypes_6);
      java.lang.Class [] parameterTypes_7 = new java.lang.Class[]{Class.forName("org.ow2.proactive.scripting.Script"),Class.forName("java.lang.String"),Class.forName("java.util.Set")
      };
      overridenMethods[7] = classes[1].getDeclaredMethod("executeScript",parameterTypes_7);
      // Primitive parameters are given as int.class or boolean.class, not as Integer or Boolean,
      // because the declared signature getAtMostNodes(int, SelectionScript, NodeSet) uses the
      // primitive type.
      java.lang.Class [] parameterTypes_8 = new java.lang.Class[]{int.class,Class.forName("org.ow2.proactive.scripting.SelectionScript"),Class.forName("org.ow2.proactive.utils.NodeSet")
      };
      overridenMethods[8] = classes[1].getDeclaredMethod("getAtMostNodes",parameterTypes_8);
      java.lang.Class [] parameterTypes_9 = new java.lang.Class[]{Class.forName("org.ow2.proactive.resourcemanager.common.event.RMNodeSourceEvent")
      };
      // nodeSourceEvent is looked up on the superclass at index 0, not on RMProxyUserInterface, so
      // the superclass itself must declare this exact signature.
      overridenMethods[9] = classes[0].getDeclaredMethod("nodeSourceEvent",parameterTypes_9);
      java.lang.Class [] parameterTypes_10 = new java.lang.Class[]{Class.forName("java.lang.String"),Class.forName("org.ow2.proactive.authentication.crypto.CredData")
      };
      // Slots 10 and 29 both hold init with a String first parameter. Slot 10 takes CredData and
      // is found on RMProxyUserInterface; slot 29 takes Credentials and is found on the
      // superclass.
      overridenMethods[10] = classes[1].getDeclaredMethod("init",parameterTypes_10);
      java.lang.Class [] parameterTypes_11 = new java.lang.Class[]{Class.forName("java.lang.String"),boolean.class
      };
      overridenMethods[11] = classes[1].getDeclaredMethod("removeNodeSource",parameterTypes_11);
      java.lang.Class [] parameterTypes_12 = new java.lang.Class[]{Class.forName("java.lang.String")
      };
      overridenMethods[12] = classes[1].getDeclaredMethod("getNodeSourcePingFrequency",parameterTypes_12);
      java.lang.Class [] parameterTypes_13 = new java.lang.Class[]{Class.forName("java.lang.String"),boolean.class
      };
      overridenMethods[13] = classes[1].getDeclaredMethod("removeNode",parameterTypes_13);
      java.lang.Class [] parameterTypes_14 = new java.lang.Class[]{Class.forName("javax.management.ObjectName")
      };
      overridenMethods[14] = classes[1].getDeclaredMethod("getMBeanInfo",parameterTypes_14);
      java.lang.Class [] parameterTypes_15 = new java.lang.Class[]{
      };
      overridenMethods[15] = classes[1].getDeclaredMethod("getSupportedNodeSourcePolicies",parameterTypes_15);
      java.lang.Class [] parameterTypes_16 = new java.lang.Class[]{
      };
      // clone is protected on Object, but getDeclaredMethod also returns non-public methods, so
      // this lookup succeeds.
      overridenMethods[16] = classes[2].getDeclaredMethod("clone",parameterTypes_16);
      java.lang.Class [] parameterTypes_17 = new java.lang.Class[]{
      };
      overridenMethods[17] = classes[0].getDeclaredMethod("getRMInitialState",parameterTypes_17);
      java.lang.Class [] parameterTypes_18 = new java.lang.Class[]{Class.forName("java.lang.String"),Class.forName("java.lang.String"),Class.forName("java.util.List")
      };
      overridenMethods[18] = classes[0].getDeclaredMethod("getNodeMBeanInfo",parameterTypes_18);
      // Class.forName with the JVM array descriptor for Object[] yields the array class, which
      // matches the two Object[] parameters of createNodeSource.
      java.lang.Class [] parameterTypes_19 = new java.lang.Class[]{Class.forName("java.lang.String"),Class.forName("java.lang.String"),Class.forName("[Ljava.lang.Object;"),Class.forName("java.lang.String"),Class.forName("[Ljava.lang.Object;")
      };
      overridenMethods[19] = classes[1].getDeclaredMethod("createNodeSource",parameterTypes_19);
      java.lang.Class [] parameterTypes_20 = new java.lang.Class[]{Class.forName("java.lang.Object")
      };
      overridenMethods[20] = classes[2].getDeclaredMethod("equals",parameterTypes_20);
      java.lang.Class [] parameterTypes_21 = new java.lang.Class[]{int.class,Class.forName("org.ow2.proactive.scripting.SelectionScript")
      };
      // Four getAtMostNodes overloads occupy slots 8, 21, 24 and 31 and are told apart only by
      // their parameter lists. This one takes an int and a SelectionScript.
      overridenMethods[21] = classes[1].getDeclaredMethod("getAtMostNodes",parameterTypes_21);
      java.lang.Class [] parameterTypes_22 = new java.lang.Class[]{boolean.class
      };
      overridenMethods[22] = classes[1].getDeclaredMethod("shutdown",parameterTypes_22);
      java.lang.Class [] parameterTypes_23 = new java.lang.Class[]{
      };
      overridenMethods[23] = classes[1].getDeclaredMethod("isActive",parameterTypes_23);
      java.lang.Class [] parameterTypes_24 = new java.lang.Class[]{int.class,Class.forName("org.ow2.proactive.topology.descriptor.TopologyDescriptor"),Class.forName("java.util.List"),Class.forName("org.ow2.proactive.utils.NodeSet")
      };
      overridenMethods[24] = classes[1].getDeclaredMethod("getAtMostNodes",parameterTypes_24);
      // The descriptor form is used again here, this time for String[], to match the attributes
      // parameter of getMBeanAttributes.
      java.lang.Class [] parameterTypes_25 = new java.lang.Class[]{Class.forName("javax.management.ObjectName"),Class.forName("[Ljava.lang.String;")
      };
      overridenMethods[25] = classes[1].getDeclaredMethod("getMBeanAttributes",parameterTypes_25);
      java.lang.Class [] parameterTypes_26 = new java.lang.Class[]{
      };
      overridenMethods[26] = classes[2].getDeclaredMethod("toString",parameterTypes_26);
      java.lang.Class [] parameterTypes_27 = new java.lang.Class[]{Class.forName("java.lang.String")
      };
      overridenMethods[27] = classes[1].getDeclaredMethod("nodeIsAvailable",parameterTypes_27);
      java.lang.Class [] parameterTypes_28 = new java.lang.Class[]{
      };
      overridenMethods[28] = classes[1].getDeclaredMethod("getMonitoring",parameterTypes_28);
      java.lang.Class [] parameterTypes_29 = new java.lang.Class[]{Class.forName("java.lang.String"),Class.forName("org.ow2.proactive.authentication.crypto.Credentials")
      };
      overridenMethods[29] = classes[0].getDeclaredMethod("init",parameterTypes_29);
      java.lang.Class [] parameterTypes_30 = new java.lang.Class[]{
      };
      overridenMethods[30] = classes[1].getDeclaredMethod("getSupportedNodeSourceInfrastructures",parameterTypes_30);
      java.lang.Class [] parameterTypes_31 = new java.lang.Class[]{int.class,Class.forName("java.util.List"),Class.forName("org.ow2.proactive.utils.NodeSet")
      };
      overridenMethods[31] = classes[1].getDeclaredMethod("getAtMostNodes",parameterTypes_31);
      java.lang.Class [] parameterTypes_32 = new java.lang.Class[]{Class.forName("java.lang.String"),Class.forName("java.lang.String"),Class.forName("java.util.List")
      };
      overridenMethods[32] = classes[0].getDeclaredMethod("getNodeMBeansInfo",parameterTypes_32);
      java.lang.Class [] parameterTypes_33 = new java.lang.Class[]{
      };
      overridenMethods[33] = classes[1].getDeclaredMethod("getTopology",parameterTypes_33);
      java.lang.Class [] parameterTypes_34 = new java.lang.Class[]{int.class,Class.forName("org.ow2.proactive.topology.descriptor.TopologyDescriptor"),Class.forName("java.util.List"),Class.forName("org.ow2.proactive.utils.NodeSet"),boolean.class
      };
      // getNodes has two overloads: slot 4 takes a Criteria, and this slot 34 takes five arguments
      // ending with a boolean.
      overridenMethods[34] = classes[1].getDeclaredMethod("getNodes",parameterTypes_34);
      java.lang.Class [] parameterTypes_35 = new java.lang.Class[]{Class.forName("java.util.Set")
      };
      overridenMethods[35] = classes[1].getDeclaredMethod("unlockNodes",parameterTypes_35);
      java.lang.Class [] parameterTypes_36 = new java.lang.Class[]{Class.forName("org.ow2.proactive.resourcemanager.common.event.RMEvent")
      };
      // rmEvent, nodeEvent and nodeSourceEvent (slots 36, 38 and 9) all come from the superclass
      // at index 0 and return void.
      overridenMethods[36] = classes[0].getDeclaredMethod("rmEvent",parameterTypes_36);
      java.lang.Class [] parameterTypes_37 = new java.lang.Class[]{Class.forName("java.util.Set")
      };
      overridenMethods[37] = classes[1].getDeclaredMethod("lockNodes",parameterTypes_37);
      java.lang.Class [] parameterTypes_38 = new java.lang.Class[]{Class.forName("org.ow2.proactive.resourcemanager.common.event.RMNodeEvent")
      };
      overridenMethods[38] = classes[0].getDeclaredMethod("nodeEvent",parameterTypes_38);
      java.lang.Class [] parameterTypes_39 = new java.lang.Class[]{Class.forName("org.ow2.proactive.utils.NodeSet")
      };
      overridenMethods[39] = classes[1].getDeclaredMethod("releaseNodes",parameterTypes_39);
      java.lang.Class [] parameterTypes_40 = new java.lang.Class[]{int.class,Class.forName("java.lang.String")
      };
      overridenMethods[40] = classes[1].getDeclaredMethod("setNodeSourcePingFrequency",parameterTypes_40);
      java.lang.Class [] parameterTypes_41 = new java.lang.Class[]{
      };
      overridenMethods[41] = classes[1].getDeclaredMethod("disconnect",parameterTypes_41);
      java.lang.Class [] parameterTypes_42 = new java.lang.Class[]{Class.forName("java.lang.String")
      };
      // Slot 42 is the last index the size 43 allows, so adding another overridden method means
      // raising that size as well as adding a slot.
      overridenMethods[42] = classes[1].getDeclaredMethod("isNodeAdmin",parameterTypes_42);
    } catch (java.lang.Throwable e) {
      // sneakyThrow rethrows e unchanged. It is declared to return RuntimeException only so that
      // "throw" ends the statement for the compiler. Because its type parameter is inferred as
      // unchecked, checked exceptions need no declaration here, and the method never actually
      // returns.
      throw sneakyThrow(e);
    }
  }
/**
 * Forwards to the proxy using slot 0. The proxy must return a BooleanWrapper or null, or a
 * ClassCastException is thrown here.
 */
public org.objectweb.proactive.core.util.wrapper.BooleanWrapper addNode(java.lang.String nodeUrl) {
       // True on every fully constructed object, so normal calls go to the proxy. It is false only
       // while the superclass constructor runs, when the call falls through to the superclass
       // addNode.
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // The argument array lists the call's arguments in declaration order, matching the single
	   // String parameter registered for slot 0.
	   return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[0],
													  new java.lang.Object[]{nodeUrl}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    // Unchecked exceptions from reify or from the cast pass through untouched, ahead of
		    // the Throwable branch.
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    // Anything else, including a checked exception that addNode does not declare, is
			    // rethrown unchanged through sneakyThrow rather than wrapped.
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	// While the superclass constructor is running, the superclass code runs locally instead of the
	// proxy.
	return super.addNode (nodeUrl);
      }
  }
public org.objectweb.proactive.core.util.wrapper.BooleanWrapper releaseNode(org.objectweb.proactive.core.node.Node node) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 1 is releaseNode(Node) from RMProxyUserInterface. The node goes into the array as
	   // given; nothing here checks it for null.
	   return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[1],
													  new java.lang.Object[]{node}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.releaseNode (node);
      }
  }
public org.ow2.proactive.resourcemanager.common.RMState getState()  {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // With no arguments an empty array is passed. A proxy result of any type other than RMState
	   // raises ClassCastException at this cast.
	   return (org.ow2.proactive.resourcemanager.common.RMState) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[2],
													  new java.lang.Object[]{}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.getState ();
      }
  }
public org.objectweb.proactive.core.util.wrapper.BooleanWrapper isNodeUser(java.lang.String nodeUrl) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 3. isNodeUser, nodeIsAvailable and isNodeAdmin share the same
	   // String-to-BooleanWrapper shape, so only the slot index tells the proxy which one was
	   // called.
	   return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[3],
													  new java.lang.Object[]{nodeUrl}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.isNodeUser (nodeUrl);
      }
  }
public org.ow2.proactive.utils.NodeSet getNodes(org.ow2.proactive.utils.Criteria criteria) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 4, the Criteria overload; the five-argument getNodes further down uses slot 34.
	   return (org.ow2.proactive.utils.NodeSet) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[4],
													  new java.lang.Object[]{criteria}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.getNodes (criteria);
      }
  }
public org.objectweb.proactive.core.util.wrapper.BooleanWrapper addNode(java.lang.String nodeUrl, java.lang.String sourceName) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 5. The array order, nodeUrl then sourceName, must match the parameter order
	   // registered for that slot.
	   return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[5],
													  new java.lang.Object[]{nodeUrl,sourceName}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.addNode (nodeUrl,sourceName);
      }
  }
public int hashCode() {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // The result is cast to Integer and then auto-unboxed to int, so a null from the proxy
	   // raises NullPointerException, which the RuntimeException branch rethrows.
	   return (java.lang.Integer) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[6],
													  new java.lang.Object[]{}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.hashCode ();
      }
  }
public java.util.List executeScript(org.ow2.proactive.scripting.Script script, java.lang.String bindingNodeName, java.util.Set nodesUrls) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 7. The cast is to a raw List, so element types are not checked here; a wrong element
	   // type fails only where elements are read.
	   return (java.util.List) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[7],
													  new java.lang.Object[]{script,bindingNodeName,nodesUrls}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.executeScript (script,bindingNodeName,nodesUrls);
      }
  }
public org.ow2.proactive.utils.NodeSet getAtMostNodes(int number, org.ow2.proactive.scripting.SelectionScript selectionScript, org.ow2.proactive.utils.NodeSet exclusion) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // The argument array holds only objects, so number is boxed into an Integer, while slot 8
	   // keeps int.class as the declared parameter type.
	   return (org.ow2.proactive.utils.NodeSet) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[8],
													  new java.lang.Object[]{new java.lang.Integer(number),selectionScript,exclusion}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.getAtMostNodes (number,selectionScript,exclusion);
      }
  }
public void nodeSourceEvent(org.ow2.proactive.resourcemanager.common.event.RMNodeSourceEvent event) {
       if (outsideOfConstructor){
	
	 try {
	   
	   // This is a void method: the value reify returns is discarded, and the method returns as
	   // soon as reify does.
	   myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[9],
													  new java.lang.Object[]{event}, genericTypesMapping));
	   return;
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	 // Runs the superclass handler and returns, with no result, just as the forwarded branch does.
	 super.nodeSourceEvent (event);
	return;
      }
  }
public boolean init(java.lang.String url, org.ow2.proactive.authentication.crypto.CredData credData) throws org.ow2.proactive.resourcemanager.exception.RMException,java.security.KeyException,javax.security.auth.login.LoginException {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // The result is cast to Boolean and auto-unboxed, so a null from the proxy becomes a
	   // NullPointerException.
	   return (java.lang.Boolean) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[10],
													  new java.lang.Object[]{url,credData}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			    // The declared checked exceptions are rethrown with their own static type, tested
			    // in throws-clause order with isAssignableFrom so that subclasses match too. For
			    // example, a subclass of LoginException fails the first two tests and is rethrown
			    // as LoginException by the third.
			    if (org.ow2.proactive.resourcemanager.exception.RMException.class.isAssignableFrom(e.getClass()))
					     throw (org.ow2.proactive.resourcemanager.exception.RMException) e;
		    if (java.security.KeyException.class.isAssignableFrom(e.getClass()))
					     throw (java.security.KeyException) e;
		    if (javax.security.auth.login.LoginException.class.isAssignableFrom(e.getClass()))
					     throw (javax.security.auth.login.LoginException) e;
		    // Any other checked Throwable is rethrown unchanged, even though init does not declare
		    // it.
		    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.init (url,credData);
      }
  }
public org.objectweb.proactive.core.util.wrapper.BooleanWrapper removeNodeSource(java.lang.String sourceName, boolean preempt) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // preempt is boxed into a new Boolean so it fits the Object array; the order sourceName,
	   // preempt matches slot 11.
	   return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[11],
													  new java.lang.Object[]{sourceName,new java.lang.Boolean(preempt)}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.removeNodeSource (sourceName,preempt);
      }
  }
public org.objectweb.proactive.core.util.wrapper.IntWrapper getNodeSourcePingFrequency(java.lang.String sourceName) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 12. The cast is to IntWrapper, not int, so a null result is returned as null without
	   // an exception.
	   return (org.objectweb.proactive.core.util.wrapper.IntWrapper) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[12],
													  new java.lang.Object[]{sourceName}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.getNodeSourcePingFrequency (sourceName);
      }
  }
public org.objectweb.proactive.core.util.wrapper.BooleanWrapper removeNode(java.lang.String nodeUrl, boolean preempt) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 13 has the same String, boolean shape as removeNodeSource in slot 11; only the slot
	   // index tells them apart.
	   return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[13],
													  new java.lang.Object[]{nodeUrl,new java.lang.Boolean(preempt)}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.removeNode (nodeUrl,preempt);
      }
  }
public javax.management.MBeanInfo getMBeanInfo(javax.management.ObjectName name) throws javax.management.InstanceNotFoundException,javax.management.IntrospectionException,javax.management.ReflectionException,java.io.IOException {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 14 comes from RMProxyUserInterface; the name is forwarded as given.
	   return (javax.management.MBeanInfo) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[14],
													  new java.lang.Object[]{name}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			    // The four declared checked exceptions are tested in throws-clause order. A
			    // checked exception that is none of them goes to sneakyThrow.
			    if (javax.management.InstanceNotFoundException.class.isAssignableFrom(e.getClass()))
					     throw (javax.management.InstanceNotFoundException) e;
		    if (javax.management.IntrospectionException.class.isAssignableFrom(e.getClass()))
					     throw (javax.management.IntrospectionException) e;
		    if (javax.management.ReflectionException.class.isAssignableFrom(e.getClass()))
					     throw (javax.management.ReflectionException) e;
		    if (java.io.IOException.class.isAssignableFrom(e.getClass()))
					     throw (java.io.IOException) e;
		    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.getMBeanInfo (name);
      }
  }
public java.util.Collection getSupportedNodeSourcePolicies() {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 15. The cast is to a raw Collection, so element types are not checked here.
	   return (java.util.Collection) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[15],
													  new java.lang.Object[]{}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.getSupportedNodeSourcePolicies ();
      }
  }
public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // The result is returned as Object without a cast, so whatever the proxy produces, null
	   // included, goes back to the caller.
	   return myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[16],
													  new java.lang.Object[]{}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			    // CloneNotSupportedException keeps its declared type; other checked exceptions go
			    // through sneakyThrow.
			    if (java.lang.CloneNotSupportedException.class.isAssignableFrom(e.getClass()))
					     throw (java.lang.CloneNotSupportedException) e;
		    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.clone ();
      }
  }
public org.ow2.proactive.resourcemanager.common.event.RMInitialState getRMInitialState() {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 17 takes getRMInitialState from the superclass at index 0; the result is cast to
	   // RMInitialState.
	   return (org.ow2.proactive.resourcemanager.common.event.RMInitialState) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[17],
													  new java.lang.Object[]{}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.getRMInitialState ();
      }
  }
public java.lang.Object getNodeMBeanInfo(java.lang.String nodeJmxUrl, java.lang.String objectName, java.util.List attrs) throws java.io.IOException,javax.management.InstanceNotFoundException,javax.management.IntrospectionException,javax.management.MalformedObjectNameException,javax.management.ReflectionException,java.lang.NullPointerException {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 18. The result goes back as Object without a cast, and the arguments are packed in
	   // the order nodeJmxUrl, objectName, attrs.
	   return myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[18],
													  new java.lang.Object[]{nodeJmxUrl,objectName,attrs}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			    // Each throws-clause type is tested in turn, and the first one assignable from the
			    // thrown class sets the static type of the rethrow.
			    if (java.io.IOException.class.isAssignableFrom(e.getClass()))
					     throw (java.io.IOException) e;
		    if (javax.management.InstanceNotFoundException.class.isAssignableFrom(e.getClass()))
					     throw (javax.management.InstanceNotFoundException) e;
		    if (javax.management.IntrospectionException.class.isAssignableFrom(e.getClass()))
					     throw (javax.management.IntrospectionException) e;
		    if (javax.management.MalformedObjectNameException.class.isAssignableFrom(e.getClass()))
					     throw (javax.management.MalformedObjectNameException) e;
		    if (javax.management.ReflectionException.class.isAssignableFrom(e.getClass()))
					     throw (javax.management.ReflectionException) e;
		    if (java.lang.NullPointerException.class.isAssignableFrom(e.getClass()))
					     throw (java.lang.NullPointerException) e;
		    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.getNodeMBeanInfo (nodeJmxUrl,objectName,attrs);
      }
  }
public org.objectweb.proactive.core.util.wrapper.BooleanWrapper createNodeSource(java.lang.String nodeSourceName, java.lang.String infrastructureType, java.lang.Object[] infrastructureParameters, java.lang.String policyType, java.lang.Object[] policyParameters) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Each Object[] parameter goes into the argument array as a single element, not spread out,
	   // so the array holds five entries for the five declared parameters.
	   return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[19],
													  new java.lang.Object[]{nodeSourceName,infrastructureType,infrastructureParameters,policyType,policyParameters}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.createNodeSource (nodeSourceName,infrastructureType,infrastructureParameters,policyType,policyParameters);
      }
  }
public boolean equals(java.lang.Object obj) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Equality is decided by the proxy. obj is passed as given, null included, and the Boolean
	   // result is unboxed, so a null result raises NullPointerException.
	   return (java.lang.Boolean) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[20],
													  new java.lang.Object[]{obj}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.equals (obj);
      }
  }
public org.ow2.proactive.utils.NodeSet getAtMostNodes(int number, org.ow2.proactive.scripting.SelectionScript selectionScript) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 21, the two-argument getAtMostNodes; number is boxed as in the other overloads.
	   return (org.ow2.proactive.utils.NodeSet) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[21],
													  new java.lang.Object[]{new java.lang.Integer(number),selectionScript}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.getAtMostNodes (number,selectionScript);
      }
  }
public org.objectweb.proactive.core.util.wrapper.BooleanWrapper shutdown(boolean preempt) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 22; preempt is boxed into a new Boolean before it enters the array.
	   return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[22],
													  new java.lang.Object[]{new java.lang.Boolean(preempt)}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.shutdown (preempt);
      }
  }
public org.objectweb.proactive.core.util.wrapper.BooleanWrapper isActive() {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 23; this call takes no arguments, and the result is cast to BooleanWrapper.
	   return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[23],
													  new java.lang.Object[]{}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.isActive ();
      }
  }
public org.ow2.proactive.utils.NodeSet getAtMostNodes(int number, org.ow2.proactive.topology.descriptor.TopologyDescriptor descriptor, java.util.List selectionScriptsList, org.ow2.proactive.utils.NodeSet exclusion) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 24 is the four-argument getAtMostNodes with a TopologyDescriptor; only number is
	   // boxed, and the other three objects go in as given.
	   return (org.ow2.proactive.utils.NodeSet) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[24],
													  new java.lang.Object[]{new java.lang.Integer(number),descriptor,selectionScriptsList,exclusion}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.getAtMostNodes (number,descriptor,selectionScriptsList,exclusion);
      }
  }
public javax.management.AttributeList getMBeanAttributes(javax.management.ObjectName name, java.lang.String[] attributes) throws javax.management.InstanceNotFoundException,javax.management.IntrospectionException,javax.management.ReflectionException,java.io.IOException {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // The String[] attributes goes in as one array element, matching the String[] type
	   // registered for slot 25.
	   return (javax.management.AttributeList) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[25],
													  new java.lang.Object[]{name,attributes}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			    // Same four exception tests as getMBeanInfo, in the same order.
			    if (javax.management.InstanceNotFoundException.class.isAssignableFrom(e.getClass()))
					     throw (javax.management.InstanceNotFoundException) e;
		    if (javax.management.IntrospectionException.class.isAssignableFrom(e.getClass()))
					     throw (javax.management.IntrospectionException) e;
		    if (javax.management.ReflectionException.class.isAssignableFrom(e.getClass()))
					     throw (javax.management.ReflectionException) e;
		    if (java.io.IOException.class.isAssignableFrom(e.getClass()))
					     throw (java.io.IOException) e;
		    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.getMBeanAttributes (name,attributes);
      }
  }
public java.lang.String toString() {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // toString is forwarded too, so string concatenation or logging of this object goes through
	   // reify and can throw whatever the proxy throws.
	   return (java.lang.String) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[26],
													  new java.lang.Object[]{}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	// Until construction finishes the superclass toString runs, which avoids calling reify while
	// myProxy is still null.
	return super.toString ();
      }
  }
public org.objectweb.proactive.core.util.wrapper.BooleanWrapper nodeIsAvailable(java.lang.String nodeUrl) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 27; the same shape as isNodeUser, distinguished only by the slot index.
	   return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[27],
													  new java.lang.Object[]{nodeUrl}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.nodeIsAvailable (nodeUrl);
      }
  }
public org.ow2.proactive.resourcemanager.frontend.RMMonitoring getMonitoring() {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 28; the result is cast to RMMonitoring.
	   return (org.ow2.proactive.resourcemanager.frontend.RMMonitoring) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[28],
													  new java.lang.Object[]{}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.getMonitoring ();
      }
  }
public boolean init(java.lang.String url, org.ow2.proactive.authentication.crypto.Credentials credentials) throws org.ow2.proactive.resourcemanager.exception.RMException,java.security.KeyException,javax.security.auth.login.LoginException {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 29 is the Credentials overload found on the superclass. The cast and unboxing work
	   // as in the CredData init above.
	   return (java.lang.Boolean) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[29],
													  new java.lang.Object[]{url,credentials}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			    // Same order as the other init: RMException, then KeyException, then
			    // LoginException.
			    if (org.ow2.proactive.resourcemanager.exception.RMException.class.isAssignableFrom(e.getClass()))
					     throw (org.ow2.proactive.resourcemanager.exception.RMException) e;
		    if (java.security.KeyException.class.isAssignableFrom(e.getClass()))
					     throw (java.security.KeyException) e;
		    if (javax.security.auth.login.LoginException.class.isAssignableFrom(e.getClass()))
					     throw (javax.security.auth.login.LoginException) e;
		    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.init (url,credentials);
      }
  }
public java.util.Collection getSupportedNodeSourceInfrastructures() {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 30; the cast is to a raw Collection, as in getSupportedNodeSourcePolicies.
	   return (java.util.Collection) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[30],
													  new java.lang.Object[]{}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.getSupportedNodeSourceInfrastructures ();
      }
  }
public org.ow2.proactive.utils.NodeSet getAtMostNodes(int number, java.util.List selectionScriptsList, org.ow2.proactive.utils.NodeSet exclusion) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 31 takes a List of selection scripts in place of a single SelectionScript; number is
	   // boxed first.
	   return (org.ow2.proactive.utils.NodeSet) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[31],
													  new java.lang.Object[]{new java.lang.Integer(number),selectionScriptsList,exclusion}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.getAtMostNodes (number,selectionScriptsList,exclusion);
      }
  }
public java.lang.Object getNodeMBeansInfo(java.lang.String nodeJmxUrl, java.lang.String objectNames, java.util.List attrs) throws java.io.IOException,javax.management.InstanceNotFoundException,javax.management.IntrospectionException,javax.management.MalformedObjectNameException,javax.management.ReflectionException,java.lang.NullPointerException {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 32 has the same String, String, List parameters as getNodeMBeanInfo in slot 18; only
	   // the name, and so the slot, differs.
	   return myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[32],
													  new java.lang.Object[]{nodeJmxUrl,objectNames,attrs}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			    // Same throws-clause order as getNodeMBeanInfo above.
			    if (java.io.IOException.class.isAssignableFrom(e.getClass()))
					     throw (java.io.IOException) e;
		    if (javax.management.InstanceNotFoundException.class.isAssignableFrom(e.getClass()))
					     throw (javax.management.InstanceNotFoundException) e;
		    if (javax.management.IntrospectionException.class.isAssignableFrom(e.getClass()))
					     throw (javax.management.IntrospectionException) e;
		    if (javax.management.MalformedObjectNameException.class.isAssignableFrom(e.getClass()))
					     throw (javax.management.MalformedObjectNameException) e;
		    if (javax.management.ReflectionException.class.isAssignableFrom(e.getClass()))
					     throw (javax.management.ReflectionException) e;
		    if (java.lang.NullPointerException.class.isAssignableFrom(e.getClass()))
					     throw (java.lang.NullPointerException) e;
		    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.getNodeMBeansInfo (nodeJmxUrl,objectNames,attrs);
      }
  }
public org.ow2.proactive.resourcemanager.frontend.topology.Topology getTopology() {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 33; the result is cast to Topology.
	   return (org.ow2.proactive.resourcemanager.frontend.topology.Topology) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[33],
													  new java.lang.Object[]{}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.getTopology ();
      }
  }
public org.ow2.proactive.utils.NodeSet getNodes(int number, org.ow2.proactive.topology.descriptor.TopologyDescriptor descriptor, java.util.List selectionScriptsList, org.ow2.proactive.utils.NodeSet exclusion, boolean preciseTopologyCompactness) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Two primitives are boxed here, number into Integer and preciseTopologyCompactness into
	   // Boolean, giving the five-element array that slot 34 expects.
	   return (org.ow2.proactive.utils.NodeSet) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[34],
													  new java.lang.Object[]{new java.lang.Integer(number),descriptor,selectionScriptsList,exclusion,new java.lang.Boolean(preciseTopologyCompactness)}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.getNodes (number,descriptor,selectionScriptsList,exclusion,preciseTopologyCompactness);
      }
  }
public org.objectweb.proactive.core.util.wrapper.BooleanWrapper unlockNodes(java.util.Set urls) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 35. The Set goes in as given; lockNodes in slot 37 has the same shape.
	   return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[35],
													  new java.lang.Object[]{urls}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.unlockNodes (urls);
      }
  }
public void rmEvent(org.ow2.proactive.resourcemanager.common.event.RMEvent event) {
       if (outsideOfConstructor){
	
	 try {
	   
	   // Slot 36. As with the other void handlers, reify's return value is discarded.
	   myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[36],
													  new java.lang.Object[]{event}, genericTypesMapping));
	   return;
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	 // Until construction finishes, the superclass rmEvent handles the event locally.
	 super.rmEvent (event);
	return;
      }
  }
public org.objectweb.proactive.core.util.wrapper.BooleanWrapper lockNodes(java.util.Set urls) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 37; only the slot index separates this from unlockNodes.
	   return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[37],
													  new java.lang.Object[]{urls}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.lockNodes (urls);
      }
  }
public void nodeEvent(org.ow2.proactive.resourcemanager.common.event.RMNodeEvent event) {
       if (outsideOfConstructor){
	
	 try {
	   
	   // Slot 38; nodeEvent is declared on the superclass, and nothing is returned to the caller.
	   myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[38],
													  new java.lang.Object[]{event}, genericTypesMapping));
	   return;
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	 super.nodeEvent (event);
	return;
      }
  }
public org.objectweb.proactive.core.util.wrapper.BooleanWrapper releaseNodes(org.ow2.proactive.utils.NodeSet nodes) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 39 releases a whole NodeSet in one call, unlike releaseNode in slot 1, which takes a
	   // single Node.
	   return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[39],
													  new java.lang.Object[]{nodes}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.releaseNodes (nodes);
      }
  }
public org.objectweb.proactive.core.util.wrapper.BooleanWrapper setNodeSourcePingFrequency(int frequency, java.lang.String sourceName) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // frequency is boxed and comes first, matching the int, String order registered for slot
	   // 40.
	   return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[40],
													  new java.lang.Object[]{new java.lang.Integer(frequency),sourceName}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.setNodeSourcePingFrequency (frequency,sourceName);
      }
  }
public org.objectweb.proactive.core.util.wrapper.BooleanWrapper disconnect() {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 41; this call takes no arguments, so an empty array is passed.
	   return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[41],
													  new java.lang.Object[]{}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	return super.disconnect ();
      }
  }
public org.objectweb.proactive.core.util.wrapper.BooleanWrapper isNodeAdmin(java.lang.String nodeUrl) {
       if (outsideOfConstructor){
	
	 try {
	   
	   
	   // Slot 42, the last slot in the table.
	   return (org.objectweb.proactive.core.util.wrapper.BooleanWrapper) myProxy.reify(
				org.objectweb.proactive.core.mop.MethodCall.getMethodCall(overridenMethods[42],
													  new java.lang.Object[]{nodeUrl}, genericTypesMapping));
	 // end try
	 } 
	 catch (RuntimeException e){
		    throw e;
		  }
		  catch (java.lang.Throwable e)  {
			   
			    throw sneakyThrow(e);

		  }
	 // end catch
      } else {
	// Until construction finishes, the superclass isNodeAdmin answers locally.
	return super.isNodeAdmin (nodeUrl);
      }
  }
// rethrows any throwable unchanged without having to declare it
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }
  }
