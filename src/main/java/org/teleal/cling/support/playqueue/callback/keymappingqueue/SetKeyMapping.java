/*
 * Prepares a SetKeyMapping action call as an abstract ActionCallback. The Service constructor
 * attaches one string under the name QueueContext; the other constructors take a ready invocation
 * as given.
 */
package org.teleal.cling.support.playqueue.callback.keymappingqueue;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class SetKeyMapping extends ActionCallback
{
    /**
     * Set only by the Service constructor, so it stays null when either invocation-based
     * constructor is used.
     */
    String QueueContext;
    
	public SetKeyMapping(ActionInvocation actionInvocation, ControlPoint controlPoint)
	{
		super(actionInvocation, controlPoint);
	}
	
	public SetKeyMapping(ActionInvocation actionInvocation)
	{
		super(actionInvocation);
	}

	public SetKeyMapping(Service service, String queueContext)
	{
		this(new ActionInvocation(service.a("SetKeyMapping")));
		getActionInvocation().b(queueContext, "QueueContext");
		// Keeps the same string that was just handed to b, so subclasses can read it later without
		// going through the invocation.
		QueueContext = queueContext;
    }
}
