/*
 * Builds a UserLogin action invocation from account source, user name, password, code and proxy
 * values, and runs it as a Cling action callback whose success and failure handling is left to
 * subclasses.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class GetUserLoginTask extends ActionCallback {

    public GetUserLoginTask(ActionInvocation invocation, ControlPoint controlPoint) {
        super(invocation, controlPoint);
    }

    public GetUserLoginTask(ActionInvocation invocation) {
        super(invocation);
    }
    
    public GetUserLoginTask(	Service service ,String param_AccountSource ,String param_UserName ,String param_PassWord ,String param_Code ,String param_Proxy){
        this(new ActionInvocation(service.getAction("UserLogin")));
        getActionInvocation().b(param_AccountSource, "AccountSource");
        getActionInvocation().b(param_UserName, "UserName");
        getActionInvocation().b(param_PassWord, "PassWord");
        // SavePass is not a constructor parameter: every invocation built here sends it as
        // unsigned zero, between PassWord and Code.
        getActionInvocation().b(new UnsignedIntegerFourBytes(0), "SavePass");
        getActionInvocation().b(param_Code, "Code");
        getActionInvocation().b(param_Proxy, "Proxy");
    }
}
