/*
 * Builds a SetQueueRecord action invocation from a queue name, a queue ID and an action string,
 * and wraps it in a Cling action callback, leaving success and failure handling to subclasses. The
 * three values go to the invocation's b method in the order QueueName, QueueID, Action, each
 * paired with that argument name.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class SetQueueRecord extends ActionCallback {

    public SetQueueRecord(ActionInvocation invocation, ControlPoint controlPoint) {
        super(invocation, controlPoint);
    }

    public SetQueueRecord(ActionInvocation invocation) {
        super(invocation);
    }

    public SetQueueRecord(Service service, String param_QueueName, String param_QueueID, String param_Action) {
        this(new ActionInvocation(service.getAction("SetQueueRecord")));

        getActionInvocation().b(param_QueueName, "QueueName");
        getActionInvocation().b(param_QueueID, "QueueID");
        getActionInvocation().b(param_Action, "Action");
    }
}
