/*
 * Maps a list of products through two stages of one server sync. Mode 0 splits a non-empty list
 * into batches of at most 30 and queries them in order through RxFunctionAdapter steps. It then
 * flattens the results into one list and maps that list with a mode 1 instance. Mode 1 wraps the
 * list, together with the feature type, queue and response, in a ProductListUpdater.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ProductListResponse;
import com.google.common.collect.Lists;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.mixed.ObservableConcatMapSingle;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ProductMaskSyncFunction implements Function {

    public final int mode;
    public final String featureType;
    /**
     * Passed unchanged to the TaskResultConsumer, the next-stage instance or the
     * ProductListUpdater this function returns.
     */
    public final ConcurrentLinkedQueue queue;
    public final ProductListResponse skuHelper;


    public ProductMaskSyncFunction(String featureType, ConcurrentLinkedQueue queue, ProductListResponse skuHelper, int mode) {
        this.featureType = featureType;
        this.queue = queue;
        this.skuHelper = skuHelper;
        this.mode = mode;
    }

    @Override
    public final Object apply(Object paramObject) {
        int mode = this.mode;
        List productDTOS1 = (List) paramObject;
        switch (mode) {
            case 0: {
                if (productDTOS1.isEmpty()) {
                    Log.println(3, "ProductMaskHelper", "[syncServer] has no product need to be queried in featureType=" + this.featureType);
                    // An empty list skips all querying and yields a Single of a TaskResultConsumer
                    // built on the queue.
                    return Single.just(new TaskResultConsumer(queue, 13));
                }
                com.renvivel.common.utility.Log.println(3, "ProductMaskHelper", "[syncServer] query product mask by GUIDs for featureType=" + this.featureType);
                // Lists.partition gives consecutive sublists of the input; for example, 65
                // products become batches of 30, 30 and 5.
                Observable partitions = Observable.fromIterable(Lists.partition(productDTOS1, 30));
                RxFunctionAdapter queryTask = new RxFunctionAdapter(20);
                io.reactivex.internal.functions.ObjectHelper.verifyPositive(2, "prefetch");
                // Queries one batch at a time in input order with a prefetch of 2. IMMEDIATE means
                // the first failed query ends the stream with that error.
                ObservableConcatMapSingle queried = new ObservableConcatMapSingle<>(partitions, queryTask, io.reactivex.internal.util.ErrorMode.IMMEDIATE, 2);
                ObservableMap converted = new ObservableMap<>(queried, new RxFunctionAdapter(21));
                // Each converted batch result is flattened as an Iterable, so toList gathers every
                // item from all batches into a single list.
                Single collected = new ObservableFlattenIterable<>(converted, Functions.identity()).toList();
                return new SingleMap<>(collected, new ProductMaskSyncFunction(this.featureType, queue, skuHelper, 1));
            }
            default: {
                Log.println(3, "ProductMaskHelper", "[syncServer] create DB consumer for featureType=" + this.featureType);
                // Mode 1 receives the flattened list collected in mode 0.
                return new ProductListUpdater(this.featureType, queue, skuHelper, productDTOS1);
            }
        }
    }
}
