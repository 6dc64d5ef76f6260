/*
 * Stand-in for the active-object framework (one JVM, no remote protocol): the body of one active
 * object, with its FIFO queue of requests and the daemon thread that serves them.
 */
package org.objectweb.proactive;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.objectweb.proactive.core.UniqueID;
import org.objectweb.proactive.core.mop.MethodCall;
import org.objectweb.proactive.core.mop.Proxy;
import org.objectweb.proactive.core.mop.StubObject;
import org.objectweb.proactive.core.node.Node;
import org.objectweb.proactive.core.node.NodeException;

public class Body {

    private static final Logger logger = Logger.getLogger(Body.class);

    private static final ThreadLocal<Body> CURRENT = new ThreadLocal<>();

    private static final Map<UniqueID, WeakReference<Thread>> THREADS = new ConcurrentHashMap<>();

    private static final ThreadLocal<UniqueID> THREAD_ID = ThreadLocal.withInitial(() -> {
        UniqueID id = new UniqueID();
        THREADS.put(id, new WeakReference<>(Thread.currentThread()));
        return id;
    });

    private static final Map<UniqueID, Body> BODIES = new ConcurrentHashMap<>();

    /** Put in a waiting body's queue when the request it waits for is done. */
    private static final Request WAKE = new Request(null, null, null);

    private final UniqueID id = new UniqueID();

    private final Object reifiedObject;

    private final Node node;

    private final BlockingQueue<Request> queue = new LinkedBlockingQueue<>();

    private volatile boolean active = true;

    private Object stub;

    /** The sender of the request being served. */
    private UniqueID callerID;

    public Body(Object reifiedObject, Node node) {
        this.reifiedObject = reifiedObject;
        this.node = node;
    }

    public UniqueID getID() {
        return id;
    }

    public boolean isActive() {
        return active;
    }

    public Node getNode() {
        return node;
    }

    public Object getStub() {
        return stub;
    }

    public UniqueID getCallerID() {
        return callerID;
    }

    /** Ends the serving loop and fails every request still queued. */
    public void terminate() {
        active = false;
        BODIES.remove(id);
        Request request;
        while ((request = queue.poll()) != null) {
            request.fail(new IllegalStateException("The active object has been terminated"));
        }
        queue.offer(WAKE);
    }

    /** Serves the oldest request, waiting at most timeoutMillis for one. */
    public void serve(long timeoutMillis) {
        try {
            Request request = queue.poll(timeoutMillis, TimeUnit.MILLISECONDS);
            if (request != null && request != WAKE) {
                execute(request);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the body's thread with the given stub and waits until initActivity is over. */
    public void start(Object stub) throws ActiveObjectCreationException, NodeException {
        this.stub = stub;
        if (node != null) {
            node.addBody(this);
        }
        BODIES.put(id, this);
        Request started = new Request(null, null, CURRENT.get());
        Thread thread = new Thread(() -> run(started), "body-" + reifiedObject.getClass().getSimpleName());
        thread.setDaemon(true);
        thread.start();
        try {
            waitFor(started);
        } catch (Throwable t) {
            throw new ActiveObjectCreationException("initActivity failed", t);
        }
    }

    public Proxy getProxy() {
        return new BodyProxy(this);
    }

    /** The body that a stub made by getProxy calls, or null. */
    public static Body of(Object stub) {
        if (stub instanceof StubObject && ((StubObject) stub).getProxy() instanceof BodyProxy) {
            return ((BodyProxy) ((StubObject) stub).getProxy()).body;
        }
        return null;
    }

    private void run(Request started) {
        CURRENT.set(this);
        try {
            if (reifiedObject instanceof InitActive) {
                ((InitActive) reifiedObject).initActivity(this);
            }
        } catch (Throwable t) {
            terminate();
            started.fail(t);
            return;
        }
        started.complete(null);
        try {
            if (reifiedObject instanceof RunActive) {
                ((RunActive) reifiedObject).runActivity(this);
            } else {
                while (isActive()) {
                    serve(1000);
                }
            }
        } catch (Throwable t) {
            logger.error("Activity of " + reifiedObject.getClass().getName() + " failed", t);
        } finally {
            terminate();
        }
    }

    private void execute(Request request) {
        UniqueID previous = callerID;
        callerID = request.caller;
        try {
            request.complete(request.call.execute(reifiedObject));
        } catch (Throwable t) {
            request.fail(t);
        } finally {
            callerID = previous;
        }
    }

    private Object reify(MethodCall call) {
        Body current = CURRENT.get();
        if (current == this) {
            try {
                return call.execute(reifiedObject);
            } catch (Throwable t) {
                throw Body.<RuntimeException> rethrow(t);
            }
        }
        if (!active) {
            throw new IllegalStateException("The active object has been terminated");
        }
        Request request = new Request(call, currentID(), current);
        queue.offer(request);
        if (!active && queue.remove(request)) {
            // queued after terminate() drained the queue: nobody will serve it
            request.fail(new IllegalStateException("The active object has been terminated"));
        }
        try {
            return waitFor(request);
        } catch (Throwable t) {
            throw Body.<RuntimeException> rethrow(t);
        }
    }

    /**
     * Waits for a request to be done. A body thread serves its own queue meanwhile, so that call
     * chains that come back to it do not deadlock.
     */
    private static Object waitFor(Request request) throws Throwable {
        Body current = CURRENT.get();
        while (!request.result.isDone() && current != null && current.active) {
            current.serve(1000);
        }
        try {
            return request.result.get();
        } catch (ExecutionException e) {
            throw e.getCause();
        }
    }

    /** The id of the running body, or a stable id of the running plain thread. */
    public static UniqueID currentID() {
        Body current = CURRENT.get();
        return current != null ? current.id : THREAD_ID.get();
    }

    public static Body current() {
        return CURRENT.get();
    }

    /** True for an active body or for a plain thread that is still alive. */
    public static boolean isAlive(UniqueID id) {
        if (BODIES.containsKey(id)) {
            return true;
        }
        WeakReference<Thread> thread = THREADS.get(id);
        return thread != null && thread.get() != null && thread.get().isAlive();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static final class BodyProxy implements Proxy {
        final Body body;

        BodyProxy(Body body) {
            this.body = body;
        }

        @Override
        public Object reify(MethodCall call) {
            return body.reify(call);
        }
    }

    private static final class Request {
        final MethodCall call;

        final UniqueID caller;

        final Body waiter;

        final CompletableFuture<Object> result = new CompletableFuture<>();

        Request(MethodCall call, UniqueID caller, Body waiter) {
            this.call = call;
            this.caller = caller;
            this.waiter = waiter;
        }

        void complete(Object value) {
            result.complete(value);
            wakeWaiter();
        }

        void fail(Throwable t) {
            result.completeExceptionally(t);
            wakeWaiter();
        }

        private void wakeWaiter() {
            if (waiter != null) {
                waiter.queue.offer(WAKE);
            }
        }
    }
}
