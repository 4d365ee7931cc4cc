/*
 * Reports the second of ParallelAction's two waiters to its parent, mirroring FirstListener over
 * the same finished flag.
 */
package com.telberia.device.feature.update;

import com.telberia.device.features.process.errors.DeviceError;
import com.telberia.device.features.process.listener.ActionListener;

class SecondListener implements ActionListener {

    public final ParallelAction parent;

    public SecondListener(ParallelAction parent) {
        this.parent = parent;
    }

    @Override
    public final void onDone() {
        ParallelAction.onPartFinished(parent);
    }

    @Override
    public final void onDeviceError(DeviceError error) {
        DeviceError deviceError = (DeviceError) error;
        deviceError.toString();
        parent.error = deviceError;
        // An error alone does not trigger a report. The call goes out only when this part is the
        // second to end, and it carries whatever error is stored then.
        if (parent.finished.getAndSet(true)) {
            parent.notifyResult();
        }
    }

}
