/*
 * Reports a shared status map to an update-check callback when a list result arrives. Both
 * variants pass the same map to onSuccess; they differ only in the method name written to the log.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class StatusMapConsumer implements Consumer {
    public final SkuHandler.CheckNeedToUpdateWithGuidsCallback callback;
    /**
     * This map is supplied by the caller and is not filled here; onSuccess receives this same
     * instance.
     */
    public final ConcurrentHashMap statusMap;
    public final int variant;

    public StatusMapConsumer(ConcurrentHashMap statusMap, SkuHandler.CheckNeedToUpdateWithGuidsCallback callback, int variant) {
        this.variant = variant;
        this.statusMap = statusMap;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        int variant = this.variant;
        // The value must be a List or the cast throws, but only the map is sent to the callback.
        List list = (List) value;
        switch (variant) {
            case 0:
                {
                    ConcurrentHashMap statusMap = this.statusMap;
                    // Because the map is concurrent, the size logged is only what it holds at this
                    // moment.
                    Log.println(3, "SkuHandler", "[checkNeedToUpdateWithSkuSetGuids] succeed. statusMap.size=" + statusMap.size());
                    this.callback.onSuccess(statusMap);
                    return;
                }
            default:
                {
                    ConcurrentHashMap statusMap = this.statusMap;
                    Log.println(3, "SkuHandler", "[checkNeedToUpdateWithGuids] succeed. statusMap.size=" + statusMap.size());
                    this.callback.onSuccess(statusMap);
                    return;
                }
        }
    }
}
