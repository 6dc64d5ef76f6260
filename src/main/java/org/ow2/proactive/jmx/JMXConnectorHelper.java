package org.ow2.proactive.jmx;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;
import java.util.HashMap;
import java.util.Map;

import javax.management.JMException;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;

/**
 * Starts, once per JVM, a JDK RMI connector server over the platform MBean server, on a free port
 * of the loopback address, and gives its URL. The Resource Manager stops it when it shuts down.
 */
public class JMXConnectorHelper {

    private static JMXConnectorServer server;

    /**
     * Synchronized so that concurrent first calls start a single server.
     */
    public static synchronized String getURL() throws JMException {
        if (server == null) {
            try {
                InetAddress loopback = InetAddress.getLoopbackAddress();
                // Only set when unset, so a host given on the command line is kept; otherwise the
                // stubs name the loopback address the sockets listen on.
                if (System.getProperty("java.rmi.server.hostname") == null) {
                    System.setProperty("java.rmi.server.hostname", loopback.getHostAddress());
                }
                Map<String, Object> env = new HashMap<>();
                env.put(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE,
                        (RMIServerSocketFactory) port -> new ServerSocket(port, 50, loopback));
                JMXConnectorServer started = JMXConnectorServerFactory.newJMXConnectorServer(
                        new JMXServiceURL("rmi", loopback.getHostAddress(), 0), env,
                        ManagementFactory.getPlatformMBeanServer());
                started.start();
                // Assigned only after start succeeds, so after a failure the next call tries
                // again.
                server = started;
            } catch (Exception e) {
                JMException failure = new JMException("Cannot start the JMX connector: " + e);
                // JMException has no constructor taking a cause, hence initCause.
                failure.initCause(e);
                throw failure;
            }
        }
        return server.getAddress().toString();
    }

    /** Stops the connector, if started; the next getURL starts a new one. */
    public static synchronized void stop() throws IOException {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
