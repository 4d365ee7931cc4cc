/*
 * Routes the result of an effect-ID lookup to a callback: branch 0 treats the value as a list of
 * IDs and passes it to onSuccess, and any other branch treats it as a Throwable and reports it
 * through onFailure unless it is a SkipCallbackException.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class EffectIdConsumer implements Consumer {
    /**
     * Fixed at construction; 0 selects the success path and any other value the error path.
     */
    public final int branch;
    public final HandVtoApplierImpl applier;
    public final HandVtoApplierImpl.EffectIdCallback callback;

    public EffectIdConsumer(HandVtoApplierImpl handVtoApplierImpl, HandVtoApplierImpl.EffectIdCallback effectIdCallback, int branch) {
        this.branch = branch;
        this.applier = handVtoApplierImpl;
        this.callback = effectIdCallback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.branch) {
            case 0:
                List effectIds = (List) obj;
                StringBuilder message = new StringBuilder();
                message.append("[getEffectIds] complete");
                Log.println(3, this.applier.tag, message.toString());
                this.callback.onSuccess(effectIds);
                return;
            default:
                Throwable throwable = (Throwable) obj;
                HandVtoApplierImpl handVtoApplierImpl = this.applier;
                // A SkipCallbackException is only logged as a warning and reaches no callback, so
                // a cancelled task produces neither success nor failure.
                if (throwable instanceof SkipCallbackException) {
                    Log.w(handVtoApplierImpl.tag, "[getEffectIds] task canceled", throwable);
                } else {
                    Log.e(handVtoApplierImpl.tag, "[getEffectIds] failed", throwable);
                    this.callback.onFailure(throwable);
                }
                return;
        }
    }
}
