/*
 * Runs after one download component finishes during a SKU sync. It marks that component done for
 * every SKU that needs it. Each SKU whose components are now all done becomes a ProductInfoTask
 * queued for later work. The SkuDataForProtocol lock guards the shared component bookkeeping,
 * while the counter, queue and maps are concurrent types shared with other consumers of the batch.
 * Progress is posted only when this call completed at least one SKU.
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
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuDownloadConsumer implements Consumer {
  public final SkuHandler skuHandler;
  public final DownloadTaskCancelable cancelable;
  public final SkuDataForProtocol skuData;
  public final SkuDataForProtocol.DownloadComponent component;
  public final ConcurrentHashMap guidMap;
  public final AtomicInteger counter;
  public final ConcurrentLinkedQueue queue;
  public final ConcurrentHashMap skuMap;
  public final boolean fromCache;
  public final ProgressCallback progressCallback;
  public final int totalCount;

  public SkuDownloadConsumer(SkuHandler skuHandler, DownloadTaskCancelable cancelable, SkuDataForProtocol skuData, SkuDataForProtocol.DownloadComponent component, ConcurrentHashMap guidMap, AtomicInteger counter, ConcurrentLinkedQueue queue, ConcurrentHashMap skuMap, boolean fromCache, ProgressCallback progressCallback, int totalCount) {
    this.skuHandler = skuHandler;
    this.cancelable = cancelable;
    this.skuData = skuData;
    this.component = component;
    this.guidMap = guidMap;
    this.counter = counter;
    this.queue = queue;
    this.skuMap = skuMap;
    this.fromCache = fromCache;
    this.progressCallback = progressCallback;
    this.totalCount = totalCount;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void accept(Object param1) {
    final String guid = (String) param1;
    // Cancellation is checked before any shared state changes, so a canceled download leaves the
    // bookkeeping untouched.
    cancelable.throwIfCanceled();
    final List<String> seen = new ArrayList<>();
    synchronized (skuData.lock) {
      final String componentId = component.getId();
      final Collection skuIds = skuData.idToSkus.get(componentId);
      final Set defaultSet = MoreCollections.EMPTY_SET;
      // Copying into an ImmutableSet drops duplicate SKU ids and lets the loop run over a copy. A
      // component with no mapped SKUs leaves the loop with nothing to do.
      for (String key : (ImmutableList<String>) ImmutableSet.copyOf(skuIds == null ? Collections.emptySet()
          : skuIds).asList()) {
        // SKUs already completed through another component are skipped, so each one is queued at
        // most once.
        if (skuData.seenKeys.contains(key))
          continue;

        // A SKU is complete once none of its components is still pending.
        final Set<String> componentIds = skuData.skuToIds.get(key);
        componentIds.remove(componentId);
        // Example: a SKU waiting on components A and B is completed by whichever consumer removes
        // the second one; the first consumer only shrinks the set.
        if (componentIds.isEmpty()) {
          skuData.seenKeys.add(key);
          seen.add(key);
        }
      }
    }

    // Task building runs after the lock is released, so only the component bookkeeping is
    // serialized.
    for (final String key : seen) {
      final Sku2 sku = skuData.getSku(key);
      final BeautyMode beautyMode = SkuTemplateUtils.beautyModeFromFeatureName(sku.type);

      final String originalGuid = (String) guidMap.get(key);
      // Every completed SKU must have an original GUID mapped, or this throws
      // NullPointerException.
      Objects.requireNonNull(originalGuid);
      Log.println(3, "SkuHandler", "Download SKU success cause by " + component.getName() + ". original GUID="+ originalGuid +", SKU GUID=" + key);
      counter.incrementAndGet();
      queue.add(new ProductInfoTask(skuHandler, skuMap, originalGuid, beautyMode, sku, fromCache, 1));
    }

    // A component that completed no SKU posts no progress update.
    if (!seen.isEmpty()) {
      PfCommons.post(new CounterProgressRunnable(progressCallback, counter, totalCount, 6));
    }
  }
}
