/*
 * Prepares a SetAlarmQueue action call whose single argument, AlarmContext, is a string. That
 * string is either supplied directly or produced by AlarmInfo.toString, and both Service
 * constructors build the same action.
 */
package org.teleal.cling.support.renderingcontrol.callback.alarm;

import com.android.wiimu.model.cling_callback.renderingcontrol.alarm.AlarmInfo;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;

public abstract class SetAlarmQueue extends ActionCallback 
{
    public SetAlarmQueue(ActionInvocation actionInvocation, ControlPoint controlPoint)
    {
        super(actionInvocation, controlPoint);
    }    
    
    public SetAlarmQueue(ActionInvocation actionInvocation)
    {
        super(actionInvocation);
    }

    /**
     * The raw string is passed as AlarmContext without any change or check.
     */
    public SetAlarmQueue(Service<Device, Service> service, String AlarmContext)
    {
        this(new ActionInvocation(service.a("SetAlarmQueue")));
        getActionInvocation().b(AlarmContext, "AlarmContext");
    }
    
    /**
     * Sends the text from alarmInfo.toString() as AlarmContext, so the content is whatever
     * AlarmInfo's toString produces. A null alarmInfo throws NullPointerException here.
     */
    public SetAlarmQueue(Service<Device, Service> service, AlarmInfo alarmInfo)
    {
        this(new ActionInvocation(service.a("SetAlarmQueue")));
        getActionInvocation().b(alarmInfo.toString(), "AlarmContext");
    }   
}
