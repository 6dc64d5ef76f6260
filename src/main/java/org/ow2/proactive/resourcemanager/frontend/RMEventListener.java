/*
 * One callback per event kind; RMMonitoringImpl implements it to take events in, and calls it on
 * each registered listener to pass them on.
 */
package org.ow2.proactive.resourcemanager.frontend;

import org.ow2.proactive.resourcemanager.common.event.RMEvent;
import org.ow2.proactive.resourcemanager.common.event.RMNodeEvent;
import org.ow2.proactive.resourcemanager.common.event.RMNodeSourceEvent;

/**
 * Receives the events of the Resource Manager.
 */
public interface RMEventListener {

    void nodeEvent(RMNodeEvent event);

    void nodeSourceEvent(RMNodeSourceEvent event);

    void rmEvent(RMEvent event);
}
