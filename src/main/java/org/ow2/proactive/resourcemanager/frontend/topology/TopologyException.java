/*
 * Unchecked exception for a failed topology request. Because it extends IllegalArgumentException,
 * callers need not declare it, and its four constructors pass the message and cause straight to
 * that parent.
 */
package org.ow2.proactive.resourcemanager.frontend.topology;

import org.objectweb.proactive.annotation.PublicAPI;

/**
 * Exception thrown when a problem occurs during a topology request.
 */
@PublicAPI
public class TopologyException extends IllegalArgumentException {

    private static final long serialVersionUID = 33L;

    public TopologyException() {
        super();
    }

    public TopologyException(String message, Throwable cause) {
        super(message, cause);
    }

    public TopologyException(String message) {
        super(message);
    }

    public TopologyException(Throwable cause) {
        super(cause);
    }
}
