/*
 * Builds the reactive chain that downloads sku sets in three stages, chosen by which constructor
 * ran; all stages share one result map, failed map, progress counter, total and callback. Kind 2
 * takes a collection of map entries, inverts them, filters them against a set from
 * ProductTransformFunction, reports the skipped count as progress, and downloads the rest after a
 * background-list lookup that has a fallback. Kind 1 takes a list, gathers it into a map, turns
 * that into items, and hands each item to a kind 0 instance. Kind 0 resolves one sku set, either
 * from its stored copy or by downloading it, and replaces any error with the result of an error
 * function.
 */
package com.renvivel.perfectlib;

import io.reactivex.internal.operators.observable.ObservableCollectSingle;
import android.util.Pair;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSet;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuSetDownloadFunction2 implements Function {
   public final SkuHandler skuHandler;
   public final DownloadTaskCancelable cancelable;
   public final boolean forceRefresh;
   public final ConcurrentHashMap resultMap;
   public final ConcurrentHashMap failedMap;
   /**
    * Typed Object because kind 2 holds a ProgressCallback while kinds 0 and 1 hold a
    * SkuHandler.DownloadSkuSetsCallback; apply casts it to the type that matches the kind.
    */
   public final Object callback;
   /**
    * A shared counter; kind 2 adds skipped entries to it directly so that progress reflects them.
    */
   public final AtomicInteger remaining;
   /**
    * Passed unchanged, together with remaining, to every progress consumer and runnable.
    */
   public final int total;
   /**
    * Set by the constructor to 0, 1 or 2 and never changed; apply switches on it.
    */
   public final int kind;

   /**
    * The kind 0 constructor, which kind 1 uses to handle each item.
    */
   public SkuSetDownloadFunction2(SkuHandler skuHandler, DownloadTaskCancelable cancelable, boolean forceRefresh, ConcurrentHashMap resultMap, ConcurrentHashMap failedMap, SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger remaining, int total) {
      this.kind = 0;
      this.skuHandler = skuHandler;
      this.cancelable = cancelable;
      this.forceRefresh = forceRefresh;
      this.resultMap = resultMap;
      this.failedMap = failedMap;
      this.callback = callback;
      this.remaining = remaining;
      this.total = total;
   }

   /**
    * The kind 1 constructor; its DownloadSkuSetsCallback is stored in the Object-typed callback
    * field.
    */
   public SkuSetDownloadFunction2(SkuHandler skuHandler, ConcurrentHashMap resultMap, SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger remaining, int total, DownloadTaskCancelable cancelable, boolean forceRefresh, ConcurrentHashMap failedMap) {
      this.kind = 1;
      this.skuHandler = skuHandler;
      this.resultMap = resultMap;
      this.callback = callback;
      this.remaining = remaining;
      this.total = total;
      this.cancelable = cancelable;
      this.forceRefresh = forceRefresh;
      this.failedMap = failedMap;
   }

   /**
    * The kind 2 constructor, the only one that takes a ProgressCallback.
    */
   public SkuSetDownloadFunction2(SkuHandler skuHandler, ConcurrentHashMap resultMap, boolean forceRefresh, AtomicInteger remaining, ProgressCallback callback, int total, DownloadTaskCancelable cancelable, ConcurrentHashMap failedMap) {
      this.kind = 2;
      this.skuHandler = skuHandler;
      this.resultMap = resultMap;
      this.forceRefresh = forceRefresh;
      this.remaining = remaining;
      this.callback = callback;
      this.total = total;
      this.cancelable = cancelable;
      this.failedMap = failedMap;
   }

   @Override
   public final Object apply(Object input) {
      switch(this.kind) {
      case 0: {
         // The input is a Pair of the sku set GUID and its server payload.
         Pair pair = (Pair) input;
         SkuHandler skuHandler = this.skuHandler;
         String skuSetGuid = (String) pair.first;
         SkuResponse.SkuPayload payload = (SkuResponse.SkuPayload) pair.second;
         String skuSetId = payload.skuSetId;
         // The lookup uses the payload's skuSetId, not the GUID from the pair.
         Optional storedSkuSet = EffectTemplateHelper.SkuSetDbWriter.querySkuSet(skuSetId);
         boolean present = storedSkuSet.isPresent();
         DownloadTaskCancelable cancelable = this.cancelable;
         Single single;
         // The stored sku set is current: resolve its items locally instead of downloading it again.
         if (present && payload.lastModified <= ((SkuSet) storedSkuSet.get()).lastModified) {
            Observable items = Observable.fromIterable(payload.getItems());
            SkuRxFunctions itemFilter = new SkuRxFunctions(25);
            ObservableMap filteredItems = new ObservableMap<>(items, itemFilter);
            ChainedFunction itemLoader = new ChainedFunction(17, skuHandler, cancelable);
            // Items are loaded through flatMapSingle with delayErrors false, so the first failing
            // item fails the whole list; the results are gathered into one list.
            single = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(filteredItems, itemLoader, false).toList();
         } else {
            // This branch is reached when no set is stored or the payload is newer, for example
            // payload 600 against stored 500; equal values such as 500 and 500 stay on the local
            // branch.
            List skuSetIds = Collections.singletonList(skuSetId);
            DownloadCacheStrategy strategy = DownloadCacheStrategy.UPDATE_FIRST;
            NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.LOW;
            // Requests only this one set, at low priority, using the handler's image source.
            single = ApplyEffectUtility.downloadSkuSets(skuSetIds, strategy, skuHandler.imageSource, cancelable, priority);
         }

         ConcurrentHashMap resultMap = this.resultMap;
         ConcurrentHashMap failedMap = this.failedMap;
         SkuHandler.DownloadSkuSetsCallback callback = (SkuHandler.DownloadSkuSetsCallback) this.callback;
         AtomicInteger remaining = this.remaining;
         boolean forceRefresh = this.forceRefresh;
         int total = this.total;
         // Success handling runs as a side effect, and the Single still emits the original list.
         Single mapped = single.doOnSuccess(new SkuSetDownloadConsumer(skuSetId, forceRefresh, resultMap, skuSetGuid, failedMap, callback, remaining, total));
         SkuSetDownloadFunction errorFunction = new SkuSetDownloadFunction(skuSetGuid, resultMap, callback, remaining, total, 5);
         // Errors are replaced by the value errorFunction returns, so one failing set does not
         // terminate the outer flatMap in kind 1.
         return new io.reactivex.internal.operators.single.SingleOnErrorReturn<>(mapped, errorFunction, null);
      }
      case 1: {
         // The same list is also handed to pairFunction, which receives the map collected from it.
         List list = (List) input;
         SkuHandler skuHandler = this.skuHandler;
         Observable items = Observable.fromIterable(list);
         SkuRxFunctions itemFilter = new SkuRxFunctions(16);
         Single itemList = new ObservableMap<>(items, itemFilter).toList();
         SkuRxFunctions flattenFunction = new SkuRxFunctions(13);
         io.reactivex.internal.operators.mixed.SingleFlatMapObservable flattened = new io.reactivex.internal.operators.mixed.SingleFlatMapObservable<>(itemList, flattenFunction);
         SkuSetMappingFunction mappingFunction = new SkuSetMappingFunction(11);
         // Items from the flattened stream are collected into the ConcurrentHashMap created during
         // this apply call.
         io.reactivex.internal.operators.observable.ObservableCollectSingle collected = (ObservableCollectSingle) new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(flattened, mappingFunction).collectInto(new ConcurrentHashMap<>(), new SkuRxFunctions(17));
         ConcurrentHashMap resultMap = this.resultMap;
         SkuHandler.DownloadSkuSetsCallback callback = (SkuHandler.DownloadSkuSetsCallback) this.callback;
         AtomicInteger remaining = this.remaining;
         int total = this.total;
         SkuSetDownloadFunction pairFunction = new SkuSetDownloadFunction(list, resultMap, callback, remaining, total, 2);
         // Once the map is complete, pairFunction turns it into the stream of items for the
         // per-set stage.
         io.reactivex.internal.operators.mixed.SingleFlatMapObservable pairs = new io.reactivex.internal.operators.mixed.SingleFlatMapObservable<>(collected, pairFunction);
         DownloadTaskCancelable cancelable = this.cancelable;
         ConcurrentHashMap failedMap = this.failedMap;
         boolean forceRefresh = this.forceRefresh;
         // Each item is handled by a kind 0 instance that shares this stage's maps, counter and
         // callback.
         SkuSetDownloadFunction2 skuSetFunction = new SkuSetDownloadFunction2(skuHandler, cancelable, forceRefresh, resultMap, failedMap, callback, remaining, total);
         // delayErrors is false, but kind 0 already replaces each set's error with a value.
         return new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(pairs, skuSetFunction, false);
      }
      default: {
         // The input must be a collection of Map.Entry with String keys and values; other element
         // types fail the casts in the loop.
         Collection collection = (Collection) input;
         SkuHandler skuHandler = this.skuHandler;
         // Maps each entry's value back to its key.
         ConcurrentHashMap invertedMap = new ConcurrentHashMap<>();
         for (Map.Entry entry : (Collection<Map.Entry>) collection) {
            // If two entries share a value, the later one in iteration order wins.
            invertedMap.put((String) entry.getValue(), (String) entry.getKey());
         }

         Observable items = Observable.fromIterable(collection);
         SkuRxFunctions rxFunctions = new SkuRxFunctions(29);
         Single itemList = new ObservableMap<>(items, rxFunctions).toList();
         ConcurrentHashMap resultMap = this.resultMap;
         boolean forceRefresh = this.forceRefresh;
         ProductTransformFunction transformFunction = new ProductTransformFunction(skuHandler, forceRefresh, invertedMap, resultMap, 6);
         // blockingGet holds the calling thread until the transform finishes.
         Set set = (Set) new io.reactivex.internal.operators.single.SingleMap<>(itemList, transformFunction).blockingGet();
         // Entries are filtered against that set, then mapped by GetterFunction to the values that
         // will be downloaded.
         ImmutableList filtered = FluentIterable.from(collection).filter(new SkuLookupPredicate(set, 2)).toList();
         ImmutableList toDownload = FluentIterable.from(filtered).transform(new GetterFunction(8)).toList();
         // For example, 10 entries with 7 left to download give skipped 3, which is added to
         // remaining at once.
         int skipped = collection.size() - toDownload.size();
         AtomicInteger remaining = this.remaining;
         ProgressCallback callback = (ProgressCallback) this.callback;
         int total = this.total;
         if (skipped > 0) {
            remaining.addAndGet(skipped);
            // Progress is posted to the UI thread, so the callback runs there.
            PfCommons.runOnUiThread(new CounterProgressRunnable(callback, remaining, total, 1));
         }

         Observable result;
         // With nothing left, the stream completes without items and fetchBackgroundList is not
         // called.
         if (toDownload.isEmpty()) {
            result = io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE;
         } else {
            ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue<>();
            io.reactivex.internal.operators.single.SingleMap digest = SkuHandler.fetchBackgroundList();
            SkuMetadataMapper metadataMapper = new SkuMetadataMapper(2, toDownload);
            io.reactivex.internal.operators.single.SingleFlatMap metadata = new io.reactivex.internal.operators.single.SingleFlatMap<>(digest, metadataMapper);
            SkuMetadataMapper fallbackMapper = new SkuMetadataMapper(3, toDownload);
            io.reactivex.internal.operators.single.SingleOnErrorReturn metadataOrFallback = new io.reactivex.internal.operators.single.SingleOnErrorReturn<>(metadata, fallbackMapper, null);
            DownloadTaskCancelable cancelable = this.cancelable;
            ConcurrentHashMap failedMap = this.failedMap;
            SkuTemplateLoader templateLoader = new SkuTemplateLoader(skuHandler, cancelable, toDownload, invertedMap, failedMap, remaining, callback, total);
            io.reactivex.internal.operators.single.SingleMap loaded = new io.reactivex.internal.operators.single.SingleMap<>(metadataOrFallback, templateLoader);
            // The queue is created on each call and passed only to this function.
            SkuProtocolDownloadFunction downloadFunction = new SkuProtocolDownloadFunction(skuHandler, cancelable, invertedMap, remaining, queue, resultMap, forceRefresh, callback, total, failedMap, filtered);
            // Items from the final flatMap are delivered on the io scheduler.
            result = new io.reactivex.internal.operators.single.SingleFlatMap<>(loaded, downloadFunction).toObservable()
                  .observeOn(Schedulers.io());
         }

         return result;
      }
      }
   }

}
