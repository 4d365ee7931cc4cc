/*
 * Builds a PlayQueueWithIndex action invocation that names a queue and an index within it, as a
 * Cling action callback whose success and failure handlers do nothing; subclasses override them to
 * react to the outcome. The shorter Service constructors delegate to the four-argument one with an
 * instance id of zero.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class PlayQueueWithIndex extends ActionCallback {

		public PlayQueueWithIndex(ActionInvocation invocation, ControlPoint controlPoint) {
			super(invocation, controlPoint);
		}
		
		public PlayQueueWithIndex(ActionInvocation invocation) {
			super(invocation);
		}
		
		/**
		 * Passes null for both the queue name and the index, so those two values reach the
		 * invocation as null.
		 */
		public PlayQueueWithIndex(Service service) {
			this(new UnsignedIntegerFourBytes(0), service, null,  null);
		}
		
		public PlayQueueWithIndex(Service service ,String param_QueueName ,UnsignedIntegerFourBytes param_Index) {
			this(new UnsignedIntegerFourBytes(0), service, param_QueueName, param_Index);
		}
		
		public PlayQueueWithIndex(UnsignedIntegerFourBytes instanceId, Service service ,String param_QueueName ,UnsignedIntegerFourBytes param_Index) {
			// Calls super directly instead of going through the one-argument constructor, which
			// gives the same invocation-only callback; QueueName is handed to b before Index.
			super(new ActionInvocation(service.getAction("PlayQueueWithIndex")));
			getActionInvocation().b(param_QueueName, "QueueName");
			getActionInvocation().b(param_Index, "Index");
		}
		
		public void success(ActionInvocation invocation) {

		}
		
		public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
		    			    		    		
		}
}
