/*
 * Wraps a VtoApplier.ApplyCallback in a Runnable that reports completion when it runs, so the
 * callback can be handed to anything that runs Runnables. Whatever kind it holds, run calls
 * onSuccess with a null result.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.ThreadPoolExecutor;

public final class ApplyCompleteRunnable implements Runnable {
    public final VtoApplier.ApplyCallback callback;
    public final int kind;

    public ApplyCompleteRunnable(VtoApplier.ApplyCallback applyCallback, int kind) {
        this.kind = kind;
        this.callback = applyCallback;
    }

    @Override
    public final void run() {
        // Each branch ends in the same onSuccess(null) call, including kind 1, which falls through
        // to the call after the switch, so the kind does not change the outcome.
        ApplyCompleteRunnable applyCompleteRunnable = this;
        int n = applyCompleteRunnable.kind;
        VtoApplier.ApplyCallback applyCallback = applyCompleteRunnable.callback;
        switch (n) {
            default: {
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                applyCallback.onSuccess(null);
                return;
            }
            case 0: {
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                applyCallback.onSuccess(null);
                return;
            }
            case 1: 
        }
        ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
        applyCallback.onSuccess(null);
    }
}
