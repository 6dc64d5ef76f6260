package org.ow2.proactive.authentication;

import org.apache.log4j.Logger;

/**
 * An object that logs through its own logger.
 */
public interface Loggable {
    /**
     * Each implementation picks its logger; AuthenticationImpl logs every successful login to it.
     */
    Logger getLogger();
}
