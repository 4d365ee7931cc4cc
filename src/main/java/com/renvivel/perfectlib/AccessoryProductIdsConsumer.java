/*
 * Receives the outcome of an accessory product-id query and relays it to a caller's callback,
 * logging under the applier's tag. One class serves both outcomes: kind 0 is the success consumer
 * and takes the id list, while any other kind is the error consumer and takes a Throwable.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class AccessoryProductIdsConsumer implements Consumer {
    public final int kind;
    public final AccessoryVtoApplierImpl applier;
    public final AccessoryVtoApplierImpl.ProductIdCallback callback;

    public AccessoryProductIdsConsumer(AccessoryVtoApplierImpl applier, AccessoryVtoApplierImpl.ProductIdCallback callback, int kind) {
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
                    Log.println(3, this.applier.logTag, "[getProductIds] complete");
                    callback.onSuccess(list);
                    return;
                }
            default:
                {
                    Throwable th = (Throwable) o;
                    AccessoryVtoApplierImpl applier = this.applier;
                    // A SkipCallbackException marks a canceled task, so it is only logged as a
                    // warning and the callback receives neither onSuccess nor onFailure; any other
                    // error is logged and passed to onFailure.
                    boolean canceled = th instanceof SkipCallbackException;
                    String tag = applier.logTag;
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
