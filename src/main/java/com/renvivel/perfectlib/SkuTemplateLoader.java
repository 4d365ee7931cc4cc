/*
 * Runs one of two RxJava steps for SKU template loading, chosen by mode, while sharing failure and
 * progress bookkeeping between them. Mode 0 turns a GUID-to-Sku2 map into an Optional
 * SkuDataForProtocol and records a SkuNotFoundException for each requested id that has no
 * metadata. Mode 1 handles one component's download error by removing, under the data's lock,
 * every SKU that depends on it and recording the error for each. Both count failed items as
 * completed and post a single progress update when anything failed.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.SkuNotFoundException;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuTemplateLoader implements Function {
    public final int mode;
    public final DownloadTaskCancelable downloadTask;
    public final Object skuSource;
    public final Object skuIds;
    /**
     * Maps each SKU GUID to its original GUID; failures are keyed by the original GUID, so every
     * id that fails must have an entry here or requireNonNull throws.
     */
    public final ConcurrentHashMap originalGuids;
    /**
     * Failed items also increment completedCount, so progress can reach totalCount even when some
     * SKUs fail.
     */
    public final AtomicInteger completedCount;
    public final ProgressCallback progressCallback;
    public final int totalCount;
    public final ConcurrentHashMap failures;

    // mode = 0
    public SkuTemplateLoader(final SkuHandler skuHandler,
                              final DownloadTaskCancelable downloadTask,
                              final ImmutableList skuIds,
                              final ConcurrentHashMap originalGuids,
                              final ConcurrentHashMap failures,
                              final AtomicInteger completedCount,
                              final ProgressCallback progressCallback, int totalCount) {
        // The skuHandler is stored as skuSource and the id list as skuIds.
        this(0, downloadTask, skuHandler, skuIds, originalGuids, failures,
                completedCount, progressCallback, totalCount);

    }

    // mode = 1
    public SkuTemplateLoader(final DownloadTaskCancelable downloadTask,
                              final SkuDataForProtocol.DownloadComponent comp,
                              final SkuDataForProtocol skuData,
                              final ConcurrentHashMap originalGuids,
                              final AtomicInteger completedCount,
                              final ConcurrentHashMap failures,
                              final ProgressCallback progressCallback, int totalCount) {
        // In mode 1 the component is stored as skuSource and the SkuDataForProtocol as skuIds, so
        // those field names do not match their contents here.
        this(1, downloadTask, comp, skuData, originalGuids, failures, completedCount, progressCallback, totalCount);
    }

    private SkuTemplateLoader(final int mode,
                              final DownloadTaskCancelable downloadTask,
                              final Object skuSource,
                              final Object skuIds,
                              final ConcurrentHashMap originalGuids,
                              final ConcurrentHashMap failures,
                              final AtomicInteger completedCount,
                              final ProgressCallback progressCallback,
                              final int totalCount) {
        this.mode = mode;
        this.downloadTask = downloadTask;
        this.skuSource = skuSource;
        this.skuIds = skuIds;
        this.originalGuids = originalGuids;
        this.failures = failures;
        this.completedCount = completedCount;
        this.progressCallback = progressCallback;
        this.totalCount = totalCount;
    }

    @Override
    public Object apply(Object object) {
        switch (mode) {
            case 0:
                Map<String, Sku2> skuMap = (Map<String, Sku2>) object;
                final SkuHandler skuHandler = (SkuHandler) skuSource;
                // The cancel check runs before any bookkeeping, so nothing is recorded if it
                // throws.
                downloadTask.throwIfCanceled();

                boolean isIncomplete = false;

                final ImmutableList.Builder<Sku2> builder = new ImmutableList.Builder<>();
                // Output keeps the order of skuIds: ids [a, b, c] with only a and c in the map
                // give [a, c], one failure for b and completedCount raised by one.
                for (String SKUItemGuid : ((ImmutableList<String>) skuIds)) {
                    final Sku2 sku = skuMap.get(SKUItemGuid);
                    if (sku == null) {
                        final String guid = (String) originalGuids.get(SKUItemGuid);
                        Objects.requireNonNull(guid);
                        Log.d("SkuHandler", "No SKU metadata. original GUID=" + guid + ", " + "SKU GUID=" + SKUItemGuid);

                        SkuNotFoundException e = new SkuNotFoundException("Can't find original GUID=" + guid + ", SKU GUID=" + SKUItemGuid);
                        failures.put(guid, e);
                        completedCount.incrementAndGet();
                        isIncomplete = true;
                        continue;
                    }
                    builder.add(sku);
                }

                // Progress is posted once per call, not per missing SKU, and only if something was
                // missing.
                if (isIncomplete) {
                    PfCommons.post(new CounterProgressRunnable(progressCallback, completedCount, totalCount, 3));
                }

                final ImmutableList<Sku2> SKUItems = builder.build();
                // An empty list, whether every id was missing or skuIds was empty, returns absent
                // without calling create.
                if (!SKUItems.isEmpty()) {
                    try {
                        final SkuDataForProtocol skuData = SkuDataForProtocol.create(SKUItems, skuHandler.imageSource, null, null);
                        return Optional.of(skuData);
                    } catch (Throwable e) {
                        Log.e("SkuHandler", "Parse template from metadata failed. skuIds=" + FluentIterable.from(SKUItems)
                                .transform(new SkuIdFunction(11)), e);
                    }
                }
                return Optional.absent();

            default:
                final DownloadTaskCancelable task = downloadTask;
                final SkuDataForProtocol.DownloadComponent comp = (SkuDataForProtocol.DownloadComponent) skuSource;
                final SkuDataForProtocol skuData = (SkuDataForProtocol) skuIds;
                final Throwable throwable = (Throwable) object;
                // As in mode 0, a canceled task stops before the error is logged or any SKU is
                // removed.
                task.throwIfCanceled();

                Log.e("SkuHandler", "Download IDC failed. GUID=" + comp.getId(), throwable);
                List<String> ids;
                // Holding skuData.lock keeps the four collections consistent for other code using
                // the same lock; each id linked to the component is removed from all of them.
                synchronized (skuData.lock) {
                    Collection<String> idsRelatedToComp = skuData.idToSkus.removeAll(comp.getId());
                    // A null result counts as empty, and the ImmutableSet copy drops duplicates so
                    // each SKU is counted and failed only once.
                    ids = ImmutableSet.copyOf(idsRelatedToComp == null ? Collections.<String>emptySet() : idsRelatedToComp)
                            .asList();

                    for (String id : ids) {
                        skuData.skuToIds.removeAll(id);
                        skuData.templateWrappers.removeAll(id);
                        skuData.skusByGuid.remove(id);
                    }
                }

                // Failure bookkeeping runs after the lock is released and works from the copied id
                // list.
                for (String id : ids) {
                    final String guid = (String) originalGuids.get(id);
                    Objects.requireNonNull(guid);
                    Log.d("SkuHandler", "Download SKU failed cause by " + comp.getName() + ". original GUID=" + guid + ", SKU GUID=" + id);
                    completedCount.incrementAndGet();
                    failures.put(guid, throwable);
                }

                // No progress is posted when no SKU depended on the component.
                if (!ids.isEmpty()) {
                    PfCommons.post(new CounterProgressRunnable(progressCallback, completedCount, totalCount, 7));
                }
                // The return value carries nothing; the effects of this branch are the removals
                // and failures above.
                return "";
        }
    }
}
