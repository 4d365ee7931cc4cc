/*
 * Builds a UserLogout action invocation that carries only the account source, and wraps it in a
 * Cling action callback whose success and failure handling subclasses supply.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class GetUserLogoutTask extends ActionCallback {

    public GetUserLogoutTask(ActionInvocation invocation, ControlPoint controlPoint) {
        super(invocation, controlPoint);
    }

    public GetUserLogoutTask(ActionInvocation invocation) {
        super(invocation);
    }
    
    /**
     * Looks up UserLogout on the given service and passes the new invocation through the
     * one-argument constructor, so no control point is attached here.
     */
    public GetUserLogoutTask(	Service service ,String param_AccountSource){
        this(new ActionInvocation(service.getAction("UserLogout")));
        getActionInvocation().b(param_AccountSource, "AccountSource");
    }
}
