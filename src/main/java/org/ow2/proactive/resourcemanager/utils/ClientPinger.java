/*
 * Runs as an active object whose loop serves incoming requests and, each time the ping period has
 * elapsed, disconnects every registered client that no longer answers as alive. The period comes
 * from a system property read in initActivity, before runActivity starts.
 */
package org.ow2.proactive.resourcemanager.utils;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.objectweb.proactive.Body;
import org.objectweb.proactive.InitActive;
import org.objectweb.proactive.RunActive;
import org.objectweb.proactive.api.PAActiveObject;
import org.ow2.proactive.resourcemanager.authentication.Client;
import org.ow2.proactive.resourcemanager.core.RMCore;

/**
 * Disconnects, every client ping period, the clients that are no longer alive; their nodes are
 * released.
 */
public class ClientPinger implements InitActive, RunActive {

    private static final Logger logger = Logger.getLogger(ClientPinger.class);

    /** Setting: the period between two pings of the clients, in milliseconds. */
    public static final String PING_FREQUENCY_PROPERTY = "rm.client.ping.frequency";

    private RMCore rmcore;

    private long pingFrequency;

    public ClientPinger() {
    }

    public ClientPinger(RMCore rmcore) {
        this.rmcore = rmcore;
    }

    public void initActivity(Body body) {
        // Defaults to 10000 ms when the property is unset or not a number.
        pingFrequency = Long.getLong(PING_FREQUENCY_PROPERTY, 10000);
    }

    public void runActivity(Body body) {
        long nextPing = System.currentTimeMillis() + pingFrequency;
        while (body.isActive()) {
            // Serves requests only until the next ping is due; Math.max keeps the timeout at 1 ms
            // or more once the deadline has passed.
            body.serve(Math.max(1, nextPing - System.currentTimeMillis()));
            // A request just served, such as shutdown, may have ended the body, so activity is
            // checked again before pinging.
            if (body.isActive() && System.currentTimeMillis() >= nextPing) {
                ping();
                // Measured from the end of the ping, so a slow ping pushes later pings back.
                nextPing = System.currentTimeMillis() + pingFrequency;
            }
        }
    }

    public void ping() {
        // Iterates over a copy, so disconnect can change the client map without disturbing the
        // loop.
        for (Client client : new ArrayList<>(RMCore.clients.values())) {
            if (!client.isAlive()) {
                logger.info("Client " + client + " is gone: disconnecting it");
                rmcore.disconnect(client.getId());
            }
        }
    }

    public void shutdown() {
        PAActiveObject.terminateActiveObject(PAActiveObject.getStubOnThis());
    }
}
