/*
 * Builds a GetUserInfo action invocation for a given service and wraps it in a Cling action
 * callback, leaving success and failure handling to subclasses. Each Service constructor looks up
 * the GetUserInfo action, wraps it in a new invocation through the one-argument constructor, and
 * then passes AccountSource and any optional values to the invocation's b method in a fixed order.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class GetUserInfoTask extends ActionCallback {

    public GetUserInfoTask(ActionInvocation invocation, ControlPoint controlPoint) {
        super(invocation, controlPoint);
    }

    public GetUserInfoTask(ActionInvocation invocation) {
        super(invocation);
    }
    
    public GetUserInfoTask(Service service, String param_AccountSource) {
        this(new ActionInvocation(service.getAction("GetUserInfo")));
    getActionInvocation().b(param_AccountSource, "AccountSource");
}

public GetUserInfoTask(Service service, String param_AccountSource, boolean param_RefreshToken) {
        this(new ActionInvocation(service.getAction("GetUserInfo")));
    getActionInvocation().b(param_AccountSource, "AccountSource");

	// RefreshToken is supplied only when the flag is true, and then as the string "1"; with false
	// the invocation carries AccountSource alone.
	if(param_RefreshToken)
    getActionInvocation().b("1", "RefreshToken");
}

public GetUserInfoTask(Service service, String param_AccountSource, String param_Version) {
        this(new ActionInvocation(service.getAction("GetUserInfo")));
    getActionInvocation().b(param_AccountSource, "AccountSource");
    getActionInvocation().b(param_Version, "Version");
}
}
