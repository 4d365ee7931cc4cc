/*
 * Maps effect inputs to makeup camera configurations inside RxJava chains, and the constructor's
 * mode picks one of four behaviours. Modes 0 and 2 turn a list into an earring configuration, and
 * mode 0 first maps each element through EffectIdFunction(6) and blocks until the mapped list is
 * collected. Mode 1 produces an Observable holding at most one ConfigureData, built from the first
 * SKU-set effect id, from a single list entry, or as hair dye data for several entries. Any other
 * mode builds an ApplyEffectCtrl configuration for one PerfectEffect on a worker thread, first
 * removing face contour settings that share the effect's item sub type.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.FaceContourPayload;
import com.renvivel.perfectlib.makeupcam.camera.FaceContourSettingHelper;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.base.Optional;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.Iterator;
import java.util.List;

public final class EffectConfigFunction implements Function {
    public final int mode;
    public final ApplyEffectCtrl effectCtrl;
    public final LiveSettingCtrl settingCtrl;

    public EffectConfigFunction(ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, int mode) {
        this.mode = mode;
        this.effectCtrl = applyEffectCtrl;
        this.settingCtrl = liveSettingCtrl;
    }

    @Override
    public Object apply(Object object) {
        switch (this.mode) {
            case 0: {
                List list = (List) object;
                Observable effectIds = Observable.fromIterable(list);
                Observable observable = new ObservableMap<>(effectIds, new EffectIdFunction(6));
                // blockingGet waits on the calling thread for the whole mapped list, so
                // configureEarrings receives every element in the input's order.
                List mapped = (List) observable.toList().blockingGet();
                return MakeupCamInternal.configureEarrings(this.effectCtrl, this.settingCtrl, mapped);
            }
            case 1: {
                List list = (List) object;
                // Find the first effect id that refers to a SKU set.
                Iterator iterator = list.iterator();
                Optional optional;
                while (true) {
                    if (!iterator.hasNext()) {
                        optional = Optional.absent();
                        break;
                    }
                    Object next = iterator.next();
                    EffectId effectId = (EffectId) next;
                    // Entries whose skuSetGuid fails isValidSkuValue are skipped; when several
                    // qualify, only the first is used and the rest of the list is ignored.
                    if (SkuSetUnit.isValidSkuValue(effectId.skuSetGuid)) {
                        optional = Optional.of(next);
                        break;
                    }
                }
                Observable observable;
                if (optional.isPresent()) {
                    EffectId effectId = (EffectId) optional.get();
                    // The argument list is the same as in the single-entry branch below, so both
                    // paths configure one EffectId the same way.
                    observable = Observable.just(MakeupCamInternal.configureEffectPayload(this.effectCtrl, this.settingCtrl, 0, 0, effectId.type, effectId.skuSetGuid, effectId.productGuid, effectId.skuGuid, effectId.subItemGuid, effectId.skuGuid, effectId.subItemGuid, effectId.colors, 0));
                } else {
                    int size = list.size();
                    // An empty list gives an empty Observable, so downstream sees completion
                    // without any configuration.
                    if (size <= 0) {
                        observable = io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE;
                    } else {
                        MakeupCamInternal.ConfigureData data;
                        // Exactly one entry without a SKU set is configured directly, while two or
                        // more go to configureHairDye as a whole list; for example, three entries
                        // give one combined ConfigureData.
                        if (size == 1) {
                            EffectId effectId = (EffectId) list.get(0);
                            data = MakeupCamInternal.configureEffectPayload(this.effectCtrl, this.settingCtrl, 0, 0, effectId.type, effectId.skuSetGuid, effectId.productGuid, effectId.skuGuid, effectId.subItemGuid, effectId.skuGuid, effectId.subItemGuid, effectId.colors, 0);
                        } else {
                            data = MakeupCamInternal.configureHairDye(this.effectCtrl, list);
                        }
                        observable = Observable.just(data);
                    }
                }
                return observable;
            }
            case 2:
                // Unlike mode 0, the list is passed on as is, without the EffectIdFunction mapping
                // step.
                return MakeupCamInternal.configureEarrings(this.effectCtrl, this.settingCtrl, (List) object);
            default: {
                PerfectEffect effect = (PerfectEffect) object;
                // The worker-thread check runs before any setting is read or any configuration is
                // built.
                Threads.assertWorkerThread();
                BeautyMode beautyMode = effect.beautyMode;
                BeautyMode contourMode = BeautyMode.FACE_CONTOUR;
                // Only a face contour effect with an existing setting takes the filtering path;
                // every other effect, and a contour effect with no setting, falls through to a
                // plain createConfiguration.
                if (beautyMode == contourMode && this.settingCtrl.hasSetting(beautyMode)) {
                    // Keep only the face contour settings whose item sub type differs from the effect's.
                    FaceContourPayload payload = FaceContourSettingHelper.getPayload(this.settingCtrl);
                    FaceContourPayload.Setting remainingContour = null;
                    FaceContourPayload.Setting highlightSetting;
                    if (payload == null) {
                        highlightSetting = null;
                    } else {
                        highlightSetting = payload.getHighlightSetting();
                    }
                    // A highlight with the same item sub type as the effect is dropped; a missing
                    // payload or highlight also leaves this null.
                    if (highlightSetting != null && highlightSetting.getItemSubType() == effect.itemSubType) {
                        highlightSetting = null;
                    }
                    FaceContourPayload contourPayload = FaceContourSettingHelper.getPayload(this.settingCtrl);
                    FaceContourPayload.Setting contourSetting;
                    if (contourPayload == null) {
                        contourSetting = null;
                    } else {
                        contourSetting = contourPayload.getContourSetting();
                    }
                    // The contour is kept only when it exists and its sub type differs from the
                    // effect's; otherwise remainingContour stays null.
                    if (contourSetting == null || contourSetting.getItemSubType() != effect.itemSubType) {
                        remainingContour = contourSetting;
                    }
                    // If both parts were removed, no filtered payload is built and the code falls
                    // through to createConfiguration for the effect's beauty mode.
                    if (highlightSetting != null || remainingContour != null) {
                        FaceContourPayload.Builder builder = new FaceContourPayload.Builder();
                        builder.highlightSetting = highlightSetting;
                        builder.contourSetting = remainingContour;
                        FaceContourPayload intensityPayload = FaceContourSettingHelper.getPayload(this.settingCtrl);
                        // Global intensity is copied from the current payload so filtering leaves
                        // it unchanged, and it falls back to 50 when getPayload returns null.
                        builder.globalIntensity = intensityPayload == null ? 50 : intensityPayload.getGlobalIntensity();
                        FaceContourPayload newPayload = builder.build();
                        // The rebuilt payload goes into a FACE_CONTOUR configuration. For example,
                        // with a highlight of sub type A and a contour of sub type B, applying an
                        // effect of sub type B keeps only the highlight.
                        ApplyEffectCtrl.ConfigurationBuilder configurationBuilder = new ApplyEffectCtrl.ConfigurationBuilder(this.effectCtrl, contourMode);
                        configurationBuilder.setFaceContourPayload(newPayload);
                        return configurationBuilder.build();
                    }
                }
                return this.effectCtrl.createConfiguration(effect.beautyMode);
            }
        }
    }
}
