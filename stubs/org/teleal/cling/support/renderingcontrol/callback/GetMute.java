/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.support.renderingcontrol.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class GetMute extends ActionCallback {

    public GetMute(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public GetMute(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation(service.getAction("GetMute")));
        getActionInvocation().b(instanceId, "InstanceID");
        getActionInvocation().b("Master", "Channel");
    }

    @Override
    public void success(ActionInvocation invocation) {
        // Cling hands received a boolean and makes it abstract; here CurrentMute arrives as text,
        // "null" when absent.
        received(invocation, String.valueOf(invocation.getOutputMap().get("CurrentMute")));
    }

    public void received(ActionInvocation actionInvocation, String currentMute) {
    }
}
