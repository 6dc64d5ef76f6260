/*
 * Stand-in for the active-object framework (one JVM, no remote protocol): a boolean answer of an
 * active object.
 */
package org.objectweb.proactive.core.util.wrapper;

import java.io.Serializable;

public class BooleanWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    private final boolean value;

    public BooleanWrapper(boolean value) {
        this.value = value;
    }

    public boolean getBooleanValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BooleanWrapper && ((BooleanWrapper) o).value == value;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
