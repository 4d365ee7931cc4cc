/*
 * Fetches one URL on the calling thread and returns the result. Kinds 0 and 1 build a GET string
 * response for a survey content or recommendation rule request, while kind 2 and any other kind
 * run an image download through DownloadImageHelper and block until it yields a File. The
 * DownloadTaskCancelable is shared with the caller so a cancellation can stop the work, either by
 * the upfront check in kinds 0 and 1 or by being handed to the download itself.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.DownloadImageHelper;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import com.google.common.util.concurrent.Uninterruptibles;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class DownloadCallable implements Callable {
    public final int kind;
    public final DownloadTaskCancelable cancelable;
    public final String url;

    public DownloadCallable(DownloadTaskCancelable cancelable, String url, int kind) {
        this.kind = kind;
        this.cancelable = cancelable;
        this.url = url;
    }

    /**
     * Sets the same fields as the other constructor; only the parameter order differs.
     */
    public DownloadCallable(String url, DownloadTaskCancelable cancelable, int kind) {
        this.kind = kind;
        this.url = url;
        this.cancelable = cancelable;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws ExecutionException {
        switch (kind) {
            case 0:
                {
                    // Checked before any request is built, so a task canceled before call() runs
                    // does no network work; kind 1 opens with the same check.
                    this.cancelable.throwIfCanceled();
                    String url = this.url;
                    Log.println(Log.DEBUG, "SkinCare3RecommendationHandler", "[downloadSurveyContent] start url=" + url);
                    return new Factory.StringResponseBuilder(url, RequestTask.RequestMethod.GET).build();
                }
            case 1:
                {
                    this.cancelable.throwIfCanceled();
                    String url = this.url;
                    Log.println(Log.DEBUG, "SkinCare3RecommendationHandler", "[downloadRecommendRule] start url=" + url);
                    return new Factory.StringResponseBuilder(url, RequestTask.RequestMethod.GET).build();
                }
            case 2:
                {
                    // The download helper takes a collection, so the single URL is wrapped in a
                    // one-element immutable list.
                    List list = Collections.singletonList(new DownloadImageHelper.DownloadComponent(this.url));
                    NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.LOW;
                    DownloadTaskCancelable cancelable = this.cancelable;
                    Observable observable = DownloadImageHelper.downloadImages((Collection) list, priority, cancelable);
                    SkuRxFunctions mapper = new SkuRxFunctions(2);
                    Observable mapped = new ObservableMap<>(observable, mapper);
                    // The FutureObserver turns the mapped observable into a Future;
                    // getUninterruptibly then blocks this thread until it finishes, ignoring
                    // interrupts, and a download error comes back wrapped in ExecutionException.
                    io.reactivex.internal.observers.FutureObserver future = new io.reactivex.internal.observers.FutureObserver<>();
                    mapped.subscribe(future);
                    return (File) Uninterruptibles.getUninterruptibly(future);
                }
            default:
                {
                    // Same flow as kind 2; only the mapper applied to the download result differs.
                    List list = Collections.singletonList(new DownloadImageHelper.DownloadComponent(this.url));
                    NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.LOW;
                    DownloadTaskCancelable cancelable = this.cancelable;
                    Observable observable = DownloadImageHelper.downloadImages((Collection) list, priority, cancelable);
                    IndexMapper mapper = new IndexMapper(4);
                    Observable mapped = new ObservableMap<>(observable, mapper);
                    io.reactivex.internal.observers.FutureObserver future = new io.reactivex.internal.observers.FutureObserver<>();
                    mapped.subscribe(future);
                    return (File) Uninterruptibles.getUninterruptibly(future);
                }
        }
    }
}
