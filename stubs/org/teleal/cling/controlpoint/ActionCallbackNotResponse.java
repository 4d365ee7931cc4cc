/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.controlpoint;

import org.teleal.cling.model.action.ActionException;
import org.teleal.cling.model.action.ActionInvocation;

/** An action whose caller does not wait for the device: run sends it and reports as ActionCallback does. */
public abstract class ActionCallbackNotResponse extends ActionCallback {

    protected ActionCallbackNotResponse(ActionInvocation actionInvocation, ControlPoint controlPoint) {
        super(actionInvocation, controlPoint);
    }

    protected ActionCallbackNotResponse(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }
}
