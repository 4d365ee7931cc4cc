/*
 * Relays the outcome of a nail product-id query to a callback, logging under the applier's TAG.
 * Kind 0 is the success consumer taking the id list; any other kind is the error consumer taking a
 * Throwable.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class NailProductIdsConsumer implements Consumer {
    public final int kind;
    public final NailVtoApplierImpl applier;
    public final NailVtoApplier.ProductIdCallback callback;

    public NailProductIdsConsumer(NailVtoApplierImpl applier, NailVtoApplier.ProductIdCallback callback, int kind) {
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
                    Log.println(3, this.applier.TAG, "[getProductIds] complete");
                    callback.onSuccess(list);
                    return;
                }
            default:
                {
                    Throwable th = (Throwable) o;
                    NailVtoApplierImpl applier = this.applier;
                    // A SkipCallbackException means the task was canceled: it is logged as a
                    // warning and the callback is skipped, while any other error is logged and
                    // passed to onFailure.
                    boolean canceled = th instanceof SkipCallbackException;
                    String tag = applier.TAG;
                    if (canceled) {
                        Log.warn(tag, "[getProductIds] task canceled", th);
                    } else {
                        Log.e(tag, "[getProductIds] failed", th);
                        callback.onFailure(th);
                    }
                    return;
                }
        }
    }
}
