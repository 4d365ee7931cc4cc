/*
 * Drives protocol-based SKU downloads as RxJava functions in two stages selected by kind. Kind 0
 * takes an optional SkuDataForProtocol, queues product-info tasks at once for SKUs that need no
 * download, and flat-maps every download component through a kind 1 instance. Kind 1 downloads one
 * component and hands the result to SkuDownloadConsumer, or the failure to SkuTemplateLoader. Both
 * stages share the attempts counter, the pendingSkuCount queue, the downloadQueue, originalGuids
 * and failures maps, the progress callback and the total, so progress and failures from every
 * component are gathered in one place.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.utility.FileDownloader;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableFromIterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuProtocolDownloadFunction implements Function {
    public final AtomicInteger attempts;
    public final DownloadTaskCancelable cancelable;
    public final ConcurrentHashMap failures;
    public final Object function;
    public final SkuHandler skuHandler;
    public final int kind;
    public final ConcurrentLinkedQueue pendingSkuCount;
    public final ConcurrentHashMap downloadQueue;
    public final ConcurrentHashMap originalGuids;
    public final boolean isDirectory;
    public final ProgressCallback caches;
    public final int total;

    /**
     * Builds the kind 0 stage. Here function holds the ImmutableList that is later handed to
     * SkuSetDownloadFunction.
     */
    public SkuProtocolDownloadFunction(SkuHandler skuHandler, DownloadTaskCancelable cancelable, ConcurrentHashMap originalGuids, AtomicInteger attempts, ConcurrentLinkedQueue pendingSkuCount, ConcurrentHashMap downloadQueue, boolean isDirectory, ProgressCallback caches, int total, ConcurrentHashMap failures, ImmutableList function) {
        this.kind = 0;
        this.skuHandler = skuHandler;
        this.cancelable = cancelable;
        this.originalGuids = originalGuids;
        this.attempts = attempts;
        this.pendingSkuCount = pendingSkuCount;
        this.downloadQueue = downloadQueue;
        this.isDirectory = isDirectory;
        this.caches = caches;
        this.total = total;
        this.failures = failures;
        this.function = function;
    }

    /**
     * Builds the kind 1 stage for one SkuDataForProtocol, which function then holds. Kind 0
     * creates these instances itself.
     */
    public SkuProtocolDownloadFunction(SkuHandler skuHandler, DownloadTaskCancelable cancelable, SkuDataForProtocol function, ConcurrentHashMap originalGuids, AtomicInteger attempts, ConcurrentLinkedQueue pendingSkuCount, ConcurrentHashMap downloadQueue, boolean isDirectory, ProgressCallback caches, int total, ConcurrentHashMap failures) {
        this.kind = 1;
        this.skuHandler = skuHandler;
        this.cancelable = cancelable;
        this.function = function;
        this.originalGuids = originalGuids;
        this.attempts = attempts;
        this.pendingSkuCount = pendingSkuCount;
        this.downloadQueue = downloadQueue;
        this.isDirectory = isDirectory;
        this.caches = caches;
        this.total = total;
        this.failures = failures;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Single vVar;
                Optional optional = (Optional) obj;
                SkuHandler skuHandler = this.skuHandler;
                DownloadTaskCancelable cancelable = this.cancelable;
                ImmutableList immutableList = (ImmutableList) this.function;
                ConcurrentHashMap concurrentHashMap = this.originalGuids;
                AtomicInteger atomicInteger = this.attempts;
                ConcurrentLinkedQueue concurrentLinkedQueue = this.pendingSkuCount;
                ConcurrentHashMap concurrentHashMap2 = this.downloadQueue;
                boolean z = this.isDirectory;
                ProgressCallback progressCallback = this.caches;
                int i = this.total;
                ConcurrentHashMap failures = this.failures;
                skuHandler.getClass();
                SkuDataForProtocol skuDataForProtocol;
                ArrayList arrayList;
                Map f;
                // An absent Optional means there is nothing to process, so the stage emits an
                // empty list without touching the shared counters or queues.
                if (optional.isPresent()) {
                    skuDataForProtocol = (SkuDataForProtocol) optional.get();
                    // Cancellation is checked before any task is queued, and the same cancelable
                    // is passed on to each component download.
                    cancelable.throwIfCanceled();
                    // Collect the SKUs that have nothing to download.
                    synchronized (skuDataForProtocol.lock) {
                        arrayList = new ArrayList();
                        f = skuDataForProtocol.skuToIds.asMap();
                        Iterator it = skuDataForProtocol.skusByGuid.keySet().iterator();
                        while (it.hasNext()) {
                            String skuGuid = (String) it.next();
                            if (MoreCollections.isNullOrEmpty((Collection) f.get(skuGuid))) {
                                arrayList.add(skuGuid);
                                Log.println(3, "SkuDataForProtocol", "SKU contains no DownloadComponent. skuGuid=" + skuGuid);
                            }
                        }
                    }
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        String skuGuid = (String) it2.next();
                        // Each such SKU is counted as one attempt and queued at once as a
                        // ProductInfoTask tagged with its original GUID. That GUID must be present
                        // in originalGuids, or requireNonNull throws.
                        Sku2 sku = skuDataForProtocol.getSku(skuGuid);
                        BeautyMode beautyModeFromFeatureName = SkuTemplateUtils.beautyModeFromFeatureName(sku.type);
                        String str = (String) concurrentHashMap.get(skuGuid);
                        Objects.requireNonNull(str);
                        Log.println(3, "SkuHandler", "SKU no needs to download IDC. original GUID=" + str + ", SKU GUID=" + skuGuid);
                        atomicInteger.incrementAndGet();
                        concurrentLinkedQueue.add(new ProductInfoTask(skuHandler, concurrentHashMap2, str, beautyModeFromFeatureName, sku, z, 0));
                    }
                    // Progress is posted to the main thread once for the whole batch, not per SKU.
                    // For example, with total 10 and three SKUs without components, the counter
                    // rises by three before the single update.
                    if (!arrayList.isEmpty()) {
                        PfCommons.runOnMainThread(new CounterProgressRunnable(progressCallback, atomicInteger, i, 4));
                        Log.println(3, "SkuHandler", "SkuIdsWithoutDownloadComponent=" + arrayList);
                    }
                    // Every download component runs through a kind 1 function that shares this
                    // stage's state. When all components have finished, TaskDispatchConsumer
                    // receives the list together with the queued tasks.
                    Observable idSystems = Observable.fromIterable(skuDataForProtocol.idSystemsView);
                    SkuProtocolDownloadFunction componentFunction = new SkuProtocolDownloadFunction(skuHandler, cancelable, skuDataForProtocol, concurrentHashMap, atomicInteger, concurrentLinkedQueue, concurrentHashMap2, z, progressCallback, i, failures);
                    Single downloads = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(idSystems,
                            componentFunction, false).toList().doOnSuccess(new TaskDispatchConsumer(cancelable, skuDataForProtocol, concurrentLinkedQueue, 4));
                    SkuSetDownloadFunction resultFunction = new SkuSetDownloadFunction(immutableList, atomicInteger, failures, progressCallback, i, 6);
                    // If the combined download fails, SkuSetDownloadFunction turns the error into
                    // this stage's result instead of passing it downstream.
                    vVar = new io.reactivex.internal.operators.single.SingleOnErrorReturn<>(downloads, resultFunction, null);
                } else {
                    vVar = Single.just(Collections.emptyList());
                }
                return vVar;
            default:
                // Kind 1: one component is downloaded on FileDownloader.skuLookScheduler, and
                // success goes to SkuDownloadConsumer with all the shared state. Any error is
                // replaced by the value from SkuTemplateLoader, so one failed component does not
                // end the flat map in kind 0.
                SkuDataForProtocol.DownloadComponent downloadComponent = (SkuDataForProtocol.DownloadComponent) obj;
                SkuHandler skuHandler2 = this.skuHandler;
                skuHandler2.getClass();
                DownloadTaskCancelable cancelable2 = this.cancelable;
                return new io.reactivex.internal.operators.single.SingleOnErrorReturn<>(new io.reactivex.internal.operators.single.SingleFromCallable<>(new SkuDownloadCallable(cancelable2, downloadComponent, 2)).subscribeOn(FileDownloader.skuLookScheduler).doOnSuccess(new SkuDownloadConsumer(skuHandler2, cancelable2, (SkuDataForProtocol) this.function, downloadComponent, this.originalGuids, this.attempts, this.pendingSkuCount, this.downloadQueue, this.isDirectory, this.caches, this.total)), new SkuTemplateLoader(cancelable2, downloadComponent, (SkuDataForProtocol) this.function, this.originalGuids, this.attempts, this.failures, this.caches, this.total), null);
        }
    }
}
