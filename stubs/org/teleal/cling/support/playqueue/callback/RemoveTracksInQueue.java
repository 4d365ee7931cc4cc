/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class RemoveTracksInQueue extends ActionCallback {

    public RemoveTracksInQueue(Service service, String queueName, int position, int count) {
        this(new UnsignedIntegerFourBytes(0), service, queueName, position, count);
    }

    public RemoveTracksInQueue(UnsignedIntegerFourBytes instanceId, Service service, String queueName, int position, int count) {
        super(new ActionInvocation(service.getAction("RemoveTracksInQueue")));
        getActionInvocation().b(queueName, "QueueName");
        getActionInvocation().b(position, "Position");
        getActionInvocation().b(count, "Count");
    }

    @Override
    public void success(ActionInvocation invocation) {

    }
}
