/*
 * Builds a ReplaceQueue action invocation whose only input is the queue context string, and wraps
 * it in a Cling action callback; this class declares neither success nor failure, so subclasses
 * provide both.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class ReplaceQueue extends ActionCallback {

    public ReplaceQueue(ActionInvocation invocation, ControlPoint controlPoint) {
        super(invocation, controlPoint);
    }

    public ReplaceQueue(ActionInvocation invocation) {
        super(invocation);
    }
    
    public ReplaceQueue(Service service ,String param_QueueContext){
        this(new ActionInvocation(service.getAction("ReplaceQueue")));
        getActionInvocation().b(param_QueueContext, "QueueContext");
    }
}
