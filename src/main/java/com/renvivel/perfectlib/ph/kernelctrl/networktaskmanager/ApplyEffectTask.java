/*
 * Downloads a collection of guid strings and ties the outcome to a future the caller supplies.
 * call() passes each item through DownloadFunction kind 0 and gathers the per-item results into
 * one list. It subscribes an observer that sends success to DownloadSuccessConsumer with the
 * future and callback, and failure to DownloadFailureConsumer. The observer is then registered in
 * the LookHandler singleton's disposables so it is disposed with them, and call() returns the
 * future itself rather than the download result.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.Configuration;
import com.renvivel.perfectlib.LookHandler;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class ApplyEffectTask implements Callable {

    public final DownloadMakeupHandle task;
    public final Collection items;
    public final Configuration.ImageSource imageSource;
    public final SettableFuture future;
    public final TemplateUtils.TemplateCallback callback;

    public ApplyEffectTask(DownloadMakeupHandle task, Collection items, Configuration.ImageSource imageSource,
                    SettableFuture future, TemplateUtils.TemplateCallback callback) {
        this.task = task;
        this.items = items;
        this.imageSource = imageSource;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        ExecutorService executorService = DownloadMakeupHandle.EXECUTOR;
        Observable source = Observable.fromIterable(items);
        DownloadFunction downloadFunction = new DownloadFunction(0, task, imageSource);
        // With delayErrors false, the first error ends the whole list, but DownloadFunction turns
        // each item's error into a value. toList emits results in completion order, not item
        // order.
        Single downloadResult = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(source, downloadFunction, false)
                .toList();

        final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                new DownloadSuccessConsumer(future, callback),
                new DownloadFailureConsumer(future, 5));
        // The subscription starts before the handler check, so running downloads are disposed
        // before the exception below is thrown.
        downloadResult.subscribeWith(observer);

        LookHandler instance = LookHandler.getInstance();
        if (instance == null) {
            observer.dispose();
            throw new IllegalStateException("LookHandler is null. SDK might be released.");
        }
        instance.disposables.add(observer);
        return future;
    }
}
