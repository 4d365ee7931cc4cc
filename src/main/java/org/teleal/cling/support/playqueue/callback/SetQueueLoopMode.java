/*
 * Builds a SetQueueLoopMode action invocation that carries a loop mode as an unsigned four-byte
 * integer, wrapped in a Cling action callback with success and failure left to subclasses.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class SetQueueLoopMode extends ActionCallback {

    public SetQueueLoopMode(Service service, UnsignedIntegerFourBytes loopMode) {
        super(new ActionInvocation(service.getAction("SetQueueLoopMode")));
        getActionInvocation().b(loopMode, "LoopMode");
    }

	/**
	 * Wraps the int in UnsignedIntegerFourBytes, so a negative loop mode fails at construction and
	 * never reaches the invocation.
	 */
	public SetQueueLoopMode(Service service, int loopMode) {
		this(service, new UnsignedIntegerFourBytes(loopMode));
	}
}
