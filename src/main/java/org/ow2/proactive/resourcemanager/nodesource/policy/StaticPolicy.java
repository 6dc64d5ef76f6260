/*
 * On activation, asks its node source for all of the infrastructure's nodes in one call and
 * reports success; it adds no acquisition or removal logic of its own.
 */
package org.ow2.proactive.resourcemanager.nodesource.policy;

import org.objectweb.proactive.core.util.wrapper.BooleanWrapper;

/**
 * Acquires every node of the infrastructure once, when activated.
 */
public class StaticPolicy extends NodeSourcePolicy {

    private static final long serialVersionUID = 1L;

    public BooleanWrapper activate() {
        acquireAllNodes();
        return new BooleanWrapper(true);
    }

    public String getDescription() {
        return "Static nodes acquisition";
    }
}
