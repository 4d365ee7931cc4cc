/*
 * Ends a getProductInfosWithGuids request through its callback. Kind 0 logs the result size and
 * passes the list on; any other kind logs the error and passes an empty list.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

public final class ProductInfosCallbackConsumer implements Consumer {
    public final int kind;
    public final SkuHandler.GetProductInfosWithGuidsCallback callback;

    public ProductInfosCallbackConsumer(SkuHandler.GetProductInfosWithGuidsCallback getProductInfosWithGuidsCallback, int kind) {
        this.kind = kind;
        this.callback = getProductInfosWithGuidsCallback;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                Log.e("SkuHandler", "[getProductInfosWithGuids] failed.", (Throwable)object);
                // A failure still ends in onComplete, so the caller sees an empty result rather
                // than an error and cannot tell the two apart. The list from Collections.emptyList
                // cannot be modified.
                List<ProductInfo> emptyList = Collections.emptyList();
                this.callback.onComplete(emptyList);
                return;
            }
            case 0: 
        }
        List list = (List)object;
        com.renvivel.common.utility.Log.println(3, "SkuHandler", new StringBuilder("[getProductInfosWithGuids] succeed. size=").append(list.size()).toString());
        this.callback.onComplete(list);
    }
}
