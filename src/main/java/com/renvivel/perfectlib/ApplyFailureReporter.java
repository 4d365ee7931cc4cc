/*
 * Runnable that reports a failed effect operation on a NailVtoApplierImpl. run logs the stored
 * error under the impl's tag with a label chosen by kind, then passes the same error to the
 * callback's onFailure. Kinds 0 to 3 select the applyEffectIds, clearEffects, setIntensities and
 * clearAllEffects labels, and any other value uses the generic apply label.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;

public final class ApplyFailureReporter implements Runnable {
    public final Throwable error;
    public final NailVtoApplierImpl impl;
    public final NailVtoApplier.ApplyCallback callback;
    /**
     * Chooses only the log label. Every branch ends in the same onFailure call, so an unexpected
     * kind changes just the message and not what the callback receives.
     */
    public final int kind;

    public ApplyFailureReporter(NailVtoApplierImpl nailVtoApplierImpl, Throwable throwable, NailVtoApplier.ApplyCallback applyCallback, int kind) {
        this.kind = kind;
        this.impl = nailVtoApplierImpl;
        this.error = throwable;
        this.callback = applyCallback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Log.e(this.impl.tag, "[applyEffectIds] failed", this.error);
                this.callback.onFailure(this.error);
                return;
            }
            case 1: {
                Log.e(this.impl.tag, "[clearEffects] failed", this.error);
                this.callback.onFailure(this.error);
                return;
            }
            case 2: {
                Log.e(this.impl.tag, "[setIntensities] failed", this.error);
                this.callback.onFailure(this.error);
                return;
            }
            case 3: {
                Log.e(this.impl.tag, "[clearAllEffects] failed", this.error);
                this.callback.onFailure(this.error);
                return;
            }
            default: {
                Log.e(this.impl.tag, "[apply] failed", this.error);
                this.callback.onFailure(this.error);
                return;
            }
        }
    }
}
