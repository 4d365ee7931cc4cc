/*
 * Callback for the GetTransportSettings action that can be built either from a ready-made
 * invocation or from a service plus instance ID. Both success and failure are empty, so the class
 * can run as is but drops the reply and any error. A subclass overrides either one to react.
 */
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public class GetTransportSettings extends ActionCallback {

    /**
     * Reuses an invocation the caller already built; nothing is added to it here.
     */
    public GetTransportSettings(ActionInvocation mediaControlInvocation, ControlPoint controlPoint) {
        super(mediaControlInvocation, controlPoint);
    }

    public GetTransportSettings(ActionInvocation mediaControlInvocation) {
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
    public GetTransportSettings(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public GetTransportSettings(UnsignedIntegerFourBytes instanceId, Service service) {
        // Looks up the action by its exact name on the given service before the instance ID is
        // handed to b as InstanceID.
        super(new ActionInvocation(service.getAction("GetTransportSettings")));
        getActionInvocation().b(instanceId, "InstanceID");
    }
}
