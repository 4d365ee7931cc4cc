/*
 * Turns the result of a SKU-set info lookup into a callback call. Variant 0 forwards the received
 * list, and any other variant logs the error and completes with an empty list.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

public final class SkuSetInfosConsumer implements Consumer {
    public final SkuHandler.GetSkuSetInfosWithGuidsCallback callback;
    public final int variant;

    public SkuSetInfosConsumer(SkuHandler.GetSkuSetInfosWithGuidsCallback callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        switch (this.variant) {
            case 0:
                {
                    List list = (List) value;
                    com.renvivel.common.utility.Log.println(3, "SkuHandler", new StringBuilder("[getSkuSetInfosWithGuids] succeed. size=").append(list.size()).toString());
                    // Success and failure both end in onComplete, so the callback is called once
                    // on either path.
                    this.callback.onComplete(list);
                    return;
                }
            default:
                {
                    Throwable error = (Throwable) value;
                    Log.e("SkuHandler", "[getSkuSetInfosWithGuids] failed.", error);
                    // On failure the callback gets an empty list and never sees the error, so the
                    // caller cannot tell a failure from a lookup that found nothing.
                    List<SkuSetInfo> emptyList = Collections.emptyList();
                    this.callback.onComplete(emptyList);
                    return;
                }
        }
    }
}
