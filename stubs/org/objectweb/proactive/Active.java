/*
 * Stand-in for the active-object framework (one JVM, no remote protocol): marker of an object that
 * takes part in its own activity.
 */
package org.objectweb.proactive;

public interface Active {
}
