/*
 * Reports the outcome of a nail try-on operation to an ApplyCallback, with kind fixing both the
 * expected argument type and the operation label logged under the applier's tag. Kinds 0, 2, 4, 5,
 * 7 and 10 take an Optional holding the Bitmap and call onSuccess. Kinds 1, 3, 6, 8, 9 and any
 * other value take a Throwable and call onFailure, except that a SkipCallbackException is only
 * logged. Success and failure kinds do not simply alternate: applyEffectIds pairs 4 with 9, and
 * clearAllEffects pairs 5 with 6.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.google.common.base.Optional;
import io.reactivex.functions.Consumer;

public final class NailApplyResultConsumer implements Consumer {
    // Selects which operation's result this instance reports.
    public final int kind;
    public final NailVtoApplierImpl applier;
    /**
     * Gets at most one call per accept: onSuccess, onFailure, or none when a SkipCallbackException
     * is swallowed.
     */
    public final NailVtoApplier.ApplyCallback callback;

    public NailApplyResultConsumer(NailVtoApplierImpl nailVtoApplierImpl, NailVtoApplier.ApplyCallback applyCallback, int kind) {
        this.kind = kind;
        this.applier = nailVtoApplierImpl;
        this.callback = applyCallback;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        NailVtoApplier.ApplyCallback applyCallback = this.callback;
        NailVtoApplierImpl nailVtoApplierImpl = this.applier;
        switch (i) {
            case 0:
                // The cast fails with ClassCastException if a success kind is handed a Throwable,
                // so kind must match whether this instance receives results or errors.
                Optional optional = (Optional) obj;
                Log.println(3, nailVtoApplierImpl.tag, "[clearEffects] complete");
                // orNull() maps an absent Optional to null, so onSuccess(null) is how an empty
                // result reaches the caller.
                applyCallback.onSuccess((Bitmap) optional.orNull());
                return;
            case 1:
                Throwable th = (Throwable) obj;
                // A SkipCallbackException is logged at warning level and dropped, leaving the
                // caller with no callback for that run.
                if (th instanceof SkipCallbackException) {
                    Log.w(nailVtoApplierImpl.tag, "[clearEffects] task canceled", th);
                    return;
                } else {
                    Log.e(nailVtoApplierImpl.tag, "[clearEffects] failed", th);
                    applyCallback.onFailure(th);
                    return;
                }
            case 2:
                Optional optional2 = (Optional) obj;
                Log.println(3, nailVtoApplierImpl.tag, "[setIntensities] complete");
                applyCallback.onSuccess((Bitmap) optional2.orNull());
                return;
            case 3:
                Throwable th2 = (Throwable) obj;
                if (th2 instanceof SkipCallbackException) {
                    Log.w(nailVtoApplierImpl.tag, "[setIntensities] task canceled", th2);
                    return;
                } else {
                    Log.e(nailVtoApplierImpl.tag, "[setIntensities] failed", th2);
                    applyCallback.onFailure(th2);
                    return;
                }
            case 4:
                Optional optional3 = (Optional) obj;
                Log.println(3, nailVtoApplierImpl.tag, "[applyEffectIds] complete");
                applyCallback.onSuccess((Bitmap) optional3.orNull());
                return;
            // Kind 5 is a success branch directly after success kind 4, which breaks the
            // success/failure alternation of the earlier kinds.
            case 5:
                Optional optional4 = (Optional) obj;
                Log.println(3, nailVtoApplierImpl.tag, "[clearAllEffects] complete");
                applyCallback.onSuccess((Bitmap) optional4.orNull());
                return;
            case 6:
                Throwable th3 = (Throwable) obj;
                if (th3 instanceof SkipCallbackException) {
                    Log.w(nailVtoApplierImpl.tag, "[clearAllEffects] task canceled", th3);
                    return;
                } else {
                    Log.e(nailVtoApplierImpl.tag, "[clearAllEffects] failed", th3);
                    applyCallback.onFailure(th3);
                    return;
                }
            case 7:
                Optional optional5 = (Optional) obj;
                Log.println(3, nailVtoApplierImpl.tag, "[applySkus] complete");
                applyCallback.onSuccess((Bitmap) optional5.orNull());
                return;
            case 8:
                Throwable th4 = (Throwable) obj;
                if (th4 instanceof SkipCallbackException) {
                    Log.w(nailVtoApplierImpl.tag, "[applySkus] task canceled", th4);
                    return;
                } else {
                    Log.e(nailVtoApplierImpl.tag, "[applySkus] failed", th4);
                    applyCallback.onFailure(th4);
                    return;
                }
            // Kind 9 is the failure counterpart of kind 4, not of kind 8.
            case 9:
                Throwable th5 = (Throwable) obj;
                if (th5 instanceof SkipCallbackException) {
                    Log.w(nailVtoApplierImpl.tag, "[applyEffectIds] task canceled", th5);
                    return;
                } else {
                    Log.e(nailVtoApplierImpl.tag, "[applyEffectIds] failed", th5);
                    applyCallback.onFailure(th5);
                    return;
                }
            // Kind 10 matches kind 7 and the default matches kind 8; the default also catches 11
            // and any out-of-range value.
            case 10:
                Optional optional6 = (Optional) obj;
                Log.println(3, nailVtoApplierImpl.tag, "[applySkus] complete");
                applyCallback.onSuccess((Bitmap) optional6.orNull());
                return;
            default:
                Throwable th6 = (Throwable) obj;
                if (th6 instanceof SkipCallbackException) {
                    Log.w(nailVtoApplierImpl.tag, "[applySkus] task canceled", th6);
                    return;
                } else {
                    Log.e(nailVtoApplierImpl.tag, "[applySkus] failed", th6);
                    applyCallback.onFailure(th6);
                    return;
                }
        }
    }
}
