/*
 * Abstract callback for the GetQueueLoopMode action. Both constructors pass no values to the
 * invocation.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class GetQueueLoopMode extends ActionCallback {

    public GetQueueLoopMode(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public GetQueueLoopMode(UnsignedIntegerFourBytes instanceId, Service service) {
        // Only looks up the action by name; the instance ID is not passed on.
        super(new ActionInvocation(service.getAction("GetQueueLoopMode")));
    }

}
