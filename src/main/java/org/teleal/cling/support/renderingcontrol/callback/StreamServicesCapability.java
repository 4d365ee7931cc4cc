/*
 * Prepares a StreamServicesCapability action call with an instance ID and a fixed AppVersion. Its
 * success handler is empty.
 */
package org.teleal.cling.support.renderingcontrol.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

abstract public class StreamServicesCapability extends ActionCallback {



    public StreamServicesCapability(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public StreamServicesCapability(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation(service.a("StreamServicesCapability")));
        getActionInvocation().b(instanceId, "InstanceID");
        // Every call sends the literal "1.0" as AppVersion; no constructor lets callers change it.
        getActionInvocation().b("1.0", "AppVersion");
    }

    /**
     * Does nothing, so a successful call has no effect unless a subclass overrides this.
     */
    @Override
    public void success(ActionInvocation invocation) {
    }
}
