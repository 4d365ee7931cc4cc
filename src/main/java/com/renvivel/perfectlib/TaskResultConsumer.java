/*
 * Routes a value from an RxJava stream to one branch, picked by the selector given at
 * construction, and casts both the value and the stored target to the types that branch expects.
 * Several branches forward a Runnable to a rendering or camera thread. Many log a Throwable and
 * then hand it, or its extracted cause, to a failure callback. Others delete or insert database
 * rows. Selector 12 turns a server init response into stored preferences and per-feature live and
 * photo switches. A target or value whose runtime type does not match the selector's branch fails
 * with a ClassCastException at the cast.
 */
package com.renvivel.perfectlib;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.DownloadReport;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.PreferenceStore;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageInfo;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.DownloadImageHelper;
import com.renvivel.perfectlib.internal.FramebufferRendererImpl;
import com.renvivel.perfectlib.internal.InternalErrorRetriever;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.sku.ProductMaskDetailDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.ProductMaskInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ymk.clflurry.MCSDKFaceAttributeDetectCompleteEvent;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.MakeupPreferences;
import com.google.common.collect.ImmutableSet;
import com.google.common.primitives.Longs;
import com.google.gson.Gson;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Consumes a value and hands it to one of several handlers chosen by {@code selector}.
 */
public final class TaskResultConsumer implements Consumer {
    /**
     * Chooses the branch in accept. Values 0 through 20 each have their own branch, and any other
     * value falls into the TagHandler clear-all failure branch.
     */
    public final int selector;
    /**
     * The receiver's runtime type must match the branch chosen by selector: a callback, a thread
     * or view, a preferences store, a GUID queue or an ImmutableSet.
     */
    public final Object target;

    @Override
    public final void accept(Object result) {
        // Only the selector 1 branch sets this, and it is also the only branch that falls through
        // to the debug log after the if chain; every other branch returns early.
        String doneMessage;
        Object receiver = this.target;
        int selector = this.selector;
        // Selectors 0, 8, 9 and 11 hand the Runnable value to a target that runs it later on its
        // own thread or queue, instead of running it here.
        if (selector == 0) {
            ((PhotoMakeup.PhotoMakeupFrameProcessingThread) receiver).runOnGLThread((Runnable) result);
            return;
        }
        // On a failed SKU download, the cache strategy for that GUID is removed first. The message
        // built here is logged only after the whole if chain.
        if (selector == 1) {
            Throwable error = (Throwable) result;
            Sku2 sku = (Sku2) receiver;
            Log.e("SkuCacheStrategyHelper", "[downloadSku] failed, try to remove failed data, guid=" + sku.skuGUID, error);
            SkuCacheStrategyHelper.removeCacheStrategy(sku.skuGUID);
            doneMessage = "[downloadSku] done for remove failed data, guid=" + sku.skuGUID;
        } else if (selector == 2) {
            Throwable error = (Throwable) result;
            // Only a warning is logged here, and no callback is notified of this failure.
            Log.warn("TagHandler", "[syncServerByType] failed. type=" + ((TagHandler.Type) receiver), error);
            return;
        } else if (selector == 3) {
            DownloadReport.ProgressReport progressReport = (DownloadReport.ProgressReport) result;
            ImmutableSet modes = ApplyEffectUtility.skinAndTeethModes;
            // The progress report is not delivered from here. It is posted through PfCommons.post
            // inside a CallbackDispatchRunnable built with 7, the callback and the report.
            PfCommons.post(new CallbackDispatchRunnable(7, (ProgressCallback) receiver, progressReport));
            return;
        } else if (selector == 4) {
            DownloadReport.CompleteReport completeReport = (DownloadReport.CompleteReport) result;
            ImmutableSet modes = ApplyEffectUtility.skinAndTeethModes;
            // Only the target look metadata's update time is set by this completion branch.
            LookHandler.setUpdateTime((MakeupLookMetadata) receiver);
            return;
        } else if (selector == 5) {
            FaceAnalysisData faceAnalysisData = (FaceAnalysisData) result;
            int analyzerState = FaceAttributeAnalyzer.INIT_TOKEN;
            // Records a completion event built from the ImmutableSet held as target.
            MCSDKFaceAttributeDetectCompleteEvent event = new MCSDKFaceAttributeDetectCompleteEvent((ImmutableSet) receiver);
            event.record();
            return;
        } else if (selector == 6) {
            Throwable error = (Throwable) result;
            int analyzerState = FaceAttributeAnalyzer.INIT_TOKEN;
            // The raw error, not an extracted cause, is passed to the set-image failure callback
            // after logging.
            Log.e("FaceAttributeAnalyzer", "[setImage] failed", error);
            ((FaceAttributeAnalyzer.SetImageCallback) receiver).onFailure(error);
            return;
        } else if (selector == 7) {
            Throwable error = (Throwable) result;
            // Like selector 6, this logs and then passes the unwrapped error straight to the
            // look-update check callback.
            Log.e("LookHandler", "[checkNeedToUpdateWithGuids] failed", error);
            ((LookHandler.CheckNeedToUpdateWithGuidsCallback) receiver).onFailure(error);
            return;
        } else if (selector == 8) {
            ((CameraView) receiver).queueEvent((Runnable) result);
            return;
        } else if (selector == 9) {
            Runnable runnable = (Runnable) result;
            ((FramebufferRendererImpl) receiver).pendingTasks.add(runnable);
            return;
        } else if (selector == 10) {
            ((VtoApplier.FunStickerActionHintCallback) receiver).onTrigger((List) result);
            return;
        } else if (selector == 11) {
            ((com.renvivel.perfectlib.makeupcam.camera.MakeupCam) receiver).post((Runnable) result);
            return;
        } else if (selector == 12) {
            // Store the init response and the feature switches from its sdkSetting.
            InitResponse initResponse = (InitResponse) result;
            PreferenceStore preferences = (MakeupPreferences) receiver;
            // A missing or empty expiredDate gives an empty string from optString, which skips
            // parsing.
            String expiredDateText = initResponse.getJSONObject().optString("expiredDate");
            // Longs.tryParse gives null for text that is not a valid long, so both empty and
            // unparsable text store -1. For example, "12345" stores 12345 and "abc" stores -1.
            Long expiredDate = !TextUtils.isEmpty(expiredDateText) ? Longs.tryParse(expiredDateText) : null;
            InitResponse.Period period = initResponse.getPeriod();
            long expiredTime = expiredDate != null ? expiredDate.longValue() : -1L;
            InitResponse.AdvSetting advSetting = initResponse.getAdvSetting();
            JSONArray serviceList = initResponse.getServiceList();
            // First batch: each string value goes through MakeupPreferences.base64Encode before it
            // is stored. apply() writes asynchronously, unlike the commit() that ends the branch.
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("5bdcc368-b717-409c-8dd9-9fb82a334c67", MakeupPreferences.base64Encode(Long.toString(expiredTime)));
            Gson gson = GsonBaseResponse.gson;
            edit.putString("2b1dd7b5-41ce-401a-a3d9-d594271817cf", MakeupPreferences.base64Encode(gson.toJson(period)));
            edit.putString("8831e33f-707f-414a-b7f8-e1024c0b332b", MakeupPreferences.base64Encode(gson.toJson(advSetting)));
            // A null service list is stored as the encoding of an empty string rather than left
            // unwritten.
            edit.putString("1ca08893-9d9a-49f8-b149-fb85b947ba00", MakeupPreferences.base64Encode(serviceList == null ? "" : serviceList.toString()));
            edit.putInt("45619df4-1ce2-41cf-bc62-64d8c0fc00dc", 200);
            edit.apply();
            // With no period, the makeup and hair colour live and photo switches start enabled,
            // and every other switch starts disabled. So a response with no period and no
            // sdkSetting still enables those four.
            boolean defaultEnabled = period == null;
            HashSet<String> aiFaceConditions = new HashSet<>();
            // These two sets are filled only by MakeupPreferences.parseFeatureList for skincare
            // services found further down.
            HashSet primaryFeatures = new HashSet<>();
            HashSet secondaryFeatures = new HashSet<>();
            JSONObject sdkSetting = initResponse.getJSONObject().optJSONObject("sdkSetting");
            boolean sharpenFace = false;
            boolean enlargeEye = false;
            boolean teethWhitening = false;
            boolean makeupLive = defaultEnabled;
            boolean makeupPhoto = defaultEnabled;
            boolean hairColorLive = defaultEnabled;
            boolean hairColorPhoto = defaultEnabled;
            boolean funStickerLive = false;
            boolean reshapeLive = false;
            boolean reshapePhoto = false;
            boolean eyewearLive = false;
            boolean eyewearPhoto = false;
            boolean eyewear3dLive = false;
            boolean eyewear3dPhoto = false;
            boolean earringLive = false;
            boolean earringPhoto = false;
            boolean nailLive = false;
            boolean nailPhoto = false;
            boolean watchLive = false;
            boolean watchPhoto = false;
            boolean braceletLive = false;
            boolean braceletPhoto = false;
            boolean ringLive = false;
            boolean ringPhoto = false;
            boolean stackingLive = false;
            boolean stackingPhoto = false;
            boolean backgroundLive = false;
            boolean backgroundPhoto = false;
            // Without sdkSetting, or without its generalSetting, every switch keeps the default
            // set above.
            if (sdkSetting != null) {
                JSONObject generalSetting = sdkSetting.optJSONObject("generalSetting");
                if (generalSetting != null) {
                    sharpenFace = generalSetting.optBoolean("isEnableSharpenface", false);
                    enlargeEye = generalSetting.optBoolean("isEnableEnlargeEye", false);
                    teethWhitening = generalSetting.optBoolean("isEnableTeethWhitening", false);
                    // Mode arrays can only turn switches on. Entries equal to "live" or "photo",
                    // ignoring case, set the matching flag, and any other entry is ignored. For
                    // example, ["LIVE", "video"] sets makeupLive only. An absent array leaves the
                    // default, which may already be true because of a null period.
                    JSONArray makeupModes = generalSetting.optJSONArray("makeup");
                    if (makeupModes != null) {
                        for (int index = 0; index < makeupModes.length(); index++) {
                            if ("live".equalsIgnoreCase(makeupModes.optString(index))) {
                                makeupLive = true;
                            } else if ("photo".equalsIgnoreCase(makeupModes.optString(index))) {
                                makeupPhoto = true;
                            }
                        }
                    }
                    JSONArray hairColorModes = generalSetting.optJSONArray("hairColor");
                    if (hairColorModes != null) {
                        for (int index = 0; index < hairColorModes.length(); index++) {
                            if ("live".equalsIgnoreCase(hairColorModes.optString(index))) {
                                hairColorLive = true;
                            } else if ("photo".equalsIgnoreCase(hairColorModes.optString(index))) {
                                hairColorPhoto = true;
                            }
                        }
                    }
                    // Fun stickers have only a live switch, so "photo" entries in this array are
                    // ignored.
                    JSONArray funStickerModes = generalSetting.optJSONArray("funSticker");
                    if (funStickerModes != null) {
                        for (int index = 0; index < funStickerModes.length(); index++) {
                            if ("live".equalsIgnoreCase(funStickerModes.optString(index))) {
                                funStickerLive = true;
                            }
                        }
                    }
                    // Live and photo are tested with two separate ifs here, not else-if. One
                    // string cannot equal both, so the result is the same as in the else-if loops.
                    JSONArray reshapeModes = generalSetting.optJSONArray("reshape");
                    if (reshapeModes != null) {
                        for (int index = 0; index < reshapeModes.length(); index++) {
                            if ("live".equalsIgnoreCase(reshapeModes.optString(index))) {
                                reshapeLive = true;
                            }
                            if ("photo".equalsIgnoreCase(reshapeModes.optString(index))) {
                                reshapePhoto = true;
                            }
                        }
                    }
                    JSONArray eyewearModes = generalSetting.optJSONArray("eyewear");
                    if (eyewearModes != null) {
                        for (int index = 0; index < eyewearModes.length(); index++) {
                            if ("live".equalsIgnoreCase(eyewearModes.optString(index))) {
                                eyewearLive = true;
                            }
                            if ("photo".equalsIgnoreCase(eyewearModes.optString(index))) {
                                eyewearPhoto = true;
                            }
                        }
                    }
                    JSONArray eyewear3dModes = generalSetting.optJSONArray("eyewear3D");
                    if (eyewear3dModes != null) {
                        for (int index = 0; index < eyewear3dModes.length(); index++) {
                            if ("live".equalsIgnoreCase(eyewear3dModes.optString(index))) {
                                eyewear3dLive = true;
                            }
                            if ("photo".equalsIgnoreCase(eyewear3dModes.optString(index))) {
                                eyewear3dPhoto = true;
                            }
                        }
                    }
                    JSONArray earringModes = generalSetting.optJSONArray("earring");
                    if (earringModes != null) {
                        for (int index = 0; index < earringModes.length(); index++) {
                            if ("live".equalsIgnoreCase(earringModes.optString(index))) {
                                earringLive = true;
                            }
                            if ("photo".equalsIgnoreCase(earringModes.optString(index))) {
                                earringPhoto = true;
                            }
                        }
                    }
                    // Only non-empty condition strings are kept, and repeats collapse in the set.
                    // For example, ["a", "", "a"] stores just {"a"}.
                    JSONArray aiFaceConditionArray = generalSetting.optJSONArray("aiFaceCondition");
                    if (aiFaceConditionArray != null) {
                        for (int index = 0; index < aiFaceConditionArray.length(); index++) {
                            String condition = aiFaceConditionArray.optString(index);
                            if (!TextUtils.isEmpty(condition)) {
                                aiFaceConditions.add(condition);
                            }
                        }
                    }
                    JSONArray nailModes = generalSetting.optJSONArray("nail");
                    if (nailModes != null) {
                        for (int index = 0; index < nailModes.length(); index++) {
                            if ("live".equalsIgnoreCase(nailModes.optString(index))) {
                                nailLive = true;
                            } else if ("photo".equalsIgnoreCase(nailModes.optString(index))) {
                                nailPhoto = true;
                            }
                        }
                    }
                    JSONArray watchModes = generalSetting.optJSONArray("watch");
                    if (watchModes != null) {
                        for (int index = 0; index < watchModes.length(); index++) {
                            if ("live".equalsIgnoreCase(watchModes.optString(index))) {
                                watchLive = true;
                            } else if ("photo".equalsIgnoreCase(watchModes.optString(index))) {
                                watchPhoto = true;
                            }
                        }
                    }
                    JSONArray braceletModes = generalSetting.optJSONArray("bracelet");
                    if (braceletModes != null) {
                        for (int index = 0; index < braceletModes.length(); index++) {
                            if ("live".equalsIgnoreCase(braceletModes.optString(index))) {
                                braceletLive = true;
                            } else if ("photo".equalsIgnoreCase(braceletModes.optString(index))) {
                                braceletPhoto = true;
                            }
                        }
                    }
                    JSONArray ringModes = generalSetting.optJSONArray("ring");
                    if (ringModes != null) {
                        for (int index = 0; index < ringModes.length(); index++) {
                            if ("live".equalsIgnoreCase(ringModes.optString(index))) {
                                ringLive = true;
                            } else if ("photo".equalsIgnoreCase(ringModes.optString(index))) {
                                ringPhoto = true;
                            }
                        }
                    }
                    JSONArray stackingModes = generalSetting.optJSONArray("stacking");
                    if (stackingModes != null) {
                        for (int index = 0; index < stackingModes.length(); index++) {
                            if ("live".equalsIgnoreCase(stackingModes.optString(index))) {
                                stackingLive = true;
                            } else if ("photo".equalsIgnoreCase(stackingModes.optString(index))) {
                                stackingPhoto = true;
                            }
                        }
                    }
                    JSONArray backgroundModes = generalSetting.optJSONArray("background");
                    if (backgroundModes != null) {
                        for (int index = 0; index < backgroundModes.length(); index++) {
                            if ("live".equalsIgnoreCase(backgroundModes.optString(index))) {
                                backgroundLive = true;
                            } else if ("photo".equalsIgnoreCase(backgroundModes.optString(index))) {
                                backgroundPhoto = true;
                            }
                        }
                    }
                }
                // serviceName is compared case-sensitively. Only entries named exactly skincare or
                // skincareHD are parsed, and entries that are not JSON objects are skipped.
                JSONArray sdkServiceList = sdkSetting.optJSONArray("serviceList");
                if (sdkServiceList != null) {
                    for (int index = 0; index < sdkServiceList.length(); index++) {
                        JSONObject service = sdkServiceList.optJSONObject(index);
                        if (service != null) {
                            String serviceName = service.optString("serviceName");
                            if ("skincare".equals(serviceName) || "skincareHD".equals(serviceName)) {
                                MakeupPreferences.parseFeatureList(service, primaryFeatures, secondaryFeatures);
                            }
                        }
                    }
                }
            }
            // Second batch, written synchronously with commit(). Every switch is rewritten on each
            // init response, so a feature absent from the new response is stored as false, or as
            // the period-based default. Two keys are rewritten with their own current value,
            // defaulting to true: they are stored as true on first write and otherwise keep what
            // they held.
            preferences.edit().putBoolean("6f59ea6b-0af4-4c36-948c-965dc8a7c80e", sharpenFace)
                    .putBoolean("8a277eed-7bf6-49bb-943a-77c55b7f92b2", enlargeEye)
                    .putBoolean("c9d75858-7ec4-4e98-8fd6-088acae7658c", teethWhitening)
                    .putBoolean("8c533e4d-8dee-472b-88ae-23958087a236", makeupLive)
                    .putBoolean("a04adc79-a0ab-4726-bee8-4dc857a8672e", makeupPhoto)
                    .putBoolean("5392ce5e-fb36-4c65-864a-45e27399802f", hairColorLive)
                    .putBoolean("089d2498-8bf1-411d-bc73-66cd9262897d", hairColorPhoto)
                    .putBoolean("770cb509-08c2-4004-ad1c-fe00050c5155", funStickerLive)
                    .putBoolean("a5d92b49-599e-4647-94bb-0cb5c4b39b54", reshapeLive)
                    .putBoolean("8db48cd5-5537-44a2-9280-347994063ac1", reshapePhoto)
                    .putBoolean("db6c20d6-9772-440a-83b5-7c7cd45c22d6", eyewearLive)
                    .putBoolean("0e409f66-17cd-4bcd-99f9-f0faaf885790", eyewearPhoto)
                    .putBoolean("b354a7ba-9828-44bb-b6b8-e529b1b1a2da", eyewear3dLive)
                    .putBoolean("f3162186-d3c4-465b-af95-4da31cb1851a", eyewear3dPhoto)
                    .putBoolean("05982a41-e607-43af-a1da-9c9ac30681f8", earringLive)
                    .putBoolean("5d60e3a7-a146-4cef-bab8-6a00860c29de", earringPhoto)
                    .putBoolean("4dc308f1-eada-4e49-aa1e-0b3bfd3d509e", nailLive)
                    .putBoolean("25f91c6e-7522-4294-8a86-c2349ecfa982", nailPhoto)
                    .putBoolean("9fb8b2f9-c36b-4bdf-ae05-ba0ac6a4eeea", watchLive)
                    .putBoolean("05b09271-4b74-40f1-8281-752cee3036c2", watchPhoto)
                    .putBoolean("6e526351-5032-48d2-8f3e-961c82d8af39", braceletLive)
                    .putBoolean("8a4482f9-6238-4c9d-a238-14fca3e7abab", braceletPhoto)
                    .putBoolean("adbd8b48-5bcb-465b-9079-c0ad816007b5", ringLive)
                    .putBoolean("ca796e8e-5512-43a9-baa7-8cfafb16051c", ringPhoto)
                    .putBoolean("46b597e9-62f2-4b6b-9503-f8166528db97", stackingLive)
                    .putBoolean("772a8c80-37ad-4fec-81d0-30da76c322e2", stackingPhoto)
                    .putBoolean("5ba67514-b41e-44ad-9f1b-ef4d16a4bef2",
                            preferences.getBoolean("5ba67514-b41e-44ad-9f1b-ef4d16a4bef2", true))
                    .putBoolean("fccc5881-4bd9-41cf-b821-42a70a38c352",
                            preferences.getBoolean("fccc5881-4bd9-41cf-b821-42a70a38c352", true))
                    .putStringSet("f0a4e420-6682-45ec-abf2-79604f725e66", aiFaceConditions)
                    .putBoolean("163a3804-45c7-49fa-8fb4-e12c2fe1f99f", backgroundLive)
                    .putBoolean("93b923b7-81da-4336-a0fb-3d5a1b7a00ba", backgroundPhoto).commit();
            return;
        } else if (selector == 13) {
            // The value is the database to delete from, and the target is a queue of product
            // GUIDs.
            SQLiteDatabase database = (SQLiteDatabase) result;
            // The first pass deletes each queued GUID from the mask info table. The second pass
            // over the same queue deletes it from the mask detail table. The queue is not emptied,
            // and an empty queue deletes nothing. ConcurrentLinkedQueue iterators are weakly
            // consistent, so GUIDs added during a pass may or may not be seen.
            Iterator<String> maskInfoGuids = ((ConcurrentLinkedQueue) receiver).iterator();
            while (maskInfoGuids.hasNext()) {
                String productGuid = maskInfoGuids.next();
                ProductMaskInfoDao.INSTANCE.deleteByTextColumn(database, "productGuid", productGuid);
            }
            Iterator<String> maskDetailGuids = ((ConcurrentLinkedQueue) receiver).iterator();
            while (maskDetailGuids.hasNext()) {
                String productGuid = maskDetailGuids.next();
                ProductMaskDetailDao.INSTANCE.deleteByTextColumn(database, "productGuid", productGuid);
            }
            return;
        } else if (selector == 14) {
            Throwable error = (Throwable) result;
            Log.e("RecommendationHandler", "[clearAll] failed", error);
            ((RecommendationHandler.ClearAllCallback) receiver).onFailure(error);
            return;
        } else if (selector == 15) {
            List list = (List) result;
            // Each image builder held by the SKU data becomes a DownloadImageInfo that is inserted
            // or replaced in the download image table. The writable database is fetched again for
            // every builder.
            Iterator builders = ((SkuDataForProtocol) receiver).imageBuilders.values().iterator();
            while (builders.hasNext()) {
                DownloadImageInfo.Builder builder = (DownloadImageInfo.Builder) builders.next();
                BaseDao downloadImageDao = DownloadImageDao.INSTANCE;
                SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
                // getClass() throws a NullPointerException for a null builder before anything is
                // inserted for it.
                builder.getClass();
                downloadImageDao.insertOrReplace(writableDatabase, new DownloadImageInfo(builder));
            }
            return;
        } else if (selector == 16) {
            Throwable error = (Throwable) result;
            // Only the failed component's URL is logged, at level 3, and no callback is told of
            // the failure.
            Log.log(3, "SkuHandler", "[syncServerByProtocol] Download failed url=" + ((DownloadImageHelper.DownloadComponent) receiver).getUrl());
            return;
        } else if (selector == 17) {
            Throwable error = (Throwable) result;
            Log.e("SkuHandler", "product mapping update failed.", error);
            // The callback gets the cause from InternalErrorRetriever.retrieve rather than the raw
            // error, unlike raw-error branches such as 14 and 19.
            Throwable cause = InternalErrorRetriever.retrieve(error);
            ((SkuHandler.UpdateMappingFromServerCallback) receiver).onFailure(cause);
            return;
        } else if (selector == 18) {
            Pair pair = (Pair) result;
            Log.log(3, "SkuHandler", "[downloadProducts] onSuccess");
            ((SkuHandler.DownloadProductsCallback) receiver).onComplete((Map) pair.first, (Map) pair.second);
            return;
        } else if (selector == 19) {
            Throwable error = (Throwable) result;
            Log.e("SkuHandler", "[getListByEffect] failed.", error);
            ((SkuHandler.GetListCallback) receiver).onFailure(error);
            return;
        } else if (selector != 20) {
            Throwable error = (Throwable) result;
            Log.e("TagHandler", "[clearAll] failed", error);
            ((TagHandler.ClearAllCallback) receiver).onFailure(error);
            return;
        } else {
            Throwable error = (Throwable) result;
            // A SkipCallbackException is logged as a cancellation warning, and the sync callback
            // is not notified.
            if (error instanceof SkipCallbackException) {
                Log.warn("TagHandler", "[syncServer] canceled.", error);
                return;
            }
            Log.e("TagHandler", "[syncServer] failed.", error);
            // For other errors, the callback receives the extracted cause after the error is
            // logged.
            Throwable cause = InternalErrorRetriever.retrieve(error);
            ((TagHandler.SyncServerCallback) receiver).onFailure(cause);
            return;
        }
        // Only selector 1 reaches this line, after its cache strategy has been removed.
        Log.d("SkuCacheStrategyHelper", doneMessage);
    }

    /**
     * The pair must agree with the branch. For example, new TaskResultConsumer(callback, 19) needs
     * a SkuHandler.GetListCallback as target, and its values must be Throwables.
     */
    public TaskResultConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }
}
