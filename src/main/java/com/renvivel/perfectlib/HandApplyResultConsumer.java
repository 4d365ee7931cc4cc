/*
 * Reports the outcome of a hand try-on operation to an ApplyCallback, with kind fixing both the
 * expected argument type and the operation label in the log. Kinds 0, 2, 4, 6, 8 and 10 receive an
 * Optional holding the rendered Bitmap and call onSuccess. Kinds 1, 3, 5, 7, 9 and any other value
 * receive a Throwable and call onFailure unless it is a SkipCallbackException. Kinds 0 and 1 are
 * labelled applyEffectIds, 6 and 7 clearAllEffects, and all the rest applySkus.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.google.common.base.Optional;
import io.reactivex.functions.Consumer;

public final class HandApplyResultConsumer implements Consumer {
    // Selects which operation's result this instance reports.
    public final int kind;
    /**
     * Used here only for its tag field, which every branch reads for logging.
     */
    public final HandVtoApplierImpl applier;
    /**
     * Gets at most one call per accept: onSuccess, onFailure, or none when a SkipCallbackException
     * is swallowed.
     */
    public final HandVtoApplierImpl.ApplyCallback callback;

    public HandApplyResultConsumer(HandVtoApplierImpl handVtoApplierImpl, HandVtoApplierImpl.ApplyCallback applyCallback, int kind) {
        this.kind = kind;
        this.applier = handVtoApplierImpl;
        this.callback = applyCallback;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast fails with ClassCastException if a success kind is handed a Throwable,
                // so kind must match whether this instance receives results or errors.
                Optional optional = (Optional) obj;
                Log.println(3, this.applier.tag, "[applyEffectIds] complete");
                // orNull() turns an absent Optional into null, so an empty result reaches the
                // caller as onSuccess(null).
                this.callback.onSuccess((Bitmap) optional.orNull());
                return;
            case 1:
                Throwable th = (Throwable) obj;
                this.applier.getClass();
                // A SkipCallbackException is only logged as a warning and the callback is not
                // invoked, so the caller hears neither success nor failure for that run.
                if (th instanceof SkipCallbackException) {
                    Log.w(this.applier.tag, "[applyEffectIds] task canceled", th);
                    return;
                } else {
                    Log.e(this.applier.tag, "[applyEffectIds] failed", th);
                    this.callback.onFailure(th);
                    return;
                }
            case 2:
                Optional optional2 = (Optional) obj;
                Log.println(3, this.applier.tag, "[applySkus] complete");
                this.callback.onSuccess((Bitmap) optional2.orNull());
                return;
            case 3:
                Throwable th2 = (Throwable) obj;
                this.applier.getClass();
                if (th2 instanceof SkipCallbackException) {
                    Log.w(this.applier.tag, "[applySkus] task canceled", th2);
                    return;
                } else {
                    Log.e(this.applier.tag, "[applySkus] failed", th2);
                    this.callback.onFailure(th2);
                    return;
                }
            // Cases 2, 4, 8 and 10 behave identically, as do 3, 5, 9 and the default; they differ
            // only in the kind value the creator chose.
            case 4:
                Optional optional3 = (Optional) obj;
                Log.println(3, this.applier.tag, "[applySkus] complete");
                this.callback.onSuccess((Bitmap) optional3.orNull());
                return;
            case 5:
                Throwable th3 = (Throwable) obj;
                this.applier.getClass();
                if (th3 instanceof SkipCallbackException) {
                    Log.w(this.applier.tag, "[applySkus] task canceled", th3);
                    return;
                } else {
                    Log.e(this.applier.tag, "[applySkus] failed", th3);
                    this.callback.onFailure(th3);
                    return;
                }
            case 6:
                Optional optional4 = (Optional) obj;
                Log.println(3, this.applier.tag, "[clearAllEffects] complete");
                this.callback.onSuccess((Bitmap) optional4.orNull());
                return;
            case 7:
                Throwable th4 = (Throwable) obj;
                this.applier.getClass();
                if (th4 instanceof SkipCallbackException) {
                    Log.w(this.applier.tag, "[clearAllEffects] task canceled", th4);
                    return;
                } else {
                    Log.e(this.applier.tag, "[clearAllEffects] failed", th4);
                    this.callback.onFailure(th4);
                    return;
                }
            case 8:
                Optional optional5 = (Optional) obj;
                Log.println(3, this.applier.tag, "[applySkus] complete");
                this.callback.onSuccess((Bitmap) optional5.orNull());
                return;
            case 9:
                Throwable th5 = (Throwable) obj;
                this.applier.getClass();
                if (th5 instanceof SkipCallbackException) {
                    Log.w(this.applier.tag, "[applySkus] task canceled", th5);
                    return;
                } else {
                    Log.e(this.applier.tag, "[applySkus] failed", th5);
                    this.callback.onFailure(th5);
                    return;
                }
            case 10:
                Optional optional6 = (Optional) obj;
                Log.println(3, this.applier.tag, "[applySkus] complete");
                this.callback.onSuccess((Bitmap) optional6.orNull());
                return;
            // The default covers kind 11 and any value outside 0–10, treating the argument as a
            // Throwable.
            default:
                Throwable th6 = (Throwable) obj;
                this.applier.getClass();
                if (th6 instanceof SkipCallbackException) {
                    Log.w(this.applier.tag, "[applySkus] task canceled", th6);
                    return;
                } else {
                    Log.e(this.applier.tag, "[applySkus] failed", th6);
                    this.callback.onFailure(th6);
                    return;
                }
        }
    }
}
