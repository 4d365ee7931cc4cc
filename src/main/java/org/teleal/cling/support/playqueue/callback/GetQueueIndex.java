/*
 * Callback for the GetQueueIndex action that passes a queue name. All service-based constructors
 * chain to the last one, which hands only the name to b as QueueName. The class is concrete with
 * empty success and failure, so it runs as is but ignores the reply.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public class GetQueueIndex extends ActionCallback {

    /**
     * Uses a prepared invocation; no queue name is added.
     */
    public GetQueueIndex(ActionInvocation mediaControlInvocation, ControlPoint controlPoint) {
        super(mediaControlInvocation, controlPoint);
    }

    public GetQueueIndex(ActionInvocation mediaControlInvocation) {
        super(mediaControlInvocation);
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String s) {

    }

    @Override
    public void success(ActionInvocation invocation) {

    }

    /**
     * Defaults to instance 0 and a null queue name.
     */
    public GetQueueIndex(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public GetQueueIndex(UnsignedIntegerFourBytes instanceId, Service service) {
        // Passes a null queue name on to b.
        this(instanceId, service, null);
    }

    public GetQueueIndex(Service service, String queueName) {
        this(new UnsignedIntegerFourBytes(0), service, queueName);
    }

    public GetQueueIndex(UnsignedIntegerFourBytes instanceId, Service service, String queueName) {
        // Only queueName is handed to b, under the name QueueName.
        super(new ActionInvocation(service.getAction("GetQueueIndex")));
        getActionInvocation().b(queueName, "QueueName");
    }

}
