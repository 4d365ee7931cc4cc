/*
 * Prepares a GetAlarmQueue action call as an abstract ActionCallback. The Service constructor
 * attaches the alarm name under AlarmName; the other constructors use a ready invocation.
 */
package org.teleal.cling.support.renderingcontrol.callback.alarm;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;

public abstract class GetAlarmQueue extends ActionCallback 
{
  	public GetAlarmQueue(ActionInvocation actionInvocation, ControlPoint controlPoint)
	{
		super(actionInvocation, controlPoint);
	}
  	
	public GetAlarmQueue(ActionInvocation actionInvocation)
	{
		super(actionInvocation);
	}

	/**
	 * Adds only the AlarmName argument, passing the given string unchanged.
	 */
	public GetAlarmQueue(Service<Device, Service> service, String alarmName)
	{
		this(new ActionInvocation(service.a("GetAlarmQueue")));
		getActionInvocation().b(alarmName, "AlarmName");
	}
}
