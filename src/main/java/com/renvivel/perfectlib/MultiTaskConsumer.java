/*
 * Packs eleven unrelated reactive result handlers into one Consumer, where the integer branch
 * fixed at construction picks the handler that accept runs, and target and extra carry the two
 * captured objects that the handler casts to its own types. The handlers cover preload
 * bookkeeping, live-camera tryout analytics, look download errors, update-check and SKU list
 * results, SDK initialization, conditional-info syncing, survey content storage and thumbnail
 * download bookkeeping. Most branches cast the emitted value to a fixed type, so a consumer must
 * be subscribed to a stream that emits that type, or the cast throws ClassCastException. Beyond
 * the three final fields, no state is kept between calls.
 */
package com.renvivel.perfectlib;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.torletro.clgpuimage.GPUImageRenderer;
import com.renvivel.common.PfCommons;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.PreferenceStore;
import com.renvivel.perfectlib.developermode.WatermarkBlender;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageInfo;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.InternalErrorRetriever;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.renvivel.perfectlib.makeupcam.camera.BackgroundPayload;
import com.renvivel.perfectlib.makeupcam.camera.EarringsPayload;
import com.renvivel.perfectlib.makeupcam.camera.FaceContourPayload;
import com.renvivel.perfectlib.makeupcam.camera.HairDyePayload;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.clflurry.AnalyticsReporter;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter.EditSession.BackgroundItem;
import com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter.EditSession.ColorMapItem;
import com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter.EditSession.EarringsItem;
import com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter.EditSession.EditItem;
import com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter.EditSession.HairDyeItem;
import com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter.EditSession.LayerItem;
import com.renvivel.perfectlib.photo.widgetpool.panel.livemakeup.LiveMakeupSettingsBuilder;
import com.renvivel.perfectlib.storage.database.ymk.conditionalinfo.ConditionalInfo;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.conditionalinfo.ConditionalInfoResponse;
import com.renvivel.perfectlib.ymk.clflurry.BaseEvent;
import com.renvivel.perfectlib.ymk.clflurry.CountlyReporter;
import com.renvivel.perfectlib.ymk.clflurry.MCSDKInitEvent;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.MakeupPreferences;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.YMKFeatures;
import com.google.common.collect.Multimap;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class MultiTaskConsumer implements Consumer {
    /**
     * Selects the handler: 0 through 9 pick the matching case, and every other value, including
     * negatives, falls through to the default SKU-list handler.
     */
    public final int branch;
    /**
     * Its meaning depends on branch; for example, with branch 4 it is the Configuration, and with
     * branch 7 the URL string that was downloaded.
     */
    public final Object target;
    /**
     * The second captured object; for example, with branch 4 it is the SettableFuture that is
     * completed, and with branch 7 the Multimap from URL to image builders.
     */
    public final Object extra;

    public MultiTaskConsumer(int branch, Object target, Object extra) {
        this.branch = branch;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.branch) {
            case 0:
                ContentPreloader contentPreloader = (ContentPreloader) this.target;
                MakeupLookMetadata makeupLookMetadata = (MakeupLookMetadata) this.extra;
                // The emitted value is ignored. The guid is dropped from preloadedIds unless it
                // equals "Look" ignoring case, so "look" or "LOOK" stays and any other guid is
                // removed.
                if (!"Look".equalsIgnoreCase(makeupLookMetadata.guid)) {
                    contentPreloader.preloadedIds.remove(makeupLookMetadata.guid);
                    return;
                }
                return;
            case 1:
                MakeupCamInternal.Logger logger = (MakeupCamInternal.Logger) this.target;
                LiveSettingCtrl liveSettingCtrl = (LiveSettingCtrl) this.extra;
                List eventDataList = (List) obj;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                // Only the first event entry is read, so any further entries are ignored and an
                // empty list throws IndexOutOfBoundsException.
                MakeupCamInternal.ConfigureData.EventData eventData = (MakeupCamInternal.ConfigureData.EventData) eventDataList.get(0);
                YMKFeatures.EventFeature eventFeature = eventData.eventFeature;
                TryoutEvent.TryoutPage tryoutPage = TryoutEvent.TryoutPage.LIVE_CAM;
                TryoutEvent tryoutEvent = new TryoutEvent(eventFeature, tryoutPage);
                // The look GUID parameter is taken from the logger's lastMessage, not from the
                // event data.
                tryoutEvent.params.put("look_guid", logger.lastMessage);
                ArrayList editItems = new ArrayList();
                BeautyMode beautyMode = eventData.beautyMode;
                BeautyMode faceContourMode = BeautyMode.FACE_CONTOUR;
                // Each beauty mode builds its edit items differently, and face contour is the only
                // mode that can produce several items, one per setting.
                if (beautyMode == faceContourMode) {
                    Iterator settingIterator = ((List) eventData.settings).iterator();
                    while (settingIterator.hasNext()) {
                        editItems.add(LiveMakeupSettingsBuilder.buildFaceContour(liveSettingCtrl, (FaceContourPayload.Setting) settingIterator.next()));
                    }
                    // With two or more contour items, only the first two are compared and the one
                    // with the higher selectedIndex is kept alone. For example, indices 3 and 1
                    // leave just the first item. Equal indices, or a single item, leave the list
                    // untouched.
                    if (editItems.size() > 1) {
                        LayerItem firstLayer = (LayerItem) editItems.get(0);
                        LayerItem secondLayer = (LayerItem) editItems.get(1);
                        int firstIndex = firstLayer.selectedIndex;
                        int secondIndex = secondLayer.selectedIndex;
                        if (firstIndex > secondIndex) {
                            editItems.clear();
                            editItems.add(firstLayer);
                        } else if (firstIndex < secondIndex) {
                            editItems.clear();
                            editItems.add(secondLayer);
                        }
                    }
                } else {
                    BeautyMode eyeShadowMode = BeautyMode.EYE_SHADOW;
                    if (beautyMode == eyeShadowMode) {
                        editItems.add(LiveMakeupSettingsBuilder.buildEyeShadow(liveSettingCtrl));
                    } else {
                        BeautyMode eyeLinesMode = BeautyMode.EYE_LINES;
                        if (beautyMode == eyeLinesMode) {
                            editItems.add(LiveMakeupSettingsBuilder.buildEyeLines(liveSettingCtrl));
                        } else {
                            BeautyMode blushMode = BeautyMode.BLUSH;
                            if (beautyMode == blushMode) {
                                editItems.add(LiveMakeupSettingsBuilder.buildBlush(liveSettingCtrl));
                            } else {
                                BeautyMode lipLinerMode = BeautyMode.LIP_LINER;
                                if (beautyMode == lipLinerMode) {
                                    editItems.add(LiveMakeupSettingsBuilder.buildLipLiner(liveSettingCtrl));
                                } else {
                                    BeautyMode hairDyeMode = BeautyMode.HAIR_DYE;
                                    if (beautyMode == hairDyeMode) {
                                        EditItem hairDyeMakeupItem = LiveMakeupSettingsBuilder.buildMakeupItem(liveSettingCtrl, hairDyeMode);
                                        Object hairDyePayload = liveSettingCtrl.payloads.get(hairDyeMode);
                                        // The hair-dye payload is attached only when the stored
                                        // value is a HairDyePayload; a missing or differently
                                        // typed value falls back to an item without a payload.
                                        HairDyeItem hairDyeItem = hairDyePayload instanceof HairDyePayload ? new HairDyeItem(hairDyeMakeupItem, (HairDyePayload) hairDyePayload) : new HairDyeItem(hairDyeMakeupItem);
                                        editItems.add(hairDyeItem);
                                    } else {
                                        BeautyMode faceArtMode = BeautyMode.FACE_ART;
                                        // Either face-art layer yields one shared ColorMapItem
                                        // that collects labels from both layers, whichever layer
                                        // the event reports.
                                        if (beautyMode == faceArtMode || beautyMode == BeautyMode.FACE_ART_LAYER_2) {
                                            ColorMapItem faceArtColorMapItem = new ColorMapItem();
                                            ArrayList colorList = faceArtColorMapItem.colorList;
                                            colorList.clear();
                                            HashMap colorMap = faceArtColorMapItem.colorMap;
                                            colorMap.clear();
                                            Iterator modeIterator = Arrays.asList(new BeautyMode[]{faceArtMode, BeautyMode.FACE_ART_LAYER_2}).iterator();
                                            while (modeIterator.hasNext()) {
                                                String label = liveSettingCtrl.getLabel((BeautyMode) modeIterator.next());
                                                // Null or empty labels are skipped, so a layer
                                                // without a label adds nothing, and each kept label
                                                // maps to a MakeupColor built from null.
                                                if (!TextUtils.isEmpty(label)) {
                                                    colorList.add(label);
                                                    colorMap.put(label, new YMKPrimitiveData.MakeupColor(null));
                                                }
                                            }
                                            editItems.add(faceArtColorMapItem);
                                        } else {
                                            BeautyMode cubeEyewearMode = BeautyMode.CUBE_EYEWEAR;
                                            if (beautyMode == cubeEyewearMode || beautyMode == BeautyMode.REAL_3D_EYEWEAR) {
                                                editItems.add(LiveMakeupSettingsBuilder.buildEyewear(liveSettingCtrl, beautyMode));
                                            } else {
                                                BeautyMode earringsMode = BeautyMode.EARRINGS;
                                                if (beautyMode == earringsMode) {
                                                    EditItem earringsMakeupItem = LiveMakeupSettingsBuilder.buildMakeupItem(liveSettingCtrl, earringsMode);
                                                    Sku sku = earringsMakeupItem.getSku();
                                                    // The cast admits null or an EarringsPayload; any
                                                    // other stored type throws ClassCastException here.
                                                    EarringsPayload earringsPayload = (EarringsPayload) liveSettingCtrl.payloads.get(earringsMode);
                                                    String altId = earringsMakeupItem.altId;
                                                    EarringsItem earringsItem = new EarringsItem(sku, altId, earringsPayload);
                                                    editItems.add(earringsItem);
                                                } else {
                                                    BeautyMode backgroundMode = BeautyMode.BACKGROUND;
                                                    if (beautyMode == backgroundMode) {
                                                        Sku backgroundSku = LiveMakeupSettingsBuilder.buildMakeupItem(liveSettingCtrl, backgroundMode).getSku();
                                                        BackgroundPayload backgroundPayload = (BackgroundPayload) liveSettingCtrl.payloads.get(backgroundMode);
                                                        BackgroundItem backgroundItem = new BackgroundItem(backgroundSku, backgroundPayload);
                                                        editItems.add(backgroundItem);
                                                    } else {
                                                        BeautyMode lipstickMode = BeautyMode.LIP_STICK;
                                                        // Lipstick has its own builder, and every remaining
                                                        // mode falls back to the generic makeup item for
                                                        // that mode.
                                                        EditItem makeupItem = beautyMode == lipstickMode ? LiveMakeupSettingsBuilder.buildLipstick(liveSettingCtrl) : LiveMakeupSettingsBuilder.buildMakeupItem(liveSettingCtrl, beautyMode);
                                                        editItems.add(makeupItem);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                AnalyticsReporter.putFeatureParams(eventData.eventFeature, editItems, tryoutEvent);
                // Passes one mode, the built items and one flag. The flag is true when the mode
                // has a non-empty subtitle, because isEmpty XOR true is the negation of isEmpty.
                tryoutEvent.putItemParams(Collections.singletonList(eventData.beautyMode), editItems, Collections.singletonList(Boolean.valueOf(TextUtils.isEmpty(liveSettingCtrl.getSubtitle(eventData.beautyMode)) ^ true)));
                // The params map filled above is handed back through setParams before the event is
                // sent.
                tryoutEvent.setParams(tryoutEvent.params);
                tryoutEvent.send();
                return;
            case 2:
                Throwable throwable = (Throwable) obj;
                LookInfo lookInfo = (LookInfo) this.target;
                // A cancellation is only logged as a warning with the look GUID, and the download
                // callback is not invoked.
                if (throwable instanceof SkipCallbackException) {
                    StringBuilder canceledMessage = new StringBuilder();
                    canceledMessage.append("[download] canceled. guid=");
                    canceledMessage.append(lookInfo.getGuid());
                    Log.w("LookHandler", canceledMessage.toString(), throwable);
                } else {
                    StringBuilder failedMessage = new StringBuilder();
                    failedMessage.append("[download] failed. guid=");
                    failedMessage.append(lookInfo.getGuid());
                    Log.e("LookHandler", failedMessage.toString(), throwable);
                    // Other errors pass through InternalErrorRetriever, and the callback receives
                    // its result rather than the raw throwable.
                    Throwable error = InternalErrorRetriever.retrieve(throwable);
                    ((LookHandler.DownloadCallback) this.extra).onFailure(error);
                }
                return;
            case 3:
                // The emitted list is used only for its cast. The log and the callback both use
                // the map held as target.
                List updatedGuids = (List) obj;
                ConcurrentHashMap needToUpdateMap = (ConcurrentHashMap) this.target;
                StringBuilder successMessage = new StringBuilder();
                successMessage.append("[checkNeedToUpdateWithGuids] success, needToUpdateMap.size");
                successMessage.append(needToUpdateMap.size());
                Log.println(3, "LookHandler", successMessage.toString());
                ((LookHandler.CheckNeedToUpdateWithGuidsCallback) this.extra).onSuccess(needToUpdateMap);
                return;
            case 4:
                Configuration configuration = (Configuration) this.target;
                SettableFuture settableFuture = (SettableFuture) this.extra;
                Set set = (Set) obj;
                // The library-wide fields are assigned before the future is completed at the end,
                // so code waiting on the future sees the state, config and functionality set
                // already in place.
                PerfectLib.state = PerfectLib.State.INITIALIZED;
                PerfectLib.effectParams.defaultOccluderFilePath = "";
                PerfectLib.config = configuration;
                CountlyReporter.userId = configuration.userId;
                PreferenceStore preferences = MakeupPreferences.getInstance();
                // The activation event is recorded only while the stored int differs from 11900.
                // Storing 11900 afterwards makes later initializations skip it, and a missing key
                // reads as 0, so the first run records it.
                if (preferences.getInt("ACTIVATION_EVENT_SENT_VERSION", 0) != 11900) {
                    MCSDKInitEvent.ParamHolder activationParams = new MCSDKInitEvent.ParamHolder();
                    BaseEvent activationEvent = new MCSDKInitEvent("MCSDK_Activation", "1");
                    HashMap eventParams = activationEvent.createParamsWithVersion();
                    eventParams.putAll(activationParams.params);
                    activationEvent.setParams(eventParams);
                    activationEvent.record();
                    preferences.putIntIfChanged(11900, "ACTIVATION_EVENT_SENT_VERSION");
                }
                // A plain init event is recorded on every initialization, unlike the one-off
                // activation event.
                new MCSDKInitEvent().record();
                boolean developerMode = configuration.developerMode;
                // A single developerMode flag switches both the renderer and the watermark
                // blender.
                GPUImageRenderer.developerMode = developerMode;
                WatermarkBlender.enabled = developerMode;
                // A fresh CompositeDisposable replaces whatever the field held before.
                PerfectLib.disposables = new CompositeDisposable();
                PerfectLib.availableFunctionalities = set;
                // An unset preference yields an empty set rather than null, so the log line and
                // later readers always get a set.
                PerfectLib.enabledAiFaceConditions = MakeupPreferences.getInstance().getStringSet("f0a4e420-6682-45ec-abf2-79604f725e66", Collections.emptySet());
                StringBuilder initMessage = new StringBuilder();
                initMessage.append("SDK initialized. availableFunctionalities=");
                initMessage.append(set);
                initMessage.append(", enabledAiFaceConditions=");
                initMessage.append(PerfectLib.enabledAiFaceConditions);
                Log.println(3, "PerfectLib", initMessage.toString());
                // Completes the future with the functionality set emitted by the upstream task,
                // which is the same object stored just above.
                settableFuture.set(PerfectLib.availableFunctionalities);
                return;
            case 5:
                ConditionalInfoResponse conditionalInfoResponse = (ConditionalInfoResponse) ((RequestTask.Response) obj).getResult();
                ArrayList conditionalInfos = new ArrayList();
                List<ConditionalInfoResponse.GuidInfoEntry> entries = conditionalInfoResponse.results;
                for (ConditionalInfoResponse.GuidInfoEntry guidInfoEntry : entries) {
                    // Entries that are null, have a null or empty guid, or have no info are
                    // skipped silently, so one malformed entry does not stop the rest.
                    if (guidInfoEntry != null && !TextUtils.isEmpty(guidInfoEntry.guid) && guidInfoEntry.info != null) {
                        ConditionalInfo.Builder builder = new ConditionalInfo.Builder();
                        String guid = guidInfoEntry.guid;
                        // These checks would throw NullPointerException; the guid was already
                        // checked above, and toJson on non-null info returns a string.
                        Objects.requireNonNull(guid);
                        builder.guid = guid;
                        // The info object is stored as JSON text produced by the shared plain Gson
                        // instance.
                        String json = GsonHelper.plainGson.toJson(guidInfoEntry.info);
                        Objects.requireNonNull(json);
                        builder.info = json;
                        conditionalInfos.add(new ConditionalInfo(builder));
                    }
                }
                SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
                // All collected rows are written inside one transaction through
                // CallbackDispatchRunnable branch 15. An empty list still runs the transaction
                // with nothing to write.
                DBUtility.runRunnableInTransaction(writableDatabase, new CallbackDispatchRunnable(15, writableDatabase, conditionalInfos));
                // The callback runnable (branch 10) is posted only after the transactional write
                // call returns, and it receives the parsed response together with the list held as
                // extra.
                PfCommons.post(new FailureCallbackRunnable((RecommendationHandler.SyncServerCallback) this.target, conditionalInfoResponse, (ArrayList) this.extra, 10));
                return;
            case 6:
                RequestTask.Response response = (RequestTask.Response) obj;
                ((SharedPreferences.Editor) this.target).putString("SURVEY_CONTENT", (String) response.getResult());
                // A LicenseProgressTask (branch 5) is posted for the sync callback right after the
                // survey content is placed in the editor.
                PfCommons.post(new LicenseProgressTask((RecommendationHandler.SyncServerCallback) this.extra, 5));
                StringBuilder endMessage = new StringBuilder();
                endMessage.append("[downloadSurveyContent] end");
                Log.println(3, "SkinCare3RecommendationHandler", endMessage.toString());
                return;
            case 7:
                File file = (File) obj;
                String url = (String) this.target;
                StringBuilder downloadedMessage = new StringBuilder();
                downloadedMessage.append("[getThumbnailDownloadTasks] download successfully. url=");
                downloadedMessage.append(url);
                Log.println(3, "SkinCare3RecommendationHandler", downloadedMessage.toString());
                // Several builders can share one URL, so a single download fills the path and size
                // of all of them. A URL with no entries leaves every builder untouched, because
                // Guava's Multimap.get returns an empty collection.
                for (DownloadImageInfo.Builder imageBuilder : (Collection<DownloadImageInfo.Builder>) ((Multimap) this.extra).get(url)) {
                    imageBuilder.path = file.getAbsolutePath();
                    imageBuilder.size = file.length();
                }
                StringBuilder updatedMessage = new StringBuilder();
                updatedMessage.append("[getThumbnailDownloadTasks] builder updated. url=");
                updatedMessage.append(url);
                Log.println(3, "SkinCare3RecommendationHandler", updatedMessage.toString());
                return;
            case 8:
                File downloadedFile = (File) obj;
                SkuDataForProtocol skuDataForProtocol = (SkuDataForProtocol) this.target;
                String imageUrl = (String) this.extra;
                // Does the same as the URL-keyed update above, but the builders come from the SKU
                // data's own imageBuilders map, keyed by the captured image URL.
                for (DownloadImageInfo.Builder imageBuilder : (Collection<DownloadImageInfo.Builder>) skuDataForProtocol.imageBuilders.get(imageUrl)) {
                    imageBuilder.path = downloadedFile.getAbsolutePath();
                    imageBuilder.size = downloadedFile.length();
                }
                return;
            case 9:
                // The list of downloaded results is not used; this step only checks for
                // cancellation and then clears data.
                List downloaded = (List) obj;
                DownloadTaskCancelable downloadTaskCancelable = (DownloadTaskCancelable) this.target;
                // The cancellation check runs first, so if it throws, clearDatabase is never
                // reached and the stored data survives a cancelled download.
                downloadTaskCancelable.throwIfCanceled();
                ((SkuDataForProtocol) this.extra).clearDatabase();
                return;
            default:
                // Default branch: logs the effect and result count, then hands the emitted SKU
                // list unchanged to the list callback.
                List skus = (List) obj;
                PerfectEffect perfectEffect = (PerfectEffect) this.target;
                StringBuilder resultMessage = new StringBuilder();
                resultMessage.append("[getListByEffect] succeed, effect=");
                resultMessage.append(perfectEffect);
                resultMessage.append(" size=");
                resultMessage.append(skus.size());
                Log.println(3, "SkuHandler", resultMessage.toString());
                ((SkuHandler.GetListCallback) this.extra).onSuccess(skus);
                return;
        }
    }
}
