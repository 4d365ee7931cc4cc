/*
 * Counts down a page timeout for DataUploadFeature in 500 ms steps on its own thread. An
 * interrupt, which the feature sends on every device reply and on state changes other than
 * REGISTERED, ends it quietly. Otherwise it reports a TimeOut error if the feature is still
 * running, then deregisters the feature from messages and state changes.
 */
package com.telberia.device.feature.update;

import com.telberia.device.enums.DataUploadError;

class UploadTimeout implements Runnable {

    public final DataUploadFeature feature;
    public final long timeoutMillis;
    public final DataUploadFeature upload;

    public UploadTimeout(DataUploadFeature upload, long timeoutMillis, DataUploadFeature feature) {
        this.feature = upload;
        this.timeoutMillis = timeoutMillis;
        this.upload = feature;
    }

    @Override
    public final void run() {
        long i = 0;
        Thread t = Thread.currentThread();
        while (true) {
            try {
                Thread.sleep(500);
                i += 500;
                // The limit must be exceeded, not just reached. So 5000 ms ends after the eleventh
                // step, about 5.5 s, and 0 ends after one step.
                if (i > timeoutMillis) {
                    break;
                }
            } catch (InterruptedException e) {
                return;
            }
        }
        if (!upload.isCompleted()) {
            feature.listener.onError(DataUploadError.TimeOut);
        }
        feature.deregisterForNewMessages();
        feature.deregisterForBLEDeviceStateChange();
    }

}
