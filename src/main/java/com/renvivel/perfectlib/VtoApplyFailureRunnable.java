/*
 * Runnable that forwards a stored error to an apply callback's onFailure; the variant only chooses
 * which log line, if any, is written first. Both constructors set the same two fields and differ
 * only in argument order. Every branch calls onFailure exactly once with the stored error.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;

import java.util.concurrent.ThreadPoolExecutor;

public final class VtoApplyFailureRunnable implements Runnable {
    public final int variant;

    public final Throwable error;
    public final VtoApplier.ApplyCallback callback;

    public VtoApplyFailureRunnable(Throwable th, VtoApplier.ApplyCallback applyCallback, int variant) {
        this.variant = variant;
        error = th;
        callback = applyCallback;
    }

    public VtoApplyFailureRunnable(VtoApplier.ApplyCallback applyCallback, Throwable th, int variant) {
        this.variant = variant;
        callback = applyCallback;
        error = th;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                ThreadPoolExecutor sharedExecutor = MakeupCamInternal.sharedExecutor;
                callback.onFailure(error);
                return;
            case 1:
                ThreadPoolExecutor sharedExecutor2 = MakeupCamInternal.sharedExecutor;
                callback.onFailure(error);
                return;
            case 2:
                // Variants 2 to 8 log under PhotoMakeupInternal with the name of the failed
                // operation; variants 0, 1, 9 and above call the callback without logging.
                Log.e("PhotoMakeupInternal", "[applyEffectIds] failed", error);
                callback.onFailure(error);
                return;
            case 3:
                Log.e("PhotoMakeupInternal", "[clearEffects] failed", error);
                callback.onFailure(error);
                return;
            case 4:
                Log.e("PhotoMakeupInternal", "[setReshapeIntensities] failed", error);
                callback.onFailure(error);
                return;
            case 5:
                Log.e("PhotoMakeupInternal", "[setIntensities] failed", error);
                callback.onFailure(error);
                return;
            case 6:
                Log.e("PhotoMakeupInternal", "[applySkus] failed", error);
                callback.onFailure(error);
                return;
            case 7:
                Log.e("PhotoMakeupInternal", "[downloadAndApplySkus] failed", error);
                callback.onFailure(error);
                return;
            case 8:
                Log.e("PhotoMakeupInternal", "[clearAllEffects] failed", error);
                callback.onFailure(error);
                return;
            case 9:
                callback.onFailure(error);
                return;
            default:
                callback.onFailure(error);
        }
    }
}
