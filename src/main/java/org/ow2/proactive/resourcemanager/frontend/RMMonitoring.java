package org.ow2.proactive.resourcemanager.frontend;

import org.ow2.proactive.resourcemanager.common.event.RMEventType;
import org.ow2.proactive.resourcemanager.common.event.RMInitialState;
import org.ow2.proactive.resourcemanager.exception.RMException;

/**
 * Lets a client follow the events of the Resource Manager.
 */
public interface RMMonitoring {

    /**
     * Registers the caller's listener for the given event types (none: all of them) and gives the
     * state it starts from.
     */
    RMInitialState addRMEventListener(RMEventListener listener, RMEventType... events);

    /** Removes the caller's listener; RMException when it has none. */
    void removeRMEventListener() throws RMException;

    /**
     * The current state of the RM, the same one a new listener is given.
     */
    RMInitialState getState();

    /**
     * Lets a client check that the monitoring still answers calls.
     */
    boolean isAlive();
}
