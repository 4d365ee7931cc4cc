/*
 * Callback for the service's SeekForward action, built from a prepared invocation or from a
 * service with instance 0 by default. Success and failure are empty, so the outcome is ignored
 * unless a subclass overrides them.
 */
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallbackNotResponse;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public class SeekForward extends ActionCallbackNotResponse {

    public SeekForward(ActionInvocation mediaControlInvocation, ControlPoint controlPoint) {
        super(mediaControlInvocation, controlPoint);
    }

    /**
     * Uses a prepared invocation as given.
     */
    public SeekForward(ActionInvocation mediaControlInvocation) {
        super(mediaControlInvocation);
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String s) {

    }

    @Override
    public void success(ActionInvocation invocation) {

    }

    /**
     * Defaults the instance ID to 0.
     */
    public SeekForward(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public SeekForward(UnsignedIntegerFourBytes instanceId, Service service) {
        // The action is looked up by the name SeekForward; the instance ID is its one value,
        // handed to b as InstanceID.
        super(new ActionInvocation(service.getAction("SeekForward")));
        getActionInvocation().b(instanceId, "InstanceID");
    }

}
