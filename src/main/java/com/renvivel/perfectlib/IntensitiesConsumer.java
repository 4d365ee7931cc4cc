/*
 * Receives either an intensities map or an error and reports it to an intensities callback, with
 * the mode fixed at construction choosing which. Mode 0 casts its input to a Map, logs completion
 * under the applier's tag and passes the map to onSuccess; any other mode casts its input to a
 * Throwable. A SkipCallbackException is only logged as a warning, so the callback hears nothing,
 * while every other error is logged and sent to onFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import io.reactivex.functions.Consumer;

import java.util.Map;

public final class IntensitiesConsumer implements Consumer {
    public final NailVtoApplier.IntensitiesCallback callback;
    public final int mode;
    public final NailVtoApplierImpl impl;

    public IntensitiesConsumer(NailVtoApplierImpl nailVtoApplierImpl, NailVtoApplier.IntensitiesCallback intensitiesCallback, int mode) {
        this.mode = mode;
        this.impl = nailVtoApplierImpl;
        this.callback = intensitiesCallback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                Map map = (Map) obj;
                Log.log(3, this.impl.tag, "[getIntensities] complete");
                this.callback.onSuccess(map);
                return;
            default:
                Throwable throwable = (Throwable) obj;
                if (throwable instanceof SkipCallbackException) {
                    Log.w(this.impl.tag, "[getIntensities] task canceled", throwable);
                    return;
                } else {
                    Log.e(this.impl.tag, "[getIntensities] failed", throwable);
                    this.callback.onFailure(throwable);
                    return;
                }
        }
    }
}
