/*
 * Stand-in for the active-object framework (one JVM, no remote protocol): an int answer of an
 * active object.
 */
package org.objectweb.proactive.core.util.wrapper;

import java.io.Serializable;

public class IntWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int value;

    public IntWrapper(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntWrapper && ((IntWrapper) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
