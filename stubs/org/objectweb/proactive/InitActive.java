/*
 * Stand-in for the active-object framework (one JVM, no remote protocol): called on the body's
 * thread before the object serves any request.
 */
package org.objectweb.proactive;

public interface InitActive extends Active {
    void initActivity(Body body);
}
