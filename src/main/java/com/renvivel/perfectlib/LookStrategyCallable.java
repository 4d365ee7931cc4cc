/*
 * Produces a Single of a makeup look for one look GUID under one of three cache strategies, picked
 * by caseId: 0 is update-first, 1 is cache-first, and any other value (set by the four-argument
 * constructor) is cache-first-then-update. Each case first checks for a locally stored look
 * through ApplyEffectUtility.getLookByGuid. When there is none, it hands the download to
 * ApplyEffectUtility.getLookSingleByGuid with the matching DownloadCacheStrategy. The local lookup
 * runs when call() runs, while most returned chains do their work only on subscription.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.cachestrategy.CacheStrategyDao;
import com.renvivel.perfectlib.ph.utility.networkcache.MakeupListFetcher;
import com.google.common.base.Optional;
import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableToListSingle;

import java.util.Collections;
import java.util.concurrent.Callable;

public final class LookStrategyCallable implements Callable {
   public final int caseId;
   public final String lookGuid;
   public final Configuration.ImageSource imageSource;
   public final DownloadTaskCancelable cancelable;
   public final ProgressCallback progressCallback;

   public LookStrategyCallable(String lookGuid, ProgressCallback progressCallback, Configuration.ImageSource imageSource, DownloadTaskCancelable cancelable, int caseId) {
      this.caseId = caseId;
      this.lookGuid = lookGuid;
      this.progressCallback = progressCallback;
      this.imageSource = imageSource;
      this.cancelable = cancelable;
   }

   /**
    * Takes its arguments in a different order from the five-argument constructor and fixes caseId
    * to 2, which selects the default branch.
    */
   public LookStrategyCallable(String lookGuid, Configuration.ImageSource imageSource, DownloadTaskCancelable cancelable, ProgressCallback progressCallback) {
      this.caseId = 2;
      this.lookGuid = lookGuid;
      this.imageSource = imageSource;
      this.cancelable = cancelable;
      this.progressCallback = progressCallback;
   }

   @Override
   public final Object call() {
      switch(this.caseId) {
         case 0:
            String lookGuid = this.lookGuid;
            Optional current = ApplyEffectUtility.getLookByGuid(lookGuid);
            Single result;
            // With a local copy, the look's current info is fetched and mapped. If that fetch
            // fails, SingleOnErrorReturn substitutes the value from StrategyFetchNameGenerator
            // instead of failing, and the flat-map continues with DownloadApplyFunction, which
            // also holds the local Optional.
            if (current.isPresent()) {
               Log.println(3, "ApplyEffectUtility", "[newLookUpdateFirstStrategySingle] Look status checking. lookGuid=" + lookGuid);
               Single lookListSingle = LookHandler.getLookInfosWithGuids(Collections.singletonList(lookGuid));
               MultiFunction listMapper = new MultiFunction(4);
               io.reactivex.internal.operators.single.SingleMap mapped = new io.reactivex.internal.operators.single.SingleMap<>(lookListSingle,
                     listMapper);
               StrategyFetchNameGenerator errorValue = new StrategyFetchNameGenerator(lookGuid, 0);
               io.reactivex.internal.operators.single.SingleOnErrorReturn withFallback = new io.reactivex.internal.operators.single.SingleOnErrorReturn<>(mapped,
                     errorValue, null);
               DownloadApplyFunction downloadApply = new DownloadApplyFunction(lookGuid, this.progressCallback, this.imageSource, this.cancelable, current);
               result = new io.reactivex.internal.operators.single.SingleFlatMap<>(withFallback, downloadApply);
            } else {
               com.renvivel.common.utility.Log.println(3, "ApplyEffectUtility", "[newLookUpdateFirstStrategySingle] Start downloading. lookGuid=" + lookGuid);
               result = ApplyEffectUtility.getLookSingleByGuid(this.progressCallback, this.imageSource, DownloadCacheStrategy.UPDATE_FIRST, this.cancelable, lookGuid);
            }

            return result;
         case 1:
            String lookGuidx = this.lookGuid;
            Optional opLook = ApplyEffectUtility.getLookByGuid(lookGuidx);
            Single lookSingle;
            // Cache-first returns the stored look at once with no network step, and only a missing
            // look is downloaded.
            if (opLook.isPresent()) {
               Log.println(3, "ApplyEffectUtility", "[newLookCacheFirstStrategySingle] Look downloaded. lookGuid=" + lookGuidx);
               lookSingle = Single.just((YMKPrimitiveData.Look)opLook.get());
            } else {
               com.renvivel.common.utility.Log.println(3, "ApplyEffectUtility", "[newLookCacheFirstStrategySingle] Start downloading. lookGuid=" + lookGuidx);
               lookSingle = ApplyEffectUtility.getLookSingleByGuid(this.progressCallback, this.imageSource, DownloadCacheStrategy.CACHE_FIRST, this.cancelable, lookGuidx);
            }

            return lookSingle;
         default:
            String lookGuidy = this.lookGuid;
            Optional current1 = ApplyEffectUtility.getLookByGuid(lookGuidy);
            Single single;
            if (current1.isPresent()) {
               Log.println(3, "LookCacheFirstThenUpdateStrategy", "[newSingle] Look status checking. lookGuid=" + lookGuidy);
               // The transaction result decides whether a background refresh starts; when
               // LookMetadataLoader yields true, the stored look is returned with no refresh.
               if (!(Boolean) DBUtility.runInTransaction(CacheStrategyDao.getWritableDatabase2(), new LookMetadataLoader(lookGuidy, 7))) {
                  LookHandler instance = LookHandler.getInstance();
                  // Throws before any fetch is built when no LookHandler instance exists, so a
                  // refresh never starts without a handler to hold its observer.
                  if (instance == null) {
                     throw new IllegalStateException("LookHandler is null. SDK might be released.");
                  }
                  Single fetched = new MakeupListFetcher(Collections.singletonList(lookGuidy), true).fetch();
                  MultiFunction listMapper = new MultiFunction(20);
                  io.reactivex.internal.operators.single.SingleMap mapped = new io.reactivex.internal.operators.single.SingleMap<>(fetched,
                        listMapper);
                  LambdaFunction downloadFunction = new LambdaFunction(lookGuidy, this.imageSource, this.cancelable, 8);
                  Single update = new io.reactivex.internal.operators.single.SingleFlatMap<>(mapped,
                        downloadFunction);
                  LogResultConsumer onSuccess = new LogResultConsumer(lookGuidy, 0);
                  LogResultConsumer onError = new LogResultConsumer(lookGuidy, 1);
                  ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                  // Subscribed here, at call() time, rather than chained into the returned Single,
                  // so the caller gets the stored look without waiting. The refresh's outcome
                  // reaches only the two LogResultConsumers, and the observer is kept in the
                  // handler's disposables collection.
                  update.subscribe(observer);
                  instance.disposables.add(observer);
               }

               single = Single.just((YMKPrimitiveData.Look)current1.get());
            } else {
               com.renvivel.common.utility.Log.println(3, "LookCacheFirstThenUpdateStrategy", "[newSingle] Start downloading. lookGuid=" + lookGuidy);
               single = ApplyEffectUtility.getLookSingleByGuid(this.progressCallback, this.imageSource, DownloadCacheStrategy.CACHE_FIRST_THEN_UPDATE, this.cancelable, lookGuidy);
            }

            return single;
      }
   }

}
