/*
 * Runs one of many background jobs for makeup effects and downloadable SKU content, chosen by the
 * integer taskId. The job's two inputs are held in the untyped fields payload and extra and cast
 * to whatever that job expects. call() switches on taskId: short jobs are written inline, while
 * face-attribute analysis, face detection, effect rendering, product-id mapping, outdated-SKU
 * filtering, mapping-file parsing, thumbnail download and product-mask sync live in private
 * methods. Some jobs finish their work and return a value; others only assemble an RxJava Single
 * or Completable whose chained steps run when the caller subscribes. Face detection and effect
 * rendering hold ApplyEffectCtrl.LOCK around native engine calls, and analyzeFaceAttributes caches
 * its results in the analyzer's PredictionCache.
 */
package com.renvivel.perfectlib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;

import com.torletro.clgpuimage.PixelBuffer;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveConcealerFilter;
import com.torletro.clgpuimage.cosmetic.CLShowAlignFilter;
import com.renvivel.common.PfCommons;
import com.renvivel.common.PfCommonsJni;
import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.io.IO;
import com.renvivel.common.network.BaseDownloadHandle;
import com.renvivel.common.network.DownloadKey;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.opengl.GLMoreUtils;
import com.renvivel.common.rx.Singles;
import com.renvivel.common.utility.EventPublisher;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.common.utility.PreferenceStore;
import com.renvivel.perfectlib.core.FrameProcessingThread;
import com.renvivel.perfectlib.core.ImageBufferBridge;
import com.renvivel.perfectlib.core.VenusModel$Assets;
import com.renvivel.perfectlib.core.VenusModel$Files;
import com.renvivel.perfectlib.exceptions.ContentIssueException;
import com.renvivel.perfectlib.exceptions.DetectFailedException;
import com.renvivel.perfectlib.exceptions.ModuleLoadFailedException;
import com.renvivel.perfectlib.exceptions.NoSurveySettingException;
import com.renvivel.perfectlib.exceptions.ProductMappingFailedException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.hc.preferences.JewelryLookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.NailLookHandlerPreferences;
import com.renvivel.perfectlib.internal.AppliedResult;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.jniproxy.CImageBuffer;
import com.renvivel.perfectlib.jniproxy.CUIEyebrowColor;
import com.renvivel.perfectlib.jniproxy.CUIFaceAttribute;
import com.renvivel.perfectlib.jniproxy.CUIHairTone;
import com.renvivel.perfectlib.jniproxy.CUIMakeupLive;
import com.renvivel.perfectlib.jniproxy.CUISelraTia;
import com.renvivel.perfectlib.jniproxy.CUITracking;
import com.renvivel.perfectlib.jniproxy.CommonJNI;
import com.renvivel.perfectlib.jniproxy.SWIGTYPE_p_IVenusTrackingLive;
import com.renvivel.perfectlib.jniproxy.SelraTiaMode;
import com.renvivel.perfectlib.jniproxy.UIEyebrowColorJNI;
import com.renvivel.perfectlib.jniproxy.UIFaceAttributeJNI;
import com.renvivel.perfectlib.jniproxy.UIHairToneJNI;
import com.renvivel.perfectlib.jniproxy.UIMakeupJNI;
import com.renvivel.perfectlib.jniproxy.UIMakeupLiveFaceAlignData;
import com.renvivel.perfectlib.jniproxy.UISelraTiaJNI;
import com.renvivel.perfectlib.jniproxy.UITrackingJNI;
import com.renvivel.perfectlib.jniproxy.VN_EyebrowMode;
import com.renvivel.perfectlib.jniproxy.faceshape.AgeGenderPredictResult;
import com.renvivel.perfectlib.jniproxy.faceshape.FacePredictResult;
import com.renvivel.perfectlib.makeupcam.camera.AlignDataHolder;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.BlushPayload;
import com.renvivel.perfectlib.makeupcam.camera.ConcealerPayload;
import com.renvivel.perfectlib.makeupcam.camera.MakeupTaskRunnable;
import com.renvivel.perfectlib.makeupcam.camera.EarringChainSettings;
import com.renvivel.perfectlib.makeupcam.camera.EarringConvexColliders;
import com.renvivel.perfectlib.makeupcam.camera.EarringJointSettings;
import com.renvivel.perfectlib.makeupcam.camera.Point3F;
import com.renvivel.perfectlib.makeupcam.camera.EarringObjectSettings;
import com.renvivel.perfectlib.makeupcam.camera.FaceContourPayload;
import com.renvivel.perfectlib.makeupcam.camera.FaceContourSettingHelper;
import com.renvivel.perfectlib.makeupcam.camera.FoundationPayload;
import com.renvivel.perfectlib.makeupcam.camera.LipShapeParameters;
import com.renvivel.perfectlib.makeupcam.camera.LipstickLayer;
import com.renvivel.perfectlib.makeupcam.camera.LipstickPayload;
import com.renvivel.perfectlib.makeupcam.camera.LiveMakeupCtrlInterface;
import com.renvivel.perfectlib.makeupcam.camera.LiveParameters;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.SelraTiaReport;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.makeupcam.utility.CameraUtils$PictureTaken;
import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import com.renvivel.perfectlib.ph.database.mcsdk.ProductMappingDatabase;
import com.renvivel.perfectlib.ph.database.mcsdk.SkuAndShadeIdMappingDatabase;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.DownloadMakeupHandleBuilder;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sdk.SkuItemListResponse;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuManager;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuFiles;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuResult;
import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.photo.template.TemplatePattern;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.renvivel.perfectlib.ph.utility.networkcache.JewelryLookFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.NailLookFetcher;
import com.renvivel.perfectlib.rh.utility.networkcache.SelraTiaBuilder;
import com.renvivel.perfectlib.ymk.clflurry.MCSDKDownloadLookEvent;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download.DownloadStateMonitors;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.getkeepsafe.relinker.ReLinker;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.google.gson.stream.JsonReader;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.observable.ObservableLastSingle;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.StringConcat;

/**
 * Holds no state besides its three final fields, and the meaning of payload and extra is fixed by
 * taskId alone. Handing a task id the wrong types is not caught when the object is built; it fails
 * with ClassCastException once call() casts them.
 */
public final class GlCallable implements Callable {
    /**
     * Second input of the task. Depending on taskId it is, for example, a Sku2, a cancel handle, a
     * database, a frame, a feature set or a plain string guid.
     */
    public final Object extra;
    /**
     * Selects the branch of call(). Values 0 to 21 each have their own case, and any other value
     * reaches the default branch, which treats payload as a PerfectEffect and extra as a single
     * SKU guid.
     */
    public final int taskId;
    /**
     * First input of the task, usually the object that owns the job's state, such as a
     * ContentPreloader, PhotoMakeup, FaceAttributeAnalyzer or cancel handle.
     */
    public final Object payload;

    /**
     * Fixes the task to id 17, so call() runs filterOutdatedSkus with this collection as the
     * incoming SKUs and this database as the store they are compared against.
     */
    public GlCallable(Collection collection, SQLiteDatabase database) {
        this.payload = collection;
        this.extra = database;
        this.taskId = 17;
    }

    /**
     * Stores the three values without checking them; whether payload and extra suit taskId is only
     * found out by the casts inside call().
     */
    public GlCallable(int taskId, Object payload, Object extra) {
        this.taskId = taskId;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object call() throws Exception {
        Object extra = this.extra;
        Object payload = this.payload;
        switch (taskId) {
            // Preloads one bundled SKU: payload is the ContentPreloader and extra the Sku2. It
            // unpacks the SKU's room image zip when available and builds the protocol data. It
            // then checks, by feature type, that the patterns or components the SKU needs are
            // present in preloader.preloadedIds, reloading from the content zip in some branches.
            // Problems go to the preloader's callback as ContentIssueException, and the sku itself
            // is returned in every outcome that does not throw.
            case 0: {
                ContentPreloader preloader = (ContentPreloader) payload;
                StringBuilder builder = new StringBuilder("[preloadSkuByProtocolMethod] sku id=");
                Sku2 sku = (Sku2) extra;
                com.renvivel.common.utility.Log.println(3, "ContentPreloader", builder.append(sku.skuGUID).toString());
                Configuration.ImageSource fileSource = Configuration.ImageSource.FILE;
                Configuration.ImageSource imageSource = preloader.imageSource;
                String contentFolder = preloader.skuPath;
                String roomFolder;
                // Room images are read only when the preloader's image source is FILE; for any
                // other source roomFolder stays null and SkuDataForProtocol.create receives null
                // for it.
                if (imageSource == fileSource) {
                    try {
                        // The bundled zip is looked for under skuPath/skuGUID/ with the file name
                        // taken from sku_images_room_zip. It is copied to the path
                        // DownloadFolderHelper gives for this SKU's IMAGE_ZIP, and whether a file
                        // exists there decides whether extraction is tried.
                        String skuFolder = IO.addTrailingSlash(contentFolder) + IO.addTrailingSlash(sku.skuGUID);
                        String zipName = ContentPreloader.fileNameOf(sku.sku_images_room_zip);
                        String zipPath = DownloadFolderHelper.getDownloadFilePath(SkuFiles.forZip(sku,
                                SkuFiles.ZipType.IMAGE_ZIP));
                        preloader.copyAssetFile(skuFolder, zipName, zipPath);
                        // A missing copy means the SKU ships no room images, and this step ends
                        // with a null folder rather than a failure.
                        if (new File(zipPath).exists()) {
                            SkuResult.ImageZipDownloader extractor = new SkuResult.ImageZipDownloader(sku, true);
                            // If the extractor is not ready, checkState throws
                            // IllegalStateException, which the catch below turns into a null
                            // folder like any other error here.
                            Preconditions.checkState(extractor.isReady());
                            extractor.download();
                            roomFolder = extractor.getDownloadDir();
                        } else {
                            roomFolder = null;
                        }
                    } catch (Throwable e) {
                        com.renvivel.common.utility.Log.println(3, "ContentPreloader", new StringBuilder("[getRoomFolder] failed. id=").append(sku.skuGUID).toString());
                        roomFolder = null;
                    }
                } else {
                    roomFolder = null;
                }
                ContentPreloadTask callback = new ContentPreloadTask(preloader, 7);
                SkuDataForProtocol protocol = SkuDataForProtocol.create(Collections.singleton(sku), imageSource, roomFolder,
                        callback);
                // The extracted room folder is deleted as soon as create() returns, so create()
                // must finish reading from it before returning; nothing later in this task uses
                // the folder.
                if (roomFolder != null) {
                    FileUtils.deleteRecursive(new File(roomFolder));
                }
                // EYE_WEAR is handled first and leaves from inside its branch; every other type
                // continues to the jewelry, earring, nail and eye-contact checks below.
                SkuBeautyMode.FeatureType featureType = SkuTemplateUtils.parseFeatureType(sku.type);
                SkuBeautyMode.FeatureType eyeWear = SkuBeautyMode.FeatureType.EYE_WEAR;
                PerfectLib.InitialCallbackWrapper initialCallback = preloader.callback;
                Set loadedIds = preloader.preloadedIds;
                String failedSkuGuid;
                ContentIssueException failure;
                // Branches that find a content problem set failedSkuGuid and failure, then break
                // out of this block to the onFailure call after it. Branches that succeed or skip
                // return sku from inside, so that call runs only after a break.
                failed: {
                    if (featureType == eyeWear) {
                        String message;
                        // An eyewear SKU with an empty sub type is skipped: it is logged and
                        // returned with no failure reported and the protocol database left
                        // uncleared.
                        if (TextUtils.isEmpty(sku.subType)) {
                            message = "Skip empty sub type for eyewear SKU.";
                            Log.d("ContentPreloader", message);
                            return sku;
                        }
                        // Cube eyewear reads makeup_template.xml from the prepared content folder
                        // to learn the six mask image attributes written there for each pattern
                        // guid. It then copies the matching resources for every pattern of the
                        // SKU's items and collects their templates into the protocol data.
                        if (ItemSubType.EYEWEAR_CUBE.getKey().equals(sku.subType)) {
                            File folder = preloader.prepareSkuContent(sku, true, false);
                            HashMap maskSources = new HashMap<>();
                            File templateFile = new File(folder, "makeup_template.xml");
                            FileInputStream stream = null;
                            try {
                                stream = new FileInputStream(templateFile);
                                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                                // Entity references are not expanded while parsing the template
                                // file.
                                factory.setExpandEntityReferences(false);
                                Document document = factory.newDocumentBuilder().parse(stream);
                                document.getDocumentElement().normalize();
                                // Only the first makeup, eye_wear and patterns elements are
                                // followed. If any is absent, item(0) returns null and the chained
                                // call throws NullPointerException out of call() before the
                                // callback is reached.
                                NodeList patternNodes = ((Element) ((Element) ((Element) document.getElementsByTagName("makeup")
                                        .item(0)).getElementsByTagName("eye_wear").item(0))
                                        .getElementsByTagName("patterns").item(0)).getElementsByTagName("pattern");
                                for (int i = 0; i < patternNodes.getLength(); i++) {
                                    Element patternElement = (Element) patternNodes.item(i);
                                    String guid = patternElement.getAttribute("guid");
                                    Element maskElement = (Element) ((Element) patternElement.getElementsByTagName("pattern_mask_cube_eyewear")
                                            .item(0)).getElementsByTagName("mask").item(0);
                                    // This per-pattern map is keyed by attribute name, and the
                                    // same six names are used below to read it back, so a name
                                    // added here needs a matching lookup there.
                                    HashMap sources = new HashMap<>();
                                    SkuDataForProtocol.putAttributeIfPresent(maskElement, sources, "front_src");
                                    SkuDataForProtocol.putAttributeIfPresent(maskElement, sources, "left_src");
                                    SkuDataForProtocol.putAttributeIfPresent(maskElement, sources, "right_src");
                                    SkuDataForProtocol.putAttributeIfPresent(maskElement, sources, "env_region_src");
                                    SkuDataForProtocol.putAttributeIfPresent(maskElement, sources, "env_map_src");
                                    SkuDataForProtocol.putAttributeIfPresent(maskElement, sources, "env_frame_src");
                                    maskSources.put(guid, sources);
                                }
                            } finally {
                                // Closed in finally so the template stream is released even when
                                // parsing throws.
                                IO.closeQuietly(stream);
                            }
                            for (Sku2.SkuItem item : sku.items) {
                                List<ItemDescriptor> patterns = item.info.itemContent.patterns;
                                Set emptySet = MoreCollections.containsAllSet;
                                // An item whose pattern list is null is treated as having no
                                // patterns.
                                if (patterns == null) {
                                    patterns = Collections.emptyList();
                                }
                                for (ItemDescriptor pattern : patterns) {
                                    String guid = pattern.attr_guid;
                                    HashMap files = SkuDataForProtocol.buildMaskMap(sku, pattern);
                                    Map sources = (Map) maskSources.get(guid);
                                    // Each pattern listed in the SKU items must also appear in the
                                    // template under the same guid; one that does not fails here
                                    // with NullPointerException.
                                    Objects.requireNonNull(sources);
                                    // Only the first mask entry of the first cube-eyewear mask
                                    // element is read for each pattern.
                                    ItemDescriptor.PatternMaskCubeEyewear patternMask = pattern.pattern_mask_cube_eyewear.get(0);
                                    ItemDescriptor.JsonAttrMap maskAttributes = new ItemDescriptor.JsonAttrMap(patternMask.mask.get(0));
                                    // For each of the six attributes, the value from the item
                                    // descriptor and the value found in the template for this guid
                                    // are passed together. files is the same map that
                                    // collectTemplates receives afterwards.
                                    SkuDataForProtocol.copyResourceFile(folder, guid, maskAttributes.getString("front_src"),
                                            (String) sources.get("front_src"), files);
                                    SkuDataForProtocol.copyResourceFile(folder, guid, maskAttributes.getString("left_src"),
                                            (String) sources.get("left_src"), files);
                                    SkuDataForProtocol.copyResourceFile(folder, guid, maskAttributes.getString("right_src"),
                                            (String) sources.get("right_src"), files);
                                    SkuDataForProtocol.copyResourceFile(folder, guid, maskAttributes.getString("env_region_src"),
                                            (String) sources.get("env_region_src"), files);
                                    SkuDataForProtocol.copyResourceFile(folder, guid, maskAttributes.getString("env_map_src"),
                                            (String) sources.get("env_map_src"), files);
                                    SkuDataForProtocol.copyResourceFile(folder, guid, maskAttributes.getString("env_frame_src"),
                                            (String) sources.get("env_frame_src"), files);
                                    SkuDataForProtocol.collectTemplates(protocol, sku, pattern, files);
                                }
                            }
                            // The content folder is removed only after every pattern has been
                            // copied. This path returns without adding any guid to preloadedIds.
                            FileUtils.deleteRecursive(folder);
                            protocol.clearDatabase();
                            return sku;
                        }
                        // 3D eyewear needs no copying: each pattern of each item must have a
                        // non-empty patternGuid that is already in preloadedIds. The do-while
                        // skips loaded patterns, and the first pattern that is not loaded drops
                        // out of it to the 'lack of pattern' failure. No reload is tried on this
                        // path.
                        if (ItemSubType.EYEWEAR_3D.getKey().equals(sku.subType)) {
                            itemLoop: for (Sku2.SkuItem item : sku.items) {
                                Iterator<ItemDescriptor> iterator = item.info.itemContent.patterns.iterator();
                                ItemDescriptor pattern;
                                do {
                                    if (!iterator.hasNext()) {
                                        // An exhausted iterator means every pattern of this item
                                        // was loaded, and the labelled continue moves on to the
                                        // next item.
                                        continue itemLoop;
                                    }
                                    pattern = iterator.next();
                                    if (TextUtils.isEmpty(pattern.attr_patternGuid)) {
                                        StringBuilder messageBuilder = new StringBuilder("No pattern GUID can be found in SKU '");
                                        String error = StringConcat.concatStrings(item.itemGUID, "'", messageBuilder);
                                        Log.d("ContentPreloader", "[preloadSkuByProtocolMethod] " + error);
                                        failedSkuGuid = sku.skuGUID;
                                        failure = new ContentIssueException(error);
                                        break failed;
                                    }
                                } while (loadedIds.contains(pattern.attr_patternGuid));
                                // Reached only when the loop condition failed, that is, when the
                                // pattern guid is non-empty but absent from preloadedIds.
                                String error = "preload sku failed, lack of pattern=" + pattern.attr_patternGuid + ", id="
                                        + sku.skuGUID;
                                Log.d("ContentPreloader", "[preloadSkuByProtocolMethod] " + error);
                                failedSkuGuid = sku.skuGUID;
                                failure = new ContentIssueException(error);
                                break failed;
                            }
                            protocol.clearDatabase();
                            return sku;
                        }
                        // Sub types other than cube and 3D are skipped with a log entry and
                        // reported to no callback.
                        message = "Skip unknown sub type '" + sku.subType + "' for eyewear SKU.";
                        Log.d("ContentPreloader", message);
                        return sku;
                    }
                    Object[] jewelryTypes = {SkuBeautyMode.FeatureType.RING, SkuBeautyMode.FeatureType.BRACELET,
                            SkuBeautyMode.FeatureType.WATCH, SkuBeautyMode.FeatureType.NECKLACE};
                    ImmutableList emptyListIterator = ImmutableList.of();
                    // Checks the four-element array before it is wrapped in an immutable list.
                    // Ring, bracelet, watch and necklace SKUs share one path: each pattern GUID
                    // must be loaded, with one reload attempt from the SKU content zip.
                    if (ImmutableList.copyOf(jewelryTypes).contains(SkuTemplateUtils.parseFeatureType(sku.type))) {
                        // A reload that still leaves the guid missing is reported directly to the
                        // callback here rather than through the labelled block, and the method
                        // returns without clearing the protocol database. An empty patternGuid
                        // still goes through the block.
                        for (Sku2.SkuItem item : sku.items) {
                            for (ItemDescriptor pattern : item.info.itemContent.patterns) {
                                if (TextUtils.isEmpty(pattern.attr_patternGuid)) {
                                    StringBuilder messageBuilder = new StringBuilder("No pattern GUID can be found in SKU '");
                                    String error = StringConcat.concatStrings(item.itemGUID, "'", messageBuilder);
                                    Log.d("ContentPreloader", "[preloadSkuByProtocolMethod] " + error);
                                    failedSkuGuid = sku.skuGUID;
                                    failure = new ContentIssueException(error);
                                    break failed;
                                }
                                if (!loadedIds.contains(pattern.attr_patternGuid)) {
                                    String error = "preload sku failed, lack of pattern=" + pattern.attr_patternGuid
                                            + ", id=" + sku.skuGUID;
                                    Log.d("ContentPreloader", "[preloadSkuByProtocolMethod] " + error);
                                    // This path is built only for the log line; the reload itself
                                    // is passed the bare content_zip name.
                                    File file = new File(IO.addTrailingSlash(contentFolder) + sku.content_zip);
                                    new File("");
                                    Log.println(3, "ContentPreloader", "try to reload " + file.getAbsolutePath());
                                    preloader.reloadIdSystemComponent(pattern.attr_patternGuid, sku.content_zip);
                                    if (loadedIds.contains(pattern.attr_patternGuid)) {
                                        Log.println(3, "ContentPreloader",
                                                "Content zip of " + pattern.attr_patternGuid + "reloaded.");
                                        continue;
                                    }
                                    initialCallback.onFailure(sku.skuGUID, new ContentIssueException(error));
                                    return sku;
                                }
                            }
                        }
                        protocol.clearDatabase();
                        return sku;
                    }
                    // Earrings take their pattern guids from the item.info.pattern strings instead
                    // of item descriptors, with the same reload-then-fail rule, but a failed
                    // reload goes through the labelled block. Example: guid G missing and the
                    // reload adds G, so the loop continues; G still missing after the reload, so
                    // the SKU fails.
                    if (SkuTemplateUtils.parseFeatureType(sku.type) == SkuBeautyMode.FeatureType.EARRINGS) {
                        for (Sku2.SkuItem item : sku.items) {
                            for (String patternGuid : item.info.pattern) {
                                if (TextUtils.isEmpty(patternGuid)) {
                                    StringBuilder messageBuilder = new StringBuilder("No pattern GUID can be found in SKU '");
                                    String error = StringConcat.concatStrings(item.itemGUID, "'", messageBuilder);
                                    Log.d("ContentPreloader", "[preloadSkuByProtocolMethod] " + error);
                                    failedSkuGuid = sku.skuGUID;
                                    failure = new ContentIssueException(error);
                                    break failed;
                                }
                                if (!loadedIds.contains(patternGuid)) {
                                    String error = new StringBuilder("preload sku failed, lack of pattern=").append(patternGuid).append(", id=")
                                            .append(sku.skuGUID).toString();
                                    Log.d("ContentPreloader", "[preloadSkuByProtocolMethod] " + error);
                                    Log.println(3, "ContentPreloader",
                                            "try to reload " + new File(IO.addTrailingSlash(contentFolder) + sku.content_zip).getAbsolutePath());
                                    preloader.reloadIdSystemComponent(patternGuid, sku.content_zip);
                                    if (loadedIds.contains(patternGuid)) {
                                        Log.println(3, "ContentPreloader", "Content zip of " + patternGuid + " reloaded.");
                                        continue;
                                    }
                                    failedSkuGuid = sku.skuGUID;
                                    failure = new ContentIssueException(error);
                                    break failed;
                                }
                            }
                        }
                        protocol.clearDatabase();
                        return sku;
                    }
                    // Nail SKUs call prepareSkuContent with its two flags the other way round from
                    // cube eyewear and eye contact. A null folder skips nail processing and goes
                    // straight to the component check.
                    if (SkuTemplateUtils.parseFeatureType(sku.type) == SkuBeautyMode.FeatureType.NAIL) {
                        File folder = preloader.prepareSkuContent(sku, false, true);
                        if (folder != null) {
                            TemplateUtils.ParsedTemplate parsed = TemplateUtils.parseTemplate(IO.addTrailingSlash(folder.getAbsolutePath()),
                                    YMKPrimitiveData.SourceType.SKU, (Object) null, null);
                            // When the unzipped template has nail patterns, every template already
                            // collected for this SKU is replaced by a copy that takes its nail
                            // parts from the unzipped template and carries every other part over
                            // unchanged.
                            if (!MoreCollections.isNullOrEmpty(ImmutableList.copyOf(parsed.content.nailPatterns))) {
                                String skuGuid = sku.skuGUID;
                                ArrayListMultimap templates = protocol.templateWrappers;
                                Collection existing = templates.get(skuGuid);
                                ArrayList merged = new ArrayList<>();
                                for (TemplateUtils.ParsedTemplate template : (Collection<TemplateUtils.ParsedTemplate>) existing) {
                                    TemplateUtils.TemplateContent source = template.content;
                                    float defaultScale = TemplateUtils.DEFAULT_SCALE;
                                    // A new TemplateContent is filled from the source, so the
                                    // stored template's own collections are left untouched, while
                                    // the elements inside them are shared, not cloned.
                                    TemplateUtils.TemplateContent copy = new TemplateUtils.TemplateContent();
                                    copy.effectMap.putAll(source.effectMap);
                                    copy.paletteMap.putAll(source.paletteMap);
                                    copy.patternMap.putAll(source.patternMap);
                                    ArrayList nailPatterns = copy.nailPatterns;
                                    nailPatterns.addAll(source.nailPatterns);
                                    copy.eyeShadows.addAll(source.eyeShadows);
                                    copy.eyeLiners.addAll(source.eyeLiners);
                                    copy.eyeLashes.addAll(source.eyeLashes);
                                    ArrayList nailPalettes = copy.nailPalettes;
                                    nailPalettes.addAll(source.nailPalettes);
                                    copy.blushes.addAll(source.blushes);
                                    copy.lipsticks.addAll(source.lipsticks);
                                    copy.foundations.addAll(source.foundations);
                                    copy.eyebrows.addAll(source.eyebrows);
                                    copy.hairDyes.addAll(source.hairDyes);
                                    copy.faceArts.addAll(source.faceArts);
                                    copy.contours.addAll(source.contours);
                                    copy.eyewears.addAll(source.eyewears);
                                    copy.earrings.addAll(source.earrings);
                                    copy.necklaces.addAll(source.necklaces);
                                    copy.accessories.addAll(source.accessories);
                                    copy.colorMap.putAll(source.colorMap);
                                    copy.textureMap.putAll(source.textureMap);
                                    copy.extras.addAll(source.extras);
                                    copy.version = source.version;
                                    // Replace the nail parts with the ones from the unzipped template
                                    nailPatterns.clear();
                                    TemplateUtils.TemplateContent parsedContent = parsed.content;
                                    nailPatterns.addAll(parsedContent.nailPatterns);
                                    nailPalettes.clear();
                                    nailPalettes.addAll(parsedContent.nailPalettes);
                                    merged.add(new TemplateUtils.ParsedTemplate(copy));
                                }
                                // Swaps the values under this SKU key: with two existing
                                // templates, two merged copies replace them; with none, merged is
                                // empty and the key ends with no templates.
                                templates.removeAll(sku.skuGUID);
                                templates.putAll(sku.skuGUID, merged);
                            }
                            // Each nail pattern guid from the unzipped template is marked loaded.
                            // A folder that yielded no patterns is deleted, while one that yielded
                            // patterns is left in place.
                            Iterator iterator = ImmutableList.copyOf(parsed.content.nailPatterns).iterator();
                            boolean anyPattern = false;
                            while (iterator.hasNext()) {
                                loadedIds.add(((TemplatePattern) iterator.next()).guid);
                                anyPattern = true;
                            }
                            if (!anyPattern) {
                                FileUtils.deleteRecursive(folder);
                            }
                        }
                    } else if (SkuTemplateUtils.parseFeatureType(sku.type) == SkuBeautyMode.FeatureType.EYE_CONTACT) {
                        // Eye contact reads thumbnail, src and imagesrc for each pattern guid from
                        // makeup_template.xml, copies those resources for each SKU pattern, then
                        // marks the patterns loaded and deletes the folder. A pattern missing from
                        // the template fails with NullPointerException at requireNonNull.
                        File folder = preloader.prepareSkuContent(sku, true, false);
                        HashMap thumbnails = new HashMap<>();
                        HashMap maskSources = new HashMap<>();
                        File templateFile = new File(folder, "makeup_template.xml");
                        // try-with-resources closes the template stream whether or not parsing
                        // succeeds.
                        try (InputStream stream = new FileInputStream(templateFile)) {
                            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                            factory.setExpandEntityReferences(false);
                            Document document = factory.newDocumentBuilder().parse(stream);
                            document.getDocumentElement().normalize();
                            NodeList patternNodes = ((Element) ((Element) ((Element) document.getElementsByTagName("makeup")
                                    .item(0)).getElementsByTagName("eye_contact").item(0))
                                    .getElementsByTagName("patterns").item(0)).getElementsByTagName("pattern");
                            for (int i = 0; i < patternNodes.getLength(); i++) {
                                Element patternElement = (Element) patternNodes.item(i);
                                String guid = patternElement.getAttribute("guid");
                                thumbnails.put(guid, patternElement.getAttribute("thumbnail"));
                                Element maskElement = (Element) ((Element) patternElement.getElementsByTagName("pattern_mask")
                                        .item(0)).getElementsByTagName("mask").item(0);
                                HashMap sources = new HashMap<>();
                                SkuDataForProtocol.putAttributeIfPresent(maskElement, sources, "src");
                                SkuDataForProtocol.putAttributeIfPresent(maskElement, sources, "imagesrc");
                                maskSources.put(guid, sources);
                            }
                        }
                        for (Sku2.SkuItem item : sku.items) {
                            List<ItemDescriptor> patterns = item.info.itemContent.patterns;
                            Set emptySet = MoreCollections.containsAllSet;
                            if (patterns == null) {
                                patterns = Collections.emptyList();
                            }
                            for (ItemDescriptor pattern : patterns) {
                                String guid = pattern.attr_guid;
                                HashMap files = SkuDataForProtocol.buildMaskMap(sku, pattern);
                                SkuDataForProtocol.copyResourceFile(folder, guid, pattern.attr_thumbnail,
                                        (String) thumbnails.get(guid), files);
                                Map sources = (Map) maskSources.get(guid);
                                Objects.requireNonNull(sources);
                                // Only the first mask entry of the first pattern_mask element is
                                // used for each pattern.
                                ItemDescriptor.MaskEntry mask = pattern.pattern_mask.get(0).mask
                                        .get(0);
                                SkuDataForProtocol.copyResourceFile(folder, guid, mask.attr_src, (String) sources.get("src"), files);
                                SkuDataForProtocol.copyResourceFile(folder, guid, mask.attr_imagesrc,
                                        (String) sources.get("imagesrc"), files);
                                SkuDataForProtocol.collectTemplates(protocol, sku, pattern, files);
                            }
                        }
                        // Guids are marked loaded in a separate pass after all copies, so an
                        // exception while copying leaves none of this SKU's patterns marked.
                        for (Sku2.SkuItem item : sku.items) {
                            List<ItemDescriptor> patterns = item.info.itemContent.patterns;
                            Set emptySet = MoreCollections.containsAllSet;
                            if (patterns == null) {
                                patterns = Collections.emptyList();
                            }
                            for (ItemDescriptor pattern : patterns) {
                                loadedIds.add(pattern.attr_guid);
                            }
                        }
                        FileUtils.deleteRecursive(folder);
                    }
                    // Nail, eye contact and the remaining feature types reach this check. The
                    // protocol's id systems are filtered and mapped by the given EffectFilter and
                    // MakeupFunction, and every resulting id must be in preloadedIds. The loop
                    // logs each missing id instead of stopping at the first.
                    Iterable componentIds = FluentIterable.from(protocol.idSystems).filter(new EffectFilter(6))
                            .transform(new MakeupFunction(25)).toList();
                    Log.println(3, "ContentPreloader", "[isDownloadComponentsIntact] check component available");
                    boolean intact = true;
                    for (String componentId : (Iterable<String>) componentIds) {
                        if (!loadedIds.contains(componentId)) {
                            Log.d("ContentPreloader", "[isDownloadComponentsIntact] lack of component id=" + componentId);
                            intact = false;
                        }
                    }
                    // Complete content clears the protocol database and returns; a missing
                    // component leaves it uncleared and falls to the failure report.
                    if (intact) {
                        protocol.clearDatabase();
                        return sku;
                    }
                    String error = "preload sku failed, lack of download component, id=" + sku.skuGUID;
                    Log.d("ContentPreloader", "[preloadSkuByProtocolMethod] " + error);
                    failedSkuGuid = sku.skuGUID;
                    failure = new ContentIssueException(error);
                }
                // Reached only through a break from the labelled block. The return value is the
                // same sku as on success, so a caller learns of the failure only through the
                // callback.
                initialCallback.onFailure(failedSkuGuid, failure);
                return sku;
            }
            // Assembles the look preload: payload is the ContentPreloader and extra the look
            // metadata. The bundled file is copied from lookPath/guid/ to the look's download
            // directory, and a download handle is built for that file and started. Its observed
            // result is mapped with ChainedFunction(10), given the look and file, and errors are
            // passed to PreloadCallbacks; the mapping and error handling run only once the
            // returned Single is subscribed.
            case 1: {
                ContentPreloader preloader = (ContentPreloader) payload;
                MakeupLookMetadata look = (MakeupLookMetadata) extra;
                Log.println(3, "ContentPreloader", "[preloadLook] id=" + look.guid);
                String fileName = ContentPreloader.fileNameOf(look.getDownloadUrl());
                String filePath = DownloadFolderHelper.getDownloadDirectoryPath(look) + "/" + fileName;
                StringBuilder builder = new StringBuilder().append(preloader.lookPath);
                String guid = look.guid;
                preloader.copyAssetFile(StringConcat.concatStrings(guid, "/", builder), fileName, filePath);
                File file = new File(filePath);
                DownloadMakeupHandleBuilder handleBuilder = DownloadMakeupHandleBuilder.forMetadata(look);
                handleBuilder.outputFile = file;
                // The look-guid flag is set only when the look's type is "Look", compared ignoring
                // case.
                handleBuilder.hasLookGuid = "Look".equalsIgnoreCase(look.type);
                String lookGuid = look.getGuid();
                handleBuilder.key = new DownloadKey.Guid(lookGuid);
                MCSDKDownloadLookEvent.Source source = MCSDKDownloadLookEvent.Source.CAM;
                handleBuilder.monitor = DownloadStateMonitors.create(look.downloadFileSize, source, guid);
                // The preloader's own preloadedIds set is assigned here, not a copy of it.
                handleBuilder.allowedStickerIds = preloader.preloadedIds;
                ObservableLastSingle download = ((BaseDownloadHandle) handleBuilder.start()).observe(null, null);
                ChainedFunction unzipFunction = new ChainedFunction(10, look, file);
                // Constructing SingleMap and SingleDoOnError directly gives the same chain as
                // map(...).doOnError(...) on the Single, without going through the RxJavaPlugins
                // assembly hooks.
                io.reactivex.internal.operators.single.SingleMap unzipped = new io.reactivex.internal.operators.single.SingleMap<>(download,
                        unzipFunction);
                PreloadCallbacks onPreloaded = new PreloadCallbacks(0, preloader, look);
                return new io.reactivex.internal.operators.single.SingleDoOnError<>(unzipped, onPreloaded);
            }
            // Loads one built-in id-system component from builtInPath/componentId/content.zip and
            // returns the component id unchanged.
            case 2: {
                ContentPreloader preloader = (ContentPreloader) payload;
                String moduleFolder = IO.addTrailingSlash(preloader.builtInPath);
                String componentId = (String) extra;
                preloader.preloadIdSystemComponent(componentId, moduleFolder + IO.addTrailingSlash(componentId) + "content.zip");
                return componentId;
            }
            case 3:
                return analyzeFaceAttributes();
            // The cancel check happens once, here, before fetch() is called. The jewelry look
            // response, requested with the stored message digest, is then flat-mapped by
            // ResponseMappers(8); task 7 follows the same shape with the nail fetcher.
            case 4: {
                ((DownloadTaskCancelable) extra).throwIfCanceled();
                String messageDigest = JewelryLookHandlerPreferences.getMessageDigest();
                Single single = new JewelryLookFetcher(messageDigest).fetch();
                ResponseMappers mapper = new ResponseMappers(8);
                return new io.reactivex.internal.operators.single.SingleFlatMap<>(single, mapper);
            }
            // Collects effect ids for the beauty modes in the payload set. PerfectEffect values
            // are visited in declaration order, skipping modes in skinAndTeethModes and disabled
            // modes, so the built list follows that order. Each kept effect adds whatever ids
            // createEffectConfigs returns for its resolved mode, filtered by the product mask.
            case 5: {
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                ImmutableList emptyListIterator = ImmutableList.of();
                ImmutableList.Builder builder = new ImmutableList.Builder<>();
                for (PerfectEffect effect : PerfectEffect.values()) {
                    BeautyMode beautyMode = effect.beautyMode;
                    if (((ImmutableSet) payload).contains(beautyMode)
                            && !ApplyEffectUtility.skinAndTeethModes.contains(effect.beautyMode)) {
                        BeautyMode effectMode = effect.beautyMode;
                        BeautyMode eyeWear = BeautyMode.EYE_WEAR;
                        LiveSettingCtrl ctrl = (LiveSettingCtrl) extra;
                        BeautyMode targetMode;
                        resolved: {
                            // EYE_WEAR is split by effect: EYEWEAR resolves to CUBE_EYEWEAR and
                            // EYEWEAR_3D to REAL_3D_EYEWEAR, each only while that concrete mode is
                            // enabled. Any other effect with the EYE_WEAR mode is skipped, and
                            // non-eyewear modes are checked together with their sub type.
                            if (effectMode == eyeWear) {
                                if (effect == PerfectEffect.EYEWEAR) {
                                    targetMode = BeautyMode.CUBE_EYEWEAR;
                                    if (ctrl.isEnabled(targetMode)) {
                                        break resolved;
                                    }
                                }
                                if (effect != PerfectEffect.EYEWEAR_3D) {
                                    continue;
                                }
                                targetMode = BeautyMode.REAL_3D_EYEWEAR;
                                if (!ctrl.isEnabled(targetMode)) {
                                    continue;
                                }
                            } else {
                                if (!ctrl.isEnabledWithSubType(effectMode, effect.itemSubType)) {
                                    continue;
                                }
                                targetMode = effect.beautyMode;
                            }
                        }
                        for (EffectId id : (List<EffectId>) MakeupCamInternal.createEffectConfigs(ctrl, effect, targetMode)) {
                            // Ids with a real skuSetGuid are kept as they are. Otherwise an id
                            // whose product is "N/A" is dropped, and the rest are kept only if the
                            // product's mask contains the SKU guid. Example: product P with mask
                            // {A, B} keeps SKU A and drops SKU C.
                            if ("N/A".equals(id.skuSetGuid)) {
                                String productGuid = id.productGuid;
                                if ("N/A".equals(productGuid)) {
                                    continue;
                                }
                                Set skuGuids = SkuHandler.getProductMask(productGuid);
                                String skuGuid = id.skuGuid;
                                if (!skuGuids.contains(skuGuid)) {
                                    Log.println(3, "MakeupCamInternal",
                                            ("[getProductIds] Filter out SKU by product mask. productGuid=" + productGuid + ", skuGuid=" + skuGuid));
                                    continue;
                                }
                            }
                            builder.add(id);
                        }
                    }
                }
                return builder.build();
            }
            // Builds a map from effect to per-color intensities for enabled effects, then adds
            // skin smoothing and, when present, teeth whitening. payload is the setting
            // controller, and extra the live makeup controller that supplies the smoothing
            // intensity.
            case 6: {
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                EnumMap map = new EnumMap<>(PerfectEffect.class);
                PerfectEffect[] effects = PerfectEffect.values();
                int length = effects.length;
                int index = 0;
                boolean eyeLashesAdded = false;
                LiveSettingCtrl ctrl;
                while (true) {
                    ctrl = (LiveSettingCtrl) payload;
                    if (index >= length) {
                        break;
                    }
                    PerfectEffect effect = effects[index];
                    nextEffect: {
                        if (ctrl.isEnabled(effect.beautyMode)) {
                            BeautyMode beautyMode = effect.beautyMode;
                            BeautyMode eyeLashes = BeautyMode.EYE_LASHES;
                            // Eyelash effects share one beauty mode, so only the first eyelash
                            // effect whose configs are non-empty is recorded, under that config's
                            // type rather than the effect. Later eyelash effects are passed over
                            // once eyeLashesAdded is set.
                            if (beautyMode != eyeLashes || !eyeLashesAdded) {
                                EffectId id;
                                if (beautyMode == eyeLashes) {
                                    List ids = MakeupCamInternal.createEffectConfigs(ctrl, effect, beautyMode);
                                    if (ids.isEmpty()) {
                                        break nextEffect;
                                    }
                                    id = (EffectId) ids.get(0);
                                } else {
                                    id = null;
                                }
                                List colors;
                                FaceContourPayload.Setting setting;
                                // Highlight and contour take their colors from the matching half
                                // of the face-contour payload, with a null setting when there is
                                // no payload. The combined HIGHLIGHT_CONTOUR effect is left out,
                                // and other sub types use the mode's colors.
                                switch (effect.itemSubType) {
                                    case HIGHLIGHT:
                                        {
                                            FaceContourPayload contourPayload = FaceContourSettingHelper.getPayload(ctrl);
                                            if (contourPayload == null) {
                                                setting = null;
                                                colors = FaceContourSettingHelper.getPaletteColors(setting);
                                                break;
                                            }
                                            setting = contourPayload.getHighlightSetting();
                                            colors = FaceContourSettingHelper.getPaletteColors(setting);
                                            break;
                                        }
                                    case CONTOUR:
                                        {
                                            FaceContourPayload contourPayload = FaceContourSettingHelper.getPayload(ctrl);
                                            if (contourPayload == null) {
                                                setting = null;
                                                colors = FaceContourSettingHelper.getPaletteColors(setting);
                                                break;
                                            }
                                            setting = contourPayload.getContourSetting();
                                            colors = FaceContourSettingHelper.getPaletteColors(setting);
                                            break;
                                        }
                                    case HIGHLIGHT_CONTOUR:
                                        break nextEffect;
                                    default:
                                        colors = ctrl.getColors(effect.beautyMode);
                                        break;
                                }
                                // An effect with null or empty colors gets no entry in the map.
                                if (!MoreCollections.isNullOrEmpty(colors)) {
                                    int size = colors.size();
                                    int[] intensities = new int[size];
                                    for (int i = 0; i < size; i++) {
                                        intensities[i] = ((YMKPrimitiveData.MakeupColor) colors.get(i)).getIntensity();
                                        BeautyMode colorMode = effect.beautyMode;
                                        // For lipstick, a color's intensity is replaced by the
                                        // layer at the same index when the payload has that many
                                        // layers. Example: three colors and two layers give the
                                        // two layer intensities at indices 0 and 1 and the third
                                        // color's own intensity at index 2.
                                        if (colorMode == BeautyMode.LIP_STICK) {
                                            Object lipPayload = ctrl.payloads.get(colorMode);
                                            if (lipPayload instanceof LipstickPayload) {
                                                LipstickPayload lipstickPayload = (LipstickPayload) lipPayload;
                                                if (lipstickPayload.getLipstickLayers() != null
                                                        && i < lipstickPayload.getLipstickLayers().size()) {
                                                    List layers = lipstickPayload.getLipstickLayers();
                                                    intensities[i] = layers != null && i >= 0 && i < layers.size()
                                                            ? ((LipstickLayer) layers.get(i)).getIntensity() : 0;
                                                }
                                            }
                                        }
                                    }
                                    map.put(id != null ? (Object) id.type : (Object) effect, intensities);
                                    if (effect.beautyMode == BeautyMode.EYE_LASHES) {
                                        Objects.requireNonNull(id);
                                        map.put(id.type, intensities);
                                        eyeLashesAdded = true;
                                    } else {
                                        map.put(effect, intensities);
                                    }
                                }
                            }
                        }
                    }
                    index++;
                }
                // Skin smoothing is added whether or not it is enabled, clamped at zero: an
                // intensity of -5 is stored as {0}, and 30 as {30}.
                int[] smoothIntensity = {Math.max(((LiveMakeupCtrlInterface) extra).getSkinSmoothIntensity(), 0)};
                map.put(PerfectEffect.SKIN_SMOOTH, smoothIntensity);
                BeautyMode teethWhitener = BeautyMode.TEETH_WHITENER;
                // The teeth whitener payload is read as an Integer; without one, TEETH_WHITENING
                // is left out of the map.
                Integer teethIntensity = (Integer) ctrl.payloads.get(teethWhitener);
                if (teethIntensity != null) {
                    map.put(PerfectEffect.TEETH_WHITENING, new int[]{teethIntensity.intValue()});
                }
                return map;
            }
            case 7: {
                ((DownloadTaskCancelable) extra).throwIfCanceled();
                String messageDigest = NailLookHandlerPreferences.getMessageDigest();
                Single single = new NailLookFetcher(messageDigest).fetch();
                ResponseMappers mapper = new ResponseMappers(27);
                return new io.reactivex.internal.operators.single.SingleFlatMap<>(single, mapper);
            }
            case 8:
                return detectFaces();
            case 9:
                return applyConfiguration();
            // Configures effects synchronously with configureBlocking on the current thread, then
            // submits the resulting configuration to the frame-processing thread and wraps that
            // submission's future in a Single.
            case 10: {
                PhotoMakeupInternal internal = (PhotoMakeupInternal) payload;
                ApplyEffectCtrl.Configuration configuration = MakeupCamInternal.configureBlocking(internal.applyEffectCtrl,
                        internal.liveSettingCtrl, (ImmutableList) extra);
                return Singles.fromFuture(internal.frameProcessingThread.submitConfiguration(configuration), CallingThread.ANY);
            }
            // extra is a pair whose first element is the cancel handle, and the whole pair goes
            // into the handler state shared by the callbacks below. The request Single is
            // flat-mapped to a Completable by ChainedFunction(13), and SelraTiaActions(20) runs
            // after it completes, with completion and error callbacks attached. The chained steps
            // run only when the result is subscribed.
            case 11: {
                Pair pair = (Pair) extra;
                DownloadTaskCancelable cancelable = (DownloadTaskCancelable) pair.first;
                SelraTiaRecommendationHandler$1 state = new SelraTiaRecommendationHandler$1();
                state.taskAndPublisher = pair;
                Log.println(3, "SelraTiaRecommendationHandler", "[syncServerInternal] start");
                Single single = new SelraTiaBuilder().build();
                ChainedFunction mapper = new ChainedFunction(13, state, cancelable);
                io.reactivex.internal.operators.single.SingleFlatMapCompletable mapped = new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(single,
                        mapper);
                SelraTiaActions action = new SelraTiaActions(state, 20);
                io.reactivex.internal.operators.completable.CompletableFromCallable fromAction = new io.reactivex.internal.operators.completable.CompletableFromCallable(action);
                return new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(mapped, fromAction)
                        .doOnComplete(new SelraTiaCallbacks(state, 0)).doOnError(new SelraTiaSkuResultHandler(9));
            }
            // Builds a JavaScript call string from stored survey settings. A null setting or an
            // empty script throws NoSurveySettingException, while an empty but non-null setting
            // passes. With stored extra info, the result is the script, ";\n", then
            // recommend(setting, data, answers, extraInfo);. Without it, the builder holding
            // "recommend(setting, data, " is completed with the answers and ");".
            case 12: {
                PreferenceStore preferences = SkinCare3RecommendationHandler.Preferences.STORE;
                String setting = preferences.getString("RECOMMENDATION_SETTING", null);
                String script = preferences.getString("RECOMMENDATION_JS", null);
                if (setting == null || TextUtils.isEmpty(script)) {
                    throw new NoSurveySettingException();
                }
                String recommendationData = SkinCare3RecommendationHandler.toJson((SkinCareRecommendationData) payload);
                String extraInfo = preferences.getString("RECOMMENDATION_EXTRA_INFO", null);
                boolean empty = TextUtils.isEmpty(extraInfo);
                String answers = (String) extra;
                return StringConcat.concat(script, ";\n",
                        empty
                        ? StringConcat.concatStrings(answers, ");",
                        new StringBuilder().append("recommend(").append(setting).append(", ").append(recommendationData).append(", "))
                        : new StringBuilder().append("recommend(").append(setting).append(", ").append(recommendationData).append(", ").append(answers).append(", ").append(extraInfo).append(");").toString());
            }
            // Checks for cancellation once before starting the product download for the given
            // list.
            case 13: {
                ((DownloadTaskCancelable) payload).throwIfCanceled();
                Log.println(3, "SkinCare3RecommendationHandler", "[downloadProducts] start");
                return SkinCare3RecommendationHandler.downloadProducts(1, (List) extra);
            }
            // Posts a progress notifier, then blocks the calling thread until every product
            // mapping conversion finishes. An error from the Completable is thrown by
            // blockingAwait, and on success the result is null.
            case 14:
                PfCommons.post(new ProgressNotifier((ProgressCallback) payload, 1));
                ProductMappingUtility.convertAll((List) extra).blockingAwait();
                return null;
            // The SKU and look tag syncs share the cancel handle, and each gets its own progress
            // wrapper over the same publisher. mergeArray subscribes to both together, completes
            // when both complete and fails on the first error.
            case 15: {
                EventPublisher publisher = (EventPublisher) payload;
                ProgressEventPublisher skuPublisher = new ProgressEventPublisher(publisher, 0);
                ProgressEventPublisher lookPublisher = new ProgressEventPublisher(publisher, 1);
                TagHandler.Type type = TagHandler.Type.SKU;
                DownloadTaskCancelable cancelable = (DownloadTaskCancelable) extra;
                return Completable.mergeArray(TagHandler.syncServerByType(type, cancelable, skuPublisher),
                        TagHandler.syncServerByType(TagHandler.Type.LOOK, cancelable, lookPublisher));
            }
            case 16:
                return syncProductMask();
            case 17:
                return filterOutdatedSkus();
            case 18:
                return preloadMappingFile();
            case 19:
                return new MakeupCam((CameraView) payload, false, (AccessoryCamWrapper) extra);
            case 20:
                return getMappedId();
            case 21:
                return downloadThumbnails();
            // Any other task id: payload is a PerfectEffect used only in the log line, and extra
            // is one SKU guid checked through processGuids as a one-element collection.
            default: {
                Log.println(3, "SkuHandler", "[checkNeedToUpdateByEffect] query status. effect=" + (PerfectEffect) payload);
                return SkuHandler.processGuids((Collection) Collections.singleton((String) extra));
            }
        }
    }

    /**
     * Keeps incoming SKUs that are not stored or are newer than the stored copy, in input order. A
     * stored SKU with a lastModified at least as large drops the incoming one; an older stored SKU
     * has its cache cleared by id before the incoming one is kept. Example: stored 100 and
     * incoming 100 is dropped; stored 100 and incoming 120 clears the cache and is kept; an
     * unstored SKU is kept.
     */
    private final Object filterOutdatedSkus() {
        Collection<Sku2> collection = (Collection<Sku2>) payload;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) extra;
        ImmutableSet<BeautyMode> immutableSet = ApplyEffectUtility.skinAndTeethModes;
        ArrayList arrayList = new ArrayList();
        for (Iterator<Sku2> iterator = collection.iterator(); iterator.hasNext(); ) {
            Sku2 sku2 = (Sku2) iterator.next();
            String str = sku2.skuGUID;
            Optional<Sku> findSku = SkuDao.findSku(sQLiteDatabase, str, false);
            if (findSku.isPresent()) {
                Sku sku = (Sku) findSku.get();
                if (sku.lastModified >= sku2.lastModified) {
                    continue;
                }
                ApplyEffectUtility.cacheCleanerDeleteById(sku.getSkuGuid(), true);
            }
            arrayList.add(sku2);
        }
        return arrayList;
    }

    /**
     * payload is a Callable that opens the mapping file, and try-with-resources closes the reader
     * after parsing. Parsing is strict, and a non-null result must be followed by the end of the
     * document, otherwise JsonIOException reports trailing content. Returns the feature type from
     * extra paired with the response's result.
     */
    private final Object preloadMappingFile() throws Exception {
        SkuItemListResponse response;
        try (Reader reader = (Reader) ((Callable) this.payload).call()) {
            Gson gson = GsonBaseResponse.gson;
            Class<SkuItemListResponse> type = SkuItemListResponse.class;
            JsonReader jsonReader = new JsonReader(reader);
            jsonReader.setLenient(false);
            Object object = gson.fromJson(jsonReader, SkuItemListResponse.class);
            if (object != null && jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                throw new com.google.gson.JsonIOException("JSON document was not fully consumed.");
            }
            // Primitives.wrap returns a non-primitive class unchanged, so this is a plain cast to
            // SkuItemListResponse.
            Class wrapped = Primitives.wrap(SkuItemListResponse.class);
            response = (SkuItemListResponse) (wrapped != null ? wrapped : type).cast(object);
        }
        String str = (String) this.extra;
        Log.println(3, "ContentPreloader", "Feature type \"" + str + "\" mapping file preloaded.");
        return Pair.create(str, response.getResult());
    }

    /**
     * Runs the requested face analyses on the analyzer's bitmap and caches them in its
     * PredictionCache, so a repeated call runs only what is missing. Model prediction runs when
     * the requested flags differ from the cached ones; skin tone, eyebrow color and hair color run
     * when requested and not yet cached. Requesting an unsupported feature, or calling before a
     * bitmap is set, throws at once.
     */
    private final Object analyzeFaceAttributes() throws TimeoutException {
        FaceAttributeAnalyzer analyzer = (FaceAttributeAnalyzer) this.payload;
        ImmutableSet features = (ImmutableSet) extra;
        if (!analyzer.availableFeatures.containsAll(features)) {
            throw new IllegalArgumentException("Contains unsupported features.");
        }
        if (analyzer.bitmap == null) {
            throw new IllegalStateException("Doesn't set an image.");
        }
        FaceAttributeAnalyzer.PredictionCache cache = analyzer.predictionCache;
        FaceAttributeAnalyzer.Condition condition = new FaceAttributeAnalyzer.Condition(features);
        boolean[] requested = condition.modelFlags();
        // Arrays.equals compares whole flag arrays, so requesting a subset of what was already
        // predicted still reruns prediction. Afterwards the cached flags become the union: cached
        // {true, false} with requested {false, true} reruns and leaves {true, true}.
        if (!Arrays.equals(requested, cache.modelFlags)) {
            String modelConfig = FaceAttributeAnalyzer.PredictionCache.prepareModels(condition);
            FacePredictResult result = cache.predictResult;
            Bitmap image = analyzer.bitmap;
            int width = image.getWidth();
            // The buffer size is height times width shifted left by 2, that is, four bytes per
            // pixel: a 100 by 50 bitmap gets 20,000 bytes.
            ByteBuffer buffer = ByteBuffer.allocateDirect(image.getHeight() * width << 2);
            image.copyPixelsToBuffer(buffer);
            Context applicationContext = PfCommons.getApplicationContext();
            // The native libraries are loaded before constructing the wrapper that needs them,
            // here and again before each later detector.
            ReLinker.loadLibrary(applicationContext, "PFMNN");
            ReLinker.loadLibrary(applicationContext, "faceshape");
            CUIFaceAttribute attribute = new CUIFaceAttribute(IO.addTrailingSlash(PfCommonsJni.getNativeLibraryPath())
                    + "libfaceshape.so", modelConfig);
            int imageWidth = image.getWidth();
            int imageHeight = image.getHeight();
            UIMakeupLiveFaceAlignData alignData = analyzer.liveFaceAlignData;
            UIFaceAttributeJNI.CUIFaceAttribute_predictImage(attribute.swigCPtr, attribute, buffer, imageWidth, imageHeight,
                    alignData == null ? 0L : alignData.swigCPtr, alignData, requested, result);
            attribute.delete();
            // The first 11 flags are merged, so both flag arrays must hold at least 11 entries.
            for (int i = 0; i < 11; i++) {
                boolean[] detected = cache.modelFlags;
                detected[i] = detected[i] || requested[i];
            }
            // When Condition.getAgeGender() is false, the cached result's age is set to -1 and
            // gender to null, so any values from the run are not kept.
            if (!FaceAttributeAnalyzer.Condition.getAgeGender()) {
                AgeGenderPredictResult ageGender = cache.predictResult.ageGender;
                ageGender.age = -1;
                ageGender.gender = null;
            }
        } else {
            Log.println(3, "FaceAttributeAnalyzer$PredictionCache", "No need to run face attribute detection.");
        }
        // Skin tone converts the bitmap to NV21 once and stores the RGB of the first report whose
        // report_id reaches 1 in brand mode or 5 otherwise, polling every 66 ms. Both the finder's
        // mode and the detection mode follow brandFaceAttributeEnabled.
        if (condition.features.contains("skinTone") && cache.extra.skinTone == null) {
            Log.println(3, "FaceAttributeAnalyzer$PredictionCache", "Need to run skin tone detection.");
            FaceAnalysisData.Extra analysisExtra = cache.extra;
            Context applicationContext = PfCommons.getApplicationContext();
            ReLinker.loadLibrary(applicationContext, "PFMNN");
            ReLinker.loadLibrary(applicationContext, "venus_tracking");
            ReLinker.loadLibrary(applicationContext, "venus_selratia");
            CUISelraTia finder = new CUISelraTia(IO.addTrailingSlash(PfCommonsJni.getNativeLibraryPath())
                    + "libvenus_selratia.so");
            SelraTia.initSelraTia(finder,
                    analyzer.brandFaceAttributeEnabled ? SelraTiaMode.SHADE_FINDER_LV_SHADE_DETECT
                    : SelraTiaMode.SHADE_FINDER_WITHOUT_CALIBRATION_V4_FACE_ATTRIBUTE);
            Bitmap image = analyzer.bitmap;
            boolean liveMode = analyzer.brandFaceAttributeEnabled;
            byte[] yuv = CameraUtils$PictureTaken.toNv21(image);
            // The reset must return true before tracking starts; otherwise checkState throws
            // IllegalStateException.
            Preconditions.checkState(UISelraTiaJNI.CUISelraTia_ResetSelraTia(finder.swigCPtr, finder), "ResetSelraTia failed.");
            SelraTiaReport report = new SelraTiaReport();
            long startTime = System.nanoTime();
            // Keep feeding the same frame until the shade finder reports a stable skin color or times out
            while (true) {
                // The deadline is measured with nanoTime from just before the first frame and
                // checked before each frame, so with a positive timeout at least one frame is
                // tracked.
                if (System.nanoTime() - startTime >= FaceAttributeAnalyzer.ANALYZE_TIMEOUT_NANOS) {
                    finder.delete();
                    throw new TimeoutException("Can't detect skin tone");
                }
                int width = image.getWidth();
                int height = image.getHeight();
                UISelraTiaJNI.CUISelraTia_TrackYUV420Biplanar(finder.swigCPtr, finder, yuv, width, height, 0, false,
                        false);
                boolean succeeded = UISelraTiaJNI.CUISelraTia_GetSelraTiaData__SWIG_0(finder.swigCPtr, finder, report, liveMode);
                if (!succeeded) {
                    finder.delete();
                }
                Preconditions.checkState(succeeded, "GetSelraTiaData failed. detectionMode=" + liveMode);
                // Example: outside brand mode, a report_id of 3 sleeps and tracks again, while 5
                // or more ends the loop with that report's color.
                if (report.report_id >= (liveMode ? 1 : 5)) {
                    int rgb = Color.rgb(report.skin_color_rgb_r, report.skin_color_rgb_g, report.skin_color_rgb_b);
                    // The finder is freed here on success; timeouts, failed checks and interrupts
                    // free it before they throw.
                    finder.delete();
                    analysisExtra.skinTone = rgb;
                    break;
                }
                try {
                    Thread.sleep(66L);
                } catch (InterruptedException e) {
                    finder.delete();
                    // The interrupt flag is restored before the interruption is turned into
                    // IllegalStateException.
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException("Skin tone detection interrupted.", e);
                }
            }
        } else {
            Log.println(3, "FaceAttributeAnalyzer$PredictionCache", "No need to run skin tone detection.");
        }
        // Eyebrow color wraps the bitmap in a native image buffer and reads three color channels
        // into rgb, which become the cached packed color.
        if (condition.features.contains("eyebrowColor") && cache.extra.eyebrowColor == null) {
            Log.println(3, "FaceAttributeAnalyzer$PredictionCache", "Need to run eyebrow color detection.");
            FaceAttributeAnalyzer.PredictionCache.prepareModels(condition);
            FaceAnalysisData.Extra analysisExtra = cache.extra;
            Context applicationContext = PfCommons.getApplicationContext();
            ReLinker.loadLibrary(applicationContext, "PFMNN");
            ReLinker.loadLibrary(applicationContext, "venus_tracking");
            ReLinker.loadLibrary(applicationContext, "venus_eyebrowcolor");
            CUIEyebrowColor eyebrowColor = new CUIEyebrowColor(IO.addTrailingSlash(PfCommonsJni.getNativeLibraryPath())
                    + "libvenus_eyebrowcolor.so");
            int[] rgb = new int[3];
            CImageBuffer imageBuffer = ImageBufferBridge.fromBitmap(analyzer.bitmap);
            try {
                UIMakeupLiveFaceAlignData alignData = analyzer.liveFaceAlignData;
                boolean liveMode = analyzer.brandFaceAttributeEnabled;
                long eyebrowPtr = eyebrowColor.swigCPtr;
                long bufferPtr = imageBuffer.swigCPtr;
                long alignPtr;
                if (alignData == null) {
                    alignPtr = 0L;
                } else {
                    alignPtr = alignData.swigCPtr;
                }
                UIEyebrowColorJNI.CUIEyebrowColor_GetEyebrowColor(eyebrowPtr, eyebrowColor, bufferPtr, imageBuffer, alignPtr, alignData, rgb, liveMode);
                Log.println(3, "FaceAttributeAnalyzer", "detectedEyebrowColor=(" + rgb[0] + "," + rgb[1] + "," + rgb[2] + ")");
            } finally {
                // Runs even if the color query throws. The channel swap must succeed, otherwise
                // IllegalStateException is thrown before the buffer is detached from the bitmap
                // and deleted.
                if (!CommonJNI.CImageBuffer_SwapColorChannel__SWIG_0(imageBuffer.swigCPtr, imageBuffer)) {
                    throw new IllegalStateException("SwapColorChannel() failed.");
                }
                CommonJNI.CImageBuffer_DetachAndroidBitmap(imageBuffer.swigCPtr, imageBuffer);
                imageBuffer.delete();
            }
            eyebrowColor.delete();
            analysisExtra.eyebrowColor = Color.rgb(rgb[0], rgb[1], rgb[2]);
        } else {
            Log.println(3, "FaceAttributeAnalyzer$PredictionCache", "No need to run eyebrow color detection.");
        }
        // Hair color first sets up the hair tone engine: the tracking engine from the analyzer,
        // the internal model versions, then model paths resolved for those versions. Any failure
        // in that setup frees the engine and is rethrown as ModuleLoadFailedException; the color
        // query then uses the same buffer handling as eyebrow color.
        if (condition.features.contains("hairColor") && cache.extra.hairColor == null) {
            Log.println(3, "FaceAttributeAnalyzer$PredictionCache", "Need to run hair color detection.");
            FaceAttributeAnalyzer.PredictionCache.prepareModels(condition);
            Context applicationContext = PfCommons.getApplicationContext();
            PerfectLib.ModelPath modelPath = PerfectLib.config.modelPath;
            ReLinker.loadLibrary(applicationContext, "PFMNN");
            ReLinker.loadLibrary(applicationContext, "venus_tracking");
            ReLinker.loadLibrary(applicationContext, "venus_hairtone");
            CUIHairTone hairTone = new CUIHairTone(IO.addTrailingSlash(PfCommonsJni.getNativeLibraryPath()) + "libvenus_hairtone.so");
            try {
                String[] versions = new String[2];
                CUITracking tracking = analyzer.tracking;
                long trackingPtr = UITrackingJNI.CUITracking_GetVenusTrackingLive(tracking.swigCPtr, tracking);
                SWIGTYPE_p_IVenusTrackingLive trackingLive;
                // A zero tracking pointer is passed on as zero rather than wrapped.
                if (trackingPtr == 0L) {
                    trackingLive = null;
                } else {
                    trackingLive = new SWIGTYPE_p_IVenusTrackingLive();
                    trackingLive.swigCPtr = trackingPtr;
                }
                // Both setup calls must return true; otherwise checkState throws, and the catch
                // below turns the error into ModuleLoadFailedException.
                Preconditions.checkState(UIHairToneJNI.CUIHairTone_SetTrackingEngine(hairTone.swigCPtr, hairTone, trackingLive == null ? 0L : trackingLive.swigCPtr));
                Preconditions.checkState(UIHairToneJNI.CUIHairTone_GetInternalModelVersion(hairTone.swigCPtr, hairTone, versions));
                Log.println(3, "FaceAttributeAnalyzer", "internal model versions=" + Arrays.toString(versions));
                // versions[0] feeds the first model path and versions[1] the second. isAsset
                // decides whether each path comes from app assets or from files under
                // modelPath.path.
                String segmentationModel = modelPath.isAsset
                        ? VenusModel$Assets.getModelPath(applicationContext, modelPath.path,
                        new VenusModel$Assets("seg_init_net_", "_android.mnn", versions[0]))
                        : VenusModel$Files.resolveModelPath(modelPath.path, new VenusModel$Files(versions[0]));
                String hairToneModel = modelPath.isAsset
                        ? VenusModel$Assets.getModelPath(applicationContext, modelPath.path,
                        new VenusModel$Assets("haitone_init_net_", "_cross1.mnn", versions[1]))
                        : VenusModel$Files.resolveModelPath(modelPath.path, new VenusModel$Files(versions[1]));
                long startTime = System.nanoTime();
                // Only the model path setup is timed, and the result is reported in milliseconds
                // in the log.
                Preconditions.checkState(UIHairToneJNI.CUIHairTone_SetInternalModelPaths(hairTone.swigCPtr, hairTone, segmentationModel, hairToneModel));
                Log.println(3, "FaceAttributeAnalyzer",
                        "SetInternalModelPaths in " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)
                        + " ms");
            } catch (Throwable e) {
                Log.e("FaceAttributeAnalyzer", "Module load failed", e);
                hairTone.delete();
                throw new ModuleLoadFailedException(e);
            }
            int[] rgb = new int[3];
            String[] names = new String[1];
            CImageBuffer imageBuffer = ImageBufferBridge.fromBitmap(analyzer.bitmap);
            try {
                UIMakeupLiveFaceAlignData alignData = analyzer.liveFaceAlignData;
                boolean liveMode = analyzer.brandFaceAttributeEnabled;
                long hairTonePtr = hairTone.swigCPtr;
                long bufferPtr = imageBuffer.swigCPtr;
                long alignPtr;
                if (alignData == null) {
                    alignPtr = 0L;
                } else {
                    alignPtr = alignData.swigCPtr;
                }
                UIHairToneJNI.CUIHairTone_GetHairTone(hairTonePtr, hairTone, bufferPtr, imageBuffer, alignPtr, alignData, rgb, names, liveMode);
                // A null name marks that no hair color was detected. It is still logged, but the
                // stored color becomes -1 with a null name.
                if (names[0] == null) {
                    Log.println(3, "FaceAttributeAnalyzer", "detectedHairColor=(-1)");
                } else {
                    Log.println(3, "FaceAttributeAnalyzer", "detectedHairColor=(" + rgb[0] + "," + rgb[1] + "," + rgb[2] + ")");
                }
                Log.println(3, "FaceAttributeAnalyzer", "detectedHairColorName=(" + names[0] + ")");
            } finally {
                if (!CommonJNI.CImageBuffer_SwapColorChannel__SWIG_0(imageBuffer.swigCPtr, imageBuffer)) {
                    throw new IllegalStateException("SwapColorChannel() failed.");
                }
                CommonJNI.CImageBuffer_DetachAndroidBitmap(imageBuffer.swigCPtr, imageBuffer);
                imageBuffer.delete();
            }
            hairTone.delete();
            // A one-entry map carries the name and color pair; HashMap accepts the null key, so no
            // detection yields the entry (null, -1).
            HashMap map = new HashMap<>();
            String colorName = names[0];
            Integer color;
            if (colorName == null) {
                color = -1;
                colorName = null;
            } else {
                color = Color.rgb(rgb[0], rgb[1], rgb[2]);
            }
            map.put(colorName, color);
            Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
            cache.extra.hairColorName = (String) entry.getKey();
            cache.extra.hairColor = (Integer) entry.getValue();
        } else {
            Log.println(3, "FaceAttributeAnalyzer$PredictionCache", "No need to run hair color detection.");
        }
        return new FaceAnalysisData(cache.predictResult, cache.extra, condition, analyzer.brandFaceAttributeEnabled);
    }

    /**
     * Detects faces in one frame on a worker thread, and returns an empty list when the models are
     * not loaded. Otherwise, under ApplyEffectCtrl.LOCK, the frame is analyzed, face rectangles
     * are read and alignment is updated; a missing face at either of the last two steps throws
     * DetectFailedException. One FaceData is made for each flagged slot, carrying the slot index.
     */
    private final Object detectFaces() {
        FrameProcessingThread.Frame frame = (FrameProcessingThread.Frame) extra;
        PhotoMakeup photoMakeup = (PhotoMakeup) this.payload;
        Threads.assertWorkerThread();
        List list;
        if (!photoMakeup.modelsLoaded) {
            list = Collections.emptyList();
        } else {
            PhotoMakeup.LiveMakeupCtrl liveMakeupCtrl = photoMakeup.liveMakeupCtrl;
            AlignDataHolder alignData = liveMakeupCtrl.alignData;
            boolean[] faceDetected = liveMakeupCtrl.faceFlags;
            Rect[] faceRects = liveMakeupCtrl.faceRects;
            CUIMakeupLive makeupLive = liveMakeupCtrl.venus;
            ApplyEffectCtrl.LOCK.lock();
            try {
                byte[] data = frame.data;
                int width = frame.width;
                int height = frame.height;
                // A failed frame analysis throws IllegalStateException with "Analyze face failed"
                // rather than DetectFailedException.
                Preconditions.checkState(UIMakeupJNI.CUIMakeupLive_AnalyzeFrameYUV420Biplanar(makeupLive.swigCPtr, makeupLive, data, width, height, 0, false), "Analyze face failed");
                if (!UIMakeupJNI.CUIMakeupLive_GetFaceRectangle(makeupLive.swigCPtr, makeupLive, faceRects, faceDetected)) {
                    throw new DetectFailedException("No face detected.");
                }
                if (!alignData.update(frame.width, frame.height)) {
                    throw new DetectFailedException("No face detected.");
                }
                CLShowAlignFilter.ShowAlignData[] showAlignDatas = alignData.showAlignData;
                List[] alignPointLists = alignData.alignPoints;
                ImmutableList.Builder builder = new ImmutableList.Builder<>();
                for (int i = 0; i < faceDetected.length; i++) {
                    if (faceDetected[i]) {
                        Rect rect = faceRects[i];
                        // The rectangle is copied because faceRects belongs to the controller and
                        // is refilled by the next GetFaceRectangle call.
                        Rect faceRect = new Rect(rect);
                        CLShowAlignFilter.ShowAlignData showAlignData = showAlignDatas[i];
                        List alignPoints = alignPointLists[i];
                        FaceAlignmentData alignmentData;
                        // Alignment is kept only when show data exists, reports valid data and has
                        // align points; otherwise the face gets FaceAlignmentData.INVALID.
                        if (showAlignData != null) {
                            FaceAlignmentData empty = FaceAlignmentData.INVALID;
                            if (showAlignData.m_is_data_valid && alignPoints != null) {
                                alignmentData = new FaceAlignmentData.Impl(showAlignData, alignPoints);
                            } else {
                                alignmentData = FaceAlignmentData.INVALID;
                            }
                        } else {
                            alignmentData = FaceAlignmentData.INVALID;
                        }
                        builder.add(new FaceData(faceRect, alignmentData, i));
                    }
                }
                list = builder.build();
            } finally {
                ApplyEffectCtrl.LOCK.unlock();
            }
        }
        return list;
    }

    /**
     * Applies one effect configuration to the pending frame and returns the rendered result. It
     * configures GL state, then under ApplyEffectCtrl.LOCK updates parameters and derives
     * foundation, eyebrow, eye contact, blush and concealer values. It pushes them in one native
     * call, analyzes the frame, finds faces, updates alignment, narrows to the tracked face and
     * runs any pending task. Rendering and pixel reading come after the lock is released.
     */
    private final Object applyConfiguration() {
        PhotoMakeup.PhotoMakeupFrameProcessingThread photoMakeupFrameProcessingThread = (PhotoMakeup.PhotoMakeupFrameProcessingThread) this.payload;
        ApplyEffectCtrl.Configuration configuration = (ApplyEffectCtrl.Configuration) this.extra;
        int n10 = PhotoMakeup.PhotoMakeupFrameProcessingThread.INITIAL_STATE;
        // GL errors are checked before configure as well as after it, so errors left by earlier GL
        // work are not attributed to configure.
        GLMoreUtils.checkGlErrors("[applyConfiguration] before apply");
        configuration.configure();
        PhotoMakeup.PhotoMakeupFrameProcessingThread.checkGlError("[applyConfiguration] configure");
        PhotoMakeup.LiveMakeupCtrl liveMakeupCtrl = photoMakeupFrameProcessingThread.liveCtrl;
        FrameProcessingThread.Frame frame = (FrameProcessingThread.Frame) photoMakeupFrameProcessingThread.pendingFrame.get();
        // This lock is taken again below around the parameter call. It is a reentrant write lock,
        // so the nested acquire succeeds on the same thread, and each lock() has its own unlock().
        ApplyEffectCtrl.LOCK.lock();
        try {
            LiveSettingCtrl settingCtrl = liveMakeupCtrl.liveSettingCtrl;
            Iterator iterator = liveMakeupCtrl.parameterSet.iterator();
            while (iterator.hasNext()) {
                ((LiveParameters) iterator.next()).update();
            }
            boolean[] foundationEnabled = liveMakeupCtrl.foundationEnabled;
            BeautyMode skinToner = BeautyMode.SKIN_TONER;
            // All face slots share one foundation enabled flag, taken from the SKIN_TONER mode.
            Arrays.fill(foundationEnabled, settingCtrl.isEnabled(skinToner));
            FoundationPayload foundationPayload = (FoundationPayload) settingCtrl.payloads.get(skinToner);
            int[] foundationIntensities = liveMakeupCtrl.foundationIntensities;
            int foundationIntensity;
            // A stored value of -1000 counts as unset. A missing payload or an intensity of -1000
            // gives 0, and a missing payload or a shade of -1000 gives -1. Example: intensity 40
            // fills every slot with 40.
            if (foundationPayload == null || (foundationIntensity = foundationPayload.intensity) == -1000) {
                foundationIntensity = 0;
            }
            Arrays.fill(foundationIntensities, foundationIntensity);
            int foundationShade;
            if (foundationPayload == null || (foundationShade = foundationPayload.shade) == -1000) {
                foundationShade = -1;
            }
            LiveParameters.Eyebrow.Setting eyebrowSetting = liveMakeupCtrl.eyebrowParams.getSetting();
            boolean eyeContactEnabled = settingCtrl.isEnabled(BeautyMode.EYE_CONTACT);
            // Eye contact size is read only when the mode is enabled, and is 0 otherwise.
            int eyeContactSize = eyeContactEnabled ? settingCtrl.getSizeIntensity() : 0;
            boolean[] blushLayerEnabled = new boolean[3];
            int[] blushLayerTextures = new int[3];
            float[] blushLayerShimmers = new float[3];
            BeautyMode blush = BeautyMode.BLUSH;
            BlushPayload blushPayload = (BlushPayload) settingCtrl.payloads.get(blush);
            boolean singleBlush;
            float blushShimmer;
            int blushTexture;
            // Exactly one blush setting fills the single-blush texture and shimmer from its
            // selected palette color. More than one fills layer i from setting i and leaves single
            // blush off. No payload, or no settings, leaves single blush off with texture 0 and
            // shimmer 0.
            if (blushPayload != null) {
                if (blushPayload.getSettings().size() == 1) {
                    BlushPayload.Setting blushSetting = (BlushPayload.Setting) blushPayload.getSettings().get(0);
                    YMKPrimitiveData.MakeupColor color = (YMKPrimitiveData.MakeupColor) blushSetting.getColors()
                            .get(blushSetting.getPaletteColorIndex());
                    blushTexture = BlushPayload.toBlushType(color.getTextureName()).swigValue();
                    blushShimmer = color.getShimmerDensity();
                    singleBlush = true;
                } else {
                    if (blushPayload.getSettings().size() > 1) {
                        for (int i = 0; i < blushPayload.getSettings().size(); i++) {
                            BlushPayload.Setting blushSetting = (BlushPayload.Setting) blushPayload.getSettings().get(i);
                            YMKPrimitiveData.MakeupColor color = (YMKPrimitiveData.MakeupColor) blushSetting.getColors()
                                    .get(blushSetting.getPaletteColorIndex());
                            blushLayerTextures[i] = BlushPayload.toBlushType(color.getTextureName()).swigValue();
                            blushLayerShimmers[i] = color.getShimmerDensity();
                            blushLayerEnabled[i] = true;
                        }
                    }
                    singleBlush = false;
                    blushTexture = 0;
                    blushShimmer = 0.0F;
                }
            } else {
                singleBlush = false;
                blushTexture = 0;
                blushShimmer = 0.0F;
            }
            BeautyMode concealer = BeautyMode.CONCEALER;
            ConcealerPayload concealerPayload = (ConcealerPayload) settingCtrl.payloads.get(concealer);
            int concealerIntensity;
            CLMakeupLiveConcealerFilter.ConcealerMode concealerMode;
            int concealerColor;
            int concealerCoverage;
            int concealerBrightness;
            // Concealer needs both the mode enabled and a payload. Its color and intensity come
            // from the first color, and an empty or null color list throws NullPointerException at
            // requireNonNull.
            if (settingCtrl.isEnabled(concealer) && concealerPayload != null) {
                Arrays.fill(liveMakeupCtrl.concealerEnabled, true);
                List colors = settingCtrl.getColors(concealer);
                YMKPrimitiveData.MakeupColor concealerMakeupColor;
                if (colors != null && !colors.isEmpty()) {
                    concealerMakeupColor = (YMKPrimitiveData.MakeupColor) colors.get(0);
                } else {
                    concealerMakeupColor = null;
                }
                Objects.requireNonNull(concealerMakeupColor);
                concealerColor = concealerMakeupColor.getColor();
                concealerIntensity = concealerMakeupColor.getIntensity();
                concealerCoverage = concealerPayload.coverage;
                concealerBrightness = concealerPayload.brightness;
                concealerMode = concealerPayload.mode;
            } else {
                Arrays.fill(liveMakeupCtrl.concealerEnabled, false);
                // A disabled concealer sends zeros and the spot-dark-circle mode.
                concealerMode = CLMakeupLiveConcealerFilter.ConcealerMode.CONCEALER_MODE_SPOT_DARK_CIRCLE;
                concealerBrightness = 0;
                concealerIntensity = 0;
                concealerCoverage = 0;
                concealerColor = 0;
            }
            ReentrantReadWriteLock.WriteLock lock = ApplyEffectCtrl.LOCK;
            lock.lock();
            try {
                BeautyMode eyebrow = BeautyMode.EYE_BROW;
                // The golden ratio and original-thickness options are set only when the eyebrow
                // mode is enabled; when it is not, these two calls are skipped.
                if (settingCtrl.isEnabled(eyebrow)) {
                    CUIMakeupLive makeupLive = liveMakeupCtrl.venus;
                    boolean enableGoldenRatio = eyebrowSetting.enableGoldenRatio;
                    UIMakeupJNI.CUIMakeupLive_SetEnableEyebrowGoldenRatio(makeupLive.swigCPtr, makeupLive, enableGoldenRatio);
                    CUIMakeupLive thicknessMakeupLive = liveMakeupCtrl.venus;
                    boolean matchOriginalThickness = eyebrowSetting.matchOriginalThickness;
                    UIMakeupJNI.CUIMakeupLive_SetEyebrowMatchOriginalThickness(thicknessMakeupLive.swigCPtr, thicknessMakeupLive, matchOriginalThickness);
                }
                CUIMakeupLive makeupLive = liveMakeupCtrl.venus;
                boolean eyebrowEnabled = settingCtrl.isEnabled(eyebrow);
                int eyebrowColor = eyebrowSetting.color;
                VN_EyebrowMode eyebrowMode = eyebrowSetting.mode;
                int eyebrowIntensity = eyebrowSetting.intensity;
                int eyebrowThickness = eyebrowSetting.thickness;
                int eyebrowPositionX = eyebrowSetting.positionX;
                int eyebrowPositionY = eyebrowSetting.positionY;
                int eyebrowCurvature = eyebrowSetting.curvature;
                int eyebrowDefinition = eyebrowSetting.definition;
                int eyebrowArchHeight = eyebrowSetting.archHeight;
                int eyebrowTailLength = eyebrowSetting.tailLength;
                boolean faceShapeEnabled = liveMakeupCtrl.faceShapeState.isEnabled();
                boolean[] concealerEnabled = liveMakeupCtrl.concealerEnabled;
                boolean[] foundationFlags = liveMakeupCtrl.foundationEnabled;
                int[] foundationLevels = liveMakeupCtrl.foundationIntensities;
                boolean[] faceShapeFlags = liveMakeupCtrl.faceShapeState.getFaceFlags();
                LiveParameters.Reshape[] reshapeParameters = liveMakeupCtrl.reshapeParams;
                Iterator reshapeModes = ApplyEffectCtrl.RESHAPE_MODES.iterator();
                boolean reshapeEnabled = false;
                // reshapeEnabled is true when any mode in RESHAPE_MODES is enabled, and the loop
                // stops at the first one.
                while (reshapeModes.hasNext()) {
                    if (settingCtrl.isEnabled((BeautyMode) reshapeModes.next())) {
                        reshapeEnabled = true;
                        break;
                    }
                }
                boolean faceArtEnabled = settingCtrl.isEnabled(BeautyMode.FACE_ART);
                boolean faceArtLayer2Enabled = settingCtrl.isEnabled(BeautyMode.FACE_ART_LAYER_2);
                boolean hairDyeEnabled = settingCtrl.isEnabled(BeautyMode.HAIR_DYE);
                boolean faceContourEnabled = settingCtrl.isEnabled(BeautyMode.FACE_CONTOUR);
                boolean teethWhitenerEnabled = settingCtrl.isEnabled(BeautyMode.TEETH_WHITENER);
                boolean lipLinerEnabled = settingCtrl.isEnabled(BeautyMode.LIP_LINER);
                boolean bronzerEnabled = settingCtrl.isEnabled(BeautyMode.BRONZER);
                boolean cubeEyewearEnabled = settingCtrl.isEnabled(BeautyMode.CUBE_EYEWEAR);
                // Earrings count as enabled only when the mode is on and earringFaceCount is above
                // 0.
                boolean earringsEnabled = settingCtrl.isEnabled(BeautyMode.EARRINGS) && liveMakeupCtrl.earringFaceCount > 0;
                Point3F[] earringPrimaryMeshes = liveMakeupCtrl.pointsFirst;
                Point3F[] earringSecondaryMeshes = liveMakeupCtrl.pointsSecond;
                int[] earringIds = liveMakeupCtrl.earringIds;
                int[] earringTypes = liveMakeupCtrl.earringTypes;
                int[] earringSides = liveMakeupCtrl.earringSides;
                float[] earringScales = liveMakeupCtrl.earringScales;
                EarringObjectSettings[][] earringObjectSettings = liveMakeupCtrl.earringObjects;
                EarringChainSettings[][] earringChainSettings = liveMakeupCtrl.earringChains;
                EarringJointSettings[][] earringJointSettings = liveMakeupCtrl.earringJoints;
                float[] earringGravity = liveMakeupCtrl.earringParamA;
                float[] earringDamping = liveMakeupCtrl.earringParamB;
                EarringConvexColliders[][] earringColliders = liveMakeupCtrl.earringColliders;
                float[] earringColliderScales = liveMakeupCtrl.earringMatrix;
                int earringCount = liveMakeupCtrl.earringFaceCount;
                boolean backgroundEnabled = settingCtrl.isEnabled(BeautyMode.BACKGROUND);
                boolean lipstickEnabled = settingCtrl.isEnabled(BeautyMode.LIP_STICK);
                boolean blushLayer1Enabled = blushLayerEnabled[0];
                int blushLayer1Texture = blushLayerTextures[0];
                float blushLayer1Shimmer = blushLayerShimmers[0];
                boolean blushLayer2Enabled = blushLayerEnabled[1];
                int blushLayer2Texture = blushLayerTextures[1];
                float blushLayer2Shimmer = blushLayerShimmers[1];
                boolean blushLayer3Enabled = blushLayerEnabled[2];
                int blushLayer3Texture = blushLayerTextures[2];
                float blushLayer3Shimmer = blushLayerShimmers[2];
                boolean eyeShadowEnabled = settingCtrl.isEnabled(BeautyMode.EYE_SHADOW);
                boolean eyeLinerEnabled = settingCtrl.isEnabled(BeautyMode.EYE_LINES);
                LipShapeParameters[] lipShapeParameters = liveMakeupCtrl.lipShapeParams;
                // One native call carries every makeup parameter, and its argument order must
                // match the native signature exactly. The arrays are the controller's own fields,
                // passed by reference.
                UIMakeupJNI.CUIMakeupLive_SetMakeupParameters(makeupLive.swigCPtr, makeupLive, eyebrowEnabled, eyebrowColor,
                        eyebrowMode.swigValue(), eyebrowIntensity, eyebrowThickness, eyebrowPositionX, eyebrowPositionY,
                        eyebrowCurvature, eyebrowDefinition, eyebrowArchHeight, eyebrowTailLength, eyeContactEnabled,
                        eyeContactSize, faceShapeEnabled, concealerEnabled, concealerBrightness, concealerIntensity,
                        concealerCoverage, concealerColor, concealerMode, foundationFlags, foundationLevels, foundationShade,
                        faceShapeFlags, reshapeParameters, reshapeEnabled, faceArtEnabled, faceArtLayer2Enabled,
                        hairDyeEnabled, faceContourEnabled, teethWhitenerEnabled, lipLinerEnabled, bronzerEnabled,
                        cubeEyewearEnabled, earringsEnabled, earringPrimaryMeshes, earringSecondaryMeshes, earringIds,
                        earringTypes, earringSides, earringScales, earringObjectSettings, earringChainSettings,
                        earringJointSettings, earringGravity, earringDamping, earringColliders, earringColliderScales,
                        earringCount, singleBlush, blushTexture, blushShimmer, backgroundEnabled, lipstickEnabled,
                        blushLayer1Enabled, blushLayer1Texture, blushLayer1Shimmer, blushLayer2Enabled, blushLayer2Texture,
                        blushLayer2Shimmer, blushLayer3Enabled, blushLayer3Texture, blushLayer3Shimmer, eyeShadowEnabled,
                        eyeLinerEnabled, lipShapeParameters);
            } finally {
                lock.unlock();
            }
            CUIMakeupLive analyzeMakeupLive = liveMakeupCtrl.venus;
            byte[] data = frame.data;
            int width = frame.width;
            int height = frame.height;
            // Unlike in detectFaces, the analysis result is not checked here, and a missing face
            // throws only when requireFace is set.
            UIMakeupJNI.CUIMakeupLive_AnalyzeFrameYUV420Biplanar(analyzeMakeupLive.swigCPtr, analyzeMakeupLive, data, width, height, 0, false);
            CUIMakeupLive rectMakeupLive = liveMakeupCtrl.venus;
            Rect[] faceRects = liveMakeupCtrl.faceRects;
            boolean[] faceDetected = liveMakeupCtrl.faceFlags;
            boolean faceFound = UIMakeupJNI.CUIMakeupLive_GetFaceRectangle(rectMakeupLive.swigCPtr, rectMakeupLive, faceRects, faceDetected);
            if (liveMakeupCtrl.requireFace && !faceFound) {
                throw new DetectFailedException("No face detected.");
            }
            liveMakeupCtrl.alignData.update(frame.width, frame.height);
            AccessoryCamWrapper wrapper = liveMakeupCtrl.accessoryCam;
            // With an accessory camera, the frame is forwarded with the first face's points and
            // validity, and the necklace filter then receives that camera's metadata.
            if (wrapper != null) {
                AlignDataHolder alignData = liveMakeupCtrl.alignData;
                List facePoints = alignData.facePoints[0];
                boolean faceValid = alignData.faceValid[0];
                wrapper.sendCameraFrame(frame.data, frame.width, frame.height, 0, false, facePoints, faceValid);
                liveMakeupCtrl.necklaceFilter.SetNecklaceMetadata(liveMakeupCtrl.accessoryCam.getMetadata());
            }
            // Only the selected face stays active
            for (int i = 0; i < liveMakeupCtrl.faceFlags.length; i++) {
                // Example: faceTrackingIndex 1 with three slots clears slots 0 and 2; an index
                // outside the array clears them all.
                if (i != liveMakeupCtrl.faceTrackingIndex) {
                    liveMakeupCtrl.faceFlags[i] = false;
                    liveMakeupCtrl.faceValidFlags[i] = false;
                }
            }
            MakeupTaskRunnable pendingTask = liveMakeupCtrl.makeupTask;
            // A pending makeup task runs once, after the face flags are narrowed and before they
            // are applied to the alignment data, and is then cleared.
            if (pendingTask != null) {
                pendingTask.run();
                liveMakeupCtrl.makeupTask = null;
            }
            liveMakeupCtrl.alignData.applyFaceFlags(liveMakeupCtrl.faceFlags, liveMakeupCtrl.faceValidFlags);
            liveMakeupCtrl.frameListener.onFrameApplied();
        } finally {
            ApplyEffectCtrl.LOCK.unlock();
        }
        // Rendering and reading pixels happen after the lock is released.
        photoMakeupFrameProcessingThread.pixelBuffer.render();
        PhotoMakeup.PhotoMakeupFrameProcessingThread.checkGlError("[applyConfiguration] update");
        PixelBuffer pixelBuffer = photoMakeupFrameProcessingThread.pixelBuffer;
        pixelBuffer.readPixels();
        Bitmap bitmap = pixelBuffer.bitmap;
        // The read bitmap is returned as is when it matches the frame size; otherwise it is scaled
        // with filtering. For example, a 720 by 1280 buffer for a 1080 by 1920 frame is scaled up.
        return bitmap.getWidth() == photoMakeupFrameProcessingThread.frameWidth && bitmap.getHeight() == photoMakeupFrameProcessingThread.frameHeight
                ? new AppliedResult(configuration, bitmap)
                : new AppliedResult(configuration, Bitmap.createScaledBitmap(bitmap, photoMakeupFrameProcessingThread.frameWidth,
                photoMakeupFrameProcessingThread.frameHeight, true));
    }

    /**
     * Resolves the mapped id row for a SKU on a worker thread, and both guids must be non-empty.
     * The first lookup matches the SKU and SKU item guid in ProductMappingDatabase. If that finds
     * nothing, the second matches only the SKU guid in SkuAndShadeIdMappingDatabase, and if both
     * miss, ProductMappingFailedException is thrown.
     */
    private final Object getMappedId() {
        Threads.assertWorkerThread();
        String skuGuid = (String) this.payload;
        if (!TextUtils.isEmpty(skuGuid)) {
            String skuItemGuid = (String) extra;
            if (!TextUtils.isEmpty(skuItemGuid)) {
                ProductMappingDatabase database = ProductMappingDatabase.getInstance();
                Objects.requireNonNull(skuGuid, "skuGuid can't be null");
                Objects.requireNonNull(skuItemGuid, "skuItemGuid can't be null");
                Optional optional = database.findFirst("skuGuid=? AND skuItemGuid=?", new String[]{skuGuid, skuItemGuid});
                if (!optional.isPresent()) {
                    Log.println(5, "ProductMappingUtility", "Can not get mapped id, continue to try SkuAndShadeIdMapping");
                    SkuAndShadeIdMappingDatabase mappingDatabase = SkuAndShadeIdMappingDatabase.getInstance();
                    optional = mappingDatabase.findFirst("skuGuid=?", new String[]{skuGuid});
                    if (!optional.isPresent()) {
                        throw new ProductMappingFailedException("can not get mapped id, skuGuid = ".concat(skuGuid));
                    }
                }
                return (IdRow) optional.get();
            }
        }
        throw new ProductMappingFailedException("Product GUID and SKU GUID can not be empty");
    }

    /**
     * Finds SKIN_CARE_3 image records whose local path is missing and returns a Completable that
     * downloads them through ThumbnailDownloader. The query runs when call() runs, and the
     * downloads start on subscription. The downloader shares an AtomicInteger counter and the
     * total count, the first error ends the flatMap, and an empty list completes at once.
     */
    private final Object downloadThumbnails() {
        DownloadTaskCancelable cancelable = (DownloadTaskCancelable) this.payload;
        cancelable.throwIfCanceled();
        Log.println(3, "SkinCare3RecommendationHandler",
                "[downloadThumbnailsForOlderRecords] Start download the images that haven't downloaded");
        List list = DownloadImageDao.INSTANCE.findUrlsMissingPath(YMKDatabase.getReadableDatabase(), DownloadImageDao.Type.SKIN_CARE_3);
        int size = list.size();
        Log.println(3, "SkinCare3RecommendationHandler",
                "[downloadThumbnailsForOlderRecords] " + size + " images need to be downloaded");
        AtomicInteger counter = new AtomicInteger();
        Observable source = Observable.fromIterable(list);
        ThumbnailDownloader downloader = new ThumbnailDownloader(cancelable, counter, size, (RecommendationHandler.SyncServerCallback) extra);
        io.reactivex.Single single = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(source,
                downloader, false).toList().doOnSuccess(new SelraTiaSkuResultHandler(16));
        return new io.reactivex.internal.operators.completable.CompletableFromSingle<>(single);
    }

    /**
     * Posts a progress notifier, then syncs the product mask for the supported modes only when
     * extra is the SKU type. Any other type returns CompletableEmpty, which completes on
     * subscription.
     */
    private final Object syncProductMask() {
        PfCommons.post(new ProgressNotifier((ProgressCallback) this.payload, 9));
        TagHandler.Type type = TagHandler.Type.SKU;
        Completable completable;
        if ((TagHandler.Type) extra == type) {
            Log.println(3, "ProductMaskHelper", "[syncServer] start");
            completable = ProductMaskHelper.syncServer(SkuManager.supportedModes);
        } else {
            completable = io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
        }
        return completable;
    }
}
