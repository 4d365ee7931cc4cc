/*
 * Turns a makeup look into a camera apply step, using one of two modes. The default mode, set by
 * the first constructor, takes look metadata, looks up the look and builds a Single. That Single
 * flatMaps the look through a mode-0 instance, observes on IO and maps the result with
 * ChainedFunction; if the look is missing, an error Single is returned instead. Mode 0 takes the
 * resolved look, checks the request, computes the effect config on the shared executor and chains
 * ConfigFutureFunction. It then picks a fun-sticker template and zips the config result with the
 * sticker load.
 */
package com.renvivel.perfectlib;

import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleObserveOn;
import android.text.TextUtils;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.rx.Singles;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.LookNotFoundException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public final class LookTransformFunction implements Function {

    public final int mode;
    public final MakeupCamInternal makeupCam;
    public final int requestId;
    public final VtoApplier.FunStickerActionHintCallback hintCallback;
    public final String lookGuid;

    /**
     * The two constructors take the same parameter types in a different order. Passing the
     * callback before the guid selects mode 1, and passing the guid first selects mode 0.
     */
    public LookTransformFunction(MakeupCamInternal makeupCam, int requestId, VtoApplier.FunStickerActionHintCallback hintCallback, String lookGuid) {
        this.mode = 1;
        this.makeupCam = makeupCam;
        this.requestId = requestId;
        this.hintCallback = hintCallback;
        this.lookGuid = lookGuid;
    }

    public LookTransformFunction(final MakeupCamInternal makeupCam, final int requestId, final String lookGuid, final VtoApplier.FunStickerActionHintCallback hintCallback) {
        this.mode = 0;
        this.makeupCam = makeupCam;
        this.requestId = requestId;
        this.lookGuid = lookGuid;
        this.hintCallback = hintCallback;
    }

    @Override
    public final Object apply(final Object obj) {
        String lookGuid = this.lookGuid;
        VtoApplier.FunStickerActionHintCallback hintCallback = this.hintCallback;
        int requestId = this.requestId;
        MakeupCamInternal makeupCam = this.makeupCam;

        switch(this.mode) {
            case 0:

                final YMKPrimitiveData.Look look18 = (YMKPrimitiveData.Look) obj;
                final ThreadPoolExecutor sharedExecutor6 = MakeupCamInternal.sharedExecutor;
                // The request check runs first, so if it throws, no config work is submitted.
                makeupCam.checkApplyTaskSN(requestId);
                Log.println(3, "MakeupCamInternal", "[applyLookTransform] Start apply. lookGuid=" + lookGuid);
                final com.renvivel.perfectlib.makeupcam.camera.MakeupCam cameraMakeupCam2 = makeupCam.cameraMakeupCam;
                final ApplyEffectCtrl applyCtrl2 = cameraMakeupCam2.getApplyEffectCtrl();
                final LiveSettingCtrl liveSettingCtrl2 = cameraMakeupCam2.getLiveMakeupCtrl().getLiveSettingCtrl();

                // The callable receives the look, both control objects and the current preview
                // size. It is wrapped in a ListenableFutureTask and run on sharedExecutor so its
                // result can be transformed asynchronously.
                ApplyEffectConfigCallable configCallable = new ApplyEffectConfigCallable(look18, liveSettingCtrl2, applyCtrl2, makeupCam.previewWidth, makeupCam.previewHeight);
                ListenableFutureTask configTask = ListenableFutureTask.create(configCallable);
                MakeupCamInternal.sharedExecutor.execute(configTask);
                // With CallingThread.ANY, ConfigFutureFunction runs on whichever thread completes
                // configTask.
                ListenableFuture listenableFuture2 = Futures.transformAsync(configTask, new ConfigFutureFunction(cameraMakeupCam2, 1), CallingThread.ANY);
                FunStickerTemplate funStickerTemplate;
                // The template is FunStickerTemplate.EMPTY when the feature flag is off or when no
                // LookInfo row exists for the guid.
                if (makeupCam.featureEnabled) {
                    ExecutorService templateExecutor = EffectTemplateHelper.executor;
                    Log.println(3, "PanelDataCenter", "[queryFunStickerTemplateByLookGuid] lookId=" + lookGuid);
                    // The look row is read synchronously from the readable database on the current
                    // thread.
                    LookInfo2 lookInfo = LookInfoDao.loadLook(YMKDatabase.getReadableDatabase(), lookGuid);
                    if (lookInfo != null) {
                        // This SDK's LookInfo row has no fun sticker guid column (ExtStr1-3 hold the
                        // deleted flag, metadata JSON and filter guid), so a look carries no sticker.
                        String funStickerGuid = "";
                        if (!TextUtils.isEmpty(funStickerGuid)) {
                            funStickerTemplate = EffectTemplateHelper.queryFunStickerTemplate(funStickerGuid, true);
                        } else {
                            funStickerTemplate = FunStickerTemplate.EMPTY;
                        }
                    } else {
                        funStickerTemplate = FunStickerTemplate.EMPTY;
                    }
                } else {
                    funStickerTemplate = FunStickerTemplate.EMPTY;
                }

                // zip waits for both the config result and the sticker load, then combines them
                // with IndexSwitchFactory(12). If either source errors, the zipped Single errors.
                return Single.zip(Singles.fromFuture(listenableFuture2, CallingThread.ANY),
                        makeupCam.loadFunSticker(funStickerTemplate, hintCallback),
                        new IndexSwitchFactory(12));

            default:

                final MakeupLookMetadata lookMetadata = (MakeupLookMetadata) obj;
                final ThreadPoolExecutor sharedExecutor5 = MakeupCamInternal.sharedExecutor;
                makeupCam.getClass();
                // A missing look produces an error Single instead of a throw, so the failure
                // travels as a stream error. The message uses the lookGuid field, while the
                // success path uses the metadata guid.
                Optional optional = ApplyEffectUtility.getLookByGuid(lookMetadata.getGuid());
                Single single;
                if(optional.isPresent()) {
                    io.reactivex.internal.operators.single.SingleJust lookSingle = (SingleJust) Single.just((YMKPrimitiveData.Look) optional.get());
                    String metadataGuid = lookMetadata.getGuid();
                    ThreadPoolExecutor sharedExecutor7 = MakeupCamInternal.sharedExecutor;
                    // Builds the mode-0 step with the guid placed before the callback, which
                    // selects the applying constructor.
                    LookTransformFunction transformFunction = new LookTransformFunction(makeupCam, requestId, metadataGuid, hintCallback);
                    io.reactivex.internal.operators.single.SingleObserveOn transformedSingle = (SingleObserveOn) new io.reactivex.internal.operators.single.SingleFlatMap<>(lookSingle,
                            transformFunction).observeOn(Schedulers.io());
                    ChainedFunction chainedFunction = new ChainedFunction(4, makeupCam, metadataGuid);
                    single = new io.reactivex.internal.operators.single.SingleMap<>(transformedSingle, chainedFunction);
                } else {
                    single = Single.error(new LookNotFoundException("Can't find look=".concat(lookGuid)));
                }
                return single;
        }
    }
}
