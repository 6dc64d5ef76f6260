/*
 * Stand-in for the active-object framework (one JVM, no remote protocol): an active object could
 * not be built or started.
 */
package org.objectweb.proactive;

public class ActiveObjectCreationException extends Exception {

    private static final long serialVersionUID = 1L;

    public ActiveObjectCreationException(String message) {
        super(message);
    }

    public ActiveObjectCreationException(String message, Throwable cause) {
        super(message, cause);
    }
}
