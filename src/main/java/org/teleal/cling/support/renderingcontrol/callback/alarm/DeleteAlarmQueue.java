/*
 * Prepares a DeleteAlarmQueue action call as an abstract ActionCallback. The Service constructor
 * attaches the alarm name under AlarmName; the other constructors use a ready invocation.
 */
package org.teleal.cling.support.renderingcontrol.callback.alarm;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;

public abstract class DeleteAlarmQueue extends ActionCallback
{
	public DeleteAlarmQueue(ActionInvocation actionInvocation, ControlPoint controlPoint)
	{
		super(actionInvocation, controlPoint);
	}
	
	public DeleteAlarmQueue(ActionInvocation actionInvocation)
	{
		super(actionInvocation);
	}

	/**
	 * alarmName is passed to b unchanged under the name AlarmName, with no instance ID added,
	 * unlike the rendering-control callbacks.
	 */
	public DeleteAlarmQueue(Service<Device, Service> service, String alarmName)
	{
		this(new ActionInvocation(service.a("DeleteAlarmQueue")));
		getActionInvocation().b(alarmName, "AlarmName");
    }
}
