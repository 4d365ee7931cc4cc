/*
 * Downloads one image component at low network priority and returns the resulting File from
 * call(). The component is wrapped in a one-element set for DownloadImageHelper.downloadImages, an
 * error hook is attached, each emitted item is mapped with IndexMapper(4), and a success hook then
 * updates the shared start and end counters and the weighted progress callback. The pipeline is
 * subscribed into a FutureObserver, and its value is read back through MoreFutures.getUnchecked
 * and cast to File.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.DownloadImageHelper;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImageDownloadCallable implements Callable {
    public final DownloadImageHelper.DownloadComponent component;
    public final DownloadTaskCancelable cancelable;
    /**
     * Both counters are handed unchanged to DownloadSuccessConsumer; this class never reads or
     * writes them itself.
     */
    public final AtomicInteger endCounter;
    public final double progressWeight;
    public final ProgressCallback progressCallback;
    public final AtomicInteger startCounter;

    public ImageDownloadCallable(DownloadImageHelper.DownloadComponent downloadComponent, DownloadTaskCancelable downloadTaskCancelable, AtomicInteger atomicInteger, AtomicInteger atomicInteger2, double progressWeight, ProgressCallback progressCallback) {
        this.component = downloadComponent;
        this.cancelable = downloadTaskCancelable;
        this.startCounter = atomicInteger;
        this.endCounter = atomicInteger2;
        this.progressWeight = progressWeight;
        this.progressCallback = progressCallback;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        DownloadImageHelper.DownloadComponent downloadComponent = this.component;
        // Collections.singleton makes an immutable one-element set, so this call downloads exactly
        // this one component.
        Set singleton = Collections.singleton(downloadComponent);
        NetworkTaskManager.TaskPriority taskPriority = NetworkTaskManager.TaskPriority.LOW;
        DownloadTaskCancelable downloadTaskCancelable = this.cancelable;
        Observable downloadImages = DownloadImageHelper.downloadImages((Collection) singleton, taskPriority, downloadTaskCancelable);
        TaskResultConsumer componentConsumer = new TaskResultConsumer(downloadComponent, 16);
        Consumer defaultConsumer = Functions.emptyConsumer();
        Action defaultAction = Functions.EMPTY_ACTION;
        // ObservableDoOnEach takes onNext, onError, onComplete, onAfterTerminate in that order, so
        // TaskResultConsumer runs only on errors and the other hooks do nothing.
        io.reactivex.internal.operators.observable.ObservableDoOnEach firstStage = new io.reactivex.internal.operators.observable.ObservableDoOnEach<>(downloadImages,
                defaultConsumer, componentConsumer, defaultAction, defaultAction);
        IndexMapper resultFunction = new IndexMapper(4);
        ObservableMap secondStage = new ObservableMap<>(firstStage, resultFunction);
        DownloadSuccessConsumer progressConsumer = new DownloadSuccessConsumer(downloadComponent, this.startCounter, this.endCounter, this.progressWeight, this.progressCallback);
        // Here DownloadSuccessConsumer sits in the onNext slot, so it sees each value after
        // IndexMapper has mapped it.
        Observable observable = new io.reactivex.internal.operators.observable.ObservableDoOnEach<>(secondStage, progressConsumer,
                defaultConsumer, defaultAction, defaultAction);
        io.reactivex.internal.observers.FutureObserver futureObserver = new io.reactivex.internal.observers.FutureObserver<>();
        // Nothing in the chain runs until this subscribe; only afterwards is the future's value
        // read.
        observable.subscribe(futureObserver);
        return (File) MoreFutures.getUnchecked(futureObserver);
    }
}
