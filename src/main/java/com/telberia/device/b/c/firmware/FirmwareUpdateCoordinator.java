/*
 * Runs two firmware update handlers together and presents them as one update to an
 * UpdateDeviceListener. The constructor swaps each handler's listener for a PartListener and
 * executes both. Progress from either part updates that part's field and forwards the mean of the
 * two. Final results meet at the finished flag, so only the second part to end reports:
 * onUpdateError if either part stored an error, onDone otherwise.
 */
package com.telberia.device.b.c.firmware;

import com.telberia.device.enums.UpdateError;
import com.telberia.device.features.process.dataupload.FirmwareUpdateError;
import com.telberia.device.features.process.dataupload.FirmwareUpdateListener;
import com.telberia.device.model.listeners.UpdateDeviceListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class FirmwareUpdateCoordinator {

    public final UpdateDeviceListener listener;
    /**
     * The first part to end flips this from false to true and reports nothing. getAndSet returns
     * true only for the second part, which reports the combined result.
     */
    public final AtomicBoolean finished;
    /**
     * Holds the latest error of either part, so a failure of the first part is still reported when
     * the second one completes.
     */
    public UpdateError error;
    public double firstProgress = 0;
    public double secondProgress = 0;

    public FirmwareUpdateCoordinator(FirmwareUpdateHandler first,
                                     FirmwareUpdateHandler second,
                                     UpdateDeviceListener listener) {
        this.listener = listener;
        finished = new AtomicBoolean(false);
        first.listener = new PartListener(true);
        second.listener = new PartListener(false);
        first.execute();
        second.execute();
    }

    public class PartListener extends FirmwareUpdateListener {
        public final boolean isFirstPart;
        public final FirmwareUpdateCoordinator coordinator;

        public PartListener(boolean isFirstPart) {
            coordinator = FirmwareUpdateCoordinator.this;
            this.isFirstPart = isFirstPart;
        }

        @Override
        public final void onProgress(FirmwareUpdateListener.Progress progress) {
            double stepProgress = progress.getStepProgress();
            synchronized (coordinator) {
                if (isFirstPart) {
                    coordinator.firstProgress = stepProgress;
                } else {
                    coordinator.secondProgress = stepProgress;
                }
                // The lock keeps both fields and their sum consistent across the two handlers'
                // threads: parts at 0.4 and 0.6 report 0.5.
                double totalProgress = (coordinator.firstProgress + coordinator.secondProgress) / 2;
                coordinator.listener.onProgress(1, 1, totalProgress);
            }

        }

        /**
         * Link loss and recovery of a part do not affect the combined update; only errors and
         * completion do.
         */
        @Override
        public final void onLinkBroken() {}
        @Override
        public final void onLinkBackUp() {}

        @Override
        public final void onError(FirmwareUpdateError error) {
            if (error == FirmwareUpdateError.CONNECTION_LOST) { // link broken
                // (for firmware upload) with the target device => unexpected error.
                UpdateError e = UpdateError.UNEXPECTED_ERROR;
                e.toString();
                coordinator.error = e;
                // Report only once both parts have finished.
                if (coordinator.finished.getAndSet(true)) {
                    if (coordinator.error != null) {
                        coordinator.listener.onUpdateError(coordinator.error);
                    } else {
                        coordinator.listener.onDone();
                    }
                }
            } else {
                // Other errors are translated by UpdateError.fromFirmwareUpdateError.
                UpdateError e = UpdateError.fromFirmwareUpdateError(error);
                e.toString();
                coordinator.error = e;
                if (coordinator.finished.getAndSet(true)) {
                    if (coordinator.error != null) {
                        coordinator.listener.onUpdateError(coordinator.error);
                    } else {
                        coordinator.listener.onDone();
                    }
                }
            }
        }

        @Override
        public final void onCompleted() {
            if (coordinator.finished.getAndSet(true)) {
                if (coordinator.error != null) {
                    coordinator.listener.onUpdateError(coordinator.error);
                } else {
                    coordinator.listener.onDone();
                }
            }
        }
    }
}
