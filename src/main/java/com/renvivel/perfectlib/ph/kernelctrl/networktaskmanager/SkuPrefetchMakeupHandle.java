/*
 * Fetches a look and its referenced parts by guid in batches, in place of the base chain, and
 * reports progress from its own field. The constructor lists the look guid first and then each
 * reference guid, with a matching SkuProgressEntry for each. startDownload splits those guids into
 * batches of 30, resolves each batch through ResultFunction, flattens the results into one list,
 * passes it to MakeupDownloadBatchFunction and reports the outcome to DownloadResultConsumer.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.google.common.collect.Lists;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableToListSingle;

import java.util.ArrayList;

final class SkuPrefetchMakeupHandle extends DownloadMakeupHandle {
  public static final int START_INDEX = 0;
  public final ArrayList<String> guids = new ArrayList<>();
  public final ArrayList<SkuProgressEntry> parts = new ArrayList<>();
  public final boolean verifyFiles;
  public final boolean allowNetwork;
  public final boolean useCache;
  public final String lookGuid;
  public final boolean hasLookGuid2;
  public final Consumer resultConsumer;
  public volatile double progress;

  public SkuPrefetchMakeupHandle(final DownloadMakeupHandleBuilder builder) {
    // The base constructor already rejects a null or EMPTY metadata.
    super(builder);

    final ProgressConsumer progressConsumer = new ProgressConsumer();
    progressConsumer.task = this;
    resultConsumer = progressConsumer;

    // guids and parts stay parallel: index 0 is the look itself and later indexes follow
    // references in order.
    guids.add(builder.metadata.guid);
    parts.add(new SkuProgressEntry(builder.metadata.guid, builder.metadata.downloadFileSize));

    for (MakeupLookMetadata.ReferenceElement reference : (ArrayList<MakeupLookMetadata.ReferenceElement>) builder.metadata.references) {
      guids.add(reference.guid);
      parts.add(new SkuProgressEntry(reference.guid, reference.size));
    }

    if (builder.hasLookGuid) {
      hasLookGuid2 = true;
      // Without hasLookGuid, lookGuid is left empty.
      lookGuid = builder.metadata.guid;
    } else {
      hasLookGuid2 = false;
      lookGuid = "";
    }

    // useCache comes from fetchSku, allowNetwork from fetchPartsFlag and verifyFiles from
    // fetchLook.
    useCache = builder.fetchSku;
    allowNetwork = builder.fetchPartsFlag;
    verifyFiles = builder.fetchLook;
  }

  @Override
  public final double getProgress() {
    // Returns the volatile field rather than ProgressTracker's computed value.
    return progress;
  }

  @Override
  public final void startDownload(final NetworkTaskManager taskManager) {
    // guids are fetched in batches of 30
    final Observable guidBatches =
            Observable.fromIterable(Lists.partition(guids, 30));
    final ResultFunction resultFunction = new ResultFunction(this, 0);
    // ConcatMapSingle resolves one batch at a time in order, requesting up to two ahead, and
    // IMMEDIATE stops on the first error. Example: 65 guids become batches of 30, 30 and 5.
    io.reactivex.internal.functions.ObjectHelper.verifyPositive(2, "prefetch");
    final io.reactivex.internal.operators.mixed.ObservableConcatMapSingle observableConcatmap =
            new io.reactivex.internal.operators.mixed.ObservableConcatMapSingle<>(
                    guidBatches,
                    resultFunction,
                    io.reactivex.internal.util.ErrorMode.IMMEDIATE,
                    2);

    // Each batch result is an Iterable; identity flattening keeps its items, and toList gathers
    // them in batch order.
    final Function identity = Functions.identity();
    final io.reactivex.Single observableTransform =
            new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(observableConcatmap, identity).toList();

    final MakeupDownloadBatchFunction downloadFunction = new MakeupDownloadBatchFunction();
    downloadFunction.params = this;
    downloadFunction.networkTaskManager = taskManager;

    // The full list is flat-mapped into the batch download; DownloadResultConsumer 0 receives
    // success and 1 receives the error.
    new io.reactivex.internal.operators.single.SingleFlatMap<>(observableTransform, downloadFunction)
            .subscribeWith(new ConsumerSingleObserver<>(
                    new DownloadResultConsumer(this, 0), new DownloadResultConsumer(this, 1)));
  }
}
