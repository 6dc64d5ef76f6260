package org.ow2.proactive.jmx.naming;

/**
 * The transports a JMX connector of the RM is reached by.
 */
public enum JMXTransportProtocol {
    /** The JDK's RMI connector. */
    RMI
}
