/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.support.renderingcontrol.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class SetMute extends ActionCallback {

    public SetMute(Service service, boolean desiredMute) {
        this(new UnsignedIntegerFourBytes(0), service, desiredMute);
    }

    public SetMute(UnsignedIntegerFourBytes instanceId, Service service, boolean desiredMute) {
        super(new ActionInvocation(service.getAction("SetMute")));
        getActionInvocation().b(instanceId, "InstanceID");
        getActionInvocation().b("Master", "Channel");
        // Cling sends DesiredMute as a Boolean value; this stub sends the strings "1" or "0"
        // instead.
        getActionInvocation().b(desiredMute ? "1" : "0", "DesiredMute");
    }

    @Override
    public void success(ActionInvocation invocation) {

    }
}
