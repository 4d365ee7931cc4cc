/*
 * Abstract callback for the BackUpQueue action. The given queue context is handed to b under the
 * name QueueContext.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class BackUpQueue extends ActionCallback {

    public BackUpQueue(ActionInvocation mediaControlInvocation, ControlPoint controlPoint) {
        super(mediaControlInvocation, controlPoint);
    }

    public BackUpQueue(ActionInvocation mediaControlInvocation) {
        super(mediaControlInvocation);
    }

    public BackUpQueue(Service service, String queueContext) {
        // Chains to the one-argument constructor first; the queue context is then added to the
        // invocation that constructor set up.
        this(new ActionInvocation(service.getAction("BackUpQueue")));
        getActionInvocation().b(queueContext, "QueueContext");
    }

}
