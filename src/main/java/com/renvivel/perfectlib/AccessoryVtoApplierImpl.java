/*
 * Applies a necklace accessory in virtual try-on and answers queries about the accessory currently
 * applied. Each public entry point runs on the main thread. It validates and copies its input,
 * then runs the work as an RxJava Single on one of two single-thread schedulers, one for downloads
 * and one for applies. Results come back to callbacks on the main thread, and every observer is
 * added to the shared CompositeDisposable. The counters downloadTaskSn and applyTaskSn let work
 * that a newer request has overtaken throw SkipCallbackException instead of reporting. Subclasses
 * supply initialization, downloading and the final apply step.
 */
package com.renvivel.perfectlib;

import io.reactivex.Scheduler;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemDao;
import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.renvivel.perfectlib.ymk.model.YMKFeatures;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

abstract class AccessoryVtoApplierImpl extends AccessoryVtoApplier {
   /**
    * Raised once by each apply call that downloads, so a task holding an older value can tell that
    * it has been overtaken.
    */
   public final AtomicInteger downloadTaskSn = new AtomicInteger();
   /**
    * Backed by a single-thread executor, so downloads run one at a time in the order they were
    * submitted.
    */
   public final Scheduler downloadScheduler;
   public final String logTag;
   public final com.renvivel.perfectlib.ph.clflurry.TryoutEvent.TryoutPage eventSource;
   public final CompositeDisposable disposables;
   public final Configuration.ImageSource imageSource;
   public com.renvivel.perfectlib.ph.utility.AccessoryParameter currentEffect;
   /**
    * Starts as the no-op cancelable, so the first apply can call cancel() on it without a null
    * check.
    */
   public DownloadTaskCancelable currentDownloadTask;
   /**
    * Raised by apply, applyEffectIds and clearAllEffects, but not by the id queries.
    */
   public final AtomicInteger applyTaskSn;
   /**
    * Single-threaded, so applies, clears and id queries run one after another in submission order,
    * and a query sees the state left by earlier queued applies.
    */
   public final Scheduler applyScheduler;
   public final PerfectEffect effect;

   /**
    * Every public entry point calls this right after the main-thread assertion and before
    * validating anything.
    */
   public abstract void ensureInitialized();

   public abstract ListenableFuture downloadEffect(com.renvivel.perfectlib.ph.utility.AccessoryParameter param1);

   public abstract ListenableFuture applyAllEffects();

   /**
    * Does nothing by default. Subclasses may throw here, and each entry point turns the throwable
    * into a posted failure callback instead of rethrowing it.
    */
   public void validate() {
   }

   // Skips the callback when a newer download task has been started in the meantime.
   public final void checkDownloadTaskSn(int i) {
      // For example, a task that captured 3 while a later apply has raised the counter to 4 throws
      // here, and its result is dropped.
      int actual = downloadTaskSn.get();
      if (actual != i) {
         throw new SkipCallbackException(("currentDownloadTaskSN(" + actual + ") != expectedDownloadTaskSN(" + i + ")"));
      }
   }

   // Skips the callback when a newer apply task has been started in the meantime.
   public final void checkApplyTaskSn(int i) {
      int actual = this.applyTaskSn.get();
      if (actual != i) {
         // Thrown through the Rx chain, so it arrives as an error rather than as a stale success.
         throw new SkipCallbackException(("currentApplyTaskSN(" + actual + ") != expectedApplyTaskSN(" + i + ")"));
      }
   }

   /**
    * Creates two single-thread executors whose threads are named after logTag; for example, a
    * logTag of "X" gives threads named "X#downloadTaskExecutor" and "X#applyTaskExecutor".
    */
   public AccessoryVtoApplierImpl(String logTag, CompositeDisposable disposables, com.renvivel.perfectlib.ph.clflurry.TryoutEvent.TryoutPage eventSource) {
      currentDownloadTask = DownloadTaskCancelable.NOP_CANCELABLE;
      this.applyTaskSn = new AtomicInteger();
      // The image source is read from the global config once, at construction.
      imageSource = PerfectLib.config.imageSource;
      this.logTag = logTag;
      this.disposables = disposables;
      effect = PerfectEffect.NECKLACE;
      this.eventSource = eventSource;
      String logTag2 = logTag.concat("#downloadTaskExecutor");
      ThreadFactory threadFactory = NamedThreadFactory.forFixedName(logTag2);
      ExecutorService translateExecutor = Executors.newSingleThreadExecutor(threadFactory);
      downloadScheduler = Schedulers.from(translateExecutor);
      String logTag3 = logTag.concat("#applyTaskExecutor");
      threadFactory = NamedThreadFactory.forFixedName(logTag3);
      translateExecutor = Executors.newSingleThreadExecutor(threadFactory);
      applyScheduler = Schedulers.from(translateExecutor);
   }

   /**
    * Produces at most one EffectId: a null parameter gives an empty list, otherwise one necklace
    * id carrying the parameter. When mapProducts is set, the list goes through
    * ProductMappingUtility.mapEffects before it is returned.
    */
   public static List buildEffectIdList(boolean mapProducts, com.renvivel.perfectlib.ph.utility.AccessoryParameter accessoryParameter) {
      ImmutableList.Builder builder2 = new ImmutableList.Builder();
      if (accessoryParameter != null) {
         PerfectEffect effect = PerfectEffect.NECKLACE;
         EffectId.Builder builder = new EffectId.Builder(effect);
         builder.productGuid = EffectId.orEmptyIfInvalid(accessoryParameter.productId);
         builder.skuGuid = EffectId.orEmptyIfInvalid(accessoryParameter.skuGuid);
         builder.parameter = accessoryParameter;
         builder2.add(builder.build());
      }
      ImmutableList effectIdList = builder2.build();
      if (mapProducts) {
         return ProductMappingUtility.mapEffects(effectIdList);
      }

      return effectIdList;
   }

   @Override
   public final Cancelable apply(List vtoSettings, ApplyCallback applyCallback) {
      Threads.assertMainThread();
      ensureInitialized();
      Objects.requireNonNull(vtoSettings, "vtoSettings can't be null");
      // From here on, every handler receives the proxy, not the caller's object.
      applyCallback = (ApplyCallback) Proxies.newProxy(ApplyCallback.class, applyCallback);
      // Snapshot of the list, so changes the caller makes after this returns cannot reach the
      // background task.
      ImmutableList copiedSettings = ImmutableList.copyOf(vtoSettings);

      try {
         validate();
      } catch (Throwable throwable) {
         // A validation failure is posted rather than thrown, and the caller still gets a non-null
         // cancelable.
         PfCommons.post(new ApplyFailureHandler(this, throwable, applyCallback, 0));
         return DownloadTaskCancelable.NOP_CANCELABLE;
      }

      DownloadCacheStrategy cacheStrategy = PerfectLib.cacheStrategy;
      Log.println(3, logTag, "[apply] copiedVtoSettings=" + copiedSettings + ", cacheStrategy=" + cacheStrategy);
      if (cacheStrategy != DownloadCacheStrategy.CACHE_ONLY) {
         // Both counters are raised before anything else, so any download or apply still in flight
         // from an earlier call fails its sequence check.
         int downloadSn = downloadTaskSn.incrementAndGet();
         int applySn = applyTaskSn.incrementAndGet();
         // The previous download is cancelled before its handle is replaced. Only the newest
         // download can be cancelled through the returned object.
         currentDownloadTask.cancel();
         DownloadTaskCancelable downloadTask = new DownloadTaskCancelable("downloadAndApplySkus");
         currentDownloadTask = downloadTask;
         SkuHandler.cancelOnReleased(downloadTask);
         VtoSettingsApplyCallable dispatcher = new VtoSettingsApplyCallable(this, downloadSn, copiedSettings, cacheStrategy, downloadTask, 0);
         // The download callable runs on the download scheduler. Its result then moves to the
         // apply scheduler, so applying never blocks the next download.
         io.reactivex.Single downloaded = new io.reactivex.internal.operators.single.SingleFromCallable<>(dispatcher)
                 .subscribeOn(downloadScheduler).observeOn(applyScheduler);
         VtoApplyFunction applyFunc = new VtoApplyFunction(this, applySn, 0);
         Single single = new io.reactivex.internal.operators.single.SingleMap<>(downloaded, applyFunc)
                 .observeOn(AndroidSchedulers.mainThread());
         // Success and error handling use the same handler class, told apart by the last argument.
         AccessoryApplyResultHandler onSuccess = new AccessoryApplyResultHandler(this, applyCallback, 6);
         AccessoryApplyResultHandler onError = new AccessoryApplyResultHandler(this, applyCallback, 7);
         ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
         single.subscribeWith(observer);
         // Added to the shared container, so disposing it drops a pending main-thread callback.
         disposables.add(observer);
         // The caller may cancel this handle to stop the download part of the request.
         return downloadTask;
      }

      // Cache-only path: downloadTaskSn is left alone, and the NOP cancelable is returned because
      // there is no download to stop.
      int applySn = applyTaskSn.incrementAndGet();
      AccessoryApplyTask dispatcher = new AccessoryApplyTask(this, applySn, copiedSettings, 0);
      Single single = new io.reactivex.internal.operators.single.SingleFromCallable<>(dispatcher).subscribeOn(applyScheduler)
              .observeOn(AndroidSchedulers.mainThread());
      AccessoryApplyResultHandler onSuccess = new AccessoryApplyResultHandler(this, applyCallback, 4);
      AccessoryApplyResultHandler onError = new AccessoryApplyResultHandler(this, applyCallback, 5);
      ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
      single.subscribeWith(observer);
      disposables.add(observer);
      return DownloadTaskCancelable.NOP_CANCELABLE;
   }

   @Override
   public final void applyEffectIds(List effectIds, ApplyCallback applyCallback) {
      Threads.assertMainThread();
      ensureInitialized();
      Objects.requireNonNull(effectIds, "effectIds can't be null");
      applyCallback = (ApplyCallback) Proxies.newProxy(ApplyCallback.class, applyCallback);
      ImmutableList copiedEffectIds = ImmutableList.copyOf(effectIds);

      try {
         validate();
      } catch (Throwable throwable) {
         PfCommons.post(new ApplyFailureHandler(this, throwable, applyCallback, 2));
         return;
      }

      int applySn = applyTaskSn.incrementAndGet();
      AccessoryApplyTask dispatcher = new AccessoryApplyTask(this, applySn, copiedEffectIds, 1);
      Single single = new io.reactivex.internal.operators.single.SingleFromCallable<>(dispatcher).subscribeOn(applyScheduler)
              .observeOn(AndroidSchedulers.mainThread());
      AccessoryApplyResultHandler onSuccess = new AccessoryApplyResultHandler(this, applyCallback, 2);
      AccessoryApplyResultHandler onError = new AccessoryApplyResultHandler(this, applyCallback, 3);
      ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
      single.subscribeWith(observer);
      disposables.add(observer);
   }

   @Override
   public final void clearAllEffects(ApplyCallback applyCallback) {
      Threads.assertMainThread();
      ensureInitialized();
      applyCallback = (ApplyCallback) Proxies.newProxy(ApplyCallback.class, applyCallback);

      try {
         validate();
      } catch (Throwable throwable) {
         PfCommons.post(new ApplyFailureHandler(this, throwable, applyCallback, 1));
         return;
      }

      // Clearing bumps applyTaskSn, so a pending apply is skipped, and queues behind pending
      // applies on the same scheduler.
      applyTaskSn.incrementAndGet();
      DispatchCallable clearCallable = new DispatchCallable(this, 1);
      Single single = new io.reactivex.internal.operators.single.SingleFromCallable<>(clearCallable).subscribeOn(applyScheduler)
              .observeOn(AndroidSchedulers.mainThread());
      AccessoryApplyResultHandler onSuccess = new AccessoryApplyResultHandler(this, applyCallback, 0);
      AccessoryApplyResultHandler onError = new AccessoryApplyResultHandler(this, applyCallback, 1);
      ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
      single.subscribeWith(observer);
      disposables.add(observer);
   }

   @Override
   public final void getEffectIds(AccessoryVtoApplier.EffectIdCallback effectIdCallback) {
      Threads.assertMainThread();
      ensureInitialized();
      Objects.requireNonNull(effectIdCallback, "callback can't be null");
      AccessoryVtoApplierImpl.EffectIdCallback callback = (AccessoryVtoApplierImpl.EffectIdCallback) Proxies.newProxy(AccessoryVtoApplierImpl.EffectIdCallback.class, effectIdCallback);

      try {
         validate();
      } catch (Throwable throwable) {
         PfCommons.post(new FailureCallbackRunnable(this, throwable, callback, 0));
         return;
      }

      // The mapping flag is read on the main thread when the call is made, not when the task runs.
      boolean mappingMode = PerfectLib.config.mappingMode;
      ProductIdsCallable dispatcher = new ProductIdsCallable(this, mappingMode, 0);
      Single single = new io.reactivex.internal.operators.single.SingleFromCallable<>(dispatcher).subscribeOn(applyScheduler)
              .observeOn(AndroidSchedulers.mainThread());
      EffectIdsConsumer onSuccess = new EffectIdsConsumer(this, callback, 0);
      EffectIdsConsumer onError = new EffectIdsConsumer(this, callback, 1);
      ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
      single.subscribeWith(observer);
      disposables.add(observer);
   }

   @Override
   public final void getProductIds(AccessoryVtoApplier.ProductIdCallback productIdCallback) {
      Threads.assertMainThread();
      ensureInitialized();
      Objects.requireNonNull(productIdCallback, "callback can't be null");
      AccessoryVtoApplierImpl.ProductIdCallback callback = (AccessoryVtoApplierImpl.ProductIdCallback) Proxies.newProxy(AccessoryVtoApplierImpl.ProductIdCallback.class, productIdCallback);

      try {
         validate();
      } catch (Throwable throwable) {
         PfCommons.post(new FailureCallbackRunnable(this, throwable, callback, 1));
         return;
      }

      boolean mappingMode = PerfectLib.config.mappingMode;
      ProductIdsCallable dispatcher = new ProductIdsCallable(this, mappingMode, 1);
      Single single = new io.reactivex.internal.operators.single.SingleFromCallable<>(dispatcher).subscribeOn(applyScheduler)
              .observeOn(AndroidSchedulers.mainThread());
      AccessoryProductIdsConsumer onSuccess = new AccessoryProductIdsConsumer(this, callback, 0);
      AccessoryProductIdsConsumer onError = new AccessoryProductIdsConsumer(this, callback, 1);
      ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
      single.subscribeWith(observer);
      disposables.add(observer);
   }

   /**
    * Blocks the calling thread until the Single finishes, so it belongs on a background thread. An
    * error from the chain is rethrown by blockingGet. Both branches share resultSettings with the
    * mapping functions, which build the resulting Pair from it.
    */
   public static Pair resolveEffectPair(ImmutableList vtoSettings, boolean needEffectId) {
      ArrayList resultSettings = new ArrayList<>();
      Single single;
      if (PerfectLib.config.mappingMode) {
         // In mapping mode, each setting is turned into its own Single on the io scheduler. The
         // false flag means the first failing setting ends the whole list with that error.
         Observable observable = Observable.fromIterable(vtoSettings).subscribeOn(Schedulers.io());
         SettingListFunction settingFunction = new SettingListFunction(resultSettings, 0);
         io.reactivex.Single listSingle = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(observable, settingFunction, false).toList();
         SettingListFunction pairFunction = new SettingListFunction(resultSettings, 9);
         single = new io.reactivex.internal.operators.single.SingleMap<>(listSingle, pairFunction);
      } else {
         Single source = ApplyEffectUtility.handleNoSkuGuidSettings(vtoSettings, needEffectId, null);
         SettingListFunction pairFunction = new SettingListFunction(resultSettings, 10);
         single = new io.reactivex.internal.operators.single.SingleMap<>(source, pairFunction);
      }

      return (Pair) single.blockingGet();
   }

   /**
    * Scans the settings in order and skips those whose SKU type does not parse as NECKLACE. It
    * returns the first necklace setting whose SKU guid exists in the local database. For example,
    * with [earring, necklace A not in the database, necklace B in the database], it returns B. If
    * no setting qualifies, it throws IllegalStateException.
    */
   public static com.renvivel.perfectlib.ph.utility.AccessoryParameter findAccessoryEffect(List settings) {
      com.renvivel.perfectlib.ph.utility.AccessoryParameter target = null;
      Iterator iterator = settings.iterator();

      while (true) {
         while (true) {
            VtoSetting setting;
            String type;
            while (true) {
               if (!iterator.hasNext()) {
                  if (target == null) {
                     throw new IllegalStateException("No valid accessory VtoSetting");
                  }

                  return target;
               }

               setting = (VtoSetting) iterator.next();
               type = ApplyEffectUtility.getSkuFromSetting(setting).getType();
               SkuBeautyMode.FeatureType featureType = SkuTemplateUtils.parseFeatureType(type);
               SkuBeautyMode.FeatureType specificType = SkuBeautyMode.FeatureType.NECKLACE;
               if (featureType == specificType) {
                  break;
               }
            }
            SQLiteDatabase database = YMKDatabase.getReadableDatabase();
            String skuGuid = setting.skuGuid;
            Optional skuItem = SkuItemDao.findSkuItemByGuid(database, skuGuid);
            // A necklace setting with no database row does not stop the scan; the loop moves on to
            // the next setting.
            if (skuItem.isPresent()) {
               // Only the first mask of the pattern is used, so the pattern must have at least one
               // mask.
               YMKPrimitiveData.Mask mask = (YMKPrimitiveData.Mask) com.renvivel.perfectlib.photo.template.EffectTemplateHelper.getMasks(((com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnly) skuItem.get()).getExtraData().patternGeneral.guid).get(0);
               PerfectEffect necklace = PerfectEffect.NECKLACE;
               com.renvivel.perfectlib.ph.utility.AccessoryParameter.AccessoryBuilder accessoryBuilder = new com.renvivel.perfectlib.ph.utility.AccessoryParameter.AccessoryBuilder(necklace, setting.productGuid, skuGuid);
               String obbPath = mask.getObbPath();
               // A missing obb path fails here with NullPointerException rather than producing a
               // parameter without a model path.
               obbPath = (String) Objects.requireNonNull(obbPath, "obbPath can't be null");
               accessoryBuilder.obbPath = obbPath;
               target = new com.renvivel.perfectlib.ph.utility.AccessoryParameter(accessoryBuilder);
               return target;
            }
         }
      }
   }

   /**
    * Sends one necklace try-out event tagged with the page given at construction. The SKU guid is
    * used for both the SKU and the SKU-item fields.
    */
   public final void logApplyEvent(com.renvivel.perfectlib.ph.utility.AccessoryParameter effectInfo) {
      YMKFeatures.EventFeature feature = YMKFeatures.EventFeature.Necklace;
      com.renvivel.perfectlib.ph.clflurry.TryoutEvent event = new com.renvivel.perfectlib.ph.clflurry.TryoutEvent(feature, this.eventSource);
      event.setProductGuid(null, effectInfo.productId);
      String skuGuid = effectInfo.skuGuid;
      event.setSkuGuid(null, skuGuid);
      event.setSkuItemGuid(null, skuGuid);
      event.send();
   }

   public interface ProductIdCallback {
      void onSuccess(List<ProductId> productIds);

      void onFailure(Throwable throwable);
   }

   public interface EffectIdCallback {
      void onSuccess(List<EffectId> effectIds);

      void onFailure(Throwable throwable);
   }
}
