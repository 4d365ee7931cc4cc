/*
 * Delivers one progress value to a target whose type is picked by caseIndex. Index 0 unwraps a
 * main-thread wrapper and calls its inner callback, 1 calls a recommendation sync callback's
 * progress method, and any other index treats the target as a plain ProgressCallback.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressCallback;

public final class ProgressRunnable implements Runnable {
    public final int caseIndex;
    public final double progress;
    public final Object target;

    public ProgressRunnable(Object target, double progress, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.progress = progress;
    }

    @Override
    public void run() {
        switch (caseIndex) {
            case 0:
                ((ApplyEffectUtility.ProgressCallbackMainThreadWrapper) target).cb.onProgress(progress);
                break;
            case 1:
                ((RecommendationHandler.SyncServerCallback) target).progress(progress);
                break;
            default:
                ((ProgressCallback) target).onProgress(progress);
        }
    }
}
