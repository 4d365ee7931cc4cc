/*
 * A Runnable that, when run, passes the throwable captured at construction to the callback's
 * onFailure, so the failure is reported on whichever thread executes it. Both branches make the
 * same call, so the variant does not change the behavior.
 */
package com.renvivel.perfectlib;

public final class SyncFailureRunnable implements Runnable {
    public final int variant;
    public final RecommendationHandler.SyncServerCallback callback;
    public final Throwable throwable;

    public SyncFailureRunnable(RecommendationHandler.SyncServerCallback syncServerCallback, Throwable throwable, int variant) {
        this.variant = variant;
        this.callback = syncServerCallback;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        switch (this.variant) {
            default: {
                this.callback.onFailure(this.throwable);
                return;
            }
            case 0: 
        }
        this.callback.onFailure(this.throwable);
    }
}
