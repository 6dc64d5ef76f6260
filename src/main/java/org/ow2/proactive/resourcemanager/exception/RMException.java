package org.ow2.proactive.resourcemanager.exception;

/**
 * A request to the Resource Manager failed. Unchecked, like TopologyException.
 */
public class RMException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public RMException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause.
     */
    public RMException(String message, Throwable cause) {
        super(message, cause);
    }
}
