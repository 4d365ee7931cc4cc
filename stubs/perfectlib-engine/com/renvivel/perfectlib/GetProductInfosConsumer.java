// Stand-in for the try-on SDK's GetProductInfosConsumer (numbered lambda class), which the tree does not
// hold: delivers getProductInfosWithGuids results like its twin SkuInfosCallbackConsumer does for SKU
// infos; kind 0 hands the list to onComplete, any other kind logs the error and completes with an
// empty list.
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

public final class GetProductInfosConsumer implements Consumer {
    public final int kind;
    public final SkuHandler.GetProductInfosWithGuidsCallback callback;

    public GetProductInfosConsumer(Object callback, int kind) {
        this.kind = kind;
        this.callback = (SkuHandler.GetProductInfosWithGuidsCallback) callback;
    }

    @Override
    public void accept(Object obj) {
        if (kind == 0) {
            List list = (List) obj;
            Log.println(3, "SkuHandler", "[getProductInfosWithGuids] succeed. size=" + list.size());
            callback.onComplete(list);
        } else {
            Log.e("SkuHandler", "[getProductInfosWithGuids] failed.", (Throwable) obj);
            callback.onComplete(Collections.emptyList());
        }
    }
}
