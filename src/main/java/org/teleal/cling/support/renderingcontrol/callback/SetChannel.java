/*
 * Sends a SetChannel action with an instance ID, the Master channel and a desired channel value.
 * Because it extends ActionCallbackNotResponse, success only logs at fine level.
 */
package org.teleal.cling.support.renderingcontrol.callback;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallbackNotResponse;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.model.types.UnsignedIntegerTwoBytes;
import org.teleal.cling.support.model.Channel;

abstract public class SetChannel extends ActionCallbackNotResponse {

    private static Logger log = Logger.getLogger(SetChannel.class.getName());

    /**
     * Defaults the instance to 0, the same as the other callbacks in this package.
     */
    public SetChannel(Service service, int channelFreq) {
        this(new UnsignedIntegerFourBytes(0), service, channelFreq);
    }

    public SetChannel(UnsignedIntegerFourBytes instanceId, Service service, int channelFreq) {
        super(new ActionInvocation(service.a("SetChannel")));
        getActionInvocation().b(instanceId, "InstanceID");
        getActionInvocation().b(Channel.Master.toString(), "Channel");
        // channelFreq is wrapped as UnsignedIntegerTwoBytes, a narrower type than the four-byte
        // InstanceID, and is passed under the name DesiredChannel.
        getActionInvocation().b(new UnsignedIntegerTwoBytes(channelFreq), "DesiredChannel");
    }

    @Override
    public void success(ActionInvocation invocation) {
        // Only records the call at fine level, so subclasses that need the result must override
        // this method.
        log.fine("Executed successfully");
    }
}
