/*
 * Wraps the outcome of one script run as a serializable value: the result it produced, the
 * throwable it raised, or both, where a null exception means success.
 */
package org.ow2.proactive.scripting;

import java.io.Serializable;

/**
 * The value a script gave, or the exception it threw.
 */
public class ScriptResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final T result;

    private final Throwable exception;

    public ScriptResult(T result) {
        this(result, null);
    }

    public ScriptResult(T result, Throwable exception) {
        this.result = result;
        this.exception = exception;
    }

    public T getResult() {
        return result;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean errorOccured() {
        return exception != null;
    }

    @Override
    public String toString() {
        // A non-null exception takes over the text even when a result is also set, and a null
        // result prints as "null".
        return errorOccured() ? "error: " + exception : String.valueOf(result);
    }
}
