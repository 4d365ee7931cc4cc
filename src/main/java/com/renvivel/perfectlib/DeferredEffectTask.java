/*
 * Callable whose call() runs one of several jobs picked by the variant integer, reading its three
 * untyped fields with a meaning that depends on that variant. Variant 0 builds an immutable list
 * of effect configs from the requested beauty modes and the live settings. Variants 1 and 2 post a
 * runnable to a camera or GL thread and return a Single over a future. Variant 3 assembles a
 * Completable that syncs skin care data from three network fetches. Any other variant starts a SKU
 * download chain and returns the subscribed observer.
 */
package com.renvivel.perfectlib;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.rx.Singles;
import com.renvivel.common.utility.EventPublisher;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.SkinCareRecommendationIdNotSetException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate;
import com.renvivel.perfectlib.makeupcam.camera.LiveMakeupCtrlInterface;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.ph.database.ymk.cachestrategy.CacheStrategyDao;
import com.renvivel.perfectlib.ph.database.ymk.idsystem.IdSystemInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.perfectlib.rh.utility.networkcache.BaseUrlsBuilder;
import com.renvivel.perfectlib.rh.utility.networkcache.ProductsBuilder;
import com.renvivel.perfectlib.rh.utility.networkcache.SkincareFeaturesBuilder;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.internal.operators.single.SingleZipArray;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredEffectTask implements Callable {
    /**
     * Selects the branch in call(); any value other than 0 to 3 falls to the SKU download branch.
     */
    public final int variant;

    /**
     * Read as the requested beauty mode set in variant 0, the camera internal in 1, the photo
     * internal in 2 and the Sku in the default branch.
     */
    public final Object owner;
    /**
     * Read as the LiveSettingCtrl in variant 0, the Runnable to post in 1 and 2, the download
     * cancel handle in 3 and the image source configuration in the default branch.
     */
    public final Object task;
    /**
     * Read as the live makeup controller in variant 0, the ListenableFuture to wrap in 1 and 2,
     * the event publisher in 3 and the download cancel handle in the default branch.
     */
    public final Object source;

    public DeferredEffectTask(Object owner, Object task, Object source, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.task = task;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (variant) {
            case 0:
                LiveSettingCtrl liveSettingCtrl = (LiveSettingCtrl) task;
                ImmutableSet immutableSet = (ImmutableSet) owner;
                ThreadPoolExecutor sharedExecutor = MakeupCamInternal.sharedExecutor;
                int index = 0;
                ImmutableList listField = ImmutableList.of();
                ImmutableList.Builder builder = new ImmutableList.Builder<>();
                // FACE_CONTOUR configs are collected here instead of in the builder so they can be
                // sorted and appended after all other effects.
                List linkedList = new LinkedList();
                PerfectEffect[] values = PerfectEffect.values();
                int length = values.length;
                // Walks every PerfectEffect in declaration order, so the builder keeps that enum
                // order, except for contour configs which are added later.
                while (index < length) {
                    PerfectEffect effect = values[index];
                    // The labeled block lets an eyewear branch skip the remaining checks for this
                    // effect once its config has been added.
                    effectCheck:
                    {
                        // Only effects whose beauty mode was requested are considered; skin and
                        // teeth modes are left out here because skin smoothing and teeth whitening
                        // are appended below from their own sources.
                        if (immutableSet.contains(effect.beautyMode) && !ApplyEffectUtility.skinAndTeethModes.contains(effect.beautyMode)) {
                            // Eyewear uses its cube or 3D mode when enabled, otherwise falls back to the sub-type check below
                            if (effect.beautyMode == BeautyMode.EYE_WEAR) {
                                if (effect == PerfectEffect.EYEWEAR && liveSettingCtrl.isEnabled(BeautyMode.CUBE_EYEWEAR)) {
                                    builder.addAll((List) MakeupCamInternal.createEffectConfigs(liveSettingCtrl, effect, BeautyMode.CUBE_EYEWEAR));
                                    break effectCheck;
                                }
                                if (effect == PerfectEffect.EYEWEAR_3D && liveSettingCtrl.isEnabled(BeautyMode.REAL_3D_EYEWEAR)) {
                                    builder.addAll((List) MakeupCamInternal.createEffectConfigs(liveSettingCtrl, effect, BeautyMode.REAL_3D_EYEWEAR));
                                    break effectCheck;
                                }
                            }
                            // Face art checks both layers independently, so one effect can add
                            // configs for the base layer, the second layer, both or neither; the
                            // sub-type check is not used for it.
                            if (effect.beautyMode == BeautyMode.FACE_ART) {
                                if (liveSettingCtrl.isEnabled(BeautyMode.FACE_ART)) {
                                    builder.addAll((List) MakeupCamInternal.createEffectConfigs(liveSettingCtrl, effect, BeautyMode.FACE_ART));
                                }
                                BeautyMode layer2Mode = BeautyMode.FACE_ART_LAYER_2;
                                if (liveSettingCtrl.isEnabled(layer2Mode)) {
                                    builder.addAll((List) MakeupCamInternal.createEffectConfigs(liveSettingCtrl, effect, layer2Mode));
                                }
                            } else if (liveSettingCtrl.isEnabledWithSubType(effect.beautyMode, effect.itemSubType)) {
                                BeautyMode beautyMode = effect.beautyMode;
                                if (beautyMode == BeautyMode.FACE_CONTOUR) {
                                    linkedList.addAll(MakeupCamInternal.createEffectConfigs(liveSettingCtrl, effect, beautyMode));
                                } else {
                                    builder.addAll((List) MakeupCamInternal.createEffectConfigs(liveSettingCtrl, effect, beautyMode));
                                }
                            }
                        }
                    }
                    index++;
                }
                if (!linkedList.isEmpty()) {
                    // Contour configs are ordered by a comparator built on the live settings, then
                    // placed after every config already in the builder.
                    Collections.sort(linkedList, new EffectSubTypeComparator(liveSettingCtrl));
                    builder.addAll(linkedList);
                }
                int skinSmoothIntensity = ((LiveMakeupCtrlInterface) source).getSkinSmoothIntensity();
                // Zero or negative intensity adds no skin smoother entry; for example intensity 40
                // adds a SKIN_SMOOTHER id holding the single value 40.
                if (skinSmoothIntensity > 0) {
                    builder.add(new EffectId(BeautyMode.SKIN_SMOOTHER, Collections.singletonList(skinSmoothIntensity)));
                }
                BeautyMode teethWhitenerMode = BeautyMode.TEETH_WHITENER;
                // Teeth whitener intensity comes from the payload map; a missing key gives null
                // and no entry, while a stored 0 still adds one.
                Integer num = (Integer) liveSettingCtrl.payloads.get(teethWhitenerMode);
                if (num != null) {
                    builder.add(new EffectId(teethWhitenerMode, Collections.singletonList(num)));
                }
                FunStickerTemplate funStickerTemplate = ((LiveMakeupCtrlInterface) source).getFunStickerTemplate();
                // The fun sticker entry is added last and only when the template validates; its
                // GUID passes through orEmptyIfInvalid before being stored.
                if (funStickerTemplate.validate()) {
                    EffectId.Builder effectIdBuilder = new EffectId.Builder(PerfectEffect.FUN_STICKER);
                    effectIdBuilder.funStickerGuid = EffectId.orEmptyIfInvalid(funStickerTemplate.getGuid());
                    builder.add(effectIdBuilder.build());
                }
                return builder.build();
            case 1:
                ((MakeupCamInternal) owner).cameraMakeupCam.post((Runnable) task);
                return Singles.fromFuture((ListenableFuture) source, CallingThread.ANY);
            case 2:
                ((PhotoMakeupInternal) owner).frameProcessingThread.runOnGLThread((Runnable) task);
                return Singles.fromFuture((ListenableFuture) source, CallingThread.ANY);
            case 3:
                DownloadTaskCancelable downloadTaskCancelable = (DownloadTaskCancelable) task;
                EventPublisher eventPublisher = (EventPublisher) source;
                SkinCare3RecommendationHandler.SyncServerTask syncServerTask = new SkinCare3RecommendationHandler.SyncServerTask();
                syncServerTask.eventPublisher = eventPublisher;
                // Thumbnails are downloaded only when the configured image source is FILE.
                boolean needToDownloadThumbnail = PerfectLib.config.imageSource == Configuration.ImageSource.FILE;
                String surveyId = PerfectLib.config.skinCareSurveyId;
                String settingId = PerfectLib.config.skinCareSettingId;
                Log.println(3, "SkinCare3RecommendationHandler", "[syncServerInternal] needToDownloadThumbnail=" + needToDownloadThumbnail + ", surveyId=" + surveyId + ", settingId=" + settingId);
                // A null or empty setting ID stops the sync before the preference editor is
                // created or any fetch is built; an empty survey ID is not checked.
                if (TextUtils.isEmpty(settingId)) {
                    throw new SkinCareRecommendationIdNotSetException("Doesn't have skin care setting ID.");
                }
                // Handed to both the sync function and the completion action, so a value set
                // during the sync can be read by the final step.
                AtomicReference atomicReference = new AtomicReference();
                // One editor is shared by the sync function and the completion action.
                SharedPreferences.Editor edit = SkinCare3RecommendationHandler.Preferences.sharedPreferences.edit();
                PfCommons.post(new LicenseProgressTask(syncServerTask, 2));

                Single baseUrlsSingle = new BaseUrlsBuilder().fetch();
                Single productsSingle = new ProductsBuilder().fetch();
                Single skincareFeaturesSingle = new SkincareFeaturesBuilder().fetch();
                Function zipper = Functions.toFunction(new SkinCareSyncMapper(downloadTaskCancelable, 0));
                SingleSource[] sources = {baseUrlsSingle, productsSingle, skincareFeaturesSingle};
                // Zip waits for base URLs, products and skincare features together; an error in
                // any of the three fails the zip and the sync function is never called.
                Single zipped = new SingleZipArray<>(sources, zipper).doOnSuccess(new SyncServerErrorConsumer(syncServerTask, 2));
                SingleFlatMapCompletable syncCompletable = new SingleFlatMapCompletable<>(zipped, new SkinCareSyncFunction(surveyId, settingId, edit, downloadTaskCancelable, syncServerTask, needToDownloadThumbnail, atomicReference));
                // The final step is wrapped as a Completable subscribed on the IO scheduler.
                io.reactivex.Completable completion = new CompletableFromAction(new CompletionAction(atomicReference, edit, syncServerTask, 0)).subscribeOn(Schedulers.io());
                // andThen subscribes the completion step only after the sync Completable
                // completes; if the sync errors, the completion step never runs and the error
                // reaches the subscriber.
                return new CompletableAndThenCompletable(syncCompletable, completion);
            default:
                ImmutableSet skinAndTeethModes = ApplyEffectUtility.skinAndTeethModes;
                Sku sku = (Sku) owner;
                Log.println(3, "SkuCacheStrategyHelper", "[downloadThenUpdateOnNextSdkInit] start id=" + sku.getSkuGuid());
                Single single;
                // The transactional check decides whether a download for this SKU is already in
                // progress; if so the SKU is emitted as it is and no second chain is built.
                if (((Boolean) DBUtility.runInTransaction(CacheStrategyDao.getWritableDatabase2(), new DispatchCallable(sku, 21))).booleanValue()) {
                    Log.println(3, "SkuCacheStrategyHelper", "download then update already in progress, doesn't need send task again, guid=" + sku.getSkuGuid());
                    single = Single.just(sku);
                } else {
                    // Gathers the ID-system ids that reference this SKU's GUID and fetches their
                    // data with the cancel handle and the SKU type.
                    ArrayList idSystemIds = new ArrayList<>(IdSystemInfoDao.getIdsByReferencedId(YMKDatabase.getReadableDatabase(), sku.getSkuGuid()));
                    String type = sku.getType();
                    DownloadTaskCancelable cancelable = (DownloadTaskCancelable) source;
                    SingleObserveOn idSystemInfos = IdSystemDataHelper.getIdSystemDataSingle(cancelable, type, idSystemIds);
                    // observeOn moves the following download step onto the IO scheduler.
                    io.reactivex.Single scheduledSingle = new SingleFlatMap<>(idSystemInfos, new CaseDispatcher(sku, 22)).observeOn(Schedulers.io());
                    SingleFlatMap downloadSingle = new SingleFlatMap<>(scheduledSingle, new SkuTaskFunction(sku, (Configuration.ImageSource) task, cancelable, 5));
                    // Errors go to result consumer 0 first; doFinally then runs the release
                    // consumer whether the chain succeeds, fails or is disposed.
                    SingleDoOnError resultSingle = new SingleDoOnError<>(downloadSingle, new SkuDownloadResultConsumer(sku, 0));
                    single = new SingleDoFinally<>(resultSingle, new ReleaseConsumer(sku, 13));
                }
                // Subscribing inside call() starts the download at once; the returned observer is
                // a Disposable the caller can use to cancel it.
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new SkuDownloadResultConsumer(sku, 1), new SkuDownloadResultConsumer(sku, 2));
                single.subscribeWith(observer);
                return observer;
        }
    }
}
