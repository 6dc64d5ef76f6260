/*
 * Stand-in for the active-object framework (one JVM, no remote protocol): makes active objects and
 * their stubs, names the caller of a request, and keeps the registry of URLs.
 */
package org.objectweb.proactive.api;

import java.io.IOException;
import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.proactive.ActiveObjectCreationException;
import org.objectweb.proactive.Body;
import org.objectweb.proactive.core.UniqueID;
import org.objectweb.proactive.core.mop.StubObject;
import org.objectweb.proactive.core.node.Node;
import org.objectweb.proactive.core.node.NodeException;

public class PAActiveObject {

    private static final Map<String, Body> REGISTRY = new ConcurrentHashMap<>();

    public static Object newActive(String className, Object[] params) throws ActiveObjectCreationException,
            NodeException {
        // Passes no node; ProActive's two-argument newActive places the object on the default node
        // of this JVM.
        return newActive(className, params, null);
    }

    /**
     * Builds the object with the public constructor that fits params, starts its body on the node
     * (initActivity is over when this returns) and gives the stub that calls it.
     */
    public static Object newActive(String className, Object[] params, Node node)
            throws ActiveObjectCreationException, NodeException {
        Object object;
        try {
            object = construct(Class.forName(className), params, false);
        } catch (ReflectiveOperationException e) {
            throw new ActiveObjectCreationException("Cannot build " + className, e);
        }
        Body body = new Body(object, node);
        Object stub = stubFor(object.getClass(), body);
        body.start(stub);
        return stub;
    }

    public static Object getStubOnThis() {
        Body body = Body.current();
        return body == null ? null : body.getStub();
    }

    /** The node of the running active object. */
    public static Node getNode() throws NodeException {
        Body body = Body.current();
        if (body == null || body.getNode() == null) {
            throw new NodeException("The running thread is not an active object on a node");
        }
        return body.getNode();
    }

    /** Who sent the request being served: the sending body, or a stable id of a plain thread. */
    public static UniqueID getCallerID() {
        Body body = Body.current();
        return body != null && body.getCallerID() != null ? body.getCallerID() : Body.currentID();
    }

    public static boolean isAlive(UniqueID id) {
        return Body.isAlive(id);
    }

    public static void terminateActiveObject(Object stub) {
        Body body = Body.of(stub);
        if (body != null) {
            body.terminate();
        }
    }

    public static void register(Object stub, String url) {
        REGISTRY.put(url, Body.of(stub));
    }

    /** A fresh stub of className (a class or an interface) bound to the body registered at url. */
    public static Object lookupActive(String className, String url) throws ActiveObjectCreationException,
            IOException {
        Body body = REGISTRY.get(url);
        if (body == null || !body.isActive()) {
            throw new IOException("No active object registered at " + url);
        }
        try {
            return stubFor(Class.forName(className), body);
        } catch (ClassNotFoundException e) {
            throw new ActiveObjectCreationException("Unknown class " + className, e);
        }
    }

    /** The generated stub of the nearest class that has one, built and bound to the body. */
    private static Object stubFor(Class<?> type, Body body) throws ActiveObjectCreationException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Class<?> stubClass = Class.forName("pa.stub." + c.getPackageName() + "._Stub" + c.getSimpleName());
                StubObject stub = (StubObject) construct(stubClass, null, true);
                stub.setProxy(body.getProxy());
                return stub;
            } catch (ClassNotFoundException e) {
                // no stub for this class: try its superclass
            } catch (ReflectiveOperationException e) {
                throw new ActiveObjectCreationException("Cannot build the stub of " + c.getName(), e);
            }
        }
        throw new ActiveObjectCreationException("No generated stub for " + type.getName());
    }

    /**
     * With params, the public constructor they fit; without, the shortest one, given default
     * values.
     */
    private static Object construct(Class<?> c, Object[] params, boolean defaults)
            throws ReflectiveOperationException {
        Constructor<?>[] constructors = c.getConstructors();
        Arrays.sort(constructors, Comparator.comparingInt(Constructor::getParameterCount));
        for (Constructor<?> constructor : constructors) {
            Class<?>[] types = constructor.getParameterTypes();
            if (defaults) {
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    values[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0) : null;
                }
                return constructor.newInstance(values);
            }
            Object[] args = params == null ? new Object[0] : params;
            if (types.length == args.length && fits(types, args)) {
                return constructor.newInstance(args);
            }
        }
        throw new NoSuchMethodException("No public constructor of " + c.getName() + " fits the parameters");
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            boolean fit = args[i] == null ? !types[i].isPrimitive()
                    : MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]);
            if (!fit) {
                return false;
            }
        }
        return true;
    }
}
