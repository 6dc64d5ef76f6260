/*
 * Stand-in for the active-object framework (one JVM, no remote protocol): a node is unknown, killed
 * or cannot be made.
 */
package org.objectweb.proactive.core.node;

public class NodeException extends Exception {

    private static final long serialVersionUID = 1L;

    public NodeException(String message) {
        super(message);
    }

    public NodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
