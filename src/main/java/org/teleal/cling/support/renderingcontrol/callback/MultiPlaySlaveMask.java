/*
 * Prepares a MultiPlaySlaveMask action call carrying an instance ID and a slave mask. The class is
 * abstract and adds no success handling of its own.
 */
package org.teleal.cling.support.renderingcontrol.callback;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

abstract public class MultiPlaySlaveMask extends ActionCallback {

    private static Logger log = Logger.getLogger(MultiPlaySlaveMask.class.getName());

    /**
     * Uses instance 0 when no instance ID is given, then delegates to the full constructor.
     */
    public MultiPlaySlaveMask(Service service, int slaveMask) {
        this(new UnsignedIntegerFourBytes(0), service, slaveMask);
    }

    public MultiPlaySlaveMask(UnsignedIntegerFourBytes instanceId, Service service, int slaveMask) {
        super(new ActionInvocation(service.a("MultiPlaySlaveMask")));
        getActionInvocation().b(instanceId, "InstanceID");
        // The int mask is wrapped as UnsignedIntegerFourBytes, and the result is passed to b under
        // the name SlaveMask, after InstanceID.
        getActionInvocation().b(new UnsignedIntegerFourBytes(slaveMask), "SlaveMask");
    }
}
