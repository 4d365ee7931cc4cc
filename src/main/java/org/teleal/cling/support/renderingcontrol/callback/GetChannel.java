/*
 * Requests the current channel through a GetChannel action and reports it as an int. success
 * parses the CurrentChannel value and forwards it to the abstract received method, which
 * subclasses implement.
 */
package org.teleal.cling.support.renderingcontrol.callback;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.model.Channel;

abstract public class GetChannel extends ActionCallback {

    private static Logger log = Logger.getLogger(GetChannel.class.getName());

    /**
     * Defaults the instance to 0, so new GetChannel(service) behaves like new GetChannel(new
     * UnsignedIntegerFourBytes(0), service).
     */
    public GetChannel(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public GetChannel(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation(service.a("GetChannel")));
       
        getActionInvocation().b(instanceId, "InstanceID");
        // Both constructors always send Channel.Master as the Channel argument, so no other
        // channel can be chosen here.
        getActionInvocation().b(Channel.Master.toString(), "Channel");
    }

    public abstract void received(ActionInvocation invocation, int currentChannel);

    @Override
    public void success(ActionInvocation invocation) {
        // The CurrentChannel value is turned into text and parsed, so "6" reaches received as 6.
        // Non-numeric text throws NumberFormatException before received runs.
        received(invocation, Integer.parseInt(invocation.a("CurrentChannel").getValue().toString()));
    }
}
