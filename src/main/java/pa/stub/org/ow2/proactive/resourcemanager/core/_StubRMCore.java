/*
 * Stands in for an RMCore object: each overridden method, including hashCode, equals, toString and
 * clone, wraps its Method object and arguments in a MethodCall and hands it to the Proxy installed
 * through setProxy, then returns whatever reify yields, cast to the declared return type. The
 * static initializer resolves 52 Method objects once, by name and exact parameter classes, into
 * overridenMethods. Each stub method reads one fixed slot of that array, so a slot number and its
 * method signature must stay paired. The outsideOfConstructor flag sends calls made while RMCore's
 * own constructor runs to the real superclass code instead of the proxy. On a finished instance,
 * setProxy must be called before any overridden method.
 */
package pa.stub.org.ow2.proactive.resourcemanager.core;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.proactive.ActiveObjectCreationException;
import org.objectweb.proactive.Body;
import org.objectweb.proactive.core.UniqueID;
import org.objectweb.proactive.core.mop.MethodCall;
import org.objectweb.proactive.core.mop.Proxy;
import org.objectweb.proactive.core.mop.StubObject;
import org.objectweb.proactive.core.node.Node;
import org.objectweb.proactive.core.node.NodeException;
import org.objectweb.proactive.core.util.wrapper.BooleanWrapper;
import org.objectweb.proactive.core.util.wrapper.IntWrapper;
import org.ow2.proactive.resourcemanager.authentication.Client;
import org.ow2.proactive.resourcemanager.common.NodeState;
import org.ow2.proactive.resourcemanager.common.RMState;
import org.ow2.proactive.resourcemanager.common.event.RMInitialState;
import org.ow2.proactive.resourcemanager.common.event.RMNodeSourceEvent;
import org.ow2.proactive.resourcemanager.core.RMCore;
import org.ow2.proactive.resourcemanager.exception.NotConnectedException;
import org.ow2.proactive.resourcemanager.frontend.RMMonitoring;
import org.ow2.proactive.resourcemanager.frontend.topology.Topology;
import org.ow2.proactive.resourcemanager.rmnode.RMNode;
import org.ow2.proactive.scripting.Script;
import org.ow2.proactive.scripting.SelectionScript;
import org.ow2.proactive.topology.descriptor.TopologyDescriptor;
import org.ow2.proactive.utils.Criteria;
import org.ow2.proactive.utils.NodeSet;

/**
 * Extends RMCore so it can be used wherever an RMCore is expected. getProxy and setProxy give the
 * StubObject access to the proxy, and every other public method forwards through that proxy.
 */
public class _StubRMCore extends RMCore
  implements Serializable, StubObject
{
  /**
   * Java runs this initializer only after the RMCore constructor returns. While that constructor
   * runs, the field still holds its default false, so any overridden method it calls falls through
   * to super. After construction it is true, and nothing in this class sets it back.
   */
  boolean outsideOfConstructor = true;
  /**
   * Target of every forwarded call. It stays null until setProxy runs, so an overridden method
   * called on a finished instance before that would dereference null.
   */
  Proxy myProxy;
  /**
   * One entry per forwarded method, filled by the static initializer. Slot n must hold the RMCore
   * or Object method whose parameters match the arguments that the stub method using slot n packs
   * into its Object array.
   */
  static Method[] overridenMethods;
  /**
   * Created empty in the static initializer, and nothing in this class adds entries. The same map
   * is handed to every MethodCall.getMethodCall call.
   */
  static Map genericTypesMapping;
  public Proxy getProxy() {
    return this.myProxy;
  }

  /**
   * Installs the proxy that receives every reified call from here on. Replacing it redirects later
   * calls only, not calls already handed to reify.
   */
  public void setProxy(Proxy proxy)
  {
    this.myProxy = proxy;
  }

  /**
   * Uses slot 0, the single String overload. addNode(String, String) is a different RMCore method
   * in slot 5, and the slot number, not the Java overload, decides which one the proxy receives.
   */
  public BooleanWrapper addNode(String nodeUrl) {
    // Shared pattern: once construction is over, the call is reified and handed to the proxy, and
    // its result is cast. During the RMCore constructor, the local superclass body runs instead.
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[0], new Object[] { nodeUrl }, genericTypesMapping));
    return super.addNode(nodeUrl);
  }

  /**
   * Slot 1: the Node argument is placed in the array unchanged. The BooleanWrapper that comes back
   * from reify is returned as is.
   */
  public BooleanWrapper releaseNode(Node node)
  {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[1], new Object[] { node }, this.genericTypesMapping));
    return super.releaseNode(node);
  }

  /**
   * No-argument methods pass new Object[0], matching the empty parameter list recorded for slot 2.
   * A null array would not line up with that signature.
   */
  public RMState getState()
  {
    if (this.outsideOfConstructor)
      return (RMState)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[2], new Object[0], this.genericTypesMapping));
    return super.getState();
  }

  /**
   * Slot 3, same single-String shape as slots 0, 20, 28, 30, 44 and 51. Only the method name
   * resolved for each slot tells them apart.
   */
  public BooleanWrapper isNodeUser(String nodeUrl)
  {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[3], new Object[] { nodeUrl }, this.genericTypesMapping));
    return super.isNodeUser(nodeUrl);
  }

  /**
   * Slot 4 is the Criteria overload. The five-argument getNodes is slot 41.
   */
  public NodeSet getNodes(Criteria criteria)
  {
    if (this.outsideOfConstructor)
      return (NodeSet)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[4], new Object[] { criteria }, this.genericTypesMapping));
    return super.getNodes(criteria);
  }

  public BooleanWrapper addNode(String nodeUrl, String sourceName) {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[5], new Object[] { nodeUrl, sourceName }, genericTypesMapping));
    return super.addNode(nodeUrl, sourceName);
  }

  /**
   * Slot 6. The proxy result is cast to a raw List, so its element type is not checked here.
   */
  public List getNodesList()
  {
    if (this.outsideOfConstructor)
      return (List)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[6], new Object[0], genericTypesMapping));
    return super.getNodesList();
  }

  /**
   * Slot 7 is resolved on Object, not RMCore, so even hashing the stub, for example as a HashMap
   * key, becomes a proxied call. The result comes back as an Integer and is unboxed, for example
   * Integer 42 becomes int 42.
   */
  public int hashCode()
  {
    if (this.outsideOfConstructor)
      return ((Integer)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[7], new Object[0], this.genericTypesMapping))).intValue();
    return super.hashCode();
  }

  /**
   * Slot 8 takes three arguments in the order Script, String, Set, the same order as its parameter
   * classes in the static initializer.
   */
  public List executeScript(Script script, String bindingNodeName, Set nodesSet)
  {
    if (this.outsideOfConstructor)
      return (List)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[8], new Object[] { script, bindingNodeName, nodesSet }, this.genericTypesMapping));
    return super.executeScript(script, bindingNodeName, nodesSet);
  }

  /**
   * The int is boxed into an Integer because the argument array holds objects, while slot 9
   * records Integer.TYPE. For example, number 3 travels as Integer 3 and is unboxed again when the
   * target method is invoked.
   */
  public NodeSet getAtMostNodes(int number, SelectionScript selectionScript, NodeSet nodeExclusion)
  {
    if (this.outsideOfConstructor)
      return (NodeSet)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[9], new Object[] { new Integer(number), selectionScript, nodeExclusion }, this.genericTypesMapping));
    return super.getAtMostNodes(number, selectionScript, nodeExclusion);
  }

  /**
   * Void methods still call reify but ignore its result.
   */
  public void internalRegisterConfiguringNode(RMNode rmnode)
  {
    if (this.outsideOfConstructor) {
      this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[10], new Object[] { rmnode }, this.genericTypesMapping));
      // Without this return, the real superclass method would also run locally after the call had
      // been forwarded.
      return;
    }
    super.internalRegisterConfiguringNode(rmnode);
  }

  /**
   * The boolean is boxed into a Boolean to sit in the argument array, and slot 11 records
   * Boolean.TYPE for it.
   */
  public BooleanWrapper removeNodeSource(String sourceName, boolean preemptively)
  {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[11], new Object[] { sourceName, new Boolean(preemptively) }, this.genericTypesMapping));
    return super.removeNodeSource(sourceName, preemptively);
  }

  /**
   * Once construction is over, the activity callback on this stub is forwarded through slot 12
   * like any other method, rather than running RMCore's loop locally.
   */
  public void runActivity(Body body) {
    if (this.outsideOfConstructor) {
      this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[12], new Object[] { body }, this.genericTypesMapping));
      return;
    }
    super.runActivity(body);
  }

  /**
   * Slot 13. The IntWrapper from the proxy is passed back unchanged.
   */
  public IntWrapper getNodeSourcePingFrequency(String name)
  {
    if (this.outsideOfConstructor)
      return (IntWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[13], new Object[] { name }, this.genericTypesMapping));
    return super.getNodeSourcePingFrequency(name);
  }

  /**
   * Slot 14 shares the (String, boolean) shape with slots 11 and 15, so a swapped index would
   * still find a method with matching arguments but reach the wrong one.
   */
  public BooleanWrapper removeNode(String nodeUrl, boolean preemptively)
  {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[14], new Object[] { nodeUrl, new Boolean(preemptively) }, this.genericTypesMapping));
    return super.removeNode(nodeUrl, preemptively);
  }

  /**
   * Slot 15, void. preemptively is boxed, and the explicit return keeps the local removeAllNodes
   * from running too.
   */
  public void removeAllNodes(String nodeSourceName, boolean preemptively)
  {
    if (this.outsideOfConstructor) {
      this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[15], new Object[] { nodeSourceName, new Boolean(preemptively) }, this.genericTypesMapping));
      return;
    }
    super.removeAllNodes(nodeSourceName, preemptively);
  }

  /**
   * Slot 16. The int count is boxed first, then the selection script, matching the parameter order
   * Integer.TYPE then SelectionScript.
   */
  public NodeSet getExactlyNodes(int number, SelectionScript selectionScript)
  {
    if (this.outsideOfConstructor)
      return (NodeSet)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[16], new Object[] { new Integer(number), selectionScript }, this.genericTypesMapping));
    return super.getExactlyNodes(number, selectionScript);
  }

  /**
   * Slot 17. The result is cast to a raw Collection.
   */
  public Collection getSupportedNodeSourcePolicies()
  {
    if (this.outsideOfConstructor)
      return (Collection)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[17], new Object[0], this.genericTypesMapping));
    return super.getSupportedNodeSourcePolicies();
  }

  /**
   * Slot 18. Even the identifier is fetched through the proxy, not read from local state.
   */
  public String getId()
  {
    if (this.outsideOfConstructor)
      return (String)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[18], new Object[0], this.genericTypesMapping));
    return super.getId();
  }

  /**
   * Slot 19 is Object.clone. The proxy path returns reify's result without a cast, so the caller
   * gets whatever object the proxy produces.
   */
  public Object clone() throws CloneNotSupportedException
  {
    if (this.outsideOfConstructor)
      return this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[19], new Object[0], this.genericTypesMapping));
    return super.clone();
  }

  /**
   * Slot 20, single String argument.
   */
  public BooleanWrapper removeNodeFromCore(String nodeUrl)
  {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[20], new Object[] { nodeUrl }, this.genericTypesMapping));
    return super.removeNodeFromCore(nodeUrl);
  }

  /**
   * Slot 21, no arguments.
   */
  public RMInitialState getRMInitialState()
  {
    if (this.outsideOfConstructor)
      return (RMInitialState)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[21], new Object[0], this.genericTypesMapping));
    return super.getRMInitialState();
  }

  /**
   * Each Object[] parameter is placed as a single element of the argument array, not spread into
   * it. That matches slot 22's two array parameter types.
   */
  public BooleanWrapper createNodeSource(String name, String infrastructureType, Object[] infrastructureParameters, String policyType, Object[] policyParameters)
  {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[22], new Object[] { name, infrastructureType, infrastructureParameters, policyType, policyParameters }, this.genericTypesMapping));
    return super.createNodeSource(name, infrastructureType, infrastructureParameters, policyType, policyParameters);
  }

  /**
   * Slot 23 comes from Object, so comparing a stub forwards the other object to the proxy. The
   * Boolean result is unboxed, and the stub's own fields play no part.
   */
  public boolean equals(Object obj)
  {
    if (this.outsideOfConstructor)
      return ((Boolean)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[23], new Object[] { obj }, this.genericTypesMapping))).booleanValue();
    return super.equals(obj);
  }

  /**
   * Slot 24, the two-argument getAtMostNodes. The other overloads use slots 9, 27 and 36.
   */
  public NodeSet getAtMostNodes(int number, SelectionScript selectionScript)
  {
    if (this.outsideOfConstructor)
      return (NodeSet)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[24], new Object[] { new Integer(number), selectionScript }, this.genericTypesMapping));
    return super.getAtMostNodes(number, selectionScript);
  }

  /**
   * Slot 25. The only argument is a primitive, boxed to Boolean.
   */
  public BooleanWrapper shutdown(boolean preemptively)
  {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[25], new Object[] { new Boolean(preemptively) }, this.genericTypesMapping));
    return super.shutdown(preemptively);
  }

  /**
   * Slot 26, no arguments.
   */
  public BooleanWrapper isActive()
  {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[26], new Object[0], this.genericTypesMapping));
    return super.isActive();
  }

  /**
   * Slot 27: the four arguments must stay in the order Integer, TopologyDescriptor, List, NodeSet,
   * which the static initializer records for this overload.
   */
  public NodeSet getAtMostNodes(int number, TopologyDescriptor topologyDescriptor, List selectionScriptList, NodeSet exclusionList)
  {
    if (this.outsideOfConstructor)
      return (NodeSet)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[27], new Object[] { new Integer(number), topologyDescriptor, selectionScriptList, exclusionList }, this.genericTypesMapping));
    return super.getAtMostNodes(number, topologyDescriptor, selectionScriptList, exclusionList);
  }

  /**
   * Slot 28. The NodeState from the proxy is returned after a cast.
   */
  public NodeState getNodeState(String nodeUrl)
  {
    if (this.outsideOfConstructor)
      return (NodeState)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[28], new Object[] { nodeUrl }, this.genericTypesMapping));
    return super.getNodeState(nodeUrl);
  }

  /**
   * Slot 29 is Object.toString, so string concatenation or logging of the stub also forwards to
   * the proxy.
   */
  public String toString()
  {
    if (this.outsideOfConstructor)
      return (String)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[29], new Object[0], this.genericTypesMapping));
    return super.toString();
  }

  /**
   * Slot 30, single String argument.
   */
  public BooleanWrapper nodeIsAvailable(String nodeUrl)
  {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[30], new Object[] { nodeUrl }, this.genericTypesMapping));
    return super.nodeIsAvailable(nodeUrl);
  }

  /**
   * Slot 31. The monitoring object returned is whatever reify produces, cast to RMMonitoring.
   */
  public RMMonitoring getMonitoring()
  {
    if (this.outsideOfConstructor)
      return (RMMonitoring)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[31], new Object[0], this.genericTypesMapping));
    return super.getMonitoring();
  }

  /**
   * Slot 32. The checked exceptions are declared so the constructor-time path can call
   * super.setBusyNode, and the proxy path discards any return value.
   */
  public void setBusyNode(String nodeUrl, Client owner)
    throws NodeException, NotConnectedException
  {
    if (this.outsideOfConstructor) {
      this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[32], new Object[] { nodeUrl, owner }, this.genericTypesMapping));
      return;
    }
    super.setBusyNode(nodeUrl, owner);
  }

  /**
   * Slot 33. The result is cast to a raw List.
   */
  public List getNodeSourcesList()
  {
    if (this.outsideOfConstructor)
      return (List)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[33], new Object[0], this.genericTypesMapping));
    return super.getNodeSourcesList();
  }

  /**
   * Slot 34, no arguments. The result is cast to a raw Collection.
   */
  public Collection getSupportedNodeSourceInfrastructures()
  {
    if (this.outsideOfConstructor)
      return (Collection)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[34], new Object[0], this.genericTypesMapping));
    return super.getSupportedNodeSourceInfrastructures();
  }

  /**
   * Slot 35. Like runActivity, this lifecycle callback is forwarded once construction is over and
   * runs locally only during the RMCore constructor.
   */
  public void initActivity(Body body) {
    if (this.outsideOfConstructor) {
      this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[35], new Object[] { body }, this.genericTypesMapping));
      return;
    }
    super.initActivity(body);
  }

  /**
   * Slot 36, the (int, List, NodeSet) overload. The int is boxed before the list and exclusion
   * set.
   */
  public NodeSet getAtMostNodes(int number, List selectionScriptList, NodeSet exclusionList)
  {
    if (this.outsideOfConstructor)
      return (NodeSet)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[36], new Object[] { new Integer(number), selectionScriptList, exclusionList }, this.genericTypesMapping));
    return super.getAtMostNodes(number, selectionScriptList, exclusionList);
  }

  /**
   * Slot 37 is the UniqueID overload. The no-argument disconnect in slot 50 returns a
   * BooleanWrapper instead.
   */
  public void disconnect(UniqueID clientID)
  {
    if (this.outsideOfConstructor) {
      this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[37], new Object[] { clientID }, this.genericTypesMapping));
      return;
    }
    super.disconnect(clientID);
  }

  /**
   * Slot 38, void, with a single RMNode argument like slot 10.
   */
  public void internalAddNodeToCore(RMNode node)
  {
    if (this.outsideOfConstructor) {
      this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[38], new Object[] { node }, this.genericTypesMapping));
      return;
    }
    super.internalAddNodeToCore(node);
  }

  /**
   * Slot 39. The name and event are forwarded in declaration order.
   */
  public BooleanWrapper nodeSourceUnregister(String sourceName, RMNodeSourceEvent event)
  {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[39], new Object[] { sourceName, event }, this.genericTypesMapping));
    return super.nodeSourceUnregister(sourceName, event);
  }

  /**
   * Slot 40, no arguments.
   */
  public Topology getTopology()
  {
    if (this.outsideOfConstructor)
      return (Topology)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[40], new Object[0], this.genericTypesMapping));
    return super.getTopology();
  }

  /**
   * Slot 41: both primitives are boxed, the int first and the boolean last, matching Integer.TYPE
   * and Boolean.TYPE at the ends of this slot's parameter list.
   */
  public NodeSet getNodes(int number, TopologyDescriptor topologyDescriptor, List selectionScriptList, NodeSet exclusionList, boolean preciseTopologyCompactness)
  {
    if (this.outsideOfConstructor)
      return (NodeSet)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[41], new Object[] { new Integer(number), topologyDescriptor, selectionScriptList, exclusionList, new Boolean(preciseTopologyCompactness) }, this.genericTypesMapping));
    return super.getNodes(number, topologyDescriptor, selectionScriptList, exclusionList, preciseTopologyCompactness);
  }

  /**
   * Slot 42. It shares the single-Set shape with lockNodes in slot 43.
   */
  public BooleanWrapper unlockNodes(Set urls)
  {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[42], new Object[] { urls }, this.genericTypesMapping));
    return super.unlockNodes(urls);
  }

  /**
   * Slot 43. The raw Set is passed without a copy or a type check.
   */
  public BooleanWrapper lockNodes(Set urls)
  {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[43], new Object[] { urls }, this.genericTypesMapping));
    return super.lockNodes(urls);
  }

  /**
   * Slot 44, void. The URL is forwarded and the local setDownNode is skipped.
   */
  public void setDownNode(String nodeUrl)
  {
    if (this.outsideOfConstructor) {
      this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[44], new Object[] { nodeUrl }, this.genericTypesMapping));
      return;
    }
    super.setDownNode(nodeUrl);
  }

  /**
   * Slot 45, single NodeSet argument.
   */
  public BooleanWrapper releaseNodes(NodeSet nodeSet)
  {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[45], new Object[] { nodeSet }, this.genericTypesMapping));
    return super.releaseNodes(nodeSet);
  }

  /**
   * Slot 46: freq is boxed and placed before sourceName, matching the int-then-String order
   * recorded for this slot.
   */
  public BooleanWrapper setNodeSourcePingFrequency(int freq, String sourceName)
  {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[46], new Object[] { new Integer(freq), sourceName }, this.genericTypesMapping));
    return super.setNodeSourcePingFrequency(freq, sourceName);
  }

  /**
   * Slot 47, single List argument.
   */
  public BooleanWrapper setFreeNodes(List nodeUrlList)
  {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[47], new Object[] { nodeUrlList }, this.genericTypesMapping));
    return super.setFreeNodes(nodeUrlList);
  }

  /**
   * Slot 48. The result is cast to ArrayList, a narrower type than the List casts used elsewhere.
   */
  public ArrayList getFreeNodes()
  {
    if (this.outsideOfConstructor)
      return (ArrayList)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[48], new Object[0], this.genericTypesMapping));
    return super.getFreeNodes();
  }

  /**
   * Slot 49, void with three arguments: the int and the boolean are both boxed, and the String
   * sits between them.
   */
  public void removeNodes(int numberOfNodes, String sourceName, boolean preemptively)
  {
    if (this.outsideOfConstructor) {
      this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[49], new Object[] { new Integer(numberOfNodes), sourceName, new Boolean(preemptively) }, this.genericTypesMapping));
      return;
    }
    super.removeNodes(numberOfNodes, sourceName, preemptively);
  }

  /**
   * Slot 50, the no-argument overload of disconnect.
   */
  public BooleanWrapper disconnect()
  {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[50], new Object[0], this.genericTypesMapping));
    return super.disconnect();
  }

  /**
   * Slot 51 is the last index, so overridenMethods needs length 52.
   */
  public BooleanWrapper isNodeAdmin(String nodeURL)
  {
    if (this.outsideOfConstructor)
      return (BooleanWrapper)this.myProxy.reify(MethodCall.getMethodCall(overridenMethods[51], new Object[] { nodeURL }, this.genericTypesMapping));
    return super.isNodeAdmin(nodeURL);
  }

  /**
   * The implicit super() runs while outsideOfConstructor is still false, so methods RMCore's
   * constructor calls on itself run locally.
   */
  public _StubRMCore()
  {
  }

  public _StubRMCore(String id, Node nodeRM)
    throws ActiveObjectCreationException, NodeException
  {
    // Any overridden method the RMCore constructor calls during this call runs the superclass
    // body, because the flag initializer has not run yet.
    super(id, nodeRM);
  }

  // Rethrows any throwable without having to declare it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // Because of erasure, T is Throwable at runtime, so this cast never fails and the original
    // throwable, checked or not, is thrown unchanged.
    throw (T) thrown;
  }

  /**
   * Runs once, when the class is initialized, before any stub method can read overridenMethods or
   * genericTypesMapping.
   */
  static
  {
    try
    {
      // Class.forName also loads and initializes RMCore if it is not already loaded.
      Class cl = Class.forName("org.ow2.proactive.resourcemanager.core.RMCore");

      cl.getTypeParameters();

      genericTypesMapping = new HashMap();

      // The length must match the highest slot used by the stub methods plus one. A method reading
      // a slot beyond it would throw ArrayIndexOutOfBoundsException.
      overridenMethods = new Method[52];

      // Index 0 is RMCore and index 1 is Object. Each Class.forName here fails with
      // ClassNotFoundException if that type cannot be loaded.
      Class[] methodSuperClasses = new Class[6];

      methodSuperClasses[0] = Class.forName("org.ow2.proactive.resourcemanager.core.RMCore");
      methodSuperClasses[1] = Class.forName("java.lang.Object");
      methodSuperClasses[2] = Class.forName("org.ow2.proactive.resourcemanager.frontend.ResourceManager");
      methodSuperClasses[3] = Class.forName("org.objectweb.proactive.InitActive");
      methodSuperClasses[4] = Class.forName("org.objectweb.proactive.Active");
      methodSuperClasses[5] = Class.forName("org.objectweb.proactive.RunActive");

      // getDeclaredMethod matches the exact parameter classes and looks only at methods declared
      // in that class, not inherited ones. If RMCore does not declare addNode(String) itself, a
      // NoSuchMethodException ends initialization.
      Class[] args = new Class[1];
      args[0] = Class.forName("java.lang.String");
      overridenMethods[0] = methodSuperClasses[0].getDeclaredMethod("addNode", args);

      args = new Class[1];
      args[0] = Class.forName("org.objectweb.proactive.core.node.Node");
      overridenMethods[1] = methodSuperClasses[0].getDeclaredMethod("releaseNode", args);

      args = new Class[0];
      overridenMethods[2] = methodSuperClasses[0].getDeclaredMethod("getState", args);

      args = new Class[1];
      args[0] = Class.forName("java.lang.String");
      overridenMethods[3] = methodSuperClasses[0].getDeclaredMethod("isNodeUser", args);

      args = new Class[1];
      args[0] = Class.forName("org.ow2.proactive.utils.Criteria");
      overridenMethods[4] = methodSuperClasses[0].getDeclaredMethod("getNodes", args);

      args = new Class[2];
      args[0] = Class.forName("java.lang.String");
      args[1] = Class.forName("java.lang.String");
      overridenMethods[5] = methodSuperClasses[0].getDeclaredMethod("addNode", args);

      args = new Class[0];
      overridenMethods[6] = methodSuperClasses[0].getDeclaredMethod("getNodesList", args);

      args = new Class[0];
      // hashCode, clone, equals and toString are looked up on Object, since they are declared
      // there.
      overridenMethods[7] = methodSuperClasses[1].getDeclaredMethod("hashCode", args);

      args = new Class[3];
      args[0] = Class.forName("org.ow2.proactive.scripting.Script");
      args[1] = Class.forName("java.lang.String");
      args[2] = Class.forName("java.util.Set");
      overridenMethods[8] = methodSuperClasses[0].getDeclaredMethod("executeScript", args);

      args = new Class[3];
      // Integer.TYPE is the primitive int class, which is needed because getDeclaredMethod does
      // not treat int and Integer as the same parameter type.
      args[0] = Integer.TYPE;
      args[1] = Class.forName("org.ow2.proactive.scripting.SelectionScript");
      args[2] = Class.forName("org.ow2.proactive.utils.NodeSet");
      overridenMethods[9] = methodSuperClasses[0].getDeclaredMethod("getAtMostNodes", args);

      args = new Class[1];
      args[0] = Class.forName("org.ow2.proactive.resourcemanager.rmnode.RMNode");
      overridenMethods[10] = methodSuperClasses[0].getDeclaredMethod("internalRegisterConfiguringNode", args);

      args = new Class[2];
      args[0] = Class.forName("java.lang.String");
      // Boolean.TYPE stands for the primitive boolean parameter, while the stub boxes the value
      // into a Boolean.
      args[1] = Boolean.TYPE;
      overridenMethods[11] = methodSuperClasses[0].getDeclaredMethod("removeNodeSource", args);

      args = new Class[1];
      args[0] = Class.forName("org.objectweb.proactive.Body");
      overridenMethods[12] = methodSuperClasses[0].getDeclaredMethod("runActivity", args);

      args = new Class[1];
      args[0] = Class.forName("java.lang.String");
      overridenMethods[13] = methodSuperClasses[0].getDeclaredMethod("getNodeSourcePingFrequency", args);

      args = new Class[2];
      args[0] = Class.forName("java.lang.String");
      args[1] = Boolean.TYPE;
      overridenMethods[14] = methodSuperClasses[0].getDeclaredMethod("removeNode", args);

      args = new Class[2];
      args[0] = Class.forName("java.lang.String");
      args[1] = Boolean.TYPE;
      overridenMethods[15] = methodSuperClasses[0].getDeclaredMethod("removeAllNodes", args);

      args = new Class[2];
      args[0] = Integer.TYPE;
      args[1] = Class.forName("org.ow2.proactive.scripting.SelectionScript");
      overridenMethods[16] = methodSuperClasses[0].getDeclaredMethod("getExactlyNodes", args);

      args = new Class[0];
      overridenMethods[17] = methodSuperClasses[0].getDeclaredMethod("getSupportedNodeSourcePolicies", args);

      args = new Class[0];
      overridenMethods[18] = methodSuperClasses[0].getDeclaredMethod("getId", args);

      args = new Class[0];
      overridenMethods[19] = methodSuperClasses[1].getDeclaredMethod("clone", args);

      args = new Class[1];
      args[0] = Class.forName("java.lang.String");
      overridenMethods[20] = methodSuperClasses[0].getDeclaredMethod("removeNodeFromCore", args);

      args = new Class[0];
      overridenMethods[21] = methodSuperClasses[0].getDeclaredMethod("getRMInitialState", args);

      args = new Class[5];
      args[0] = Class.forName("java.lang.String");
      args[1] = Class.forName("java.lang.String");
      // This is the JVM binary name for Object[], which Class.forName needs to load an array type.
      args[2] = Class.forName("[Ljava.lang.Object;");
      args[3] = Class.forName("java.lang.String");
      args[4] = Class.forName("[Ljava.lang.Object;");
      overridenMethods[22] = methodSuperClasses[0].getDeclaredMethod("createNodeSource", args);

      args = new Class[1];
      args[0] = Class.forName("java.lang.Object");
      overridenMethods[23] = methodSuperClasses[1].getDeclaredMethod("equals", args);

      args = new Class[2];
      args[0] = Integer.TYPE;
      args[1] = Class.forName("org.ow2.proactive.scripting.SelectionScript");
      overridenMethods[24] = methodSuperClasses[0].getDeclaredMethod("getAtMostNodes", args);

      args = new Class[1];
      args[0] = Boolean.TYPE;
      overridenMethods[25] = methodSuperClasses[0].getDeclaredMethod("shutdown", args);

      args = new Class[0];
      overridenMethods[26] = methodSuperClasses[0].getDeclaredMethod("isActive", args);

      args = new Class[4];
      args[0] = Integer.TYPE;
      args[1] = Class.forName("org.ow2.proactive.topology.descriptor.TopologyDescriptor");
      args[2] = Class.forName("java.util.List");
      args[3] = Class.forName("org.ow2.proactive.utils.NodeSet");
      overridenMethods[27] = methodSuperClasses[0].getDeclaredMethod("getAtMostNodes", args);

      args = new Class[1];
      args[0] = Class.forName("java.lang.String");
      overridenMethods[28] = methodSuperClasses[0].getDeclaredMethod("getNodeState", args);

      args = new Class[0];
      overridenMethods[29] = methodSuperClasses[1].getDeclaredMethod("toString", args);

      args = new Class[1];
      args[0] = Class.forName("java.lang.String");
      overridenMethods[30] = methodSuperClasses[0].getDeclaredMethod("nodeIsAvailable", args);

      args = new Class[0];
      overridenMethods[31] = methodSuperClasses[0].getDeclaredMethod("getMonitoring", args);

      args = new Class[2];
      args[0] = Class.forName("java.lang.String");
      args[1] = Class.forName("org.ow2.proactive.resourcemanager.authentication.Client");
      overridenMethods[32] = methodSuperClasses[0].getDeclaredMethod("setBusyNode", args);

      args = new Class[0];
      overridenMethods[33] = methodSuperClasses[0].getDeclaredMethod("getNodeSourcesList", args);

      args = new Class[0];
      overridenMethods[34] = methodSuperClasses[0].getDeclaredMethod("getSupportedNodeSourceInfrastructures", args);

      args = new Class[1];
      args[0] = Class.forName("org.objectweb.proactive.Body");
      overridenMethods[35] = methodSuperClasses[0].getDeclaredMethod("initActivity", args);

      args = new Class[3];
      args[0] = Integer.TYPE;
      args[1] = Class.forName("java.util.List");
      args[2] = Class.forName("org.ow2.proactive.utils.NodeSet");
      overridenMethods[36] = methodSuperClasses[0].getDeclaredMethod("getAtMostNodes", args);

      args = new Class[1];
      args[0] = Class.forName("org.objectweb.proactive.core.UniqueID");
      overridenMethods[37] = methodSuperClasses[0].getDeclaredMethod("disconnect", args);

      args = new Class[1];
      args[0] = Class.forName("org.ow2.proactive.resourcemanager.rmnode.RMNode");
      overridenMethods[38] = methodSuperClasses[0].getDeclaredMethod("internalAddNodeToCore", args);

      args = new Class[2];
      args[0] = Class.forName("java.lang.String");
      args[1] = Class.forName("org.ow2.proactive.resourcemanager.common.event.RMNodeSourceEvent");
      overridenMethods[39] = methodSuperClasses[0].getDeclaredMethod("nodeSourceUnregister", args);

      args = new Class[0];
      overridenMethods[40] = methodSuperClasses[0].getDeclaredMethod("getTopology", args);

      args = new Class[5];
      args[0] = Integer.TYPE;
      args[1] = Class.forName("org.ow2.proactive.topology.descriptor.TopologyDescriptor");
      args[2] = Class.forName("java.util.List");
      args[3] = Class.forName("org.ow2.proactive.utils.NodeSet");
      args[4] = Boolean.TYPE;
      overridenMethods[41] = methodSuperClasses[0].getDeclaredMethod("getNodes", args);

      args = new Class[1];
      args[0] = Class.forName("java.util.Set");
      overridenMethods[42] = methodSuperClasses[0].getDeclaredMethod("unlockNodes", args);

      args = new Class[1];
      args[0] = Class.forName("java.util.Set");
      overridenMethods[43] = methodSuperClasses[0].getDeclaredMethod("lockNodes", args);

      args = new Class[1];
      args[0] = Class.forName("java.lang.String");
      overridenMethods[44] = methodSuperClasses[0].getDeclaredMethod("setDownNode", args);

      args = new Class[1];
      args[0] = Class.forName("org.ow2.proactive.utils.NodeSet");
      overridenMethods[45] = methodSuperClasses[0].getDeclaredMethod("releaseNodes", args);

      args = new Class[2];
      args[0] = Integer.TYPE;
      args[1] = Class.forName("java.lang.String");
      overridenMethods[46] = methodSuperClasses[0].getDeclaredMethod("setNodeSourcePingFrequency", args);

      args = new Class[1];
      args[0] = Class.forName("java.util.List");
      overridenMethods[47] = methodSuperClasses[0].getDeclaredMethod("setFreeNodes", args);

      args = new Class[0];
      overridenMethods[48] = methodSuperClasses[0].getDeclaredMethod("getFreeNodes", args);

      args = new Class[3];
      args[0] = Integer.TYPE;
      args[1] = Class.forName("java.lang.String");
      args[2] = Boolean.TYPE;
      overridenMethods[49] = methodSuperClasses[0].getDeclaredMethod("removeNodes", args);

      args = new Class[0];
      overridenMethods[50] = methodSuperClasses[0].getDeclaredMethod("disconnect", args);

      args = new Class[1];
      args[0] = Class.forName("java.lang.String");
      overridenMethods[51] = methodSuperClasses[0].getDeclaredMethod("isNodeAdmin", args);
    }
    catch (Throwable e)
    {
      // A static initializer cannot throw checked exceptions directly, and sneakyThrow gets around
      // that. The JVM wraps any non-Error in ExceptionInInitializerError, and later attempts to
      // use the class then fail with NoClassDefFoundError.
      throw sneakyThrow(e);
    }
  }
}
