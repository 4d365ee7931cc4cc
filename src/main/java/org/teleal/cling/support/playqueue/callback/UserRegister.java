/*
 * Builds a UserRegister action invocation from a queue name, a user name and a password, and wraps
 * it in a Cling action callback, leaving success and failure handling to subclasses. The three
 * values go to the invocation's b method in the order QueueName, UserName, PassWord, each paired
 * with that argument name.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class UserRegister extends ActionCallback {

    public UserRegister(ActionInvocation invocation, ControlPoint controlPoint) {
        super(invocation, controlPoint);
    }

    public UserRegister(ActionInvocation invocation) {
        super(invocation);
    }
    
    public UserRegister(	Service service ,String param_QueueName ,String param_UserName ,String param_PassWord){
        this(new ActionInvocation(service.getAction("UserRegister")));
        getActionInvocation().b(param_QueueName, "QueueName");
        getActionInvocation().b(param_UserName, "UserName");
        getActionInvocation().b(param_PassWord, "PassWord");

    }
}
