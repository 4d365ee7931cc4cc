/*
 * Implements the public ring applier API by forwarding each call to one RingHandApplier, created
 * with this object as owner. Target-specific work is left to subclasses through validateState,
 * assertTargetNotReleased, clearEngineEffects and applyRings. The two static builders turn
 * VtoSetting lists into HandParameter lists for rendering. They skip non-ring skus, expand sku set
 * entries into accessory effects, read the ring's first mask through its pattern guid, and take
 * the distance ratios from the pattern mask when those are non-empty. collectRingEffects takes the
 * finger from a separate position list, while buildRingEffects takes it from the setting's
 * parameter or its pattern.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnly;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.renvivel.perfectlib.ph.utility.HandParameter;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

abstract class RingVtoApplierImpl extends RingVtoApplier {
    public final RingHandApplier applier;

    /**
     * The delegate is built with this as owner, so its readiness checks and rendering come back
     * into this object's subclass overrides.
     */
    public RingVtoApplierImpl(String tag,
                              CompositeDisposable taskDisposables,
                              TryoutEvent.TryoutPage tryoutPage) {
        this.applier = new RingHandApplier(this,
                tag,
                taskDisposables,
                PerfectEffect.RING,
                tryoutPage);
    }

    @Override
    public final Cancelable apply(List<VtoSetting> list,
                                  ApplyCallback applyCallback) {
        // A null callback is replaced by the shared no-op, so the delegate is handed a non-null
        // callback.
        return this.applier.applyVtoSettings(list,
                applyCallback == null ? ApplyCallback.NOP : applyCallback);
    }

    @Override
    public final void applyEffectIds(List<EffectId> list,
                                     ApplyCallback applyCallback) {
        this.applier.applyEffects(
                list,
                applyCallback == null ? ApplyCallback.NOP : applyCallback);
    }

    @Override
    public final void clearAllEffects(ApplyCallback applyCallback) {
        // Clearing is forwarded to the delegate's reapplyCurrent, with the same null-to-no-op
        // substitution.
        this.applier.reapplyCurrent(applyCallback == null ? ApplyCallback.NOP : applyCallback);
    }

    @Override
    public final void getEffectIds(EffectIdCallback effectIdCallback) {
        // The id and product fetch methods pass the callback on unchanged, without the no-op
        // substitution used by the apply methods.
        this.applier.fetchEffectIds(effectIdCallback);
    }

    @Override
    public final void getProductIds(ProductIdCallback productIdCallback) {
        this.applier.fetchProductIds(productIdCallback);
    }

    @Override
    public final Cancelable setRingPositionAndApply(List<EffectId> list,
                                                    List<RingPosition> list2,
                                                    ApplyCallback applyCallback) {
        // Ids and finger positions are forwarded together, with the same null-to-no-op callback
        // substitution.
        return this.applier.applyEffectIds(list,
                list2,
                applyCallback == null ? ApplyCallback.NOP : applyCallback);
    }

    /**
     * The default does nothing. The photo subclass overrides it, and the hand applier's checkReady
     * calls it.
     */
    public void validateState() {

    }

    public abstract void assertTargetNotReleased();

    /**
     * Subclasses clear through their target's hand engine controller and render through
     * applyRingsGrouped.
     */
    public abstract ListenableFuture clearEngineEffects();

    public abstract ListenableFuture applyRings(ArrayList<HandParameter> effects);

    /**
     * Produces the accessory effects of any sku set entries met first, plus at most one item-level
     * ring parameter whose finger is the first entry of ringPositionList. If nothing is produced
     * it throws IllegalStateException.
     */
    public static ArrayList<HandParameter> collectRingEffects(List<VtoSetting> settings,
                                                  List<RingPosition> ringPositionList) {

        ArrayList<HandParameter> effects = new ArrayList<>();
        for (VtoSetting vtoSetting : settings) {
            Sku sku = ApplyEffectUtility.getSkuFromSetting(vtoSetting);
            // Settings whose sku type does not parse to the RING feature are skipped.
            if (SkuTemplateUtils.parseFeatureType(sku.getType()) != SkuBeautyMode.FeatureType.RING) {
                continue;
            }
            String skuItemGuid = vtoSetting.skuGuid;

            // An empty sku guid together with the special sku-set id means the setting names a
            // whole set, so its accessory effects are added and the loop goes on. An empty guid
            // with any other sku id falls through to the database lookup.
            if (TextUtils.isEmpty(skuItemGuid)) {
                // Sku set entry without a sku item
                if ("SKU_SET_SKU_ID".equalsIgnoreCase(sku.getSkuGuid())) {
                    effects.addAll(ApplyEffectUtility.buildAccessoryEffects(
                            PerfectEffect.of(BeautyMode.RING, ItemSubType.NONE),
                            vtoSetting.skuSetGuid));
                    continue;
                }
            }

            Optional<SkuItemOnly> skuItemOnlyOptional = SkuItemDao.findSkuItemByGuid(YMKDatabase.getReadableDatabase(), skuItemGuid);
            // A guid with no stored sku item is skipped instead of failing the whole call.
            if (!skuItemOnlyOptional.isPresent()) {
                continue;
            }
            SkuItemOnly skuItem = skuItemOnlyOptional.get();
            // The general pattern guid selects the mask list, and only its first mask is used. An
            // empty mask list would throw IndexOutOfBoundsException at get(0).
            String ringGuid = skuItem.getExtraData().patternGeneral.guid;
            ItemDescriptor.MaskEntry pattern = null;
            // pattern stays null when the extra data has no pattern, which makes both ratios below
            // come from the mask.
            if(skuItem.getExtraData().pattern!=null){
                pattern = skuItem.getExtraData().pattern.patternMask;
            }

            List<YMKPrimitiveData.Mask> maskList = EffectTemplateHelper.getMasks(ringGuid);

            YMKPrimitiveData.Mask ringMask = maskList.get(0);
            // A non-empty pattern ratio wins over the mask ratio. Example: an empty pattern back
            // ratio with a mask back ratio of "0.3" gives "0.3".
            String objectDistanceRatioBack = (pattern==null || pattern.attr_object_distance_ratio_back.isEmpty()) ? ringMask.getObjectDistanceRatioBack() : pattern.attr_object_distance_ratio_back;
            String objectDistanceRatioPalm = (pattern==null || pattern.attr_object_distance_ratio_palm.isEmpty()) ? ringMask.getObjectDistanceRatioPalm() : pattern.attr_object_distance_ratio_palm;

            HandParameter.HandBuilder handBuilder =
                    new HandParameter.HandBuilder(PerfectEffect.RING, vtoSetting.productGuid, skuItemGuid);
            handBuilder.setObbPath(ringMask.getObbPath());
            handBuilder.objectDistanceRatioBack = TemplateUtils.parseFloat(objectDistanceRatioBack, 0.0f);
            handBuilder.objectDistanceRatioPalm = TemplateUtils.parseFloat(objectDistanceRatioPalm, 0.0f);
            handBuilder.adaptiveRotate = ringMask.getAdaptiveRotate();
            // Only the first supplied position is read, since the loop ends after this single
            // parameter; an empty position list would throw here.
            handBuilder.ringPosition = ringPositionList.get(0);

            effects.add(new HandParameter(handBuilder));
            // Stopping here means later settings are never read, whether or not they are rings.
            break;
        }
        // Raises when every setting was non-ring or missing from the database, rather than
        // returning an empty list.
        if (effects.isEmpty()) {
            throw new IllegalStateException("No valid ring VtoSetting");
        }
        return effects;
    }

    /**
     * Uses the same sku selection, set expansion and ratio fallback as collectRingEffects, but
     * takes each ring's finger from the setting itself.
     */
    public static ArrayList<HandParameter> buildRingEffects(List<VtoSetting> settings) {
        ArrayList<HandParameter> vtoEffectResults = new ArrayList<>();

        HandParameter.HandBuilder handBuilder;
        for (VtoSetting vtoSetting : settings) {
            Sku sku = ApplyEffectUtility.getSkuFromSetting(vtoSetting);
            if (SkuTemplateUtils.parseFeatureType(sku.getType()) != SkuBeautyMode.FeatureType.RING) {
                continue;
            }
            String skuItemGuid = vtoSetting.skuGuid;

            if (TextUtils.isEmpty(skuItemGuid)) {
                // Sku set entry without a sku item
                if ("SKU_SET_SKU_ID".equalsIgnoreCase(sku.getSkuGuid())) {
                    vtoEffectResults.addAll(ApplyEffectUtility.buildAccessoryEffects(
                            PerfectEffect.of(BeautyMode.RING, ItemSubType.NONE),
                            vtoSetting.skuSetGuid));
                    continue;
                }
            }

            Optional<SkuItemOnly> skuItemOnlyOptional = SkuItemDao.findSkuItemByGuid(YMKDatabase.getReadableDatabase(), skuItemGuid);
            if (!skuItemOnlyOptional.isPresent()) {
                continue;
            }
            SkuItemOnly skuItem = skuItemOnlyOptional.get();
            String ringGuid = skuItem.getExtraData().patternGeneral.guid;
            ItemDescriptor.MaskEntry pattern = null;
            if(skuItem.getExtraData().pattern!=null){
                pattern = skuItem.getExtraData().pattern.patternMask;
            }

            List<YMKPrimitiveData.Mask> maskList = EffectTemplateHelper.getMasks(ringGuid);

            YMKPrimitiveData.Mask ringMask = maskList.get(0);
            String objectDistanceRatioBack = (pattern==null || pattern.attr_object_distance_ratio_back.isEmpty()) ? ringMask.getObjectDistanceRatioBack() : pattern.attr_object_distance_ratio_back;
            String objectDistanceRatioPalm = (pattern==null || pattern.attr_object_distance_ratio_palm.isEmpty()) ? ringMask.getObjectDistanceRatioPalm() : pattern.attr_object_distance_ratio_palm;

            // A RingParameter on the setting fixes the finger directly.
            VtoSetting.Parameter vtoSettingParameter = vtoSetting.parameter;
            if (vtoSettingParameter instanceof RingParameter) {
                RingParameter ringParameter = (RingParameter) vtoSettingParameter;

                handBuilder =
                        new HandParameter.HandBuilder(PerfectEffect.RING, vtoSetting.productGuid, skuItemGuid);
                handBuilder.setObbPath(ringMask.getObbPath());
                handBuilder.objectDistanceRatioBack = TemplateUtils.parseFloat(objectDistanceRatioBack, 0.0f);
                handBuilder.objectDistanceRatioPalm = TemplateUtils.parseFloat(objectDistanceRatioPalm, 0.0f);
                handBuilder.adaptiveRotate = ringMask.getAdaptiveRotate();
                handBuilder.ringPosition = ringParameter.ringPosition;

                vtoEffectResults.add(new HandParameter(handBuilder));
            }else{
                handBuilder =
                        new HandParameter.HandBuilder(PerfectEffect.RING, vtoSetting.productGuid, skuItemGuid);
                handBuilder.setObbPath(ringMask.getObbPath());
                handBuilder.objectDistanceRatioBack = TemplateUtils.parseFloat(objectDistanceRatioBack, 0.0f);
                handBuilder.objectDistanceRatioPalm = TemplateUtils.parseFloat(objectDistanceRatioPalm, 0.0f);
                handBuilder.adaptiveRotate = ringMask.getAdaptiveRotate();

                // Without a RingParameter, the pattern's position attribute is converted by
                // RingPosition.of; with no pattern at all, the ring finger is used.
                handBuilder.ringPosition = pattern!=null ? RingPosition.of(pattern.attr_position) : RingPosition.RING_FINGER;

                vtoEffectResults.add(new HandParameter(handBuilder));
            }
            // As in collectRingEffects, only the first ring sku item that is found produces an
            // item-level parameter.
            break;
        }
        if (vtoEffectResults.isEmpty()) {
            throw new IllegalStateException("No valid ring VtoSetting");
        }
        return vtoEffectResults;
    }
}
