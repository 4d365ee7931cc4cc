/*
 * Reports the first of ParallelAction's two waiters to its parent, sharing the finished flag with
 * SecondListener.
 */
package com.telberia.device.feature.update;

import com.telberia.device.features.process.errors.DeviceError;
import com.telberia.device.features.process.listener.ActionListener;

class FirstListener implements ActionListener {

    public final ParallelAction parent;

    public FirstListener(ParallelAction parent) {
        this.parent = parent;
    }

    @Override
    public final void onDone() {
        ParallelAction.onPartFinished(parent);
    }

    @Override
    public final void onDeviceError(DeviceError errorValue) {
        DeviceError error = (DeviceError) errorValue;
        error.toString();
        parent.error = error;
        // The error is stored in every case, but the parent's listener is called only if the other
        // part already finished; otherwise that part reports it.
        if (parent.finished.getAndSet(true)) {
            parent.notifyResult();
        }
    }

}
