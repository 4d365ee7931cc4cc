/*
 * Turns the SKU list from a protocol sync into an observable download pipeline, sharing the
 * caller's counters and progress callback with the SkuProtocolSyncFunction steps it builds. An
 * empty list short-circuits to a single empty-list emission. Otherwise SkuDataCallable runs for
 * the list, its result is flat-mapped and then mapped by two SkuProtocolSyncFunction instances,
 * and the outcome is delivered on the io scheduler.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuSyncMapper implements Function {
    public final DownloadTaskCancelable cancelable;
    public final AtomicInteger completedCount;
    public final AtomicInteger downloadedCount;
    public final ProgressCallback progressCallback;
    public final double progressWeight;
    public final SkuHandler skuHandler;

    public SkuSyncMapper(SkuHandler skuHandler, DownloadTaskCancelable downloadTaskCancelable, AtomicInteger atomicInteger, ProgressCallback progressCallback, double progressWeight, AtomicInteger atomicInteger2) {
        this.skuHandler = skuHandler;
        this.cancelable = downloadTaskCancelable;
        this.downloadedCount = atomicInteger;
        this.progressCallback = progressCallback;
        this.progressWeight = progressWeight;
        this.completedCount = atomicInteger2;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Observable observable;
        List<SkuDataForProtocol> list = (List) obj;
        SkuHandler skuHandler = this.skuHandler;
        skuHandler.getClass();
        DownloadTaskCancelable downloadTaskCancelable = this.cancelable;
        downloadTaskCancelable.throwIfCanceled();
        Log.println(3, "SkuHandler", "[syncServerByProtocol] Start download SKUs");
        int size = list.size();
        // A list size cannot be negative, so this branch means an empty list; its emission is not
        // moved to Schedulers.io() and arrives on the subscribing thread.
        if (size <= 0) {
            observable = Observable.just(Collections.emptyList());
        } else {
            // The two SkuProtocolSyncFunction constructors are told apart only by argument order:
            // the first is used for the flat-map and the second for the map, and swapping the
            // arguments selects the other overload.
            observable = new io.reactivex.internal.operators.single.SingleMap<>(new io.reactivex.internal.operators.single.SingleFlatMap<>(new io.reactivex.internal.operators.single.SingleFromCallable<>(new SkuDataCallable(skuHandler, downloadTaskCancelable, list, 1)), new SkuProtocolSyncFunction(downloadTaskCancelable, size, this.downloadedCount, this.progressCallback, this.progressWeight, this.completedCount)), new SkuProtocolSyncFunction(downloadTaskCancelable, this.downloadedCount, size, this.progressCallback, this.completedCount, this.progressWeight)).toObservable().observeOn(Schedulers.io());
        }
        return observable;
    }
}
