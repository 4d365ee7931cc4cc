/*
 * Bundles many small RxJava callbacks into one class: an integer selector fixed at construction
 * picks the branch of the one-argument apply, and the untyped slots first and second carry that
 * branch's captured objects, cast back to the types it expects. That apply serves as a mapper or
 * error handler in chains for preloading, look caching, tryout logging, inventory updates and SKU
 * or ID-system syncing. The two-argument apply merges effect and fun-sticker GUID lists into a
 * scaled photo, subscribe runs a script and emits its result, and test filters product entries.
 * Each constructor call must pair a selector with first and second objects of the types its branch
 * casts to, or a ClassCastException follows at run time.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.BaseDownloadHandle;
import com.renvivel.common.network.DownloadReport;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.ContentIssueException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import com.renvivel.perfectlib.internal.AppliedResult;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.renvivel.perfectlib.ph.database.ymk.idsystem.IdSystemInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupDatabaseUtils;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPaletteInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.ProductMaskInfo;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.ResourceDownloadTask;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ProductListResponse;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.selratia.SelraTiaResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.faceattribute.FaceAttributeApi;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.YMKFeatures;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableSet;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChainedFunction
    implements Function, BiFunction, Predicate, SingleOnSubscribe {
  /**
   * Chooses the branch in the one-argument apply; selectors 6, 12 and 15 have no case of their own
   * and, like any other unlisted value, fall to the default branch.
   */
  public final int selector;
  /**
   * Captured object whose type depends on the selector, for example a ContentPreloader for
   * selectors 0 to 2, or a map from product GUID to ProductMaskInfo when used as a predicate.
   */
  public final Object first;
  public final Object second;

  public ChainedFunction(int selector, Object first, Object second) {
    this.selector = selector;
    this.first = first;
    this.second = second;
  }

  // function
  @Override
  public Object apply(Object value) {
    // Only this method reads selector; the two-argument apply, subscribe and test read first and
    // second directly.
    switch (this.selector) {
      // Error handler for a SKU preload: the failure is logged and reported against the SKU GUID
      // through the preloader's callback, then the same SKU is emitted so the surrounding chain
      // goes on instead of failing.
      case 0: {
        Throwable e = (Throwable) value;
        ContentPreloader preloader = (ContentPreloader) this.first;
        Sku2 sku = (Sku2) this.second;
        Log.e("ContentPreloader", "[preloadSku] failed, id=" + sku.skuGUID, e);
        String skuGUID = sku.skuGUID;
        ContentIssueException issue = new ContentIssueException(e);
        preloader.callback.report(skuGUID, issue);
        return Single.just(sku);
      }
      // Same recovery as for a SKU, but keyed by the look's GUID and emitting the look metadata.
      case 1: {
        Throwable e = (Throwable) value;
        ContentPreloader preloader = (ContentPreloader) this.first;
        MakeupLookMetadata look = (MakeupLookMetadata) this.second;
        Log.e("ContentPreloader", "[preloadLook] failed, id=" + look.guid, e);
        ContentIssueException issue = new ContentIssueException(e);
        preloader.callback.report(look.guid, issue);
        return Single.just(look);
      }
      // For an ID-system item the error is reported, then the chain continues with a Single that
      // calls a LookMetadataLoader in mode 9 for the same id once subscribed.
      case 2: {
        Throwable e = (Throwable) value;
        ContentPreloader preloader = (ContentPreloader) this.first;
        String id = (String) this.second;
        Log.e("ContentPreloader", "preload ID system content failed, id=" + id, e);
        ContentIssueException issue = new ContentIssueException(e);
        preloader.callback.report(id, issue);
        LookMetadataLoader callable = new LookMetadataLoader(id, 9);
        return new io.reactivex.internal.operators.single.SingleFromCallable<>(callable);
      }
      // After a look download completes, the look is fetched by GUID and stored in one of three
      // caches by its type; the download report itself passes through unchanged.
      case 3: {
        DownloadReport.CompleteReport report = (DownloadReport.CompleteReport) value;
        LookHandler lookHandler = (LookHandler) this.first;
        LookInfo lookInfo = (LookInfo) this.second;
        Optional optional = ApplyEffectUtility.getLookByGuid(lookInfo.metadata.guid);
        // An absent look leaves every cache untouched, and the report is still returned.
        if (optional.isPresent()) {
          // nail and jewelry looks are cached by their own handlers
          (((YMKPrimitiveData.Look) optional.get()).getType()
              .equals(com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2.NAIL.label) ? lookHandler.nailLookHandler.cache
              : ((YMKPrimitiveData.Look) optional.get()).getType()
              .equals(com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2.JEWELRY.label) ? lookHandler.jewelryLookHandler.cache : lookHandler.lookCache)
              .put(lookInfo.getGuid(), (YMKPrimitiveData.Look) optional.get());
        }
        return report;
      }
      // Runs when a look configuration is applied in the live camera: the look GUID's usage
      // timestamp is set to now, the GUID becomes the logger's last message and a Looks tryout
      // event with the live settings and cached effects is sent, then the configuration is
      // returned unchanged.
      case 4: {
        ApplyEffectCtrl.Configuration configuration = (ApplyEffectCtrl.Configuration) value;
        ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
        MakeupCamInternal makeupCam = (MakeupCamInternal) this.first;
        SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
        long currentTimeMillis = System.currentTimeMillis();
        String lookGuid = (String) this.second;
        IdUsageDao.updateTimestamp(writableDatabase, lookGuid, currentTimeMillis);
        List<YMKPrimitiveData.Effect> cachedEffects = configuration.getLook().getCachedEffects();
        MakeupCamInternal.Logger logger = makeupCam.logger;
        LiveSettingCtrl liveSettingCtrl = makeupCam.liveSettingCtrl;
        logger.lastMessage = lookGuid;
        TryoutEvent event = new TryoutEvent(YMKFeatures.EventFeature.Looks, TryoutEvent.TryoutPage.LIVE_CAM);
        event.params.put("look_guid", lookGuid);
        event.putLiveSettings(liveSettingCtrl, cachedEffects);
        // applyParams receives the event's own params map, which at this point already holds
        // look_guid.
        event.applyParams(event.params);
        event.send();
        return configuration;
      }
      // Builds a chain that runs ConfigureFunction in mode 1 over the captured ConfigureData with
      // the photo's apply-effect and live-setting controllers, then maps that output through
      // CaseDispatcher mode 3 bound to the incoming AppliedResult; nothing runs until the returned
      // Single is subscribed.
      case 5: {
        AppliedResult result = (AppliedResult) value;
        int counter = PhotoMakeupInternal.ZERO;
        PhotoMakeupInternal photoMakeupInternal = (PhotoMakeupInternal) this.first;
        io.reactivex.Single just = Single.just((MakeupCamInternal.ConfigureData) this.second);
        ThreadPoolExecutor executor1 = MakeupCamInternal.sharedExecutor;
        ThreadPoolExecutor executor2 = MakeupCamInternal.sharedExecutor;
        ConfigureFunction configureFunction = new ConfigureFunction(photoMakeupInternal.applyEffectCtrl,
            photoMakeupInternal.liveSettingCtrl, 1);
        io.reactivex.internal.operators.single.SingleMap configured =
            new io.reactivex.internal.operators.single.SingleMap<>(just, configureFunction);
        CaseDispatcher mapper = new CaseDispatcher(result, 3);
        return new io.reactivex.internal.operators.single.SingleMap<>(configured, mapper);
      }
      // Writes inventory quantities into the recommendation extra-info JSON: each inventory id is
      // mapped through first to a product id, and the first JSON object with that productId gets
      // an inventory field. For example, inventory id A mapped to product P with quantity 4 sets
      // inventory 4 on the first object whose productId is P.
      case 7: {
        HashMap productIds = (HashMap) this.first;
        List inventories = (List) value;
        JSONArray extraInfo = (JSONArray) this.second;
        try {
          for (Object item : inventories) {
            SkinCareProduct.Inventory inventory = (SkinCareProduct.Inventory) item;
            String productId = (String) productIds.get(inventory.getId());
            // Inventories with no mapped product id, or an empty one, are skipped.
            if (!TextUtils.isEmpty(productId)) {
              for (int i = 0; i < extraInfo.length(); i++) {
                JSONObject object = extraInfo.optJSONObject(i);
                if (object != null && productId.equals(object.optString("productId"))) {
                  object.put("inventory", inventory.getQuantity());
                  // Only the first matching object is updated; later objects with the same
                  // productId keep their old value.
                  break;
                }
              }
            }
          }
          // The whole array is saved, including objects left untouched; a JSONException from put
          // skips the save and is only logged.
          SkinCare3RecommendationHandler.Preferences.sharedPreferences.edit()
              .putString("RECOMMENDATION_EXTRA_INFO", extraInfo.toString()).apply();
        } catch (JSONException e) {
          Log.e("SkinCare3RecommendationHandler", "[updateInventory] json parse failed", e);
        }
        // Returns an already-completed Completable whether or not the save happened.
        return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
      }
      // Keeps a SKU when its GUID is in the set held in second; otherwise it is kept only for the
      // one-color full hair-dye palette when the palette query for its GUID with the argument "1"
      // returns no rows. Optional.of(info) means keep, Optional.absent() means drop.
      case 8: {
        SkuInfo info = (SkuInfo) value;
        VtoPattern.PaletteMajor palette = (VtoPattern.PaletteMajor) this.first;
        String guid = info.guid;
        return ((Set) this.second).contains(guid) || palette.productInfo.beautyMode == BeautyMode.HAIR_DYE
            && "hairdye_pattern_one_color_full".equalsIgnoreCase(palette.guid)
            && PatternPaletteInfoDao.getByPaletteId(YMKDatabase.getReadableDatabase(),
            info.guid, "1").isEmpty() ? Optional.of(info) : Optional.absent();
      }
      // Returns a Pair of the captured string from first and the SkuDataForProtocol from second.
      case 9: {
        AtomicInteger counter = (AtomicInteger) value;
        ImmutableSet modes = ApplyEffectUtility.skinAndTeethModes;
        return new Pair<>((String) this.first, (SkuDataForProtocol) this.second);
      }
      // After a look download finishes, its metadata is inserted or updated under its download id,
      // and the captured File becomes the result.
      case 10: {
        DownloadReport.CompleteReport report = (DownloadReport.CompleteReport) value;
        SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
        MakeupLookMetadata metadata = (MakeupLookMetadata) this.first;
        MakeupDatabaseUtils.insertOrUpdate(writableDatabase, metadata.downloadId, metadata);
        return (File) this.second;
      }
      // Once the face attribute response arrives, returns a Completable that runs
      // FaceAnalyzerInitAction in mode 0 with the analyzer and captured bitmap when subscribed.
      case 11: {
        FaceAttributeApi.FaceAttributeResponse response = (FaceAttributeApi.FaceAttributeResponse) value;
        int counter = FaceAttributeAnalyzer.INIT_TOKEN;
        FaceAttributeAnalyzer analyzer = (FaceAttributeAnalyzer) this.first;
        FaceAnalyzerInitAction action = new FaceAnalyzerInitAction(0, analyzer, (Bitmap) this.second);
        return new io.reactivex.internal.operators.completable.CompletableFromAction(action);
      }
      // Turns a recommendation response into a Completable that downloads the recommended
      // foundation SKUs, with progress routed to the sync callback through a proxied
      // ProgressCallback.
      case 13: {
        SelraTiaResponse response = (SelraTiaResponse) value;
        SkuHandler instance = SkuHandler.getInstance();
        List list = response.getResult().getSkuGuids();
        SyncProgressHandler progressHandler = new SyncProgressHandler((RecommendationHandler.SyncServerCallback) this.first, 3);
        Log.log(3, "SelraTiaRecommendationHandler", "[syncServerInternal] Sync all foundation SKUs.");
        // A null GUID list throws NullPointerException here, before the download cancelable is
        // created.
        Objects.requireNonNull(list, "recommendedGuids can't be null");
        ProgressCallback callback = (ProgressCallback) Proxies.newProxy(ProgressCallback.class, progressHandler);
        Log.log(3, "SkuHandler", "[downloadFoundationProducts] start, size=" + list.size());
        // The new cancelable is handed to SkuHandler both through cancelOnReleased and as the last
        // task before any work is scheduled.
        DownloadTaskCancelable cancelable = new DownloadTaskCancelable("downloadFoundationProducts");
        SkuHandler.cancelOnReleased(cancelable);
        instance.setupLastTaskCancelable(cancelable);
        SkuHandler.cancelOnReleased(cancelable);
        io.reactivex.internal.operators.completable.CompletableDoFinally completable;
        // An empty list posts progress reporter mode 8 at once and yields an empty Completable; in
        // both branches SkuCancelAction runs when the Completable terminates or is disposed, in
        // mode 2 for the empty case and mode 3 otherwise.
        if (list.isEmpty()) {
          Log.log(3, "SkuHandler", "[downloadFoundationProducts] recommended GUID list is empty.");
          PfCommons.post(new ProgressReporter(callback, 8));
          Completable empty =
              io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
          SkuCancelAction cleanup = new SkuCancelAction(instance, cancelable, 2);
          completable = new io.reactivex.internal.operators.completable.CompletableDoFinally(empty, cleanup);
        } else {
          // The download runs in TaskCallable2 mode 1 on the io scheduler, so subscribing does not
          // block the caller's thread.
          TaskCallable2 task = new TaskCallable2(instance, cancelable, list, callback, 1);
          io.reactivex.Completable scheduled =
              new io.reactivex.internal.operators.completable.CompletableFromCallable(task)
              .subscribeOn(Schedulers.io());
          SkuCancelAction cleanup = new SkuCancelAction(instance, cancelable, 3);
          completable = new io.reactivex.internal.operators.completable.CompletableDoFinally(scheduled, cleanup);
        }
        Pair pair = Pair.create(completable, cancelable);
        DownloadTaskCancelable pairCancelable = (DownloadTaskCancelable) pair.second;
        // The outer cancelable in second gets a disposable that runs CallbackDispatchAction mode
        // 12 on this download's cancelable when disposed.
        Disposable[] disposables = {Disposables.fromAction(new CallbackDispatchAction(pairCancelable, 12))};
        ((DownloadTaskCancelable) this.second).addDisposables(java.util.Arrays.asList(disposables));
        return (io.reactivex.Completable) pair.first;
      }
      // Builds a ConditionalInfoBuilder from the incoming list and, on success, passes the result
      // to SyncResultFunction mode 5 with the sync callback and captured list; the wrapping
      // Completable exposes only completion, not the value.
      case 14: {
        List list = (List) value;
        io.reactivex.Single single =
            new com.renvivel.perfectlib.rh.utility.networkcache.ConditionalInfoBuilder(list).build()
            .doOnSuccess(new SyncResultFunction(5, (RecommendationHandler.SyncServerCallback) this.first, (ArrayList) this.second));
        return new io.reactivex.internal.operators.completable.CompletableFromSingle<>(single);
      }
      // Creates a downloader for the ID-system files' GUID at the given priority, submits it to
      // the shared network task manager and returns the handle's observe result with null
      // arguments.
      case 16: {
        ResourceDownloadTask task = (ResourceDownloadTask) value;
        return ((BaseDownloadHandle) ResourceDownloadTask.createDownloader(((SkuDataForProtocol.IdSystemFiles) this.first).guid,
            task, (NetworkTaskManager.TaskPriority) this.second).submit(NetworkTaskManagerHolder.get()))
            .observe(null, null);
      }
      // Fetches SKUs of the given type with the UPDATE_FIRST strategy at LOW priority, using the
      // handler's image source and the captured cancelable.
      case 17: {
        String type = (String) value;
        SkuHandler skuHandler = (SkuHandler) this.first;
        DownloadCacheStrategy strategy = DownloadCacheStrategy.UPDATE_FIRST;
        NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.LOW;
        return ApplyEffectUtility.useSkuByCacheStrategy(type, strategy, skuHandler.imageSource,
            (DownloadTaskCancelable) this.second, priority, false, null);
      }
      // Gathers the ID-system ids tied to one item type and refreshes them: pattern ids of SKU and
      // DOWNLOAD source types that exist in the ID-system table, plus ids referenced by each SKU
      // of that type. The HashSet drops duplicates, so an id found both ways is requested once.
      default: {
        String type = (String) value;
        DownloadTaskCancelable cancelable = (DownloadTaskCancelable) this.first;
        // throwIfCanceled is called between stages, before the SKU lookups and before the request,
        // so cancellation is noticed between database passes.
        cancelable.throwIfCanceled();
        HashSet ids = new HashSet<>();
        Log.log(3, "SkuHandler", "[updateExistingIdSystemItems] type = " + type);
        // Progress reporter mode 6 is posted before any database work starts.
        PfCommons.post(new ProgressReporter((ProgressCallback) this.second, 6));
        HashSet patternIds = new HashSet<>(PatternInfoDao.getIdsByType(YMKDatabase.getReadableDatabase(),
            type, YMKPrimitiveData.SourceType.SKU.name()));
        patternIds.addAll(PatternInfoDao.getIdsByType(YMKDatabase.getReadableDatabase(),
            type, YMKPrimitiveData.SourceType.DOWNLOAD.name()));
        for (String patternId : (HashSet<String>) patternIds) {
          if (IdSystemInfoDao.exists(YMKDatabase.getReadableDatabase(), patternId)) {
            ids.add(patternId);
          }
        }
        Log.log(3, "SkuHandler",
            new StringBuilder().append("[updateExistingIdSystemItems] type = ").append(type).append(", patterns: ").append(ids.size())
            .toString());
        cancelable.throwIfCanceled();
        for (String skuGuid : (ArrayList<String>) SkuDao.getSkuIds(YMKDatabase.getReadableDatabase(), type)) {
          ids.addAll(IdSystemInfoDao.getIdsByReferencedId(YMKDatabase.getReadableDatabase(), skuGuid));
        }
        Log.log(3, "SkuHandler",
            new StringBuilder().append("[updateExistingIdSystemItems] type = ").append(type).append(", all idc items: ")
            .append(ids.size()).toString());
        Single single;
        // With no ids the type is emitted as is and no request is made; otherwise the ids go to
        // IdSystemDataHelper as a list.
        if (ids.isEmpty()) {
          single = Single.just(type);
        } else {
          cancelable.throwIfCanceled();
          single = IdSystemDataHelper.getIdSystemDataSingle(cancelable, type, new ArrayList<>(ids));
        }
        return single;
      }
    }
  }

  // bifunction
  @Override
  public Object apply(Object value, Object other) {
    // Stores a half-size copy of the source bitmap, for example 1000x800 becoming 500x400,
    // together with both GUID lists in the current index's ApplyEffectIdsInfo, replacing any
    // earlier lists.
    PhotoMakeupInternal photoMakeupInternal = (PhotoMakeupInternal) this.first;
    Bitmap bitmap = (Bitmap) this.second;
    List effectGuids = (List) value;
    List funStickerGuids = (List) other;
    int counter = PhotoMakeupInternal.ZERO;
    Matrix matrix = new Matrix();
    matrix.postScale(0.5f, 0.5f);
    Bitmap retImg = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    PhotoMakeupInternal.ApplyEffectIdsInfo effectIdsInfo = (PhotoMakeupInternal.ApplyEffectIdsInfo)photoMakeupInternal.effectIdsInfoMap.get(photoMakeupInternal.photoMakeup.currentIndex);
    // The current index must already have an entry in the map, or this throws
    // NullPointerException.
    Objects.requireNonNull(effectIdsInfo, "applyEffectIdsInfo can't be null");
    effectIdsInfo.bitmap = retImg;

    effectIdsInfo.effectIdQueue.clear();
    effectIdsInfo.effectIdQueue.addAll(effectGuids);
    effectIdsInfo.funStickerIdQueue.clear();
    effectIdsInfo.funStickerIdQueue.addAll(funStickerGuids);
    photoMakeupInternal.effectIdsInfoMap.put(photoMakeupInternal.photoMakeup.currentIndex, effectIdsInfo);

    // in split view the four scaled quadrants are stitched into one image
    if(photoMakeupInternal.photoMakeup.split4ScreenEnabled){
      // Split view needs entries at indices 0 to 3, each holding a bitmap; any missing entry
      // throws.
      PhotoMakeupInternal.ApplyEffectIdsInfo b0 = (PhotoMakeupInternal.ApplyEffectIdsInfo)photoMakeupInternal.effectIdsInfoMap.get(0);
      PhotoMakeupInternal.ApplyEffectIdsInfo b1 = (PhotoMakeupInternal.ApplyEffectIdsInfo)photoMakeupInternal.effectIdsInfoMap.get(1);
      PhotoMakeupInternal.ApplyEffectIdsInfo b2 = (PhotoMakeupInternal.ApplyEffectIdsInfo)photoMakeupInternal.effectIdsInfoMap.get(2);
      PhotoMakeupInternal.ApplyEffectIdsInfo b3 = (PhotoMakeupInternal.ApplyEffectIdsInfo)photoMakeupInternal.effectIdsInfoMap.get(3);
      Objects.requireNonNull(b0, "leftTop can't be null");
      Objects.requireNonNull(b1, "rightTop can't be null");
      Objects.requireNonNull(b2, "leftDown can't be null");
      Objects.requireNonNull(b3, "rightDown can't be null");

      // bh holds the first quadrant's width and bw its height; the canvas is twice each, and
      // quadrants are drawn one quadrant-size apart. For example 500x400 quadrants give a 1000x800
      // image with the right-top one at x=500 and the left-bottom one at y=400.
      int bh = b0.bitmap.getWidth();
      int bw = b0.bitmap.getHeight();
      // ARGB_4444 uses two bytes per pixel, half of ARGB_8888.
      Bitmap newBitmap = Bitmap.createBitmap(bh*2, bw*2, Bitmap.Config.ARGB_4444);
      Canvas checkImage = new Canvas(newBitmap);
      checkImage.drawBitmap(b0.bitmap, 0f, 0f, null);
      checkImage.drawBitmap(b1.bitmap,bh,0f, null);
      checkImage.drawBitmap(b2.bitmap,0f,bw, null);
      checkImage.drawBitmap(b3.bitmap,bh,bw, null);
      return newBitmap;
    }

    // Outside split view the original unscaled bitmap is returned, and the scaled copy is kept
    // only in the map.
    return bitmap;
  }

  @Override
  public void subscribe(SingleEmitter emitter) {
    // Emits whatever result executeJs passes to its callback; an exception thrown synchronously by
    // executeJs becomes an error on the emitter.
    JsExecutor executor = (JsExecutor) this.first;
    String script = (String) this.second;
    try {
      executor.executeJs(script, result -> emitter.onSuccess(result));
    } catch (Throwable e) {
      emitter.onError(e);
    }
  }

  // entries whose stored info is already up to date are dropped from the queue
  @Override
  public boolean test(Object value) {
    // Returns true unless first already holds mask info for the product GUID with lastModified at
    // or after the entry's; for example a stored 200 against an incoming 150 drops the entry,
    // while an incoming 250 keeps it.
    ProductListResponse.ProductEntry entry = (ProductListResponse.ProductEntry) value;
    String productGuid = entry.getProductGUID();
    ProductMaskInfo productMaskInfo = (ProductMaskInfo) ((Map) this.first).get(productGuid);
    if (productMaskInfo != null) {
      long lastModified = entry.getLastModified();
      if (productMaskInfo.lastModified >= lastModified) {
        String guid = entry.getProductGUID();
        ((ConcurrentLinkedQueue) this.second).remove(guid);
        return false;
      }
    }

    return true;
  }
}
