/*
 * RxJava Function whose mode picks one of several unrelated mappings, with context cast to a
 * different type in each branch: MakeupCamInternal, PhotoMakeupInternal, SelraTiaDeltaE, Sku,
 * DownloadTaskCancelable, LookHandler or SkuHandler. Modes 0 and 1 merge a configuration list into
 * the camera or photo effect control. Mode 2 turns distance-ranked shade data into best-match sets
 * with neighbors. Modes 3 and 4 assemble reactive pipelines over SKU sets without subscribing to
 * them. Mode 5 caches a look and wraps it in LookInfo, and the default branch resolves a SKU name
 * and guid into an optional ProductInfo.
 */
package com.renvivel.perfectlib;

import io.reactivex.Single;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.NoSelraTiaProductException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.jniproxy.CUISelraTia;
import com.renvivel.perfectlib.jniproxy.UISelraTiaJNI;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.ColorLab32f;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao2;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnlyDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnly;
import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.storage.database.ymk.conditionalinfo.WcldTable;
import com.renvivel.perfectlib.rh.kernelctrl.NeighborShadeResult;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableToListSingle;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class RecommendationMapper implements Function {
    /**
     * Any value other than 0 to 5 falls through to the default SKU lookup branch.
     */
    public final int mode;
    public final Object context;
    /**
     * Meaning varies by mode: passed on to combineConfigureData in 0 and 1 and to
     * getProductByItemGuid in 2, chooses the pipeline in 3, registers a disposable in 4, allows
     * the custom id in 5, and turns on item guid mapping in the default branch.
     */
    public final boolean flag;

  public RecommendationMapper(Object context, boolean flag, int mode) {
      this.mode = mode;
      this.context = context;
      this.flag = flag;
  }

    /**
     * Produces the same state as the other constructor; only the parameter order differs.
     */
    public RecommendationMapper(boolean flag, Object context, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.context = context;
    }

  @Override
  public Object apply(Object object) {
      switch (mode) {
          case 0: {
              List configs = (List) object;
              ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
              MakeupCamInternal makeupCamInternal = (MakeupCamInternal) this.context;
              // Merges the incoming configurations into the camera's ApplyEffectCtrl under the
              // CAMERA mode set, with flag passed through unchanged.
              return MakeupCamInternal.combineConfigureData((ImmutableSet) ApplyEffectCtrl.CAMERA, makeupCamInternal.cameraMakeupCam.getApplyEffectCtrl(), configs, this.flag);
          }
          case 1: {
              List configs = (List) object;
              int ZERO = PhotoMakeupInternal.ZERO;
              PhotoMakeupInternal photoMakeupInternal = (PhotoMakeupInternal) this.context;
              // Same merge as mode 0, but into the photo session's ApplyEffectCtrl under the PHOTO
              // mode set.
              return MakeupCamInternal.combineConfigureData((ImmutableSet) ApplyEffectCtrl.PHOTO, photoMakeupInternal.applyEffectCtrl, configs, this.flag);
          }
          case 2: {
              List<SelraTiaRecommendationHandler.SkuData> skuDatas = (List) object;
              // An empty input is an error here, not an empty result; callers get
              // NoSelraTiaProductException.
              if (skuDatas.isEmpty()) {
                  String msg = "[getBestMatchAndNeighborsList] skuDatas is empty";
                  Log.println(3, "SelraTiaRecommendationHandler", msg);
                  throw new NoSelraTiaProductException("skuDatas is empty.");
              } else {
                  ImmutableList.Builder<SelraTiaProductSet> bestMatchAndNeighborsList = new ImmutableList.Builder<>();
                  SelraTiaDeltaE deltaE = (SelraTiaDeltaE) this.context;

                  // The loop stops at the first entry whose distance exceeds bestMatchDeltaE, so
                  // only a leading run of the list can become best matches. For example, distances
                  // 1.0, 2.5, 1.5 with bestMatchDeltaE 2.0 give one set, because 1.5 is never
                  // reached.
                  for (int itemIndex = 0; itemIndex < skuDatas.size(); ++itemIndex) {
                      SelraTiaRecommendationHandler.SkuData skuData = skuDatas.get(itemIndex);
                      if (skuData.distance > deltaE.bestMatchDeltaE) {
                          break;
                      }

                      SelraTiaProduct bestMatch = new SelraTiaProduct(skuData.productInfo, skuData.skuInfo, SelraTiaProduct.Type.BEST_MATCH);
                      SelraTiaProductSet.Builder builder = new SelraTiaProductSet.Builder(bestMatch);
                      WcldTable conditionalInfo = skuData.conditionalInfo;
                      // When stored neighbor guids exist, each neighbor is looked up by item guid;
                      // a guid with no product leaves that neighbor null through orNull.
                      if (conditionalInfo != null) {
                          builder.warmer = (SelraTiaProduct) SelraTiaRecommendationHandler.getProductByItemGuid(conditionalInfo.warmer, this.flag, SelraTiaProduct.Type.WARMER).orNull();
                          builder.cooler = (SelraTiaProduct) SelraTiaRecommendationHandler.getProductByItemGuid(conditionalInfo.cooler, this.flag, SelraTiaProduct.Type.COOLER).orNull();
                          builder.lighter = (SelraTiaProduct) SelraTiaRecommendationHandler.getProductByItemGuid(conditionalInfo.lighter, this.flag, SelraTiaProduct.Type.LIGHTER).orNull();
                          builder.darker = (SelraTiaProduct) SelraTiaRecommendationHandler.getProductByItemGuid(conditionalInfo.darker, this.flag, SelraTiaProduct.Type.DARKER).orNull();
                      } else {
                          // Without stored neighbor info, the native shade finder picks the neighbors among all listed shades.
                          int input_lab_count = skuDatas.size();
                          // The array holds the Lab colors of every entry, including those past
                          // the stopping point, and itemIndex marks the current best match inside
                          // it.
                          ColorLab32f[] input_lab_ptr = new ColorLab32f[input_lab_count];

                          for (int index = 0; index < input_lab_count; ++index) {
                              SelraTiaRecommendationHandler.SkuData data_ = skuDatas.get(index);
                              input_lab_ptr[index] = data_.colorLab;
                          }

                          NeighborShadeResult neighborShadeResult = new NeighborShadeResult();
                          CUISelraTia selraTia = SelraTiaRecommendationHandler.SelraTiaSingleton.selraTia;
                          // The native call fills neighborShadeResult in place; a false return
                          // throws and aborts the whole mapping, discarding sets already built.
                          boolean success = UISelraTiaJNI.CUISelraTia_GetSelraTiaNeighborShade(selraTia.swigCPtr, selraTia, input_lab_ptr, itemIndex, neighborShadeResult);
                          if (!success) {
                              Log.d("SelraTiaRecommendationHandler", "Get shade finder neighbor shade result failed.");
                              throw new RuntimeException("Can't get shade finder neighbor shade result.");
                          }

                          // Each neighbor comes from the index and delta E the native call
                          // reported, judged against deltaE.neighborDeltaE; an absent product
                          // leaves the field null.
                          builder.warmer = (SelraTiaProduct) SelraTiaRecommendationHandler.getProductFromSkuData(skuDatas, neighborShadeResult.warmer_item_index, neighborShadeResult.warmer_item_delta_e, deltaE.neighborDeltaE, SelraTiaProduct.Type.WARMER).orNull();
                          builder.cooler = (SelraTiaProduct) SelraTiaRecommendationHandler.getProductFromSkuData(skuDatas, neighborShadeResult.cooler_item_index, neighborShadeResult.cooler_item_delta_e, deltaE.neighborDeltaE, SelraTiaProduct.Type.COOLER).orNull();
                          builder.lighter = (SelraTiaProduct) SelraTiaRecommendationHandler.getProductFromSkuData(skuDatas, neighborShadeResult.lighter_item_index, neighborShadeResult.lighter_item_delta_e, deltaE.neighborDeltaE, SelraTiaProduct.Type.LIGHTER).orNull();
                          builder.darker = (SelraTiaProduct) SelraTiaRecommendationHandler.getProductFromSkuData(skuDatas, neighborShadeResult.darker_item_index, neighborShadeResult.darker_item_delta_e, deltaE.neighborDeltaE, SelraTiaProduct.Type.DARKER).orNull();
                      }

                      bestMatchAndNeighborsList.add(new SelraTiaProductSet(builder));
                  }

                  ImmutableList bestMatchAndNeighborsList1 = bestMatchAndNeighborsList.build();
                  Log.println(3, "SelraTiaRecommendationHandler", "[getBestMatchAndNeighborsList] " + "Return result. productSet size=" + bestMatchAndNeighborsList1.size());

                  SelraTiaRecommendationResult result;
                  // Both branches build the same result, so an empty list is returned as a normal
                  // result with only an extra warning, unlike an empty input, which throws.
                  if (bestMatchAndNeighborsList1.isEmpty()) {
                      Log.println(5, "SelraTiaRecommendationHandler", "There has no products. Maybe the delta E is too small?");
                      Log.println(3, "SelraTiaRecommendationHandler", "[getRecommendedResult] productSets.size()=" + bestMatchAndNeighborsList1.size());
                      result = new SelraTiaRecommendationResult(bestMatchAndNeighborsList1);
                      return result;
                  } else {
                      Log.println(3, "SelraTiaRecommendationHandler", "[getRecommendedResult] productSets.size()=" + bestMatchAndNeighborsList1.size());
                      result = new SelraTiaRecommendationResult(bestMatchAndNeighborsList1);
                      return result;
                  }
              }
          }
          case 3: {
              ImmutableSet skinAndTeethModes = ApplyEffectUtility.skinAndTeethModes;
              Sku sku = (Sku) this.context;
              // The input object is ignored here; the SKU comes from context. With flag false, a
              // background SKU reads background metadata, and any other type reads its SKU set.
              if (!this.flag) {
                  if (sku.getType().equals(SkuBeautyMode.FeatureType.BACKGROUND.toString())) {
                      String skuGuid = sku.getSkuGuid();
                      Single reduced = ApplyEffectUtility.queryBackgroundMetadata(Collections.singleton(skuGuid))
                              .collectInto(new ConcurrentHashMap<>(), new MultiFunction(11));
                      MappingNameMapper mapper = new MappingNameMapper(skuGuid, 2);
                      // Returns a lazy Single: the query, the collection into the map and the name
                      // mapping only run once the caller subscribes.
                      return new io.reactivex.internal.operators.single.SingleMap<>(reduced, mapper);
                  } else {
                      String skuGuid = sku.getSkuGuid();
                      io.reactivex.internal.operators.observable.ObservableCollectSingle reduced = (io.reactivex.internal.operators.observable.ObservableCollectSingle) ApplyEffectUtility.fetchSkuSetSingle(0, Collections.singleton(skuGuid))
                              .collectInto(new ConcurrentHashMap<>(), new MultiFunction(10));
                      MappingNameMapper mapper = new MappingNameMapper(skuGuid, 3);
                      return new io.reactivex.internal.operators.single.SingleMap<>(reduced, mapper);
                  }
              } else {
                  // With flag true, every SKU type takes the SKU set query, but it is collected
                  // and mapped with different helper modes than the flag-false path.
                  String skuGuid = sku.getSkuGuid();
                  io.reactivex.internal.operators.observable.ObservableCollectSingle reduced = (io.reactivex.internal.operators.observable.ObservableCollectSingle) ApplyEffectUtility.fetchSkuSetSingle(0, Collections.singleton(skuGuid))
                          .collectInto(new ConcurrentHashMap<>(), new MultiFunction(6));
                  MappingNameMapper mapper = new MappingNameMapper(skuGuid, 1);
                  return new io.reactivex.internal.operators.single.SingleMap<>(reduced, mapper);
              }
          }
          case 4: {
              // The pair carries tensor SKU guids first and plain SKU guids second.
              Pair pair = (Pair) object;
              ImmutableSet skinAndTeethModes1 = ApplyEffectUtility.skinAndTeethModes;
              List skuGuids = (List) pair.second;
              Collection tensorSkuGuids = (Collection) pair.first;
              // Queries and syncs the plain guids to the database, with context acting as the
              // cancelable download task.
              io.reactivex.internal.operators.single.SingleDoFinally single = SkuSetUnit.queryAndSyncToDB(skuGuids, false, (DownloadTaskCancelable) this.context, false);
              // A maxConcurrency of Integer.MAX_VALUE subscribes to the inner source for every
              // tensor guid at once, so their results can arrive in any order.
              Observable observable = Observable.fromIterable(tensorSkuGuids).flatMap(new MultiFunction(15), Integer.MAX_VALUE);
              MultiFunction predicate = new MultiFunction(16);
              ObservableMap filtered = new ObservableMap<>(observable, predicate);
              if (this.flag) {
                  // Registration happens while the pipeline is assembled, not when it is
                  // subscribed, and only when flag is set.
                  ApplyEffectUtility.addDisposableToSkuHandler(new DispatchCallable(tensorSkuGuids, 14));
              }
              // concatWith subscribes to the tensor results only after the related guid stream
              // completes, so related guids come first in the output.
              Observable relatedObservable = ApplyEffectUtility.transformToRelatedSkuGuidObservable(single).concatWith(filtered);
              TaskCallable callable = new TaskCallable(3);
              // Gathers everything into the list supplied by TaskCallable(3), and the identity
              // flat map then re-emits the items one by one, so nothing is emitted until both
              // sources finish.
              ObservableToListSingle listSingle = new ObservableToListSingle<>(relatedObservable, callable);
              Function identity = Functions.identity();
              io.reactivex.internal.operators.single.SingleFlatMapIterableObservable o = new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(listSingle, identity);
              ModuleCleanupAction action = new ModuleCleanupAction(2);
              // The cleanup action runs once the stream completes, fails or is disposed.
              return new io.reactivex.internal.operators.observable.ObservableDoFinally<>(o, action);
          }
          case 5: {
              MakeupLookMetadata makeupLookMetadata = (MakeupLookMetadata) object;
              LookHandler lookHandler = (LookHandler) this.context;
              String lookId = makeupLookMetadata.getGuid();
              Optional lookFromDatabase = ApplyEffectUtility.getLookByGuid(lookId);
              // Only a look found in the database is cached; with flag set and a non-empty
              // customId, it is stored under customId rather than the look guid.
              if (lookFromDatabase.isPresent()) {
                  if (this.flag && !TextUtils.isEmpty(makeupLookMetadata.customId)) {
                      lookId = makeupLookMetadata.customId;
                  }

                  lookHandler.lookCache.put(lookId, (YMKPrimitiveData.Look) lookFromDatabase.get());
              }

              // A look missing from the database reaches LookInfo as null, along with the shared
              // cache.
              YMKPrimitiveData.Look look = (YMKPrimitiveData.Look) lookFromDatabase.orNull();
              Configuration.ImageSource imageSource = lookHandler.imageSource;
              LookInfo lookInfo = new LookInfo(lookHandler.lookCache, makeupLookMetadata, look, imageSource);
              return lookInfo;
          }
          default: {
              Pair<String, String> skuNameAndSkuGuidPair = (Pair) object;
              SkuHandler skuHandler = (SkuHandler) this.context;
              boolean finalUseHack = this.flag;
              // The pair holds the SKU name first and the SKU guid second; the guid is looked up
              // through SkuDao first and through SkuDao2 only if that finds nothing.
              Optional optSku = SkuDao.findSku(YMKDatabase.getReadableDatabase(), skuNameAndSkuGuidPair.second, false);

              boolean isSkuOnly = true;
              if (!optSku.isPresent()) {
                  optSku = SkuDao2.findBySkuGuid(YMKDatabase.getReadableDatabase(), skuNameAndSkuGuidPair.second);
                  isSkuOnly = false;
              }

              if (optSku.isPresent()) {
                  Sku sku = (Sku) optSku.get();
                  BeautyMode beautyMode = SkuTemplateUtils.beautyModeFromFeatureName(sku.getType());
                  String skuName = skuNameAndSkuGuidPair.first;
                  ProductInfo productInfo;
                  // A SKU found by the first lookup is built by the handler; one found by the
                  // fallback has its SkuInfo list built here from SkuItemOnly rows.
                  if (isSkuOnly) {
                      productInfo = skuHandler.createProductInfo(beautyMode, skuName, sku, finalUseHack);
                  } else {
                      String[] selectionArgs = new String[2];
                      Configuration.ImageSource imageSource = skuHandler.imageSource;
                      productInfo = new ProductInfo(beautyMode, skuName, sku, imageSource);
                      ImmutableList emptyIterator = ImmutableList.of();
                      ImmutableList.Builder<SkuInfo> builder2 = new ImmutableList.Builder<>();
                      String skuId = productInfo.skuGuid;
                      selectionArgs[0] = skuId;
                      // Only rows that are not marked deleted are read, bound through the
                      // skuGuid=? AND isDeleted=? placeholders.
                      selectionArgs[1] = "0";
                      Set productMask = SkuHandler.getProductMask(skuId);
                      SQLiteDatabase db = YMKDatabase.getWritableDatabase();
                      // The query below must run on a worker thread, which this check enforces
                      // before the database is read.
                      Threads.assertWorkerThread();
                      for (SkuItemOnly skuItem : (List<SkuItemOnly>) SkuItemOnlyDao.query(db, Contract.SkuItemOnly.columnNames, "skuGuid=? AND isDeleted=?", selectionArgs)) {
                          String guid = skuItem.itemGuid;
                          // With the flag set, each item guid is swapped for a mapped skuItemGuid;
                          // a failed lookup is logged and the row skipped, and a mapped value of
                          // "N/A" is skipped silently.
                          if (finalUseHack) {
                              try {
                                  guid = ((IdRow) new GlCallable(20, skuId, guid).call()).skuItemGuid;
                              } catch (Throwable e) {
                                  Log.e("SkuHandler", "[createSkuInfos] query product mapping failed.", e);
                                  continue;
                              }
                              if (guid.equals("N/A")) {
                                  continue;
                              }
                          }
                          String itemGuid = skuItem.itemGuid;
                          // The mask check uses the row's own itemGuid, while the SkuInfo is built
                          // with the mapped guid when mapping is on.
                          if (!productMask.contains(itemGuid)) {
                              com.renvivel.common.utility.Log.println(3, "SkuHandler", "[createSkuInfos] Filter out SKU by product mask. skuGuid=" + itemGuid);
                              continue;
                          }
                          builder2.add(SkuInfo.create(productInfo, guid, skuItem));
                      }
                      ImmutableList<SkuInfo> list = builder2.build();
                      productInfo.skus.addAll(list);
                  }

                  // Since && binds tighter than ||, a product is returned if it has at least one
                  // SKU, or if it is a background with a non-empty skuGuid; for example, a
                  // background with no SKUs but guid "x" is still returned.
                  if (!productInfo.getSkus().isEmpty() || productInfo.beautyMode == BeautyMode.BACKGROUND && !TextUtils.isEmpty(productInfo.skuGuid)) {
                      return Optional.of(productInfo);
                  }
              }

              // Reached when neither lookup finds the SKU or the built product fails the check
              // above.
              return Optional.absent();
          }
      }
  }
}
