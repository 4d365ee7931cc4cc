/*
 * Wraps the service's GetInfoEx action in a callback, handing the instance ID to b under the name
 * InstanceID. The class is abstract and its success does nothing, so a subclass decides what
 * happens with the reply.
 */
package org.teleal.cling.support.avtransport.callback;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class GetInfoEx extends ActionCallback {

    private static Logger log = Logger.getLogger(GetInfoEx.class.getName());

    /**
     * Uses instance 0 when the caller gives none; the two-argument constructor does the rest.
     */
    public GetInfoEx(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public GetInfoEx(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation(service.getAction("GetInfoEx")));
        getActionInvocation().b(instanceId, "InstanceID");
    }

    /**
     * Left empty, so reply values are ignored unless a subclass overrides this.
     */
    @Override
    public void success(ActionInvocation invocation) {
    }

}
