/*
 * Builds an in-memory index of product records from a list of Sku2 objects, turning each product's
 * palettes, patterns, colors and image references into template callbacks, two-way product/ID maps
 * and a set of download components. The static create method fills a fresh instance under its
 * lock, sending each product either down a background path that reads image URLs from a JSON
 * payload or through the collect helpers, which share the instance's maps. The four
 * DownloadComponent classes each wrap an RxJava Completable that fetches one content zip, one IDC
 * entry, a group of mask files or one image once subscribed. skusByGuid, backgroundInfos and
 * idSystems are concurrent collections; the multimaps are plain Guava ones written only inside
 * create's synchronized block.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.photo.template.ImageItem;
import com.renvivel.perfectlib.photo.template.SkuGroup;
import com.renvivel.perfectlib.photo.template.SkuInfo2;
import com.renvivel.perfectlib.ph.utility.networkcache.TemplateListHolder;
import app.network.request.MultiRequestProvider;
import app.network.request.ResponseParser;
import io.reactivex.Single;
import android.text.TextUtils;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.debug.PerformanceCounter;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.ContentIssueException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageInfo;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.DownloadImageHelper;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.makeupcam.template.ColorInfo;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfo;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.ResourceDownloadTask;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.TemplateInfoSet;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ResourceListResponse;
import com.renvivel.perfectlib.ph.kernelctrl.sku.RoomXmlParser;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuFiles;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.renvivel.perfectlib.photo.template.PaletteInfo;
import com.renvivel.perfectlib.photo.template.PaletteTemplate;
import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.photo.template.TemplateChecker;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ph.template.idc.IdcAttributes;
import com.renvivel.perfectlib.ph.template.idc.IdcPalette;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;
import com.google.common.io.Files;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.internal.operators.observable.ObservableLastSingle;
import io.reactivex.internal.operators.observable.ObservableToListSingle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class SkuDataForProtocol {
  public static final PerformanceCounter parseCounter = PerformanceCounter.NOOP_COUNTER;
  /**
   * Each counter below is assigned the one before it, so all nine names point to the same no-op
   * counter and tracing with any of them does the same thing.
   */
  public static final PerformanceCounter loadCounter = parseCounter;
  public static final PerformanceCounter collectCounter = loadCounter;
  public static final PerformanceCounter copyCounter = collectCounter;
  public static final PerformanceCounter saveCounter = copyCounter;
  public static final PerformanceCounter buildCounter = saveCounter;
  public static final PerformanceCounter fetchCounter = buildCounter;
  public static final PerformanceCounter applyCounter = fetchCounter;
  public static final PerformanceCounter releaseCounter = applyCounter;
  /**
   * Only products of this feature type have their item-level pattern GUID list read at the end of
   * collectPatterns; every other type returns before that list is touched.
   */
  public static final List featureTypesWithPatterns =
      Collections.singletonList(SkuBeautyMode.FeatureType.EARRINGS.toString());
  /**
   * Product GUIDs in the order create accepted them; a product that fails the metadata check is
   * never added.
   */
  public final LinkedBlockingQueue pendingSkuGuids;
  public final ConcurrentHashMap skusByGuid;
  /**
   * Product GUID to the template callbacks built for it; a list multimap, so one product can hold
   * several callbacks, including repeats of the same template data.
   */
  public final ArrayListMultimap templateWrappers;
  /**
   * Product GUID to the download IDs (entry GUIDs or image URLs) registered for it; idToSkus holds
   * the reverse mapping and is also checked so an image URL is registered for one product only.
   */
  public final HashMultimap skuToIds;
  public final HashMultimap idToSkus;
  /**
   * Pattern or entry GUID to the products that use it, filled even when no new download component
   * is added for that GUID.
   */
  public final HashMultimap patternToSkus;
  /**
   * Keyed by the background's own GUID, not by the product GUID.
   */
  public final ConcurrentHashMap backgroundInfos;
  public final Object lock;
  /**
   * The download components gathered by create; none of the component classes here overrides
   * equals, so the set tells them apart by identity and repeats are kept out by the idToSkus and
   * patternGuids checks made before each add.
   */
  public final Set idSystems;
  public final Set idSystemsView;
  /**
   * Image URL to the DownloadImageInfo builders for it; one URL can carry several builders.
   */
  public final ArrayListMultimap imageBuilders;
  /**
   * Pattern GUIDs that already have a content zip component, so a pattern shared by several
   * products is downloaded once.
   */
  public final Set patternGuids;
  public final HashSet seenKeys;

  public SkuDataForProtocol() {
    this.lock = new Object();
    this.pendingSkuGuids = new LinkedBlockingQueue();
    this.skusByGuid = new ConcurrentHashMap();
    this.templateWrappers = ArrayListMultimap.create();
    this.skuToIds = HashMultimap.create();
    this.idToSkus = HashMultimap.create();
    this.patternToSkus = HashMultimap.create();
    this.backgroundInfos = new ConcurrentHashMap();
    this.idSystems = Collections.newSetFromMap(new ConcurrentHashMap());
    // A read-only live view, so components added to idSystems later still show through it.
    this.idSystemsView = Collections.unmodifiableSet(this.idSystems);
    this.imageBuilders = ArrayListMultimap.create();
    this.patternGuids = Sets.newHashSet();
    this.seenKeys = new HashSet();
  }

  /**
   * Returns null when no product with that GUID was accepted by create.
   */
  public final Sku2 getSku(String productId) {
    synchronized (this.lock) {
      return (Sku2)this.skusByGuid.get(productId);
    }
  }

  /**
   * The transaction body is handed to DeferredActionTask with this instance; the tracer is opened
   * outside the lock and the release tracer inside it, around the write transaction only.
   */
  public final void clearDatabase() {
    try {
      AutoCloseable traceCounter = loadCounter.createTracer();
      synchronized (this.lock) {
        AutoCloseable releaseTrace = releaseCounter.createTracer();
        DBUtility.runRunnableInTransaction(YMKDatabase.getWritableDatabase(), new DeferredActionTask(this, 13));
        releaseTrace.close();
      }
      traceCounter.close();
    } catch (Throwable throwable) {
      // Any failure, checked or not, is rethrown unchanged through sneakyThrow, so callers see the
      // original exception type without a throws clause.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Processes products in iteration order on the calling thread while holding the new instance's
   * lock; the first product whose items yield no palette, pattern or color metadata makes the
   * whole call throw a ContentIssueException, and no instance is returned.
   */
  public static SkuDataForProtocol create(
      final Iterable skus, final Configuration.ImageSource imageSource, final String absoluteRootPath, final ContentPreloadTask contentPreloadTask) {
    try {
      AutoCloseable traceCounter = parseCounter.createTracer();
      SkuDataForProtocol clientSkuData = new SkuDataForProtocol();
      synchronized (clientSkuData.lock) {
        for (Sku2 sku : (Iterable<Sku2>) skus) {
          String skuGuid = sku.skuGUID;
          BackgroundInfo backgroundInfo = sku.backgroundInfo;
          // Background products skip the item collectors and the metadata check entirely and are
          // accepted as long as backgroundInfo is present, even when its payload is null.
          if (backgroundInfo != null) {
            if (backgroundInfo.payload != null) {
              // The payload is JSON; the thumbnail and only the first background and first
              // foreground layer image URLs are taken, so both layer lists need at least one entry
              // or get(0) throws and aborts create.
              ResourceListResponse.ResourcePayload resourcePayload = (ResourceListResponse.ResourcePayload)GsonHelper.plainGson.fromJson(backgroundInfo.payload, ResourceListResponse.ResourcePayload.class);
              ArrayList<String> imageUrls = new ArrayList<>();
              if (!TextUtils.isEmpty(resourcePayload.data.thumbnail)) {
                imageUrls.add(resourcePayload.data.thumbnail);
              }

              if (!TextUtils.isEmpty(resourcePayload.makeup.background.get(0).imageUrl)) {
                imageUrls.add(resourcePayload.makeup.background.get(0).imageUrl);
              }

              if (!TextUtils.isEmpty(resourcePayload.makeup.foreground.get(0).imageUrl)) {
                imageUrls.add(resourcePayload.makeup.foreground.get(0).imageUrl);
              }

              for (String thumbnail : imageUrls) {
                DownloadImageInfo.Builder builder = new DownloadImageInfo.Builder();
                builder.url = thumbnail;
                builder.referenceId = sku.skuGUID;
                builder.type = DownloadImageDao.Type.SKU;
                // For example, with a thumbnail URL already stored in the image table, or already
                // claimed by an earlier product in idToSkus, the URL gets no Image component and
                // no builder here; only a URL that is new on both counts is mapped to this product
                // and queued.
                List existingImages = DownloadImageDao.INSTANCE.getByTextColumn(YMKDatabase.getReadableDatabase(), "url", thumbnail);
                DownloadImageHelper.DownloadComponent component = new DownloadImageHelper.DownloadComponent(thumbnail);
                MultiTaskConsumer onComplete = new MultiTaskConsumer(8, clientSkuData, thumbnail);
                Image image = new Image();
                image.component = component;
                image.onComplete = onComplete;
                if (existingImages.isEmpty() && !clientSkuData.idToSkus.containsKey(image.component.getUrl())) {
                  clientSkuData.skuToIds.put(sku.skuGUID, image.component.getUrl());
                  clientSkuData.idToSkus.put(image.component.getUrl(), sku.skuGUID);
                  clientSkuData.idSystems.add(image);
                  clientSkuData.imageBuilders.putAll(thumbnail, Collections.singletonList(builder));
                }
              }
            }

            // Stored, enqueued and indexed whether or not any image was registered above; continue
            // then skips the item collectors.
            clientSkuData.backgroundInfos.put(sku.backgroundInfo.guid, sku.backgroundInfo);
            clientSkuData.pendingSkuGuids.add(skuGuid);
            clientSkuData.skusByGuid.put(skuGuid, sku);
            continue;
          }

          boolean hasMetadata = false;
          // The three collectors run for every item without short-circuiting, so each one records
          // its maps and components even when an earlier one already found metadata.
          for (Sku2.SkuItem item : sku.items) {
            boolean hasPalettes = collectPalettes(clientSkuData, sku, item);
            boolean hasPatterns = collectPatterns(clientSkuData, sku, item);
            boolean hasColors = collectColors(clientSkuData, sku, item);
            if (hasPalettes || hasPatterns || hasColors) {
              hasMetadata = true;
            }
          }

          // Images are collected before the metadata check, so a product that then fails has
          // already added its image components and builders to the store.
          collectImages(clientSkuData, sku, imageSource, absoluteRootPath, contentPreloadTask);
          if (!hasMetadata) {
            throw new ContentIssueException("Invalid metadata for product ID=" + skuGuid);
          }

          clientSkuData.pendingSkuGuids.add(skuGuid);
          clientSkuData.skusByGuid.put(skuGuid, sku);
        }
      }

      traceCounter.close();
      return clientSkuData;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Turns each color attribute of one item into template data holding a ColorInfo and, unless
   * IdcPalette says to skip it, a one-color PaletteTemplate; only data that TemplateChecker
   * accepts is stored, and the return value is true if at least one color passed.
   */
  public static boolean collectColors(
      SkuDataForProtocol store, Sku2 sku, Sku2.SkuItem template) {
    String skuId = sku.skuGUID;
    List<IdcAttributes> colors = template.info.itemContent.colors;
    boolean foundMetadata = false;
    if (colors == null) {
      colors = Collections.emptyList();
    }

    for (IdcAttributes color : colors) {
      String type = sku.type;
      YMKPrimitiveData.SourceType sourceType = YMKPrimitiveData.SourceType.SKU;
      // Asserted once per color, so an item with no colors never checks the thread.
      Threads.assertWorkerThread();
      TemplateUtils.TemplateData info = new TemplateUtils.TemplateData();
      if (!TextUtils.isEmpty(color.attr_sku_guid)) {
        info.skuGuids.add(color.attr_sku_guid);
      }

      // Each color gets a freshly generated set GUID, which the palette template then takes from
      // the ColorInfo so the two stay linked.
      String setGuid = TemplateUtils.generateGuid();
      String extraData = YMKPrimitiveData.MakeupColor.ExtraData.createColorJson("", "", "false", "-1", "", "-1", null,
          color.attr_glow_intensity, color.attr_coverage_intensity, color.attr_skin_smooth_intensity, "-1", "-1", "-1",
          "-1", "-1", "-1", "-1", "").toString();
      // The color text is trimmed before normalizing, so surrounding whitespace in the source does
      // not reach the normalizer.
      String colorValue = TemplateUtils.normalizeColor(color.inner_text.trim());
      String intensity = String.valueOf(color.attr_intensity);
      String sourceName = sourceType.name();
      ColorInfo colorInfo = new ColorInfo(setGuid, type, colorValue, intensity, sourceName, extraData, color.attr_guid, "");
      info.colorInfos.add(colorInfo);
      if (!IdcPalette.shouldSkipPalette(color.attr_guid, sourceType)) {
        String paletteExtra = GsonHelper.plainGson.toJson(new IdcPalette.FinishProperties(new IdcPalette.FinishProperties.FinishPropertiesBuilder()));
        PaletteTemplate paletteInfo = new PaletteTemplate(color.attr_guid, colorInfo.getSetGUID(), 1, "", "", sourceType.name(),
            TemplateUtils.DEFAULT_INTENSITY, sourceType == YMKPrimitiveData.SourceType.DOWNLOAD, color.attr_sku_guid, type,
            color.attr_color_number, "", paletteExtra);
        info.paletteTemplates.add(paletteInfo);
      }

      Optional data = TemplateChecker.check(info);
      if (data.isPresent()) {
        store.templateWrappers.put(skuId, new TemplateUtils.TemplateCallback((TemplateUtils.TemplateData)data.get()));
        foundMetadata = true;
      }
    }

    return foundMetadata;
  }

  /**
   * Splits each pattern into one of two paths: 3D-texture or accessory patterns become content zip
   * downloads keyed by pattern GUID, while the rest are built into template data whose entries
   * become IDC downloads or a mask-file download. Any exception is logged and ends the item,
   * returning whatever was found before it.
   */
  public static boolean collectPatterns(
      SkuDataForProtocol store, Sku2 sku, Sku2.SkuItem item) {
    String skuId = sku.skuGUID;
    boolean foundMetadata = false;

    try {
      List<ItemDescriptor> patterns = item.info.itemContent.patterns;
      if (patterns == null) {
        patterns = Collections.emptyList();
      }

      for (ItemDescriptor template : patterns) {
        // The texture mode string can name several modes; the zip path is taken when REAL_3D is
        // among them or when the product type is one of the four accessory types.
        boolean real3d = YMKPrimitiveData.TextureSupportedMode.of(template.attr_texture_supported_mode)
            .contains(YMKPrimitiveData.TextureSupportedMode.REAL_3D);
        SkuBeautyMode.FeatureType ring = SkuBeautyMode.FeatureType.RING;
        SkuBeautyMode.FeatureType bracelet = SkuBeautyMode.FeatureType.BRACELET;
        SkuBeautyMode.FeatureType watch = SkuBeautyMode.FeatureType.WATCH;
        SkuBeautyMode.FeatureType necklace = SkuBeautyMode.FeatureType.NECKLACE;
        Object[] accessoryTypes = {ring, bracelet, watch, necklace};
        ImmutableList accessories = ImmutableList.copyOf(accessoryTypes);
        if (real3d || accessories.contains(SkuTemplateUtils.parseFeatureType(sku.type))) {
          String patternGuid = template.attr_patternGuid;
          // An empty pattern GUID throws IllegalArgumentException, which the outer catch logs
          // before foundMetadata is set, so that pattern counts as nothing.
          Preconditions.checkArgument(!TextUtils.isEmpty(patternGuid), "patternGuid is empty. productGuid=" + skuId + ", skuGuid=" + template.attr_guid);
          // from here on the item counts as found, even if the rest fails
          foundMetadata = true;
          // The product is mapped to the pattern only when the filter call returns the GUID; an
          // empty result leaves patternToSkus and idSystems unchanged for it.
          if (!IdSystemDataHelper.filterDownloadedIds(-98432, Collections.singletonList(patternGuid), skuId).isEmpty()) {
            store.patternToSkus.put(patternGuid, skuId);
            if (!store.patternGuids.contains(patternGuid)) {
              // Non-accessory products reach this branch only through the REAL_3D mode and get a
              // component without the item descriptor; ring, bracelet, watch and necklace products
              // also carry the descriptor.
              store.idSystems.add(!sku.type.equals(watch.toString()) && !sku.type.equals(bracelet.toString())
                  && !sku.type.equals(ring.toString()) && !sku.type.equals(necklace.toString())
                  ? new IdSystemContentZip(patternGuid, sku)
                  : new IdSystemContentZip(patternGuid, sku, template));
              store.patternGuids.add(patternGuid);
            }
          }
        } else {
          TemplateUtils.TemplateData templateData = ItemDescriptor.buildTemplate(template, null, YMKPrimitiveData.SourceType.SKU, sku.type, TemplateUtils.DEFAULT_INTENSITY, TemplateInfoSet.EMPTY);
          // from here on the item counts as found, even if the rest fails
          foundMetadata = true;
          // Separate mask files are used only for face or accessory modes and only when none of
          // the item's masks is an .obb file; with an .obb mask the item goes through the entry
          // loop alone.
          boolean useMaskFiles = SkuTemplateUtils.isFaceOrAccessoryMode(BeautyMode.valueOfSkuFeatureType(sku.type)) && !hasObbMask(template);
          if (useMaskFiles) {
            HashMap maskMap = buildMaskMap(sku, template);
            String guid = template.attr_guid;
            // All mask files of the item are fetched as one component under the item's own GUID,
            // with ProductDownloadAction attached to run after they all finish.
            IdSystemFiles idSystemFiles = new IdSystemFiles(guid, maskMap.values(), new ProductDownloadAction(store, sku, template, maskMap, 1));
            store.skuToIds.put(skuId, guid);
            store.idToSkus.put(guid, skuId);
            store.idSystems.add(idSystemFiles);
          }

          for (TemplateUtils.TemplateEntry entry : (Collection<TemplateUtils.TemplateEntry>)templateData.templateEntries.values()) {
            // The item's own entry is skipped when mask files are used, since the IdSystemFiles
            // component above already covers that GUID.
            if (useMaskFiles && template.attr_guid.equals(entry.guid)) {
              continue;
            }
            // Adds one callback per registered entry, each wrapping the same templateData.
            store.templateWrappers.put(skuId, new TemplateUtils.TemplateCallback(templateData));
            store.skuToIds.put(skuId, entry.guid);
            store.idToSkus.put(entry.guid, skuId);
            store.patternToSkus.put(entry.guid, skuId);
            // Eye contact entries are still mapped to the product but get no IDC download
            // component.
            if (!sku.type.equals(SkuBeautyMode.FeatureType.EYE_CONTACT.toString())) {
              store.idSystems.add(new IdSystem(entry));
            }
          }
        }
      }

      // only these feature types list pattern GUIDs directly on the item
      if (!featureTypesWithPatterns.contains(sku.type)) {
        return foundMetadata;
      }

      // For the listed feature types each GUID in the item's own pattern list becomes a content
      // zip component, deduplicated through patternGuids like the descriptor patterns above.
      List<String> itemPatterns = item.info.pattern;
      if (itemPatterns == null) {
        itemPatterns = Collections.emptyList();
      }

      for (String patternGuid : itemPatterns) {
        Preconditions.checkArgument(!TextUtils.isEmpty(patternGuid), "patternGuid is empty. productGuid=" + skuId + ", skuGuid=" + item.itemGUID);
        // Set even when the filter below returns nothing, so a listed GUID counts as metadata
        // whether or not a download is queued.
        foundMetadata = true;
        if (!IdSystemDataHelper.filterDownloadedIds(-84242, Collections.singletonList(patternGuid), skuId).isEmpty()) {
          store.patternToSkus.put(patternGuid, skuId);
          if (!store.patternGuids.contains(patternGuid)) {
            store.idSystems.add(new IdSystemContentZip(patternGuid, sku));
            store.patternGuids.add(patternGuid);
          }
        }
      }
      return foundMetadata;
    } catch (Throwable throwable) {
      Log.e("SkuDataForProtocol", "[collectData] parse pattern failed. skuId=" + skuId, throwable);
      return foundMetadata;
    }
  }

  /**
   * Returns true as soon as any mask path of any pattern mask ends in obb, in any case; the
   * extension is read from the file name only, so dots in folder names do not count.
   */
  public static boolean hasObbMask(ItemDescriptor template) {
    for (ItemDescriptor.PatternMask patternMask : template.pattern_mask) {
      for (ItemDescriptor.MaskEntry maskEntry : patternMask.mask) {
        File maskFile = new File(maskEntry.attr_obb_path);
        String maskFileName = maskFile.getName();
        // 46 is the code of the dot character. For "mask.OBB" the dot is at index 4 of 8
        // characters, giving "obb"; for ".obb" the index is 0 and for "mask." the dot is last, so
        // both yield an empty extension.
        int lastDotIndex = maskFileName.lastIndexOf(46);
        String extension;
        if (lastDotIndex > 0 && lastDotIndex < maskFileName.length() - 1) {
          extension = maskFileName.substring(lastDotIndex + 1).toLowerCase(Locale.US);
        } else {
          extension = "";
        }

        if ("obb".equalsIgnoreCase(extension)) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * The pattern map is built against the download directory of the product's content zip, so mask
   * paths point where that zip is stored.
   */
  public static HashMap buildMaskMap(Sku2 product, ItemDescriptor template) {
    Sku Product = new Sku(product);
    String skuFiles = DownloadFolderHelper.getDownloadDirectoryPath(SkuFiles.forZip(product, SkuFiles.ZipType.CONTENT_ZIP));
    return ResourceDownloadTask.buildPatternMap(template, skuFiles);
  }

  /**
   * Builds template data from each palette of one item; for face or accessory modes every entry is
   * mapped and queued for download, while for other modes the entry whose GUID equals the
   * palette's own GUID is left out. Returns true if any palette produced data, even when all its
   * entries were left out.
   */
  public static boolean collectPalettes(
      SkuDataForProtocol store, Sku2 sku, Sku2.SkuItem template) {
    String skuId = sku.skuGUID;
    List<IdcPalette> palettes = template.info.itemContent.palettes;
    boolean foundMetadata = false;
    if (palettes == null) {
      palettes = Collections.emptyList();
    }

    for (IdcPalette palette : palettes) {
      Optional data = palette.toProcessData(null, sku.type, YMKPrimitiveData.SourceType.SKU, TemplateInfoSet.EMPTY);
      if (data.isPresent()) {
        TemplateUtils.TemplateData info = (TemplateUtils.TemplateData)data.get();
        store.templateWrappers.put(skuId, new TemplateUtils.TemplateCallback(info));

        for (TemplateUtils.TemplateEntry entry : (Collection<TemplateUtils.TemplateEntry>)info.templateEntries.values()) {
          if (SkuTemplateUtils.isFaceOrAccessoryMode(BeautyMode.valueOfSkuFeatureType(sku.type)) || !palette.attr_guid.equals(entry.guid)) {
            store.skuToIds.put(skuId, entry.guid);
            store.idToSkus.put(entry.guid, skuId);
            store.patternToSkus.put(entry.guid, skuId);
            store.idSystems.add(new IdSystem(entry));
          }
        }

        foundMetadata = true;
      }
    }

    return foundMetadata;
  }

  /**
   * Unlike the collectors above, the template is built with the given path map in place of an
   * empty TemplateInfoSet, so entries can refer to local files; the callback is appended under the
   * product GUID.
   */
  public static void collectTemplates(SkuDataForProtocol store, Sku2 product, ItemDescriptor template, HashMap pathMap) {
    TemplateUtils.TemplateData info = ItemDescriptor.buildTemplate(template, null, YMKPrimitiveData.SourceType.SKU, product.type, TemplateUtils.DEFAULT_INTENSITY, new TemplateInfoSet(pathMap));
    store.templateWrappers.put(product.skuGUID, new TemplateUtils.TemplateCallback(info));
  }

  /**
   * Does nothing when key is empty; otherwise copies fileName from folder to the path resolved for
   * the task stored under key, and rethrows any copy failure unchanged.
   */
  public static void copyResourceFile(File folder, String basePath, String key, String fileName, HashMap resources) {
    try {
      if (!TextUtils.isEmpty(key)) {
        File source = new File(folder, fileName);
        String destination = ResourceDownloadTask.resolveFilePath(basePath, (ResourceDownloadTask)resources.get(key));
        Files.copy(source, new File(destination));
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public static void putAttributeIfPresent(Element element, HashMap attributes, String name) {
    // A DOM element returns an empty string for a missing attribute, so missing and empty
    // attributes are both left out of the map.
    String attribute = element.getAttribute(name);
    if (!TextUtils.isEmpty(attribute)) {
      attributes.put(name, attribute);
    }
  }

  /**
   * Gathers one builder per non-empty image path in the product's room SKU lists, plus one per
   * eyewear frame thumbnail, keyed by URL. With a root path, named room images are first copied
   * from the room folder to their download path; with a preload task, frame thumbnails are copied
   * from its asset folder.
   */
  public static ArrayListMultimap buildImageInfoMultimap(Sku2 product, String absoluteRootPath, ContentPreloadTask preloadTask) throws IOException, ParserConfigurationException, SAXException {
    RoomXmlParser parser = absoluteRootPath == null?null:new RoomXmlParser(product, absoluteRootPath);
    ArrayListMultimap result = ArrayListMultimap.create();

    for (SkuGroup skuGroup : product.info.room.skus) {
      for (SkuInfo2 skuInfo : skuGroup.sku) {
        for (ImageItem imageItem : skuInfo.image) {
          if (!TextUtils.isEmpty(imageItem.attr_path)) {
            DownloadImageInfo.Builder builder = new DownloadImageInfo.Builder();
            builder.url = imageItem.attr_path;
            builder.referenceId = product.skuGUID;
            builder.type = DownloadImageDao.Type.SKU;

            if (parser != null) {
              // When a room parser exists, an image with no name is skipped entirely and gets no
              // builder; without a parser every image with a path is kept.
              if (imageItem.attr_name == null) continue;
              String sourceFilePath;

              switch (imageItem.attr_name) {
                case "menu":
                  sourceFilePath = parser.getMenuPath();
                  break;
                case "item_thumbnail":
                  sourceFilePath = parser.getItemThumbnailPath(imageItem.attr_item_guid);
                  break;
                case "menu_popup_n":
                  sourceFilePath = parser.getPopupPath();
                  break;
                case "sku_thumbnail":
                  sourceFilePath = parser.getSkuThumbnailPath();
                  break;
                // Unknown names give an empty source path, so the builder is still added but
                // without a local path or size.
                default:
                  sourceFilePath = "";
                  break;
              }

              if (!TextUtils.isEmpty(sourceFilePath)) {
                try {
                  File file = new File(new DownloadImageHelper.DownloadComponent(imageItem.attr_path).getDownloadPath());
                  Files.copy(new File(sourceFilePath), file);
                  builder.path = file.getAbsolutePath();
                  builder.size = file.length();
                } catch (Throwable throwable) {
                  Log.e("SkuDataForProtocol", "[getImageInfoBuilders] can't copy image from room folder.", throwable);
                }
              }
            }

            result.put(imageItem.attr_path, builder);
          }
        }
      }
    }

    if (product.extraInfo != null && product.extraInfo.eyewearInfo != null) {
      for (Sku2.ExtraInfo.EyewearInfo.EyewearAttributes.EyewearFrame frame : product.extraInfo.eyewearInfo.eyewear_attributes.frames) {
        if (!TextUtils.isEmpty(frame.frame_thumbnail)) {
          DownloadImageInfo.Builder builder = new DownloadImageInfo.Builder();
          builder.url = frame.frame_thumbnail;
          builder.referenceId = product.skuGUID;
          builder.type = DownloadImageDao.Type.SKU;

          if (preloadTask != null) {
            File file = new File(new DownloadImageHelper.DownloadComponent(frame.frame_thumbnail).getDownloadPath());
            String absolutePath = file.getAbsolutePath();

            preloadTask.preloader.copyAssetFile(preloadTask.preloader.skuPath, frame.frame_thumbnail, absolutePath);
            builder.path = file.getAbsolutePath();
            // File.length returns 0 when the copied file does not exist, so the recorded size can
            // be zero.
            builder.size = file.length();
          }

          result.put(frame.frame_thumbnail, builder);
        }
      }
    }
    return result;
  }

  /**
   * With the FILE image source, a URL that has no row in the image table and is not yet claimed in
   * idToSkus becomes an Image download mapped to this product; builders are added for every URL
   * either way. With any other source only the builders are copied into the store and no downloads
   * are registered.
   */
  public static void collectImages(SkuDataForProtocol store, Sku2 product, Configuration.ImageSource imageSource, String absoluteRootPath, ContentPreloadTask preloadTask) throws IOException, ParserConfigurationException, SAXException {
    if (imageSource == Configuration.ImageSource.FILE) {
      ArrayListMultimap imageInfos = buildImageInfoMultimap(product, absoluteRootPath, preloadTask);

      for (String key : (Set<String>)imageInfos.keySet()) {
        Collection builders = imageInfos.get(key);
        List imageInfo = DownloadImageDao.INSTANCE.getByTextColumn(YMKDatabase.getReadableDatabase(), "url", key);
        DownloadImageHelper.DownloadComponent component = new DownloadImageHelper.DownloadComponent(key);
        MultiTaskConsumer consumer = new MultiTaskConsumer(8, store, key);
        Image image = new Image();
        image.component = component;
        image.onComplete = consumer;
        if (imageInfo.isEmpty()) {
          DownloadImageHelper.DownloadComponent imageComponent = image.component;
          if (!store.idToSkus.containsKey(imageComponent.getUrl())) {
            store.skuToIds.put(product.skuGUID, imageComponent.getUrl());
            store.idToSkus.put(imageComponent.getUrl(), product.skuGUID);
            store.idSystems.add(image);
          }
        }

        store.imageBuilders.putAll(key, builders);
      }
      return;
    }

    for (Map.Entry imageEntry : (Collection<Map.Entry>)buildImageInfoMultimap(product, absoluteRootPath, preloadTask).entries()) {
      store.imageBuilders.put((String)imageEntry.getKey(), (DownloadImageInfo.Builder)imageEntry.getValue());
    }
  }

  // rethrows a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable leaves unchanged; the
    // RuntimeException return type only lets callers write throw sneakyThrow(t) so the compiler
    // sees the path end.
    throw (T) thrown;
  }

  /**
   * Tells the three kinds of download apart; both IdSystemContentZip and IdSystem report IDC.
   */
  public enum DownloadType {
    IDC, IMAGE, IDC_FILES
  }

  /**
   * A download of one content zip by pattern GUID; the product and descriptor are optional and are
   * passed on to IdSystemZipDownloader through this object.
   */
  public static class IdSystemContentZip implements DownloadComponent {

    public final String id;
    public final ItemDescriptor template;
    public final Sku2 sku;

    public IdSystemContentZip(String id) {
      this(id, null, null);
    }

    public IdSystemContentZip(String id, Sku2 sku) {
      this(id, sku, null);
    }

    public IdSystemContentZip(String id, Sku2 sku, ItemDescriptor template) {
      this.id = id;
      this.template = template;
      this.sku = sku;
    }

    @Override
    public final DownloadType getType() {
      return DownloadType.IDC;
    }

    @Override
    public final String getId() {
      return this.id;
    }

    @Override
    public final String getName() {
      return "IDC_CONTENT_ZIP";
    }

    @Override
    public final Completable download(String accountId, NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable networkTaskInterrupter) {
      Factory.Builder builder = new TemplateListHolder(Collections.singletonList(this.id));
      io.reactivex.Single requestTask = builder.build(new RequestTask.Builder<>(
          new HttpRequestProviderAppender(new MultiRequestProvider(builder, 3)), new ResponseParser(0)));
      IdSystemZipDownloader downloader = new IdSystemZipDownloader(this, priority, networkTaskInterrupter, accountId);
      return new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(requestTask, downloader);
    }
  }

  /**
   * A download of one template entry, identified by the entry's GUID.
   */
  public static class IdSystem implements DownloadComponent {

    public final TemplateUtils.TemplateEntry idInfo;

    public IdSystem(TemplateUtils.TemplateEntry idInfo) {
      this.idInfo = idInfo;
    }

    @Override
    public final DownloadType getType() {
      return DownloadType.IDC;
    }

    @Override
    public final String getId() {
      return this.idInfo.guid;
    }

    @Override
    public final String getName() {
      return "IDC";
    }

    @Override
    public final Completable download(String accountId, NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable networkTaskInterrupter) {
      io.reactivex.internal.operators.single.SingleMap task = IdSystemDataHelper.getDownloadIdSystemSingle(
          Collections.singleton(this.idInfo), accountId, priority, networkTaskInterrupter);
      return new io.reactivex.internal.operators.completable.CompletableFromSingle<>(task);
    }
  }

  /**
   * A download of a group of files under one GUID, with an action run once all of them have
   * finished.
   */
  public static class IdSystemFiles implements DownloadComponent {
    public final String guid;
    public final Collection files;
    public final Action onComplete;

    public IdSystemFiles(String guid, Collection files, Action onComplete) {
      this.guid = guid;
      this.files = files;
      this.onComplete = onComplete;
    }

    @Override
    public final DownloadType getType() {
      return DownloadType.IDC_FILES;
    }

    @Override
    public final String getId() {
      return this.guid;
    }

    @Override
    public final String getName() {
      return "IDC files";
    }

    @Override
    public final Completable download(String accountId, NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable networkTaskInterrupter) {
      // Each file is mapped to a Single by ChainedFunction and run through flatMap without
      // delaying errors, so the first failing file fails the whole Completable; toList waits for
      // the rest, and onComplete runs only after every file succeeded, or at once when the
      // collection is empty.
      Observable fileSource = Observable.fromIterable(this.files);
      ChainedFunction mapper = new ChainedFunction(16, this, priority);
      Single downloads = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(fileSource, mapper, false).toList();
      return new io.reactivex.internal.operators.completable.CompletableFromSingle<>(downloads).doOnComplete(this.onComplete);
    }
  }

  /**
   * A download of one image; its ID is the URL, which is the key used in skuToIds and idToSkus.
   */
  public static class Image implements DownloadComponent {

    public DownloadImageHelper.DownloadComponent component;
    public MultiTaskConsumer onComplete;

    @Override
    public final DownloadType getType() {
      return DownloadType.IMAGE;
    }

    @Override
    public final String getId() {
      return this.component.getUrl();
    }

    @Override
    public final String getName() {
      return "image";
    }

    @Override
    public final Completable download(String accountId, NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable networkTaskInterrupter) {
      Observable imageDownloads = DownloadImageHelper.downloadImages((Collection)Collections.singleton(this.component), priority, networkTaskInterrupter);
      ObservableLastSingle lastDownload = new ObservableLastSingle<>(imageDownloads, null);
      SkuRxFunctions resultMapper = new SkuRxFunctions(9);
      io.reactivex.Single task = new io.reactivex.internal.operators.single.SingleMap<>(lastDownload,
          resultMapper).doOnSuccess(this.onComplete);
      return new io.reactivex.internal.operators.completable.CompletableFromSingle<>(task);
    }
  }

  /**
   * Common shape of every download gathered in idSystems: getId returns the GUID or URL the
   * component is tracked by, and download returns a Completable that does nothing until
   * subscribed.
   */
  public interface DownloadComponent {

    String getName();

    DownloadType getType();

    String getId();

    Completable download(String accountId, NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable networkTaskInterrupter);
  }

  public interface ExtraInfoImageProcessor {

  }
}
