package org.ow2.proactive.resourcemanager.exception;

/**
 * The caller never logged in to the Resource Manager, or was disconnected.
 */
public class NotConnectedException extends RMException {

    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, through RMException, so callers need not declare it.
     */
    public NotConnectedException(String message) {
        super(message);
    }
}
