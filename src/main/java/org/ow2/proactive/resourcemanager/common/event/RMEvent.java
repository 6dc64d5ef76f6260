/*
 * The base of every Resource Manager event: its type and the time it was made, sent to listeners
 * by value.
 */
package org.ow2.proactive.resourcemanager.common.event;

import java.io.Serializable;

/**
 * An event of the Resource Manager: its type and when it happened.
 */
public class RMEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private final RMEventType eventType;

    /**
     * Set from the clock of the JVM that builds the event and kept through serialisation, so
     * listeners see when it was made, not when it arrived.
     */
    private final long timeStamp = System.currentTimeMillis();

    public RMEvent(RMEventType eventType) {
        this.eventType = eventType;
    }

    public RMEventType getEventType() {
        return eventType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        return eventType.toString();
    }
}
