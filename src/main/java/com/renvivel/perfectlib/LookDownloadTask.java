/*
 * Fetches look information on a worker through Callable.call, with the constructor used fixing the
 * mode and how source and payload are read. Mode 0 posts a progress runnable, fills the looks map
 * from local records, and returns an Rx chain that queries the rest on the io scheduler. Mode 1
 * configures a download handle for one look's metadata and returns a Future for its result. Both
 * paths report progress through the completed counter and total supplied by the caller and obey
 * the same DownloadTaskCancelable.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.BaseDownloadHandle;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.camera.panel.TemplateDownloadFactory;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.DownloadMakeupHandleBuilder;
import com.google.common.base.Optional;
import io.reactivex.internal.operators.observable.ObservableLastSingle;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Takes looks from the local database and downloads the missing ones (mode 0),
 * or downloads a single look (mode 1).
 */
public final class LookDownloadTask implements Callable<Object> {

    public final LookHandler.DownloadLooksCallback callback;
    public final LookHandler handler;
    /**
     * Passed to reportDownloadProgress and SkuSetDownloadFunction, so progress from the local loop
     * and from later downloads advances the same count.
     */
    public final AtomicInteger completed;
    public final int total;

    public final DownloadTaskCancelable cancelable;

    public final ConcurrentHashMap<String, LookInfo> looks;
    /**
     * A List of GUIDs in mode 0 and a MakeupLookMetadata in mode 1; call casts it according to
     * mode.
     */
    public final Object source;
    /**
     * A ConcurrentHashMap in mode 0 and the single look GUID String in mode 1.
     */
    public final Serializable payload;
    public final int mode;

    /**
     * Mode 0 constructor: source holds the GUID list, and payload is a map kept separate from
     * looks and handed on to SkuSetDownloadFunction.
     */
    public LookDownloadTask(LookHandler handler, LookHandler.DownloadLooksCallback callback, int total, List<String> guids, ConcurrentHashMap<String, LookInfo> looks, AtomicInteger completed, DownloadTaskCancelable cancelable, ConcurrentHashMap payload) {
        this.mode = 0;
        this.handler = handler;
        this.callback = callback;
        this.total = total;
        this.source = guids;
        this.looks = looks;
        this.completed = completed;
        this.cancelable = cancelable;
        this.payload = payload;
    }
    /**
     * Mode 1 constructor: source is the look's metadata and payload is its GUID.
     */
    public LookDownloadTask(LookHandler handler, MakeupLookMetadata metadata, DownloadTaskCancelable cancelable, String guid, ConcurrentHashMap<String, LookInfo> looks, LookHandler.DownloadLooksCallback callback, AtomicInteger completed, int total) {
        this.mode = 1;
        this.handler = handler;
        this.source = metadata;
        this.cancelable = cancelable;
        this.payload = guid;
        this.looks = looks;
        this.callback = callback;
        this.completed = completed;
        this.total = total;
    }


    @Override
    public final Object call() {
        // The two modes return different types: mode 0 an Observable (empty or flat-mapped), mode
        // 1 a Future.
        switch (this.mode) {
            case 0: {
                final ConcurrentHashMap<String, LookInfo> looks = this.looks;
                final LookHandler handler = this.handler;
                final LookHandler.DownloadLooksCallback callback = this.callback;
                final int total = this.total;
                {
                    // Posted before any lookup, so the callback hears of the total before the
                    // first per-look report.
                    PfCommons.post(new LookProgressRunnable(callback, total));
                }
                // Looks found locally are reported at once; the rest are downloaded.
                final List<String> accumulatedGuids = new ArrayList<>();
                for (String guid : (List<String>) this.source) {
                    try {
                        // A lookup that throws is logged and treated like a missing look, so that
                        // GUID is queued for the remote query instead of failing the whole batch.
                        final Optional<LookInfo> optional = handler.getLookInfo(guid);
                        if (!optional.isPresent()) {
                            accumulatedGuids.add(guid);
                            continue;
                        }
                        final LookInfo lookInfo = optional.get();
                        looks.put(guid, lookInfo);
                    } catch (final Throwable t) {
                        Log.e("LookHandler", "Query local look failed. guid=" + guid, t);
                        accumulatedGuids.add(guid);
                        continue;
                    }
                    // Reached only for GUIDs found locally, because both continue statements skip
                    // it; with three GUIDs of which one is local, progress is reported once here
                    // and two GUIDs go on to the query.
                    LookHandler.reportDownloadProgress(callback, completed, total);
                }
                // When every GUID was found locally, an empty Observable ends the work with no
                // remote query and no cancellation check.
                if (accumulatedGuids.isEmpty()) {
                    return io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE;
                }
                // Cancellation is checked once here, after the local pass and before the remote
                // query starts.
                cancelable.throwIfCanceled();
                final io.reactivex.Single remaining = LookHandler.getLookInfosWithGuids(accumulatedGuids).subscribeOn(Schedulers.io());
                // An error from the query is turned into a value by SkuSetDownloadFunction
                // (variant 0), given the pending GUIDs, payload map, callback and progress
                // counters, so the chain goes on instead of failing.
                final io.reactivex.internal.operators.single.SingleOnErrorReturn downloaded = new io.reactivex.internal.operators.single.SingleOnErrorReturn<>(remaining, new SkuSetDownloadFunction(accumulatedGuids, (ConcurrentHashMap) this.payload, callback, completed, total, 0), null);
                // SkinCareSyncMapper (variant 1, with the cancelable) turns the single result into
                // an Iterable whose items are emitted one at a time.
                return new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(downloaded, new SkinCareSyncMapper(cancelable, 1));
            }
            default: {
                final LookHandler handler = this.handler;
                final MakeupLookMetadata metadata = (MakeupLookMetadata) this.source;
                final DownloadMakeupHandleBuilder builder = TemplateDownloadFactory.createDownloadTask(metadata);
                final DownloadCacheStrategy strategy = DownloadCacheStrategy.CACHE_FIRST;
                // Each requireNonNull makes a missing setting fail here with NullPointerException
                // before the download starts, including a handler without an imageSource.
                Objects.requireNonNull(strategy);
                builder.cacheStrategy = strategy;
                final Configuration.ImageSource imageSource = handler.imageSource;
                Objects.requireNonNull(imageSource);
                builder.imageSource = imageSource;
                builder.cancelable = this.cancelable;
                final NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.LOW;
                Objects.requireNonNull(priority, "priority can't be null");
                builder.priority = priority;
                // Starting the handle begins the download; observe yields a Single of its final
                // emission.
                final ObservableLastSingle observable = ((BaseDownloadHandle) builder.start()).observe(null, null);
                // MakeupCompleteFunction (variant 2) maps the finished download using the look's
                // metadata.
                final io.reactivex.internal.operators.single.SingleMap downloaded = new io.reactivex.internal.operators.single.SingleMap<>(observable, new MakeupCompleteFunction(metadata, 2));
                // Errors become a value via SkuSetDownloadFunction (variant 1) for this one GUID
                // and the shared looks map; toFuture subscribes, so the returned Future completes
                // when the download finishes.
                return new io.reactivex.internal.operators.single.SingleOnErrorReturn<>(downloaded, new SkuSetDownloadFunction((String) this.payload, this.looks, this.callback, this.completed, this.total, 1), null).toFuture();
            }
        }
    }
}
