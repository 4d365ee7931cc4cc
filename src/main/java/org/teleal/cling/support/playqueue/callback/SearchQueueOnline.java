/*
 * Builds a SearchQueueOnline action invocation from a queue name, a search key and a result limit,
 * and reuses BrowseQueue's success handling, which passes the returned QueueContext value to
 * received.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.playqueue.callback.browsequeue.BrowseQueue;

public abstract class SearchQueueOnline extends BrowseQueue {

    public SearchQueueOnline(ActionInvocation invocation, ControlPoint controlPoint) {
        super(invocation, controlPoint);
    }

    public SearchQueueOnline(ActionInvocation invocation) {
        super(invocation);
    }

    /**
     * This path goes through the invocation-only constructor, so BrowseQueue's QueueName field
     * stays null and received gets null as the queue name; a negative queuelimit is rejected when
     * it is wrapped as UnsignedIntegerFourBytes.
     */
    public SearchQueueOnline(Service service, String queueName, String searchKey, int queuelimit) {
        this(new ActionInvocation(service.getAction("SearchQueueOnline")));
        getActionInvocation().b(queueName, "QueueName");
        getActionInvocation().b(searchKey, "SearchKey");
        getActionInvocation().b(new UnsignedIntegerFourBytes(queuelimit), "Queuelimit");
    }
}
