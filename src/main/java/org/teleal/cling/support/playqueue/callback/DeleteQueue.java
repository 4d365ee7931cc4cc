/*
 * Abstract callback for the DeleteQueue action. The queue to delete is named by the string handed
 * to b as QueueName.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class DeleteQueue extends ActionCallback {

    public DeleteQueue(ActionInvocation mediaControlInvocation, ControlPoint controlPoint) {
        super(mediaControlInvocation, controlPoint);
    }

    public DeleteQueue(ActionInvocation mediaControlInvocation) {
        super(mediaControlInvocation);
    }

    public DeleteQueue(Service service, String queueName) {
        // Builds the invocation through the one-argument constructor, then adds the name to it.
        this(new ActionInvocation(service.getAction("DeleteQueue")));
        getActionInvocation().b(queueName, "QueueName");
    }

}
