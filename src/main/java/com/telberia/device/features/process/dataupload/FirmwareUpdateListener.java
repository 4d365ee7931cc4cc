/*
 * Adapts the generic update listener to firmware updates. The double-valued onProgress and the
 * no-argument onError are final and throw IllegalStateException, so subclasses report through
 * onProgress(Progress), onError(FirmwareUpdateError), onLinkBroken and onLinkBackUp instead.
 */
package com.telberia.device.features.process.dataupload;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Listener updates for Firmware update
 */
public abstract class FirmwareUpdateListener implements DataUpdateListener {

    @Keep
    public abstract void onProgress(Progress progress);
    @Keep
    public abstract void onError(@NonNull FirmwareUpdateError error);
    @Keep
    public abstract void onLinkBackUp();
    @Keep
    public abstract void onLinkBroken();

    /**
     * Not supported, onError(FirmwareUpdateError) is used instead
     */
    @Keep
    @Override
    public final void onError() {
        throw new IllegalStateException("Nope");
    }

    /**
     * Not supported, onProgress(Progress) is used instead
     */
    @Keep
    @Override
    public final void onProgress(double progress) {
        throw new IllegalStateException("Nope");
    }

    /**
     * Immutable progress of a multi-step update: the position inside the current step, plus which
     * step is running out of how many. The getters return the fields unchanged.
     */
    public static class Progress {

        public final double stepProgress;
        public final int    currentStep;
        public final int    numberOfSteps;

        public Progress(double stepProgress, int currentStep, int numberOfSteps) {
            this.stepProgress = stepProgress;
            this.currentStep = currentStep;
            this.numberOfSteps = numberOfSteps;
        }

        @Keep
        public int getCurrentStep() {
            return currentStep;
        }

        @Keep
        public int getNumberOfSteps() {
            return numberOfSteps;
        }

        @Keep
        public double getStepProgress() {
            return stepProgress;
        }

    }

}
