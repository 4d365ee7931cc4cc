/*
 * Runnable that reports one failed applier operation: it logs the stored error under the applier's
 * tag and passes the same Throwable to the callback's onFailure. The kind only picks the operation
 * named in the log, 0 for apply, 1 for clearAllEffects and any other value for applyEffectIds; the
 * callback call is identical in every case.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;

public final class ApplyFailureHandler implements Runnable {
    public final int kind;
    public final AccessoryVtoApplierImpl applier;
    public final Throwable error;
    public final AccessoryVtoApplier.ApplyCallback callback;

    public ApplyFailureHandler(AccessoryVtoApplierImpl applier, Throwable error, AccessoryVtoApplier.ApplyCallback callback, int kind) {
        this.kind = kind;
        this.applier = applier;
        this.error = error;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Because default covers every value other than 0 and 1, an unexpected kind is still
        // reported to the callback, just labeled as applyEffectIds in the log.
        switch (kind) {
            case 0:
                {
                    AccessoryVtoApplierImpl applier = this.applier;
                    Throwable th = this.error;
                    Log.e(applier.logTag, "[apply] failed", th);
                    callback.onFailure(th);
                    return;
                }
            case 1:
                {
                    AccessoryVtoApplierImpl applier = this.applier;
                    Throwable th = this.error;
                    Log.e(applier.logTag, "[clearAllEffects] failed", th);
                    callback.onFailure(th);
                    return;
                }
            default:
                {
                    AccessoryVtoApplierImpl applier = this.applier;
                    Throwable th = this.error;
                    Log.e(applier.logTag, "[applyEffectIds] failed", th);
                    callback.onFailure(th);
                    return;
                }
        }
    }
}
