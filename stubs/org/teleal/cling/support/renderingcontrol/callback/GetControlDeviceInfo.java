/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.support.renderingcontrol.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class GetControlDeviceInfo extends ActionCallback {

    public GetControlDeviceInfo(Service service, String udn) {
        this(new UnsignedIntegerFourBytes(0), service, udn);
    }

    public GetControlDeviceInfo(UnsignedIntegerFourBytes instanceId, Service service, String udn) {
        super(new ActionInvocation(service.getAction("GetControlDeviceInfo")));
        getActionInvocation().b(udn, "UDN");
    }

    @Override
    public void success(ActionInvocation invocation) {

    }
}
