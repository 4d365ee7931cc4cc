/*
 * Prepares a GetKeyMapping action call as an abstract ActionCallback. Callers either supply a
 * ready ActionInvocation, optionally with a ControlPoint, or a Service from which the invocation
 * is built.
 */
package org.teleal.cling.support.playqueue.callback.keymappingqueue;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class GetKeyMapping extends ActionCallback
{
    public GetKeyMapping(ActionInvocation actionInvocation, ControlPoint controlPoint)
    {
        super(actionInvocation, controlPoint);
    }
    
    public GetKeyMapping(ActionInvocation actionInvocation)
    {
        super(actionInvocation);
    }
    
    /**
     * Adds no arguments to the new invocation before passing it to the single-argument
     * constructor.
     */
    public GetKeyMapping(Service service)
    {
        this(new ActionInvocation(service.a("GetKeyMapping")));
    }
}
