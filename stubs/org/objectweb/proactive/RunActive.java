/*
 * Stand-in for the active-object framework (one JVM, no remote protocol): replaces the body's plain
 * serving loop; it should serve requests while the body is active.
 */
package org.objectweb.proactive;

public interface RunActive extends Active {
    void runActivity(Body body);
}
