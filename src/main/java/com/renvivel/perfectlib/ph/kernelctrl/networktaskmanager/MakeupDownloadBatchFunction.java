/*
 * Turns a list of look metadata into one Single that succeeds once every look's download
 * completes. It checks each look and fails fast when the caller's future is cancelled. It then
 * builds, starts and observes one DownloadMakeupHandle per look from the shared params, and
 * registers cancel disposables with the caller's cancelable. Finally it zips the per-look Singles
 * with a DownloadFunction in mode 1. networkTaskManager and params must be assigned before apply
 * runs.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.common.network.DownloadKey;
import com.renvivel.common.network.DownloadReport;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.ApplyEffectUtility;
import com.renvivel.perfectlib.Configuration;
import com.renvivel.perfectlib.DownloadCacheStrategy;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download.DownloadStateMonitors;
import com.google.common.collect.Lists;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.single.SingleZipIterable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

final class MakeupDownloadBatchFunction
    implements Function<List<MakeupLookMetadata>, Single<DownloadReport.CompleteReport>> {
  public NetworkTaskManager networkTaskManager;
  public SkuPrefetchMakeupHandle params;

  public MakeupDownloadBatchFunction() {}

  @Override
  public final Single<DownloadReport.CompleteReport> apply(List<MakeupLookMetadata> metas) {
    for (MakeupLookMetadata meta : metas) {
      // Every look is checked first, before cancellation is tested and before any handle is built.
      ApplyEffectUtility.checkLookStatus(meta);
    }

    final SkuPrefetchMakeupHandle params = this.params;

    if (params.future.isCancelled()) {
      // Throwing here means no handle is built or started once the caller's future is cancelled.
      throw new SkipCallbackException("Future had been cancelled.");
    }

    final ArrayList<DownloadMakeupHandle> downloadMakeupHandles = new ArrayList<>();
    final ArrayList<Single<DownloadReport.CompleteReport>> observables = new ArrayList<>();

    for (final MakeupLookMetadata metadata : metas) {
      DownloadMakeupHandleBuilder builder = DownloadMakeupHandleBuilder.forMetadata(metadata);
      NetworkTaskManager.TaskPriority priority = params.priority;
      Objects.requireNonNull(priority, "priority can't be null");
      builder.priority = priority;
      builder.fetchSkus = params.fetchSkus;
      String guid = metadata.guid;
      builder.key = new DownloadKey.Guid(guid);
      // Batch handles report to a no-op monitor, and fetchParts is always off for them.
      builder.monitor = DownloadStateMonitors.noOp;
      builder.fetchParts = false;
      builder.fetchPartsFlag = params.allowNetwork;
      builder.fetchLook = params.verifyFiles;
      DownloadCacheStrategy cacheStrategy = params.cacheStrategy;
      Objects.requireNonNull(cacheStrategy);
      builder.cacheStrategy = cacheStrategy;
      Configuration.ImageSource imageSource = params.imageSource;
      Objects.requireNonNull(imageSource);
      builder.imageSource = imageSource;
      // Only the requested look is marked as the request itself.
      builder.hasLookGuid = params.hasLookGuid2 && Objects.equals(params.lookGuid, guid);
      DownloadMakeupHandle handle = new DownloadMakeupHandle(builder);

      // Each download starts as soon as its handle is built, before the batch is zipped.
      handle.startDownload(networkTaskManager);
      downloadMakeupHandles.add(handle);
      observables.add(handle.observe(params.resultConsumer, Schedulers.io()));
    }

    final Pair<List<DownloadMakeupHandle>, List<Single<DownloadReport.CompleteReport>>> pair =
        Pair.create(downloadMakeupHandles, observables);
    // The cancelable gets a lazy view over the handles, so every read maps the current
    // handles again.
    // Each handle becomes a disposable that cancels it (MapFunction 1), registered with the caller's cancelable.
    List futures = Lists.transform(pair.first, new MapFunction(1));
    params.cancelable.addDisposables(futures);

    Iterable<Single<DownloadReport.CompleteReport>> sources = pair.second;
    // The zipper gets this function and the handle/Single pair, so when all Singles succeed it can
    // reach params and the handles.
    DownloadFunction zipper = new DownloadFunction(1, this, pair);
    ObjectHelper.requireNonNull(sources, "sources is null");
    // If metas is empty there are no sources, and SingleZipIterable signals NoSuchElementException
    // without calling the zipper.
    return new SingleZipIterable<>(sources, zipper);
  }
}
