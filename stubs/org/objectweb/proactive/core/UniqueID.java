/*
 * Stand-in for the active-object framework (one JVM, no remote protocol): the identity of a body
 * or of a plain thread that calls active objects.
 */
package org.objectweb.proactive.core;

import java.io.Serializable;
import java.util.UUID;

public class UniqueID implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String value = UUID.randomUUID().toString();

    @Override
    public boolean equals(Object o) {
        return o instanceof UniqueID && ((UniqueID) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
