/*
 * Turns a finished SKU set download into results for one requested GUID and then reports progress.
 * It reloads the stored SKU set, builds a SkuSetInfo for each loaded pair, and stores either the
 * entry matching the GUID or all entries in the shared results map. Failures go into the shared
 * errors map. Several instances can share the maps and the pending counter, and each posts one
 * DownloadProgressRunnable whether it succeeded or failed.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.ContentIssueException;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSet;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.google.common.base.Optional;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuSetDownloadConsumer implements Consumer {
    public final AtomicInteger pendingCount;
    public final ConcurrentHashMap results;
    public final int total;
    public final String guid;
    public final String skuSetId;
    public final boolean fromCache;
    public final SkuHandler.DownloadSkuSetsCallback callback;
    public final ConcurrentHashMap errors;
    
    public SkuSetDownloadConsumer(final String skuSetId, final boolean fromCache, final ConcurrentHashMap errors, final String guid, final ConcurrentHashMap results, final SkuHandler.DownloadSkuSetsCallback callback, final AtomicInteger pendingCount, final int total) {
        this.skuSetId = skuSetId;
        this.fromCache = fromCache;
        this.errors = errors;
        this.guid = guid;
        this.results = results;
        this.callback = callback;
        this.pendingCount = pendingCount;
        this.total = total;
    }
    
    @Override
    public final void accept(final Object o) {
        try {
            final Optional oneSkuSet = EffectTemplateHelper.SkuSetDbWriter.findSkuSet(this.skuSetId);
            // Optional.get throws when no SKU set with this ID is stored; the catch below records
            // that failure as an error under guid.
            final List skuSets = SkuSetInfo.loadSkuSets((SkuSet)oneSkuSet.get(), this.fromCache);
            final ArrayList<SkuSetInfo> list2 = new ArrayList<>(skuSets.size());
            for (final Pair pair : (List<Pair>)skuSets) {
                final List list3 = (List)pair.second;
                // One pair with no items voids the whole set: the error is keyed by skuSetId
                // rather than guid, and the cleared list means nothing is put into results. With
                // pair A holding 2 items and pair B holding 0, A is discarded and only the error
                // remains.
                if (list3.isEmpty()) {
                    this.errors.put(((SkuSet)oneSkuSet.get()).skuSetId, new ContentIssueException("SKU set item info is empty."));
                    list2.clear();
                    break;
                }
                list2.add(new SkuSetInfo((SkuSet)oneSkuSet.get(), (String)pair.first, list3));
            }
            if (!list2.isEmpty()) {
                SkuSetInfo skuSetInfo = null;
                // The loop does not stop at a match, so when several entries share guid the last
                // one is kept.
                for (final SkuSetInfo skuSetInfo2 : list2) {
                    if (Objects.equals(this.guid, skuSetInfo2.getGuid())) {
                        skuSetInfo = skuSetInfo2;
                    }
                }
                if (skuSetInfo != null) {
                    this.results.put(this.guid, Collections.singletonList(skuSetInfo));
                }
                else {
                    this.results.put(this.guid, list2);
                }
            }
        }
        catch (Throwable t) {
            Log.e("SkuHandler", "[downloadSkuSets] get downloaded SkuSetInfo failed", t);
            this.errors.put(this.guid, t);
        }
        // Runs after both the success and the failure paths, so progress advances once per
        // consumer.
        PfCommons.post(new DownloadProgressRunnable(this.callback, this.pendingCount, this.total, 0));
    }
}
