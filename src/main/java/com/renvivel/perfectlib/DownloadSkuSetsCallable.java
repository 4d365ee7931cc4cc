/*
 * Builds, on each call, an Rx pipeline that downloads a list of SKU sets and then emits a merged
 * result. Each SKU from skuList passes through a progress-reporting function (ChainedFunction case
 * 18) and then a download function that shares downloadSetMap and the two listener multimaps. The
 * element values are discarded, and only after that stage completes is the result Observable taken
 * from MultimapMergeCallable, which gets downloadCount, the same multimaps and the progress
 * callback. The cancel task is checked before building and is handed to both mapping stages.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressCallback;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.google.common.collect.Multimap;
import io.reactivex.Observable;
import io.reactivex.internal.operators.mixed.CompletableAndThenObservable;
import io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadSkuSetsCallable implements Callable {
    public final DownloadTaskCancelable task;
    public final List skuList;
    public final ProgressCallback progressCallback;
    public final ConcurrentHashMap downloadSetMap;
    public final Multimap listeners;
    public final Multimap resolutionListeners;
    public final AtomicInteger downloadCount;

    public DownloadSkuSetsCallable(DownloadTaskCancelable task, List skuList, ProgressCallback progressCallback, ConcurrentHashMap downloadSetMap, Multimap listeners, Multimap resolutionListeners, AtomicInteger downloadCount) {
        this.task = task;
        this.skuList = skuList;
        this.progressCallback = progressCallback;
        this.downloadSetMap = downloadSetMap;
        this.listeners = listeners;
        this.resolutionListeners = resolutionListeners;
        this.downloadCount = downloadCount;
    }

    @Override
    public Object call() {
        // Throws at once if the task is already canceled, before any Observable is built.
        task.throwIfCanceled();
        Observable source = Observable.fromIterable(skuList);
        ChainedFunction progressMapper = new ChainedFunction(18, task, progressCallback);
        // delayErrors is false, so the first failed SKU ends the whole stream with that error.
        ObservableFlatMapSingle withProgress = new ObservableFlatMapSingle<>(source, progressMapper, false);
        SkuSetDownloadFunction downloader = new SkuSetDownloadFunction(task, downloadSetMap, listeners, resolutionListeners, 3);
        ObservableFlatMapSingle downloaded = new ObservableFlatMapSingle<>(withProgress, downloader, false);
        // Ignoring the elements turns the download stream into a completion signal, so the merge
        // below waits for every SKU.
        ObservableIgnoreElementsCompletable completion = new ObservableIgnoreElementsCompletable<>(downloaded);
        MultimapMergeCallable resultSupplier = new MultimapMergeCallable(downloadCount, listeners, resolutionListeners, progressCallback, 1);
        ObservableDefer result = new ObservableDefer(resultSupplier);
        // emits the merged result once all downloads have completed
        return new CompletableAndThenObservable<>(completion, result);
    }
}
