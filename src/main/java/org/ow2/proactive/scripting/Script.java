package org.ow2.proactive.scripting;

import java.io.Serializable;
import java.util.Map;

import javax.script.Bindings;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

/**
 * A script text and the name of the javax.script engine that runs it ("js" for JavaScript).
 */
public class Script<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String script;

    private final String engineName;

    public Script(String script, String engineName) {
        this.script = script;
        this.engineName = engineName;
    }

    public String getScript() {
        return script;
    }

    public String getEngineName() {
        return engineName;
    }

    /**
     * Evaluates the text with the given variables bound; an exception is caught into the result.
     */
    public ScriptResult<T> execute(Map<String, Object> bindings) {
        try {
            // A new engine per call, so no state carries over between runs.
            ScriptEngine engine = new ScriptEngineManager().getEngineByName(engineName);
            if (engine == null) {
                throw new ScriptException("No script engine named " + engineName);
            }
            Bindings scope = engine.createBindings();
            // The given variables are put into a fresh scope for this run only.
            scope.putAll(bindings);
            // Subclasses may override getResult, for instance to read the value from the scope.
            return new ScriptResult<>(getResult(engine.eval(script, scope), scope));
        } catch (Exception e) {
            // Any exception, including a missing engine, becomes a result with a null value
            // instead of propagating.
            return new ScriptResult<>(null, e);
        }
    }

    /** The value of the script: by default what its last statement gives. */
    @SuppressWarnings("unchecked")
    protected T getResult(Object evaluated, Bindings scope) {
        return (T) evaluated;
    }
}
