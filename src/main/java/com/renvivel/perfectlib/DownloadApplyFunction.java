/*
 * An RxJava function whose behaviour depends on which constructor built it, and both paths return
 * a Single. Variant 0 takes an Optional of look metadata and either clears the cached look and
 * downloads it again, or hands back the look given to the constructor. Variant 1 takes a list of
 * SKU metadata and builds protocol data from it. It then downloads each id system, collecting
 * progress into a counter, and maps the finished download to the result; if there are no id
 * systems it emits a (guid, protocol) pair at once.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableSet;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The variant field tells apply which branch to run, and it also fixes the runtime type held in
 * extra.
 */
public final class DownloadApplyFunction implements Function {
    public final DownloadTaskCancelable cancelable;
    public final Serializable extra;
    public final String guid;
    public final Configuration.ImageSource imageSource;
    public final ProgressCallback progressCallback;
    public final int variant;

    /**
     * Sets variant 1 and stores the task priority in extra; the default branch of apply casts
     * extra back to TaskPriority.
     */
    public DownloadApplyFunction(String guid, Configuration.ImageSource imageSource, NetworkTaskManager.TaskPriority taskPriority, DownloadTaskCancelable cancelable, ProgressCallback progressCallback) {
        this.variant = 1;
        this.guid = guid;
        this.imageSource = imageSource;
        this.extra = taskPriority;
        this.cancelable = cancelable;
        this.progressCallback = progressCallback;
    }

    /**
     * Sets variant 0 and stores the Optional look in extra; case 0 of apply casts extra back to
     * Optional.
     */
    public DownloadApplyFunction(String guid, ProgressCallback progressCallback, Configuration.ImageSource imageSource, DownloadTaskCancelable cancelable, Optional look) {
        this.variant = 0;
        this.guid = guid;
        this.progressCallback = progressCallback;
        this.imageSource = imageSource;
        this.cancelable = cancelable;
        this.extra = look;
    }

    @Override
    public final Object apply(Object o) {
        ProgressCallback progressCallback = this.progressCallback;
        DownloadTaskCancelable cancelable = this.cancelable;
        Serializable extra = this.extra;
        Configuration.ImageSource imageSource = this.imageSource;
        String guid = this.guid;
        switch (variant) {
            case 0:
                {
                    // Re-downloads the look when its metadata is newer than the local copy.
                    Optional lookMetadataOptional = (Optional) o;
                    ImmutableSet modes = ApplyEffectUtility.skinAndTeethModes;
                    if (lookMetadataOptional.isPresent()) {
                        MakeupLookMetadata lookMetadata = (MakeupLookMetadata) lookMetadataOptional.get();
                        // The look is downloaded again only when the metadata is strictly newer
                        // than the stored update time. For example, lastModified 200 against 100
                        // triggers a download, while 100 against 100 falls through to the cached
                        // look.
                        if (lookMetadata.lastModified > LookHandler.getUpdateTime(lookMetadata)) {
                            Log.println(3, "ApplyEffectUtility",
                                    "[newLookUpdateFirstStrategySingle] Updating outdated look. lookGuid=" + guid);
                            // The cached look for this guid is cleared before the UPDATE_FIRST
                            // download starts.
                            CacheCleaner.clearLookCache(lookMetadata.getGuid(), true);
                            return ApplyEffectUtility.downloadLookByMetadata(lookMetadata, progressCallback, DownloadCacheStrategy.UPDATE_FIRST, imageSource, cancelable);
                        }
                    }
                    // This line is reached when the metadata is absent or not newer. Guava's
                    // Optional.get throws if the look given to the constructor is absent.
                    return Single.just((YMKPrimitiveData.Look) ((Optional) extra).get());
                }
            default:
                {
                    List metadataList = (List) o;
                    ImmutableSet modes = ApplyEffectUtility.skinAndTeethModes;
                    Log.println(3, "ApplyEffectUtility", "[downloadSkuByProtocolMethod] metadataList.size=" + metadataList.size());
                    if (!metadataList.isEmpty()) {
                        // When the list is not empty, the first SKU's guid replaces the
                        // constructor guid; an empty list keeps the constructor guid.
                        guid = ((Sku2) metadataList.get(0)).skuGUID;
                    }
                    SkuDataForProtocol protocol = SkuDataForProtocol.create(metadataList, imageSource, null, null);
                    Set idSystems = protocol.idSystemsView;
                    Single single;
                    // With no id systems there is nothing to download, so the pair is emitted
                    // without any network work.
                    if (idSystems.isEmpty()) {
                        single = Single.just(Pair.create(guid, protocol));
                    } else {
                        // Downloads every id system and reports progress against the total count.
                        double total = idSystems.size();
                        Observable source = Observable.fromIterable(idSystems);
                        LambdaFunction downloader = new LambdaFunction(guid, (NetworkTaskManager.TaskPriority) extra, cancelable, 7);
                        // Each id system gets its own download Single, and delayErrors is false,
                        // so the first failing download ends the whole stream. Results are
                        // collected into a shared AtomicInteger that starts at 0, and the Single
                        // emits once every download has finished.
                        Single progress = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(source,
                                downloader, false).collectInto(new AtomicInteger(0), new CountingProgressConsumer(progressCallback, total));
                        ChainedFunction toResult = new ChainedFunction(9, guid, protocol);
                        // The collected counter is mapped to the final result by a function that
                        // holds the guid and the protocol.
                        single = new io.reactivex.internal.operators.single.SingleMap<>(progress, toResult);
                    }
                    return single;
                }
        }
    }
}
