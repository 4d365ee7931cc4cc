/*
 * Builds a BrowseQueue action invocation for a named queue and turns a successful reply into a
 * call to received, which gets that name and the returned QueueContext value.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class BrowseQueue extends ActionCallback {

	/**
	 * Set only by the Service constructor; callbacks built from a bare invocation,
	 * SearchQueueOnline among them, leave it null.
	 */
	protected String QueueName;

	public BrowseQueue(ActionInvocation invocation, ControlPoint controlPoint) {
		super(invocation, controlPoint);
	}

	public BrowseQueue(ActionInvocation invocation) {
		super(invocation);
	}

	public BrowseQueue(Service service ,String QueueName) {
		this(new ActionInvocation(service.getAction("BrowseQueue")));
		getActionInvocation().b(QueueName, "QueueName");
		this.QueueName = QueueName;
	}

	public abstract void received(String QueueName , Object QueueContext);
	/**
	 * Any exception raised while reading QueueContext or inside received goes to failure with a
	 * null response and the exception text as the message.
	 */
	public void success(ActionInvocation invocation) {
		try {
			received(QueueName ,invocation.a("QueueContext").getValue());
		} catch (Exception ex) {
			failure(invocation, null, ex.toString());
		}
	}

	public static interface BrowseQueueType{
		
	}
}
