/*
 * Stand-in for the active-object framework (one JVM, no remote protocol): receives every call made
 * on a stub.
 */
package org.objectweb.proactive.core.mop;

public interface Proxy {
    /**
     * Declares no checked exception, unlike ProActive's reify, which may throw any Throwable.
     */
    Object reify(MethodCall methodCall);
}
