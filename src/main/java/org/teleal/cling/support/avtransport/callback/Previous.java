/*
 * Callback for the service's Previous action, built from a prepared invocation or from a service
 * and instance ID, with 0 as the default. Its success and failure are empty, so nothing reacts to
 * the outcome unless a subclass overrides them.
 */
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallbackNotResponse;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Call this method on a device when a client wants to play previous.
 */
public class Previous extends ActionCallbackNotResponse {

    public Previous(ActionInvocation mediaControlInvocation, ControlPoint controlPoint) {
        super(mediaControlInvocation, controlPoint);
    }

    /**
     * Uses the caller's invocation unchanged.
     */
    public Previous(ActionInvocation mediaControlInvocation) {
        super(mediaControlInvocation);
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String s) {

    }

    @Override
    public void success(ActionInvocation invocation) {

    }

    /**
     * Falls back to instance 0.
     */
    public Previous(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public Previous(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation(service.getAction("Previous")));
        // Hands only the instance ID to b, under the name InstanceID.
        getActionInvocation().b(instanceId, "InstanceID");
    }

}
