/*
 * Stand-in for the active-object framework (one JVM, no remote protocol): a generated stub that
 * hands its calls to a proxy.
 */
package org.objectweb.proactive.core.mop;

public interface StubObject {
    Proxy getProxy();

    void setProxy(Proxy proxy);
}
