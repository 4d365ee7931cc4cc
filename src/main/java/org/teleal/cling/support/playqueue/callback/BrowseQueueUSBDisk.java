/*
 * Callback for the BrowseQueue action that asks for a named queue, USBDiskQueue by default. On
 * success it reads the QueueContext output through a and passes it, together with the requested
 * queue name, to the abstract received.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class BrowseQueueUSBDisk extends ActionCallback {

    /**
     * Set only by the service-based constructor; it stays null when a prepared invocation is used.
     */
    String QueueName;

    public BrowseQueueUSBDisk(ActionInvocation mediaControlInvocation, ControlPoint controlPoint) {
        super(mediaControlInvocation, controlPoint);
    }

    public BrowseQueueUSBDisk(ActionInvocation mediaControlInvocation) {
        super(mediaControlInvocation);
    }

    public abstract void received(String QueueNames, Object actionQueueContext);

    @Override
    public void success(ActionInvocation actionInvocation) {
        try {
            received(QueueName, actionInvocation.a("QueueContext").getValue());
        } catch (Exception ex) {
            // Any error while reading the reply, such as a missing QueueContext output, goes to
            // failure with a null response and the exception text.
            failure(actionInvocation, null, ex.toString());
        }
    }

    public BrowseQueueUSBDisk(Service service) {
        // Uses the fixed queue name USBDiskQueue.
        this(service, "USBDiskQueue");
    }

    public BrowseQueueUSBDisk(Service service, String QueueNames) {
        this(new ActionInvocation(service.getAction("BrowseQueue")));
        getActionInvocation().b(QueueNames, "QueueName");
        this.QueueName = QueueNames;
    }

}
