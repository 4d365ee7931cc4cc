/*
 * Builds a SetSongsRecord action invocation from a queue name, a song ID and an action string, and
 * wraps it in a Cling action callback, leaving success and failure handling to subclasses. The
 * three values go to the invocation's b method in the order QueueName, SongID, Action, each paired
 * with that argument name.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class SetSongsRecord extends ActionCallback {

    public SetSongsRecord(ActionInvocation invocation, ControlPoint controlPoint) {
        super(invocation, controlPoint);
    }

    public SetSongsRecord(ActionInvocation invocation) {
        super(invocation);
    }

    public SetSongsRecord(Service service, String param_QueueName, String param_SongID, String param_Action) {
        this(new ActionInvocation(service.getAction("SetSongsRecord")));

        getActionInvocation().b(param_QueueName, "QueueName");
        getActionInvocation().b(param_SongID, "SongID");
        getActionInvocation().b(param_Action, "Action");
    }
}
