/*
 * Abstract callback for the GetQueueOnline action. It hands five values to b in a fixed order: the
 * queue name, ID, type, limit and auto-insert flag.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class GetQueueOnline extends ActionCallback {

    public GetQueueOnline(ActionInvocation mediaControlInvocation, ControlPoint controlPoint) {
        super(mediaControlInvocation, controlPoint);
    }

    public GetQueueOnline(ActionInvocation mediaControlInvocation) {
        super(mediaControlInvocation);
    }

    /**
     * The limit comes in as an int and is wrapped as an unsigned four-byte value before it is
     * handed to b.
     */
    public GetQueueOnline(Service service, String queueName, String queueId, String queueType, int queuelimit, String queueAutoInsert) {
        this(new ActionInvocation(service.getAction("GetQueueOnline")));
        getActionInvocation().b(queueName, "QueueName");
        getActionInvocation().b(queueId, "QueueID");
        getActionInvocation().b(queueType, "QueueType");
        // The name is Queuelimit with a lower-case l, and it is passed exactly as written.
        getActionInvocation().b(new UnsignedIntegerFourBytes(queuelimit), "Queuelimit");
        getActionInvocation().b(queueAutoInsert, "QueueAutoInsert");
    }

}
