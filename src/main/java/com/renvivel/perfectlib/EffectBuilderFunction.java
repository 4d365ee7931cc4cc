/*
 * Maps one input to one output, with the branch picked by the kind given at construction and arg
 * holding whatever that branch needs. Kind 0 takes a (VtoSetting, Sku) pair, gets the apply info
 * from ApplyEffectUtility, and builds an effect id from its beauty mode, subtype, GUIDs and
 * intensities, using arg as the EffectConfig. Kind 1 asks the ApplyEffectCtrl held in arg for the
 * entry of the given beauty mode. Any other kind reads the input as an index into the color list
 * held in arg.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.AbstractList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

public final class EffectBuilderFunction implements Function {
    /**
     * Its type depends on kind: EffectConfig for 0, ApplyEffectCtrl for 1, a List otherwise. A
     * kind paired with the wrong arg fails with ClassCastException in apply.
     */
    public final Object arg;
    public final int kind;

    public EffectBuilderFunction(Object arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        Object obj2 = this.arg;
        switch (this.kind) {
            case 0:
                Pair pair = (Pair) obj;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                Objects.requireNonNull(pair);
                VtoSetting vtoSetting = (VtoSetting) pair.first;
                Sku sku = (Sku) pair.second;
                ApplyEffectUtility.ApplySkuInfo generateApplySkuInfo = ApplyEffectUtility.generateApplySkuInfo(vtoSetting, sku);
                String str = sku.featureSubtype;
                EffectConfig effectConfig = (EffectConfig) obj2;
                BeautyMode beautyMode = generateApplySkuInfo.beautyMode;
                // The subtype comes from the sku's featureSubtype, resolved against the beauty
                // mode from the apply info rather than from the sku.
                PerfectEffect effect = PerfectEffect.of(beautyMode, ItemSubType.of(beautyMode, str));
                List list = generateApplySkuInfo.intensities;
                // Lists.transform gives a lazy view, so MakeupFunction(3) runs on each intensity
                // each time an element is read. It is not run once here.
                java.util.List mapped = Lists.transform(list, new MakeupFunction(3));
                EffectId.Builder builder = new EffectId.Builder(effect);
                builder.skuSetGuid = EffectId.orEmptyIfInvalid(generateApplySkuInfo.skuSetGuid);
                builder.productGuid = EffectId.orEmptyIfInvalid(generateApplySkuInfo.skuGuid);
                // The GUIDs cross names: productGuid takes skuGuid, skuGuid takes patternGuid, and
                // subItemGuid takes paletteGuid. Each passes through orEmptyIfInvalid before being
                // stored.
                builder.skuGuid = EffectId.orEmptyIfInvalid(generateApplySkuInfo.patternGuid);
                builder.subItemGuid = EffectId.orEmptyIfInvalid(generateApplySkuInfo.paletteGuid);
                builder.setIntensities(mapped);
                // The colors receive the raw intensity list, while the intensities receive the
                // mapped view of that same list.
                builder.setColors(list);
                builder.effectConfig = effectConfig;
                return builder.build();
            case 1:
                BeautyMode beautyMode2 = (BeautyMode) obj;
                ThreadPoolExecutor executor2 = MakeupCamInternal.sharedExecutor;
                Objects.requireNonNull(beautyMode2);
                ApplyEffectCtrl applyEffectCtrl = (ApplyEffectCtrl) obj2;
                return applyEffectCtrl.getForBeautyMode(beautyMode2);
            default:
                // A null input fails on unboxing. An index outside the list fails in List.get.
                int intValue = ((Integer) obj).intValue();
                return (YMKPrimitiveData.MakeupColor) ((List) obj2).get(intValue);
        }
    }
}
