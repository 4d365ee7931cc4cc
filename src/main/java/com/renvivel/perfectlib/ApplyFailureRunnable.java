/*
 * Reports a failed applier operation: run() logs the throwable under the applier's tag with a
 * message chosen by caseIndex, then passes that same throwable to the callback's onFailure. Index
 * 0 names clearAllEffects, 1 and 2 log the identical apply message, and any other index names
 * applyEffectIds, so the index only changes the log text.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;

public final class ApplyFailureRunnable implements Runnable {
    public final int caseIndex;
    public final HandVtoApplierImpl impl;
    public final Throwable t;
    public final HandVtoApplierImpl.ApplyCallback callback;

    public ApplyFailureRunnable(HandVtoApplierImpl impl, Throwable t, HandVtoApplierImpl.ApplyCallback callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.impl = impl;
        this.t = t;
        this.callback = callback;
    }

    @Override
    public void run() {

        switch (caseIndex) {
            case 0:
                Log.e(impl.tag, "[clearAllEffects] failed", t);
                callback.onFailure(t);
                break;
            case 1:
                Log.e(impl.tag, "[apply] failed", t);
                callback.onFailure(t);
                break;
            case 2:
                Log.e(impl.tag, "[apply] failed", t);
                callback.onFailure(t);
                break;
            default:
                Log.e(impl.tag, "[applyEffectIds] failed", t);
                callback.onFailure(t);
        }
    }
}
