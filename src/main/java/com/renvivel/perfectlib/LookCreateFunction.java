/*
 * Handles one look's metadata inside a batch look download, recording each outcome in a shared map
 * keyed by look guid. One constructor sets step 0, which finds an already stored look, caches it
 * in the makeup, jewelry or nail handler by its type and records a LookInfo. The other sets step
 * 1, which validates metadata and then hands the download to a LookDownloadTask running on the
 * SKU/look scheduler. Both share a remaining counter, a requested total and a callback, passed to
 * LookHandler.reportDownloadProgress.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ymk.utility.FileDownloader;
import com.google.common.base.Optional;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class LookCreateFunction
        implements Function
{
    public final int step;
    public final LookHandler lookHandler;
    /**
     * Guid to outcome; step 0 stores LookInfo values here, and step 1 also stores the Throwable
     * when metadata fails validation.
     */
    public final ConcurrentHashMap lookInfos;
    public final LookHandler.DownloadLooksCallback callback;
    public final AtomicInteger remaining;
    public final int total;
    /**
     * Holds the errors map for step 0 or the cancelable for step 1; each branch casts it to the
     * type its constructor stored.
     */
    public final Object state;

    @Override
    public final Object apply(Object obj)
    {
        switch ( step )
        {
            // Taken by step 1, and by any step other than 0.
            default:
            {
                MakeupLookMetadata makeupLookMetadata = (MakeupLookMetadata) obj;
                DownloadTaskCancelable taskCancelable = (DownloadTaskCancelable) state;
                // Checked first, so a canceled batch stops before validation or any download is
                // started for this look.
                taskCancelable.throwIfCanceled();
                String guid = makeupLookMetadata.getGuid();
                try
                {
                    ApplyEffectUtility.checkLookStatus(makeupLookMetadata);
                } catch ( Throwable th )
                {
                    // A failed check is recorded under the guid and counted toward progress, and
                    // the returned absent Optional lets the batch go on with the other looks.
                    Log.e("LookHandler", (new StringBuilder()).append("Invalid look metadata. guid=").append(guid).toString(), th);
                    lookInfos.put(guid, th);
                    LookHandler.reportDownloadProgress(callback, remaining, total);
                    return Single.just(Optional.absent());
                }
                LookDownloadTask lookDownloadTask = new LookDownloadTask(lookHandler, makeupLookMetadata, taskCancelable, guid, lookInfos, callback, remaining, total);
                // The task runs as a callable on the SKU/look scheduler, step 19 blocks on its
                // Future and casts the result to Optional, and downstream work then moves to the
                // io scheduler.
                return new SingleMap<>(new SingleFromCallable<>(lookDownloadTask), new LookStepFunction(19))
                        .subscribeOn(FileDownloader.skuLookScheduler)
                        .observeOn(Schedulers.io());
            }

            case 0:
            {
                LookHandler.DownloadLooksCallback callbackReport = callback;
                AtomicInteger remainingCount = remaining;
                int totalRequested = total;
                MakeupLookMetadata metadata = (MakeupLookMetadata)obj;
                LookHandler lookHand = lookHandler;
                NailLookHandler nailLookHandler = lookHand.nailLookHandler;
                JewelryLookHandler jewelryLookHandler = lookHand.jewelryLookHandler;
                String guid = metadata.getGuid();
                try
                {
                    // A guid with no stored look stores nothing, but still counts toward progress
                    // below.
                    Optional<YMKPrimitiveData.Look> lookOpt = ApplyEffectUtility.getLookByGuid(guid);
                    if ( lookOpt.isPresent() )
                    {
                        boolean isMakeup = lookOpt.get().getType().equals(LookType2.MAKEUP.label);
                        ConcurrentHashMap validLooks = lookInfos;
                        Configuration.ImageSource imageSource = lookHand.imageSource;
                        // The type label picks the cache: makeup goes to the look handler's own
                        // cache, jewelry to the jewelry handler, and every other type to the nail
                        // handler.
                        if ( isMakeup )
                        {
                            ConcurrentHashMap lookCache = lookHand.lookCache;
                            lookCache.put(guid, lookOpt.get());
                            LookInfo lookInfo = new LookInfo(
                                        lookCache,
                                        metadata,
                                        lookOpt.orNull(),
                                        imageSource
                                    );
                            validLooks.put(guid, lookInfo);
                        } else
                        if ( lookOpt.get().getType().equals(LookType2.JEWELRY.label) )
                        {
                            ConcurrentHashMap jewelryCache = jewelryLookHandler.cache;
                            jewelryCache.put(guid, lookOpt.get());
                            LookInfo lookInfo = new LookInfo(
                                        jewelryCache,
                                        metadata,
                                        lookOpt.orNull(),
                                        imageSource
                            );
                            validLooks.put(guid, lookInfo);
                        } else
                        {
                            // For example, a look whose type matches neither the makeup nor the
                            // jewelry label lands here and is cached as a nail look.
                            ConcurrentHashMap nailCache = nailLookHandler.cache;
                            nailCache.put(guid, lookOpt.get());
                            LookInfo lookInfo = new LookInfo(
                                        nailCache,
                                        metadata,
                                        lookOpt.orNull(),
                                        imageSource
                                    );
                            validLooks.put(guid, lookInfo);
                        }
                    }
                    // Progress is reported exactly once on both the success and failure paths of
                    // this step, and the metadata is returned unchanged either way, so the stream
                    // keeps one item per input.
                    LookHandler.reportDownloadProgress(callbackReport, remainingCount, totalRequested);
                    return metadata;
                } catch ( Throwable th )
                {
                    Log.e("LookHandler", (new StringBuilder()).append("Create LookInfo failed. guid=").append(guid).toString(), th);
                    ((ConcurrentHashMap)state).put(guid, th);
                    // Unlike step 1, failures here go to the separate errors map passed to the
                    // constructor, not to lookInfos.
                    LookHandler.reportDownloadProgress(callbackReport, remainingCount, totalRequested);
                    return metadata;
                }
            }
        }
    }

    /**
     * Step 0 constructor; the errors map becomes the state.
     */
    public LookCreateFunction(LookHandler lookHandler, ConcurrentHashMap lookInfos, LookHandler.DownloadLooksCallback callback, AtomicInteger remaining, int total, ConcurrentHashMap errors)
    {
        step = 0;
        this.lookHandler = lookHandler;
        this.lookInfos = lookInfos;
        this.callback = callback;
        this.remaining = remaining;
        this.total = total;
        state = errors;
    }

    /**
     * Step 1 constructor; the cancelable becomes the state.
     */
    public LookCreateFunction(LookHandler lookHandler, DownloadTaskCancelable taskCancelable, ConcurrentHashMap lookInfos, LookHandler.DownloadLooksCallback callback, AtomicInteger remaining, int total)
    {
        step = 1;
        this.lookHandler = lookHandler;
        state = taskCancelable;
        this.lookInfos = lookInfos;
        this.callback = callback;
        this.remaining = remaining;
        this.total = total;
    }
}
