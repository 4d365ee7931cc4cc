/*
 * Callback for the AppendTracksInQueue action that takes a queue context. Every service-based
 * constructor chains down to the last one, which hands only the queue context to b, under the name
 * QueueContext. Success and failure are empty, and the class is abstract, so a subclass does the
 * real handling.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class AppendTracksInQueue extends ActionCallback {

    /**
     * Uses a prepared invocation; no queue context is added.
     */
    public AppendTracksInQueue(ActionInvocation mediaControlInvocation, ControlPoint controlPoint) {
        super(mediaControlInvocation, controlPoint);
    }

    public AppendTracksInQueue(ActionInvocation mediaControlInvocation) {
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
    public AppendTracksInQueue(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public AppendTracksInQueue(UnsignedIntegerFourBytes instanceId, Service service) {
        // Passes a null queue context, so the QueueContext value given to b is null.
        this(instanceId, service, null);
    }

    public AppendTracksInQueue(Service service, String queueContext) {
        // Uses instance 0 with the given queue context.
        this(new UnsignedIntegerFourBytes(0), service, queueContext);
    }

    public AppendTracksInQueue(UnsignedIntegerFourBytes instanceId, Service service, String queueContext) {
        super(new ActionInvocation(service.getAction("AppendTracksInQueue")));
        // Of this constructor's inputs, only queueContext is handed to b.
        getActionInvocation().b(queueContext, "QueueContext");
    }

}
