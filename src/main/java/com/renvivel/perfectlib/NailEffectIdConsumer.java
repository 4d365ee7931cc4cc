/*
 * Delivers the result of a nail effect-id fetch to an EffectIdCallback, logging under the
 * applier's logTag. Success passes the EffectId list straight through; failure reports the
 * Throwable unless it marks a canceled task.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class NailEffectIdConsumer implements Consumer {
    public final int mode;
    public final NailVtoApplierImpl impl;
    public final NailVtoApplier.EffectIdCallback callback;

    static final int MODE_ON_SUCCESS = 0;
    static final int MODE_ON_FAILURE = 1;

    public NailEffectIdConsumer(NailVtoApplierImpl impl, NailVtoApplier.EffectIdCallback callback, int mode) {
        this.mode = mode;
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {

        switch (mode) {
            case MODE_ON_SUCCESS:
                @SuppressWarnings("unchecked") List<EffectId> effectIds = (List<EffectId>) o;
                Log.println(3, impl.logTag, "[getEffectIds] complete");
                callback.onSuccess(effectIds);
                break;

            // Any mode other than success expects a Throwable.
            case MODE_ON_FAILURE:
            default:
                Throwable t = (Throwable) o;
                // A SkipCallbackException is only logged as a warning and no callback method runs,
                // so the caller gets neither onSuccess nor onFailure.
                if (t instanceof SkipCallbackException) {
                    Log.w(impl.logTag, "[getEffectIds] task canceled", t);
                    break;
                }
                Log.e(impl.logTag, "[getEffectIds] failed", t);
                callback.onFailure(t);
                break;
        }
    }
}
