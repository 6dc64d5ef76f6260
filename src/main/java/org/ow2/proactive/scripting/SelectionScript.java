package org.ow2.proactive.scripting;

import java.util.Objects;

import javax.script.Bindings;

/**
 * A script that tells whether a node fits: its result is the value of its "selected" variable. A
 * static script gives the same answer on a node every time; a dynamic one may change.
 */
public class SelectionScript extends Script<Boolean> {

    private static final long serialVersionUID = 1L;

    public static final String RESULT_VARIABLE = "selected";

    private final boolean dynamic;

    public SelectionScript(String script, String engineName, boolean dynamic) {
        super(script, engineName);
        this.dynamic = dynamic;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    @Override
    protected Boolean getResult(Object evaluated, Bindings scope) {
        // Only a Boolean TRUE in the variable selects. A missing, null or non-Boolean value, even
        // the string "true", means not selected.
        return Boolean.TRUE.equals(scope.get(RESULT_VARIABLE));
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash ignore the dynamic flag, so a static and a dynamic script with the
        // same text and engine are equal.
        return o instanceof SelectionScript && ((SelectionScript) o).getScript().equals(getScript())
                && ((SelectionScript) o).getEngineName().equals(getEngineName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getScript(), getEngineName());
    }
}
