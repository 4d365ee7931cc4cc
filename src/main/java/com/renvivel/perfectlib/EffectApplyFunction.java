/*
 * An RxJava mapping function with three behaviours chosen by mode, turning VTO settings and SKUs
 * into effect-configuration streams. In the grouping mode, set by the first constructor, each
 * input is a group keyed by BeautyMode and is routed to a per-mode pipeline; the eye shadow and
 * eyeliner route creates a second instance in mode 0 that keeps the group as config so it can read
 * the key later. Mode 0 maps a (VtoSetting, Sku) pair and mode 1 maps a single Sku against the
 * VtoSetting held in config; both return the result of a MakeupCamInternal configuration call.
 */
package com.renvivel.perfectlib;

import io.reactivex.Single;
import android.util.Pair;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.observables.GroupedObservable;

import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;

public final class EffectApplyFunction
    implements Function
{
    /**
     * 0 and 1 select the per-item branches; any other value, such as the 2 set by the first
     * constructor, selects the grouping branch.
     */
    public final int mode;
    public final ApplyEffectCtrl effectCtrl;
    public final LiveSettingCtrl liveSettingCtrl;
    public final int viewWidth;
    public final int viewHeight;
    /**
     * Its type depends on mode: an EffectConfig for the grouping branch (cast for hair dye), the
     * enclosing GroupedObservable for mode 0, a VtoSetting for mode 1. A wrong type fails with
     * ClassCastException when apply runs, not at construction.
     */
    public final Object config;

    public EffectApplyFunction(ApplyEffectCtrl proxy, LiveSettingCtrl liveSettings, int i, int j, EffectConfig config2)
    {
        mode = 2;
        effectCtrl = proxy;
        liveSettingCtrl = liveSettings;
        viewWidth = i;
        viewHeight = j;
        config = config2;
    }

    public EffectApplyFunction(Object obj, ApplyEffectCtrl applyEffectCtrl1, LiveSettingCtrl liveSettingCtrl1, int i, int j, int k)
    {
        mode = k;
        config = obj;
        effectCtrl = applyEffectCtrl1;
        liveSettingCtrl = liveSettingCtrl1;
        viewWidth = i;
        viewHeight = j;
    }

    @Override
    public final Object apply(Object input)
    {
        switch (mode)
        {
            default:
            {
                GroupedObservable group = (GroupedObservable)input;
                ThreadPoolExecutor sharedExecutor = MakeupCamInternal.sharedExecutor;
                ApplyEffectCtrl effectCtrl = this.effectCtrl;
                LiveSettingCtrl liveSettings = liveSettingCtrl;
                int width = viewWidth;
                int height = viewHeight;

                // Keys are compared by reference, so the first matching branch wins and any
                // unlisted key falls to the last branch.
                if (group.getKey() == BeautyMode.FACE_CONTOUR)
                {
                    // Face contour items are each transformed, then gathered into one list so a
                    // single ConfigFunction call, given the group itself as its config, configures
                    // the whole group; the Single is turned back into a one-item Observable.
                    FaceContourPredicate predicate = new FaceContourPredicate(5);
                    io.reactivex.Single groupedList = new ObservableMap<>(group, predicate).toList();
                    ConfigFunction function = new ConfigFunction(effectCtrl, liveSettings, group, 1);
                    return new io.reactivex.internal.operators.single.SingleMap<>(groupedList, function).toObservable();
                } else
                if (group.getKey() == BeautyMode.EYE_SHADOW || group.getKey() == BeautyMode.EYE_LINES)
                {
                    // hide() conceals the group's identity from downstream; each item is mapped
                    // one-to-one by a mode-0 instance carrying this group, which picks eyeshadow
                    // or eyeliner from its key.
                    Observable innerGroup = group.hide();
                    EffectApplyFunction functionHolder = new EffectApplyFunction(group, effectCtrl, liveSettings, width, height, 0);
                    return new ObservableMap<>(innerGroup, functionHolder);
                } else
                if (group.getKey() == BeautyMode.BLUSH)
                {
                    Observable inGroup = group.hide();
                    EffectApplyFunction2 functionHolder = new EffectApplyFunction2(effectCtrl, liveSettings, width, height, 0);
                    return new ObservableMap<>(inGroup, functionHolder);
                } else
                if (group.getKey() == BeautyMode.HAIR_DYE)
                {
                    // Hair dye waits for the whole group as a list and then switches to the
                    // Observable produced by ConfigFunction, which receives this.config, so this
                    // branch needs the EffectConfig from the first constructor.
                    Single mixedGr = group.toList();
                    ConfigFunction function = new ConfigFunction(effectCtrl, liveSettings, (EffectConfig) config, 2);
                    return new io.reactivex.internal.operators.mixed.SingleFlatMapObservable<>(mixedGr, function);
                } else
                if (group.getKey() == BeautyMode.EARRINGS)
                {
                    // Earrings, and background below, each collapse the group into one list and
                    // map that list to a single result.
                    Single earrings = group.toList();
                    EffectConfigFunction function = new EffectConfigFunction(effectCtrl, liveSettings, 0);
                    return new io.reactivex.internal.operators.single.SingleMap<>(earrings, function).toObservable();
                } else
                if (group.getKey() == BeautyMode.BACKGROUND)
                {
                    Single list = group.toList();
                    MakeupConfigFunction function = new MakeupConfigFunction(effectCtrl, 0);
                    return new io.reactivex.internal.operators.single.SingleMap<>(list, function).toObservable();
                } else
                if (group.getKey() == BeautyMode.LIP_STICK)
                {
                    Observable nerGroup = group.hide();
                    EffectApplyFunction2 applyFunction = new EffectApplyFunction2(effectCtrl, liveSettings, width, height, 1);
                    // Lipstick and the fallback map each item to a Single and merge the results;
                    // with delayErrors false, the first failed Single ends the stream at once.
                    return new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(nerGroup, applyFunction, false);
                } else
                {
                    // Fallback for every key not matched above; unlike the other per-item branches
                    // it subscribes to the group directly, without hide().
                    EffectApplyFunction2 applyFunction_2 = new EffectApplyFunction2(effectCtrl, liveSettings, width, height, 2);
                    return new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(group, applyFunction_2, false);
                }
            }

            case 0:
            {
                Pair pairing = (Pair)input;
                ApplyEffectCtrl effectCtrl = this.effectCtrl;
                LiveSettingCtrl liveSettingCtrl = this.liveSettingCtrl;
                int width = viewWidth;
                int height = viewHeight;
                ThreadPoolExecutor sharedExecutor = MakeupCamInternal.sharedExecutor;

                EffectId effectId;
                PerfectEffect effect;
                if (((GroupedObservable)config).getKey() == BeautyMode.EYE_SHADOW)
                {
                    effect = PerfectEffect.EYESHADOW;
                } else
                {
                    effect = PerfectEffect.EYELINER;
                }

                // A valid SKU-set GUID takes priority: the effect is identified by the set alone
                // with no intensities, and the paired Sku is ignored. Otherwise the id is built
                // from both the setting and the SKU.
                if (SkuSetUnit.isValidSkuValue(((VtoSetting)pairing.first).skuSetGuid))
                {
                    EffectId.Builder effectIdBuilder = new EffectId.Builder(effect);
                    effectIdBuilder.skuSetGuid = EffectId.orEmptyIfInvalid(((VtoSetting)pairing.first).skuSetGuid);
                    effectIdBuilder.setIntensities(Collections.emptyList());
                    effectId = effectIdBuilder.build();
                } else
                {
                    effectId = MakeupCamInternal.createEffectId((VtoSetting)pairing.first, (Sku)pairing.second);
                }
                return MakeupCamInternal.configureEyeShadow(effectCtrl, liveSettingCtrl, effectId, width, height);
            }

            case 1:
            {
                Sku sku = (Sku)input;
                ApplyEffectCtrl effectCtrl = this.effectCtrl;
                LiveSettingCtrl liveSettingCtrl = this.liveSettingCtrl;
                int width = viewWidth;
                int height = viewHeight;
                ThreadPoolExecutor sharedExecutor = MakeupCamInternal.sharedExecutor;
                // The setting and SKU are resolved into one info object; the effect comes from its
                // beauty mode plus the SKU's feature subtype, and its GUIDs, intensities and
                // radius intensity are forwarded unchanged.
                ApplyEffectUtility.ApplySkuInfo skuInfo = ApplyEffectUtility.generateApplySkuInfo((VtoSetting)config, sku);
                PerfectEffect effect = PerfectEffect.of(skuInfo.beautyMode, ItemSubType.of(skuInfo.beautyMode, sku.featureSubtype));
                String styleGuid = skuInfo.skuItemGuid;
                String textureGuid = skuInfo.subItemGuid;
                return MakeupCamInternal.configureEffectPayload(effectCtrl, liveSettingCtrl, width, height, effect, skuInfo.skuSetGuid, skuInfo.skuGuid, skuInfo.patternGuid, skuInfo.paletteGuid, styleGuid, textureGuid, skuInfo.intensities, skuInfo.radiusIntensity);
            }

        }
    }
}
