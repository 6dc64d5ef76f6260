/*
 * Queues the events that arrive through the RMEventListener methods and forwards each one to the
 * registered listeners whose accepted types include its type. The active loop in runActivity
 * alternates one serve call with a drain of the queue, so listeners are called on this object's
 * own thread, in arrival order. Listeners are keyed by the caller's active-object ID, so a caller
 * holds at most one registration, and a second add replaces the first. The state handed to a new
 * listener and returned by getState comes from the core.
 */
package org.ow2.proactive.resourcemanager.frontend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.objectweb.proactive.Body;
import org.objectweb.proactive.InitActive;
import org.objectweb.proactive.RunActive;
import org.objectweb.proactive.api.PAActiveObject;
import org.objectweb.proactive.core.UniqueID;
import org.objectweb.proactive.core.util.wrapper.BooleanWrapper;
import org.ow2.proactive.resourcemanager.common.event.RMEvent;
import org.ow2.proactive.resourcemanager.common.event.RMEventType;
import org.ow2.proactive.resourcemanager.common.event.RMInitialState;
import org.ow2.proactive.resourcemanager.common.event.RMNodeEvent;
import org.ow2.proactive.resourcemanager.common.event.RMNodeSourceEvent;
import org.ow2.proactive.resourcemanager.core.RMCore;
import org.ow2.proactive.resourcemanager.exception.RMException;

/**
 * Takes in the events of the Resource Manager and hands them, in order, to the listeners whose
 * event types match; a listener whose call fails is dropped.
 */
public class RMMonitoringImpl implements RMMonitoring, RMEventListener, InitActive, RunActive {

    private static final Logger logger = Logger.getLogger(RMMonitoringImpl.class);

    private RMCore rmcore;

    /**
     * Keyed by caller ID; insertion order fixes the order in which the listeners receive each
     * event.
     */
    private final Map<UniqueID, Registration> listeners = new LinkedHashMap<>();

    /**
     * FIFO of events not yet dispatched; queueEvent fills it and dispatchEvents drains it.
     */
    private final LinkedList<RMEvent> events = new LinkedList<>();

    public RMMonitoringImpl() {
    }

    public RMMonitoringImpl(RMCore rmcore) {
        this.rmcore = rmcore;
    }

    public void initActivity(Body body) {
        logger.debug("Monitoring started");
    }

    public void runActivity(Body body) {
        while (body.isActive()) {
            // After each serve call the queue is drained, so events queued by the request just
            // served reach the listeners before the next wait.
            body.serve(100);
            dispatchEvents();
        }
    }

    public RMInitialState addRMEventListener(RMEventListener listener, RMEventType... types) {
        // Null or no types means every event type. EnumSet.copyOf on a plain collection needs at
        // least one element, which the empty check guarantees.
        Set<RMEventType> accepted = types == null || types.length == 0 ? EnumSet.allOf(RMEventType.class)
                : EnumSet.copyOf(Arrays.asList(types));
        // A caller that registers again replaces its earlier listener and types.
        listeners.put(PAActiveObject.getCallerID(), new Registration(listener, accepted));
        return rmcore.getRMInitialState();
    }

    public void removeRMEventListener() throws RMException {
        if (listeners.remove(PAActiveObject.getCallerID()) == null) {
            throw new RMException("The caller has no listener registered");
        }
    }

    public RMInitialState getState() {
        return rmcore.getRMInitialState();
    }

    public boolean isAlive() {
        return true;
    }

    public void nodeEvent(RMNodeEvent event) {
        queueEvent(event);
    }

    public void nodeSourceEvent(RMNodeSourceEvent event) {
        queueEvent(event);
    }

    public void rmEvent(RMEvent event) {
        queueEvent(event);
    }

    public void queueEvent(RMEvent event) {
        events.add(event);
    }

    /** Hands the events still queued to the listeners, then ends the monitoring. */
    public BooleanWrapper shutdown() {
        // Flushes the pending events before terminating, so listeners get everything queued up to
        // this call.
        dispatchEvents();
        PAActiveObject.terminateActiveObject(PAActiveObject.getStubOnThis());
        return new BooleanWrapper(true);
    }

    public Logger getLogger() {
        return logger;
    }

    private void dispatchEvents() {
        while (!events.isEmpty()) {
            RMEvent event = events.removeFirst();
            // Iterates a copy because a failing listener is removed from the map inside this loop.
            for (Map.Entry<UniqueID, Registration> entry : new ArrayList<>(listeners.entrySet())) {
                if (entry.getValue().types.contains(event.getEventType())) {
                    try {
                        entry.getValue().send(event);
                    } catch (RuntimeException e) {
                        logger.warn("Listener dropped after a failed call: " + e);
                        listeners.remove(entry.getKey());
                    }
                }
            }
        }
    }

    private static final class Registration {
        final RMEventListener listener;

        final Set<RMEventType> types;

        Registration(RMEventListener listener, Set<RMEventType> types) {
            this.listener = listener;
            this.types = types;
        }

        void send(RMEvent event) {
            // Chosen by runtime class: node and node-source events go to their own callbacks, and
            // any other RMEvent goes to rmEvent.
            if (event instanceof RMNodeEvent) {
                listener.nodeEvent((RMNodeEvent) event);
            } else if (event instanceof RMNodeSourceEvent) {
                listener.nodeSourceEvent((RMNodeSourceEvent) event);
            } else {
                listener.rmEvent(event);
            }
        }
    }
}
