package org.ow2.proactive.resourcemanager.frontend.topology;

import org.objectweb.proactive.annotation.PublicAPI;

/**
 * Exception thrown when a topology treatment is demanded but the feature is not activated.
 */
@PublicAPI
public class TopologyDisabledException extends TopologyException {

    /**
     * Since TopologyException extends IllegalArgumentException, this is unchecked, and handlers
     * for either parent also catch it.
     */
    private static final long serialVersionUID = 33L;

    public TopologyDisabledException() {
        super();
    }

    public TopologyDisabledException(String message, Throwable cause) {
        super(message, cause);
    }

    public TopologyDisabledException(String message) {
        super(message);
    }

    public TopologyDisabledException(Throwable cause) {
        super(cause);
    }
}
