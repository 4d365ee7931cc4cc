/*
 * Builds the RxJava steps used to fetch SelraTia recommendations; mode picks the step and decides
 * how the four untyped fields are cast. Mode 0 turns a SelraTia response into a Single that runs a
 * task on the io scheduler and then applies four map steps in a fixed order. Any other mode
 * records an image entry for each product payload, can download each distinct URL, reports
 * progress through the sync callback and finally emits the incoming map unchanged.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.NoSelraTiaProductException;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageInfo;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.selratia.SelraTiaResponse2;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.ProductIdsResponse;
import com.renvivel.perfectlib.ymk.utility.FileDownloader;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Multimap;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SelraTiaRecommendationFunction implements Function {
    public final int mode;
    /**
     * A PerfectEffect in mode 0 and a DownloadTaskCancelable otherwise; results, data and callback
     * are also cast to different types per mode, so callers must pass the types that match mode.
     */
    public final Object source;
    public final Object results;
    public final Object data;
    public final Object callback;
    public final boolean shouldDownload;

    public SelraTiaRecommendationFunction(int mode,
                                             Object source,
                                             Object results,
                                             Object data,
                                             Object callback,
                                             boolean shouldDownload) {
        this.mode = mode;
        this.source = source;
        this.shouldDownload = shouldDownload;
        this.results = results;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public Object apply(Object argument) {
        switch (mode) {
            case 0: {
                // Copying into an ImmutableSet drops duplicate GUIDs and gives the later steps a
                // fixed copy to work from.
                final ImmutableSet v4ItemGuids = ImmutableSet.copyOf(((SelraTiaResponse2) argument).getInfo().getSelraTiaV4ItemGuids());
                Log.println(3, "SelraTiaRecommendationHandler", "[getRecommendedResult] enabled SKU items = " + v4ItemGuids);
                // With no enabled SKU items there is nothing to recommend, so the stream fails
                // with NoSelraTiaProductException instead of running the query chain.
                if (v4ItemGuids.isEmpty()) {
                    return Single.error(new NoSelraTiaProductException("V4ItemGuids is empty."));
                }
                // The task runs on the io scheduler, and because of observeOn every map step below
                // runs on the computation scheduler.
                final Single scheduled = new SingleFromCallable<>(new TaskCallable(15))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation());
                SkuHandler.getInstance();
                final io.reactivex.internal.operators.single.SingleMap transformed =
                        new io.reactivex.internal.operators.single.SingleMap<>(scheduled,
                                new ProductTransformFunction(shouldDownload, (PerfectEffect) source, (AtomicReference) results, v4ItemGuids));
                final io.reactivex.internal.operators.single.SingleMap stepped =
                        new io.reactivex.internal.operators.single.SingleMap<>(transformed,
                                new PipelineStepFunction(25));
                final io.reactivex.internal.operators.single.SingleMap mapped =
                        new io.reactivex.internal.operators.single.SingleMap<>(stepped,
                                new SidSkuMapper((SelraTiaData) data, 4));
                // Each map receives the previous step's output, so the four steps only work in
                // this order.
                return new io.reactivex.internal.operators.single.SingleMap<>(mapped,
                        new RecommendationMapper(shouldDownload, (SelraTiaDeltaE) callback, 2));
            }
            default: {
                final Multimap<String, DownloadImageInfo.Builder> results = (Multimap<String, DownloadImageInfo.Builder>) this.results;
                final ConcurrentHashMap<String, ProductIdsResponse.ProductPayload> productPayloadMap = (ConcurrentHashMap<String, ProductIdsResponse.ProductPayload>) this.data;
                final RecommendationHandler.SyncServerCallback callback = (RecommendationHandler.SyncServerCallback) this.callback;
                final Map resultMap = (Map) argument;

                // One download per distinct image URL; every entry is still registered in results.
                final Map<String, Object> downloads = new HashMap<>();
                for (final Map.Entry<String, ProductIdsResponse.ProductPayload> entry : productPayloadMap.entrySet()) {
                    final String referenceId = entry.getKey();
                    final String imageUrl = entry.getValue().getImageUrl();
                    // Payloads with a null or empty image URL get neither a record nor a download.
                    if (TextUtils.isEmpty(imageUrl)) {
                        continue;
                    }
                    final DownloadImageInfo.Builder builder = new DownloadImageInfo.Builder();
                    builder.url = imageUrl;
                    builder.referenceId = referenceId;
                    builder.type = DownloadImageDao.Type.SKIN_CARE_3;
                    // results is keyed by URL, so two products sharing one image give two builders
                    // under that key but, below, only one download.
                    results.put(imageUrl, builder);

                    // With shouldDownload false nothing is queued, the stream below is empty,
                    // total is zero and the map is emitted at once.
                    if (shouldDownload && !downloads.containsKey(imageUrl)) {
                        // The Single is only built here; nothing downloads until the returned
                        // Single is subscribed.
                        downloads.put(imageUrl, new SingleFromCallable<>(new DownloadCallable(imageUrl, (DownloadTaskCancelable) source, 2))
                                .subscribeOn(FileDownloader.skuLookScheduler));
                    }
                }

                final ObservableFromIterable entries = (ObservableFromIterable) Observable.fromIterable(downloads.entrySet());
                final io.reactivex.internal.operators.observable.ObservableFlatMapSingle downloaded =
                        new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(entries,
                                new SkuQueryMapper(results, 0), false);
                // total is the number of distinct URLs, not of payloads: three payloads sharing
                // two URLs give a total of 2.
                final Pair pair = Pair.create(downloads.size(), downloaded);
                final int total = (Integer) pair.first;
                final AtomicInteger completed = new AtomicInteger();
                final Observable tracked = (Observable) pair.second;
                // Every emitted download result reaches the progress consumer together with the
                // shared completed counter and that total.
                final ObservableDoOnEach progress = new ObservableDoOnEach<>(tracked,
                        new SyncProgressConsumer(completed, total, callback, 2),
                        Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
                // Download results are discarded; the Single emits the argument map only after
                // every download finishes, or fails if one fails.
                return new ObservableIgnoreElementsCompletable<>(progress).toSingleDefault(resultMap);
            }
        }
    }
}
