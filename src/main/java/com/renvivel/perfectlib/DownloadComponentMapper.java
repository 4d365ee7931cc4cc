/*
 * Maps each DownloadImageHelper.DownloadComponent to its own Observable, which runs an
 * ImageDownloadCallable on FileDownloader.skuLookScheduler. One instance passes the same
 * cancelable, counters, weight and progress callback to every callable it builds. Those counters
 * are therefore shared across all components mapped by the instance.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressCallback;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.DownloadImageHelper;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ymk.utility.FileDownloader;
import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadComponentMapper implements Function {
    public final DownloadTaskCancelable cancelable;
    /**
     * These are the same AtomicInteger objects for every component, so counts from callables on
     * scheduler threads add up in one place.
     */
    public final AtomicInteger completedCount;
    public final AtomicInteger failedCount;
    public final double progressWeight;
    public final ProgressCallback progressCallback;

    public DownloadComponentMapper(DownloadTaskCancelable downloadTaskCancelable, AtomicInteger completedCount, AtomicInteger failedCount, double progressWeight, ProgressCallback progressCallback) {
        this.cancelable = downloadTaskCancelable;
        this.completedCount = completedCount;
        this.failedCount = failedCount;
        this.progressWeight = progressWeight;
        this.progressCallback = progressCallback;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // ObservableFromCallable runs the callable only when subscribed, and subscribeOn moves
        // that work to the scheduler, so the calling thread does not block.
        return new io.reactivex.internal.operators.observable.ObservableFromCallable<>(new ImageDownloadCallable((DownloadImageHelper.DownloadComponent) obj, this.cancelable, this.completedCount, this.failedCount, this.progressWeight, this.progressCallback)).subscribeOn(FileDownloader.skuLookScheduler);
    }
}
