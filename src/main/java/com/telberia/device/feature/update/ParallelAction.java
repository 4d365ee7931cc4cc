/*
 * Runs two ConnectionWaiters at once and reports a single result to the listener after both
 * finish. finished works as a two-step counter: the first part to end sets it, and the second
 * finds it already set and calls notifyResult.
 */
package com.telberia.device.feature.update;

import com.telberia.device.b.c.ackwait.ConnectionWaiter;
import com.telberia.device.features.process.errors.DeviceError;
import com.telberia.device.features.process.listener.ActionListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class ParallelAction {

    /**
     * If both parts fail, the error written last is the one reported.
     */
    public DeviceError error;
    public final ActionListener listener;
    public final AtomicBoolean finished;

    public ParallelAction(ConnectionWaiter waiterOne, ConnectionWaiter waiterTwo, ActionListener listener) {
        this.listener = listener;
        finished = new AtomicBoolean(false);
        waiterOne.listener = new FirstListener(this);
        waiterTwo.listener = new SecondListener(this);
        waiterOne.execute();
        waiterTwo.execute();
    }

    // the result is reported once both parts have finished
    public static void onPartFinished(ParallelAction instance) {
        if (instance.finished.getAndSet(true)) {
            instance.notifyResult();
        }
    }

    public final void notifyResult() {
        DeviceError occError = this.error;
        if (occError != null) {
            listener.onDeviceError(occError);
        } else {
            listener.onDone();
        }
    }

}
