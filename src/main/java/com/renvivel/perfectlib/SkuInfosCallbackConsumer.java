/*
 * Reports the result of a sku info lookup to a GetSkuInfosWithGuidsCallback. Kind 0 handles
 * success by logging the list size and passing the list on. Any other kind handles an error by
 * logging the Throwable and passing an empty list. The callback thus gets onComplete either way
 * and cannot tell a failure from an empty result.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

public final class SkuInfosCallbackConsumer implements Consumer {
    public final int kind;
    public final SkuHandler.GetSkuInfosWithGuidsCallback callback;

    public SkuInfosCallbackConsumer(SkuHandler.GetSkuInfosWithGuidsCallback getSkuInfosWithGuidsCallback, int kind) {
        this.kind = kind;
        this.callback = getSkuInfosWithGuidsCallback;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                com.renvivel.common.utility.Log.println(3, "SkuHandler", new StringBuilder("[getSkuInfosWithGuids] succeed. size=").append(list.size()).toString());
                this.callback.onComplete(list);
                return;
            default:
                // The input must be a Throwable here, so this kind is only for the error path.
                Log.e("SkuHandler", "[getSkuInfosWithGuids] failed.", (Throwable) obj);
                // Collections.emptyList is immutable, so the callback must not add to the list it
                // receives on failure.
                List<SkuInfo> emptyList = Collections.emptyList();
                this.callback.onComplete(emptyList);
                return;
        }
    }
}
