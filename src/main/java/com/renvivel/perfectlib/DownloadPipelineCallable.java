/*
 * Callable that builds the stream for downloading a list of items once a cancellation check
 * passes. Each item is mapped to a Single by LambdaFunction in mode 13, which shares the
 * downloader and both multimaps. All of those Singles are merged and their values discarded. Only
 * after every one completes does the deferred MultimapMergeCallable in mode 0 run with the
 * counter, both multimaps and the progress callback, so every item the returned Observable emits
 * comes from that deferred stage.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressCallback;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.google.common.collect.Multimap;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadPipelineCallable implements Callable {
    public final Multimap mapping1;
    public final AtomicInteger counter;
    public final List items;
    public final ProgressCallback progressCallback;
    public final Multimap mapping2;
    public final DownloadTaskCancelable downloader;

    public DownloadPipelineCallable(DownloadTaskCancelable downloadTaskCancelable, List list, Multimap multimap, Multimap multimap2, AtomicInteger atomicInteger, ProgressCallback progressCallback) {
        this.downloader = downloadTaskCancelable;
        this.items = list;
        this.mapping1 = multimap;
        this.mapping2 = multimap2;
        this.counter = atomicInteger;
        this.progressCallback = progressCallback;
    }

    @Override
    public final Object call() {
        // Checked when call runs, not when the returned stream is subscribed, so a cancellation
        // that happens afterwards is not caught at this point.
        this.downloader.throwIfCanceled();
        Observable source = Observable.fromIterable(this.items);

        io.reactivex.internal.operators.observable.ObservableFlatMapSingle observable = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(source,
                new LambdaFunction(this.downloader, this.mapping1, this.mapping2, 13), false);

        ObservableIgnoreElementsCompletable work = new ObservableIgnoreElementsCompletable<>(observable);

        io.reactivex.internal.operators.observable.ObservableDefer onComplete = new io.reactivex.internal.operators.observable.ObservableDefer(
                new MultimapMergeCallable(this.counter, this.mapping1, this.mapping2, this.progressCallback, 0));

        return new io.reactivex.internal.operators.mixed.CompletableAndThenObservable<>(work, onComplete);
    }
}
