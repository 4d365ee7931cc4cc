/*
 * Wraps the service's GetPDADeviceInfo action in a callback, handing the instance ID to b under
 * the name InstanceID. The class is abstract and success is empty, so a subclass must handle the
 * reply.
 */
package org.teleal.cling.support.avtransport.callback;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class GetPDADeviceInfo extends ActionCallback {

    private static Logger log = Logger.getLogger(GetPDADeviceInfo.class.getName());

    /**
     * Uses instance 0 when no instance ID is given.
     */
    public GetPDADeviceInfo(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public GetPDADeviceInfo(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation(service.getAction("GetPDADeviceInfo")));
        getActionInvocation().b(instanceId, "InstanceID");
    }

    /**
     * Empty, so a subclass that needs the returned values must override it.
     */
    @Override
    public void success(ActionInvocation invocation) {
    }

}
