/*
 * Stand-in for the active-object framework (one JVM, no remote protocol): one call made on a stub,
 * its Method and its arguments (passed by reference).
 */
package org.objectweb.proactive.core.mop;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class MethodCall {

    private final Method reifiedMethod;

    private final Object[] parameters;

    private MethodCall(Method reifiedMethod, Object[] parameters) {
        this.reifiedMethod = reifiedMethod;
        this.parameters = parameters;
    }

    public static MethodCall getMethodCall(Method reifiedMethod, Object[] parameters, Map genericTypesMapping) {
        return new MethodCall(reifiedMethod, parameters);
    }

    public String getName() {
        return reifiedMethod.getName();
    }

    public Method getReifiedMethod() {
        return reifiedMethod;
    }

    public Object[] getParameters() {
        return parameters;
    }

    /**
     * Runs the call on the target. An exception thrown by the method is rethrown as it is; clone
     * runs only where the target's class makes it public.
     */
    public Object execute(Object target) throws Throwable {
        Method method = reifiedMethod;
        if (method.getDeclaringClass() == Object.class && method.getName().equals("clone")) {
            try {
                method = target.getClass().getMethod("clone");
            } catch (NoSuchMethodException e) {
                throw new CloneNotSupportedException(target.getClass().getName());
            }
        }
        try {
            return method.invoke(target, parameters);
        } catch (InvocationTargetException e) {
            // Rethrown unwrapped; ProActive's execute passes the method's exception on as an
            // InvocationTargetException.
            throw e.getCause();
        }
    }
}
