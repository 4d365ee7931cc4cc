/*
 * Callback for the CreateQueue action that takes a queue context. Each service-based constructor
 * chains down to the last one, which hands only the queue context to b as QueueContext. Success
 * and failure are empty, so a subclass overrides them to react.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class CreateQueue extends ActionCallback {

    /**
     * Uses a prepared invocation without adding a queue context.
     */
    public CreateQueue(ActionInvocation mediaControlInvocation, ControlPoint controlPoint) {
        super(mediaControlInvocation, controlPoint);
    }

    public CreateQueue(ActionInvocation mediaControlInvocation) {
        super(mediaControlInvocation);
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String s) {

    }

    @Override
    public void success(ActionInvocation invocation) {

    }

    /**
     * Defaults to instance 0 and a null queue context.
     */
    public CreateQueue(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public CreateQueue(UnsignedIntegerFourBytes instanceId, Service service) {
        // Passes null, so b receives a null QueueContext.
        this(instanceId, service, null);
    }

    public CreateQueue(Service service, String queueContext) {
        // Instance 0 with the given queue context.
        this(new UnsignedIntegerFourBytes(0), service, queueContext);
    }

    public CreateQueue(UnsignedIntegerFourBytes instanceId, Service service, String queueContext) {
        super(new ActionInvocation(service.getAction("CreateQueue")));
        // Only queueContext is handed to b; the instance ID is not passed on here.
        getActionInvocation().b(queueContext, "QueueContext");
    }

}
