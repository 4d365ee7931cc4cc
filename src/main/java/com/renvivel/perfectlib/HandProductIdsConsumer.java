/*
 * Relays the outcome of a hand product-id query to a callback, logging under the applier's tag.
 * Kind 0 acts as the success consumer and forwards the id list to onSuccess; any other kind acts
 * as the error consumer and expects a Throwable.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class HandProductIdsConsumer implements Consumer {
    public final int kind;
    public final HandVtoApplierImpl applier;
    public final HandVtoApplierImpl.ProductIdCallback callback;

    public HandProductIdsConsumer(HandVtoApplierImpl applier, HandVtoApplierImpl.ProductIdCallback callback, int kind) {
        this.kind = kind;
        this.applier = applier;
        this.callback = callback;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                {
                    List list = (List) o;
                    Log.println(3, this.applier.tag, "[getProductIds] complete");
                    this.callback.onSuccess(list);
                    return;
                }
            default:
                {
                    Throwable th = (Throwable) o;
                    HandVtoApplierImpl applier = this.applier;
                    // Cancellation arrives as SkipCallbackException and is only logged as a
                    // warning, so the callback hears nothing; every other error is logged and sent
                    // to onFailure.
                    boolean canceled = th instanceof SkipCallbackException;
                    String tag = applier.tag;
                    if (canceled) {
                        Log.warn(tag, "[getProductIds] task canceled", th);
                    } else {
                        Log.e(tag, "[getProductIds] failed", th);
                        this.callback.onFailure(th);
                    }
                    return;
                }
        }
    }
}
