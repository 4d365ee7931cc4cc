/*
 * Implements one RxJava function whose apply(Object) switches on mode; each mode reads its inputs
 * from the three untyped fields, which the chosen constructor filled. Mode 1 parses a
 * recommendation JSON string into ordered skin-care products. Modes 2 and 3 turn SKU rows, or SKU
 * item rows, into immutable lists of ProductInfo, and set a shared AtomicReference to
 * MAPPING_INCOMPLETE when an id maps to "N/A". Mode 4 turns a tag-sync response into a Completable
 * that downloads tag images and then inserts the tags. Mode 5 builds a sync-and-recommend Single
 * chain, and every other mode value resolves SKU guids into a caller-owned product map.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageInfo;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTag;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTagGroup;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTagGuid;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnly;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnlyDao;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.tagging.TaggingResponse;
import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.photo.template.TemplateStrings;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.renvivel.perfectlib.ymk.utility.FileDownloader;
import com.google.common.base.Optional;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.observables.GroupedObservable;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Function shared by several pipelines; {@link #mode} selects which transformation {@link #apply} performs.
 */
public final class ProductTransformFunction implements Function {
  /**
   * Selects the branch in apply: the constructors at 82 and 115 fix it to 1 and 3, the other two
   * take any value, and any value other than 0 to 5 runs the default branch.
   */
  public final int mode;
  /**
   * Untyped slot whose meaning depends on mode; apply casts it, so a wrong type fails with
   * ClassCastException on the first call, not at construction.
   */
  public final Object target;
  public final Object secondary;
  public final Object auxiliary;

  /**
   * In modes 2 and 3 it swaps the identity mapper for a feature-type SkuToProductMapper; in mode 4
   * it enables the cached or downloaded tag images; other modes pass it on.
   */
  public final boolean featureMapping;

  /**
   * Mode 1 constructor: productOrders is searched with String.contains against each effect type's
   * srcType to pick an ordering.
   */
  public ProductTransformFunction(SkinCare3RecommendationHandler handler, boolean featureMapping, Configuration.ImageSource imageSource, String productOrders) {
    this.mode = 1;
    this.target = handler;
    this.featureMapping = featureMapping;
    this.secondary = imageSource;
    this.auxiliary = productOrders;
  }

  /**
   * General constructor used where auxiliary is the list-status reference that modes 2 and 5
   * update.
   */
  public ProductTransformFunction(Object target,
                                  Object secondary,
                                  boolean featureMapping,
                                  AtomicReference listStatus,
                                  int mode) {
    this.mode = mode;
    this.target = target;
    this.secondary = secondary;
    this.featureMapping = featureMapping;
    this.auxiliary = listStatus;
  }

  /**
   * General constructor with featureMapping as the second argument; auxiliary may be any object
   * the chosen mode casts.
   */
  public ProductTransformFunction(
    Object target,
    boolean featureMapping,
    Object secondary,
    Object auxiliary,
    int mode) {
    this.mode = mode;
    this.target = target;
    this.secondary = secondary;
    this.auxiliary = auxiliary;
    this.featureMapping = featureMapping;
  }

  /**
   * Mode 3 constructor: status receives MAPPING_INCOMPLETE and productIds holds the item guids
   * that select which SKUs become products.
   */
  public ProductTransformFunction(
    boolean featureMapping,
    PerfectEffect perfectEffect,
    AtomicReference status,
    ImmutableSet productIds
  ) {
    this.mode = 3;
    this.featureMapping = featureMapping;
    this.target = perfectEffect;
    this.secondary = status;
    this.auxiliary = productIds;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Object apply(Object arg) {
    // Identity mapping is the default; only modes 2 and 3 replace it, and only when featureMapping
    // is true.
    ProductMappingUtility.SkuToProductMapperInterface toProductMapper = ProductMappingUtility.SkuToProductMapperInterface.identity;

    switch (mode) {
      case 0: {
        final List<Sku> arg2 = (List<Sku>) arg;

        final ThreadPoolExecutor sharedExecutor = MakeupCamInternal.sharedExecutor;
        final LiveSettingCtrl liveSettingCtrl = (LiveSettingCtrl) secondary;
        final ApplyEffectCtrl applyEffectCtrl = (ApplyEffectCtrl) target;
        // The grouped observable's key gives the beauty mode; this local hides the mode field
        // inside this branch.
        final BeautyMode mode = ((GroupedObservable<BeautyMode, Sku>) auxiliary).getKey();
        return MakeupCamInternal.configureFaceContour(applyEffectCtrl, liveSettingCtrl, mode, arg2, featureMapping);
      }
      case 1: {
        String arg2 = (String) arg;
        List effectTypes = new ArrayList<>();
        Gson gson;
        SkinCare3RecommendationHandler.RecommendationResult result;
        try {
          // Assigned inside the try so the second parse at 164 reuses the same Gson; any parse
          // failure is rethrown with the raw JSON attached.
          gson = GsonHelper.plainGson;
          result = (SkinCare3RecommendationHandler.RecommendationResult) gson.fromJson(arg2,
            SkinCare3RecommendationHandler.RecommendationResult.class);
        } catch (Throwable e) {
          throw new IllegalArgumentException(TemplateStrings.concat("Can't parse recommended products. json=", arg2), e);
        }
        if (result == null) {
          throw new IllegalArgumentException(TemplateStrings.concat("Parsed result is null. json=", arg2));
        }
        // Success needs a status other than "fail", an empty errorMessage, and non-null results
        // and products; any other case falls through to the throw at the end of the branch.
        if (!"fail".equals(result.status) && TextUtils.isEmpty(result.errorMessage)) {
          SkinCare3RecommendationHandler.RecommendationResult.Results results = result.results;
          if (results != null && results.products != null) {
            SkinCare3RecommendationHandler.RecommendationResult.Results.Attrs attrs = results.attrs;
            if (attrs != null && !TextUtils.isEmpty(attrs.productOrders)) {
              try {
                // A malformed order list aborts the whole conversion rather than falling back to
                // the unordered list.
                effectTypes = (List) gson.fromJson(result.results.attrs.productOrders,
                  new TypeToken<List<SkinCare3RecommendationHandler.EffectType>>() {}.getType());
              } catch (Throwable e) {
                throw new IllegalArgumentException("Can't parse recommended order products. json="
                  + result.results.attrs.productOrders, e);
              }
            }
            List products = result.results.products;
            Log.log(3, "SkinCare3RecommendationHandler", "[convertToProducts] products.size()=" + products.size());
            Observable productSource = Observable.fromIterable(products);
            RecommendedProductFunction productFunction = new RecommendedProductFunction(26);
            // No scheduler is involved, so the mapping runs on the calling thread and blockingGet
            // waits for the complete list.
            List mappedProducts = (List) new ObservableMap<>(productSource, productFunction).toList().blockingGet();
            ArrayList skinCareProducts = SkinCare3RecommendationHandler.toSkinCareProducts(featureMapping,
              (Configuration.ImageSource) secondary, mappedProducts, 1);
            ArrayList orderedProducts = new ArrayList<>();
            SkinCare3RecommendationHandler.RecommendationResult.Results results1 = result.results;
            List productIds;
            if (results1.products == null) {
              productIds = Collections.emptyList();
            } else {
              ArrayList ids = new ArrayList<>();
              for (SkinCare3RecommendationHandler.RecommendationResult.Results.Product product : results1.products) {
                // Ids become strings so they can be compared with SkinCareProduct.getProductId
                // through TextUtils.equals.
                ids.add(String.valueOf(product.productId));
              }
              productIds = ids;
            }
            // Three outcomes: no effect types keeps the converted order; a non-empty source-type
            // string orders by the first matching type; otherwise the raw product-id order
            // applies, e.g. ids ["7","3"] over products 3 and 7 gives [7,3]. In the last two cases
            // products missing from the order are dropped.
            if (!effectTypes.isEmpty()) {
              String srcTypes = (String) auxiliary;
              if (!TextUtils.isEmpty(srcTypes)) {
                // Order by the first effect type whose source type matches; no match leaves the list empty.
                for (SkinCare3RecommendationHandler.EffectType type : (List<SkinCare3RecommendationHandler.EffectType>) effectTypes) {
                  // A substring test, so a srcType contained anywhere in the configured string
                  // counts as a match.
                  if (srcTypes.contains(type.srcType)) {
                    for (SkinCare3RecommendationHandler.EffectType.ProductOrder order : type.productOrder) {
                      for (SkinCareProduct product : (ArrayList<SkinCareProduct>) skinCareProducts) {
                        // Break after the first hit, so duplicate products in the list are not
                        // added twice for one order entry; a repeated order id still adds its
                        // product again.
                        if (TextUtils.equals(product.getProductId(), String.valueOf(order.id))) {
                          orderedProducts.add(product);
                          break;
                        }
                      }
                    }
                    break;
                  }
                }
              } else {
                for (String productId : (List<String>) productIds) {
                  for (SkinCareProduct product : (ArrayList<SkinCareProduct>) skinCareProducts) {
                    if (TextUtils.equals(product.getProductId(), productId)) {
                      orderedProducts.add(product);
                      break;
                    }
                  }
                }
              }
            } else {
              orderedProducts.addAll(skinCareProducts);
            }
            JsonElement extraInfo = result.extra_info;
            // extra_info is handed on as raw JSON text, or null when the response had none.
            String extraInfoJson = extraInfo != null ? extraInfo.toString() : null;
            return new SkinCareRecommendationResult(extraInfoJson, orderedProducts);
          }
        }
        throw new IllegalStateException(TemplateStrings.concat("Can't get recommended products. json=", arg2));
      }
      case 2: {
        List<Sku> arg2 = (List<Sku>) arg;

        final SkuHandler thisV = (SkuHandler) target;

        final PerfectEffect perfectEffect = (PerfectEffect) secondary;

        // The five named accessories skip the 3D check; other accessories are filtered, and
        // non-accessory effects are never filtered.
        if (perfectEffect.beautyMode.isAccessory()) {
          switch (perfectEffect) {
            case EARRINGS:
            case NECKLACE:
            case RING:
            case BRACELET:
            case WATCH:
              break;
            default: {
              // Other accessories keep only products whose items all have a 3D capable pattern.
              LinkedList<Sku> supportedSkus = new LinkedList<>();
              skuLoop:
              for (Sku sku : arg2) {
                // Items are read per SKU from the writable database, so this branch does database
                // work on the subscribing thread.
                for (SkuItemOnly skuItem : (List<SkuItemOnly>) SkuItemDao.getSkuItems(YMKDatabase.getWritableDatabase(),
                  sku.getSkuGuid())) {
                  String patternGuid;
                  // EYEWEAR_3D takes its pattern guid from the item's extra data; a missing guid
                  // throws and fails the whole apply, not just this SKU.
                  if (perfectEffect == PerfectEffect.EYEWEAR_3D) {
                    SkuItemOnly.EarringsOrNailData extraData = skuItem.getExtraData();
                    if (extraData == null || TextUtils.isEmpty(extraData.pattern.guid)) {
                      StringBuilder builder = new StringBuilder("No pattern GUID can be found in SKU '");
                      String message = builder.append(skuItem.itemGuid).append("'").toString();
                      throw new IllegalStateException(message);
                    }
                    patternGuid = extraData.pattern.guid;
                  } else {
                    patternGuid = skuItem.itemGuid;
                  }
                  YMKPrimitiveData.Pattern pattern = TemplateUtils.findPattern(patternGuid);
                  // One item without a 3D-capable pattern drops its SKU through the labelled
                  // continue; a SKU with no items passes, since the inner loop never runs.
                  if (pattern == null || !pattern.getTextureSupportedMode().is3dSupported()) {
                    continue skuLoop;
                  }
                }
                supportedSkus.add(sku);
              }
              // The filtered list replaces the input for the product-building loop below.
              arg2 = supportedSkus;
              break;
            }
          }
        }
        if (featureMapping) {
          SkuBeautyMode.FeatureType featureType = perfectEffect.beautyMode.getFeatureType();
          toProductMapper = new ProductMappingUtility.SkuToProductMapper(featureType);
        }
        LinkedList productInfos = new LinkedList<>();
        for (Sku sku : arg2) {
          String skuGuid = sku.getSkuGuid();
          final String productId = toProductMapper.getProductId2(skuGuid);
          AtomicReference listStatus = (AtomicReference) auxiliary;
          // Unmapped products are skipped and the shared status is marked; this code never sets
          // the status back to any other value.
          if (productId.equals("N/A")) {
            listStatus.set(SkuHandler.ListStatus.MAPPING_INCOMPLETE);
            continue;
          }
          final ProductInfo info = new ProductInfo(perfectEffect, productId, sku, thisV.imageSource);
          List skuItems = SkuItemDao.getSkuItems(YMKDatabase.getWritableDatabase(), sku.getSkuGuid());
          // When the item lookup returns nothing, a direct query for non-deleted items of this SKU
          // is tried; assertWorkerThread requires this to run off the main thread.
          if (skuItems.isEmpty()) {
            SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
            String[] selectionArgs = {sku.getSkuGuid(), "0"};
            Threads.assertWorkerThread();
            skuItems = SkuItemOnlyDao.query(writableDatabase,
              Contract.SkuItemOnly.columnNames, "skuGuid=? AND isDeleted=?", selectionArgs);
          }
          // The product mask limits which item guids may become shades of this product.
          Set allowedItemGuids = SkuHandler.getProductMask(skuGuid);
          ArrayList skuInfos = new ArrayList<>();
          for (SkuItemOnly skuItem : (List<SkuItemOnly>) skuItems) {
            String itemGuid = skuItem.itemGuid;
            String shadeId = toProductMapper.getShadeId(skuGuid, itemGuid);
            // The "N/A" test runs first, so an unmapped shade marks the status even when the mask
            // would also have dropped it.
            if (shadeId.equals("N/A")) {
              listStatus.set(SkuHandler.ListStatus.MAPPING_INCOMPLETE);
            } else if (!allowedItemGuids.contains(itemGuid)) {
              com.renvivel.common.utility.Log.println(3, "SkuHandler", "[transformMetadataToInfo] Filter out SKU by product mask. skuGuid=" + itemGuid);
            } else {
              skuInfos.add(SkuInfo.create(info, shadeId, skuItem));
            }
          }
          // A product left with no shades is logged and omitted from the result.
          if (skuInfos.isEmpty()) {
            Log.log(3, "SkuHandler",
              "[transformMetadataToInfo] Filter out product since it has no SKUs. productGuid="
                .concat(skuGuid));
          } else {
            info.skus.addAll(skuInfos);
            Log.log(3, "SkuHandler",
              "[transformMetadataToInfo] productGuid=" + skuGuid + ", skuInfos.size()="
                + skuInfos.size());
            productInfos.add(info);
          }
        }
        // The copy keeps input order and gives callers an immutable list.
        return ImmutableList.copyOf(productInfos);
      }
      case 3: {
        List<SkuItemOnly> skuItemOnly = (List<SkuItemOnly>) arg;

        final PerfectEffect perfectEffect = (PerfectEffect) target;
        if (featureMapping) {
          SkuBeautyMode.FeatureType featureType = perfectEffect.beautyMode.getFeatureType();
          toProductMapper = new ProductMappingUtility.SkuToProductMapper(featureType);
        }

        // Groups every item under its SKU guid so a product can later collect all of its shades,
        // not only the item that selected it.
        final Map<String, List<SkuItemOnly>> skuSkuItems = new HashMap<String, List<SkuItemOnly>>();
        for (SkuItemOnly skuItem : skuItemOnly) {
          String skuGuid = skuItem.skuGuid;
          List<SkuItemOnly> items = skuSkuItems.get(skuGuid);
          if (items == null) {
            items = new ArrayList<SkuItemOnly>();
            skuSkuItems.put(skuGuid, items);
          }
          items.add(skuItem);
        }

        // Only SKUs of this effect's feature type with subtype NONE are looked up; items whose SKU
        // is not among them produce nothing.
        List<Sku> skus = SkuDao.getSkusByType(YMKDatabase.getReadableDatabase(),
          perfectEffect.beautyMode.getFeatureType().toString(), ItemSubType.NONE);

        Map<String, Sku> guidToSku = new HashMap<String, Sku>();
        for (Sku sku : skus) {
          guidToSku.put(sku.getSkuGuid(), sku);
        }

        final LinkedList productInfos = new LinkedList<>();
        // Iterates per item, but a SKU with several matching items yields only one product info.
        final Set<String> builtSkuGuids = new HashSet<String>();
        for (SkuItemOnly skuItem : skuItemOnly) {
          String skuGuid = skuItem.skuGuid;
          final String productId = toProductMapper.getProductId2(skuGuid);
          // Shared status reference; it is only ever set to MAPPING_INCOMPLETE here.
          final AtomicReference status = (AtomicReference) secondary;
          if (productId.equals("N/A")) {
            status.set(SkuHandler.ListStatus.MAPPING_INCOMPLETE);
            continue;
          }
          // Set.add returns false on a repeat, so items A1 and A2 of SKU S that are both in the id
          // set build S once, from both items. The guid is recorded before the SKU lookup, so a
          // missing SKU is not retried.
          if (((ImmutableSet) auxiliary).contains(skuItem.itemGuid) && builtSkuGuids.add(skuGuid)) {
            Sku sku = guidToSku.get(skuGuid);
            if (sku != null) {
              // Products built here always use URL images, whatever the handler's configured
              // source.
              final ProductInfo info = new ProductInfo(perfectEffect, productId, sku, Configuration.ImageSource.URL);
              final List<SkuItemOnly> skuItems = skuSkuItems.get(sku.getSkuGuid());
              // Every grouped item of the SKU becomes a shade candidate, including items outside
              // the id set.
              if (skuItems != null && !skuItems.isEmpty()) {
                ArrayList skuInfos = new ArrayList<>();
                for (SkuItemOnly item : skuItems) {
                  String shadeId = toProductMapper.getShadeId(skuGuid, item.itemGuid);
                  if (shadeId.equals("N/A")) {
                    status.set(SkuHandler.ListStatus.MAPPING_INCOMPLETE);
                  } else {
                    skuInfos.add(SkuInfo.create(info, shadeId, item));
                  }
                }
                // Products whose shades all mapped to "N/A" are logged and dropped.
                if (skuInfos.isEmpty()) {
                  com.renvivel.common.utility.Log.println(3, "SkuHandler", "[transformMetadataToInfo] Filter out product since it has no SKUs. productGuid=" + skuGuid);
                } else {
                  info.skus.addAll(skuInfos);
                  productInfos.add(info);
                }
              }
            }
          }
        }
        return ImmutableList.copyOf(productInfos);
      }
      case 4: {
        RequestTask.Response response = (RequestTask.Response) arg;
        int responseCode = response.getResponseCode();

        final ProgressCallback callback = (ProgressCallback) secondary;
        final TagHandler.Type type = (TagHandler.Type) target;

        Completable completable;
        // 304 means the server data is unchanged, so only progress is reported and an empty
        // Completable is returned.
        if (responseCode == 304) {
          Log.log(3, "TagHandler", "[syncServer] type=" + type + " up-to-date");
          PfCommons.post(new ProgressReporter(callback, 10));
          completable = io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
        } else {
          final DownloadTaskCancelable downloadTaskCancelable = (DownloadTaskCancelable) auxiliary;
          // Cancellation is checked before parsing, and again after each tag type at 454, so a
          // cancel throws out of apply.
          downloadTaskCancelable.throwIfCanceled();

          PfCommons.post(new ProgressReporter(callback, 11));
          final TaggingResponse result = (TaggingResponse) response.getResult();
          Objects.requireNonNull(result);

          final TaggingResponse.TagCatalog tagCatalog = result.getResult();
          // The lists are wrapped as synchronized because they are filled here and later handed to
          // TagInsertConsumer, which runs when the combined downloads succeed.
          final List groups = Collections.synchronizedList(new ArrayList<>());
          final List tags = Collections.synchronizedList(new ArrayList<>());
          final List guids = Collections.synchronizedList(new ArrayList<>());

          Log.log(3, "TagHandler", "[convertResponseToDbInfos] start");
          final TaggingResponse.TagCatalog.TagInfo tagInfo = tagCatalog.getInfo();
          for (TaggingResponse.TagCatalog.TagType tagType : (List<TaggingResponse.TagCatalog.TagType>) tagCatalog.getTypes()) {
            String typeName = tagType.getType();
            List guid3Ds = tagType.getGuid3Ds();
            for (TaggingResponse.TagCatalog.TagType.TagGroup tagGroup : (List<TaggingResponse.TagCatalog.TagType.TagGroup>) tagType.getTagGroups()) {
              final GenericTagGroup.GenericTagGroupBuilder genericTagGroupBuilder = new GenericTagGroup.GenericTagGroupBuilder();
              // A null type, group name, tag name, image URL or guid throws and aborts the whole
              // conversion.
              Objects.requireNonNull(typeName);
              genericTagGroupBuilder.type = typeName;
              genericTagGroupBuilder.id = tagGroup.getId();
              String name = tagGroup.getName();
              Objects.requireNonNull(name);
              genericTagGroupBuilder.name = name;
              genericTagGroupBuilder.isFreeTag = tagGroup.isFreeTag();
              groups.add(new GenericTagGroup(genericTagGroupBuilder));
              for (TaggingResponse.TagCatalog.TagType.TagGroup.Tag tag : (List<TaggingResponse.TagCatalog.TagType.TagGroup.Tag>) tagGroup.getTags()) {
                final GenericTag.GenericTagBuilder genericTagBuilder = new GenericTag.GenericTagBuilder();
                genericTagBuilder.type = typeName;
                genericTagBuilder.id = tag.getId();
                String name2 = tag.getName();
                Objects.requireNonNull(name2);
                genericTagBuilder.name = name2;
                String imgUrl = tag.getImgURL();
                Objects.requireNonNull(imgUrl);
                genericTagBuilder.imgUrl = imgUrl;
                genericTagBuilder.tagGroupId = tagGroup.getId();
                tags.add(new GenericTag(genericTagBuilder));
                for (String guid : (List<String>) tag.getGuids()) {
                  GenericTagGuid.GenericTagGuidBuilder genericTagGuidBuilder = new GenericTagGuid.GenericTagGuidBuilder();
                  genericTagGuidBuilder.type = typeName;
                  // A guid with no known subtype gets the empty string.
                  String subtype = (String) tagInfo.findSubType(guid).or("");
                  Objects.requireNonNull(subtype);
                  genericTagGuidBuilder.subType = subtype;
                  genericTagGuidBuilder.tagId = tag.getId();
                  // A guid is marked 3D only when its tag type lists it in guid3Ds.
                  genericTagGuidBuilder.is3d = guid3Ds.contains(guid);
                  Objects.requireNonNull(guid);
                  genericTagGuidBuilder.guid = guid;
                  guids.add(new GenericTagGuid(genericTagGuidBuilder));
                }
              }
            }
            downloadTaskCancelable.throwIfCanceled();
          }
          Log.log(3, "TagHandler", "[convertResponseToDbInfos] end");

          PfCommons.post(new ProgressReporter(callback, 12));

          Log.log(3, "TagHandler", "[downloadImages] start");
          // Deduplicates tags by id, with the last duplicate winning, so e.g. five tags with three
          // ids mean three downloads and a progress total of three.
          HashMap uniqueTags = new HashMap<>();
          for (GenericTag tag : (List<GenericTag>) tags) {
            uniqueTags.put(tag.id, tag);
          }
          final Collection uniqueTagItems = uniqueTags.values();
          final int downloadCount = uniqueTagItems.size();
          final AtomicInteger downloadCounter = new AtomicInteger();
          final HashMap urlToDownloadImage = new HashMap<>();
          ArrayList singles = new ArrayList<>();
          for (GenericTag tag : (Collection<GenericTag>) uniqueTagItems) {
            final String imgUrl = tag.imgUrl;
            // Tags without an image still advance the shared counter, so the progress count can
            // reach downloadCount.
            if (TextUtils.isEmpty(imgUrl)) {
              PfCommons.post(new CounterProgressRunnable(callback, downloadCounter, downloadCount, 8));
              continue;
            }
            DownloadImageInfo.Builder temp = new DownloadImageInfo.Builder();
            temp.url = imgUrl;
            temp.referenceId = Long.toString(tag.id);
            temp.type = type.downloadImageType;
            Single temp2;
            // With featureMapping false, no image work happens and the builder goes on without a
            // path or size.
            if (featureMapping) {
              Optional cached;
              // Memo kept for this apply only, so tags sharing a URL query the database once.
              if (urlToDownloadImage.containsKey(imgUrl)) {
                DownloadImageInfo downloadImage = (DownloadImageInfo) urlToDownloadImage.get(imgUrl);
                Objects.requireNonNull(downloadImage);
                cached = Optional.of(downloadImage);
              } else {
                // When several stored rows share the URL, the first row's path and size are
                // reused.
                final List queryResult = DownloadImageDao.INSTANCE.getByTextColumn(YMKDatabase.getReadableDatabase(), "url", imgUrl);
                if (!queryResult.isEmpty()) {
                  DownloadImageInfo downloadImage = (DownloadImageInfo) queryResult.get(0);
                  cached = Optional.of(downloadImage);
                  urlToDownloadImage.put(imgUrl, downloadImage);
                } else {
                  cached = Optional.absent();
                }
              }
              if (cached.isPresent()) {
                DownloadImageInfo downloadImageInfo = (DownloadImageInfo) cached.get();
                temp.path = downloadImageInfo.getPath();
                temp.size = downloadImageInfo.getSize();
                temp2 = Single.just(temp);
              } else {
                // Not cached: the domain is rewritten, the download runs on the downloader
                // scheduler, its result updates the builder, and success and error are both passed
                // to per-tag consumers.
                final String replace = NetworkManager.replaceHeDomain(imgUrl);
                DownloadCallable downloadCallable = new DownloadCallable(replace, downloadTaskCancelable, 3);
                Single subscribed = new io.reactivex.internal.operators.single.SingleFromCallable<>(downloadCallable)
                  .subscribeOn(FileDownloader.downloadScheduler);
                CaseDispatcher builderUpdater = new CaseDispatcher(temp, 23);
                io.reactivex.Single downloaded = new io.reactivex.internal.operators.single.SingleMap<>(subscribed,
                  builderUpdater).doOnSuccess(new DownloadTagConsumer(tag, replace, 0));
                DownloadTagConsumer errorConsumer = new DownloadTagConsumer(tag, replace, 1);
                temp2 = new io.reactivex.internal.operators.single.SingleDoOnError<>(downloaded,
                  errorConsumer);
              }
            } else {
              temp2 = Single.just(temp);
            }
            // Each image's progress is reported on success; the Single becomes an Observable so
            // all of them can be merged.
            singles.add(temp2.doOnSuccess(new DownloadProgressConsumer(callback, downloadCounter, downloadCount)).toObservable());
          }
          Log.log(3, "TagHandler", "[downloadImages] end");

          // Merging with unlimited concurrency starts every download at once. toList waits for all
          // of them, and only then does TagInsertConsumer receive the tags, groups and guids; any
          // single error fails the list and skips the insert.
          io.reactivex.Single inserted = Observable.fromIterable(singles)
            .flatMap(Functions.identity(), Integer.MAX_VALUE)
            .toList()
            .doOnSuccess(new TagInsertConsumer(callback, type, tags, groups, guids, result));
          // The Completable drops the list value, and nothing downloads or inserts until it is
          // subscribed.
          completable = new io.reactivex.internal.operators.completable.CompletableFromSingle<>(inserted);
        }
        return completable;
      }
      case 5: {
        final List imageMd5s = (List) arg;

        // New caches are made for each apply and shared by the stages below, so separate
        // subscriptions to one result share these objects.
        final ConcurrentHashMap previousCache = new ConcurrentHashMap<>();
        final List shadeExports = Collections.synchronizedList(new ArrayList<>());
        final Multimap productCache = Multimaps.synchronizedListMultimap(ArrayListMultimap.create());
        final DownloadTaskCancelable downloadTaskCancelable = (DownloadTaskCancelable) target;
        SyncTaskCallable syncTaskCallable = new SyncTaskCallable(13, downloadTaskCancelable, imageMd5s);
        // Deferred, so the sync task runs only on subscription and once for each subscriber.
        Single single = new io.reactivex.internal.operators.single.SingleDefer<>(syncTaskCallable);
        final RecommendationHandler.SyncServerCallback syncServerCallback = (RecommendationHandler.SyncServerCallback) secondary;
        // Stages run in order: sync, dispatch into the shared caches, recommendation flat-map,
        // product-list update, error observer, then mapping into a Completable.
        Single dispatched = single.doOnSuccess(new TaskDispatchConsumer(shadeExports,
          previousCache, syncServerCallback, 3));
        SelraTiaRecommendationFunction recommendationFunction = new SelraTiaRecommendationFunction(1, downloadTaskCancelable,
          productCache, previousCache, syncServerCallback, featureMapping);
        Single recommended = new io.reactivex.internal.operators.single.SingleFlatMap<>(dispatched, recommendationFunction);
        final AtomicReference listStatus = (AtomicReference) auxiliary;
        Single updated = recommended.doOnSuccess(new ProductListUpdater(listStatus,
          previousCache, shadeExports, productCache));
        SelraTiaSkuResultHandler resultHandler = new SelraTiaSkuResultHandler(15);
        // doOnError only observes an error; it still reaches the completable's subscriber.
        io.reactivex.internal.operators.single.SingleDoOnError handled = new io.reactivex.internal.operators.single.SingleDoOnError<>(updated,
          resultHandler);
        // The final mapper gets the same status reference the update stage wrote.
        ApplyResultMapper resultMapper = new ApplyResultMapper(listStatus, 1);
        return new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(handled, resultMapper);
      }
      default: {
        // Default branch: secondary maps SKU guid to product id, and auxiliary receives product id
        // to ProductInfo.
        final List<String> skuGuids = (List<String>) arg;

        final SkuHandler handler = (SkuHandler) target;

        // Guids without a database row are silently absent from the loop and from the result.
        List<Sku> skus = SkuDao.getSkusByGuids(YMKDatabase.getReadableDatabase(), skuGuids);
        ImmutableSet setConstant = ImmutableSet.of();
        final ImmutableSet.Builder resultSkuGuids = new ImmutableSet.Builder<>();
        for (Sku sku : skus) {
          BeautyMode beautyMode = SkuTemplateUtils.beautyModeFromFeatureName(sku.getType());
          String skuGuid = sku.getSkuGuid();
          final String productId = (String) ((ConcurrentHashMap) secondary).get(skuGuid);
          // A SKU with no product id in the map throws NullPointerException and aborts the
          // remaining SKUs.
          Objects.requireNonNull(productId);
          ProductInfo info = handler.createProductInfo(beautyMode, productId, sku, featureMapping);
          ((ConcurrentHashMap) auxiliary).put(productId, info);

          resultSkuGuids.add(sku.getSkuGuid());
        }

        // The set holds the guids of the SKUs found, in the order the query returned them, with
        // duplicates collapsed.
        return resultSkuGuids.build();
      }
    }
  }
}
