/*
 * Bracelet try-on applier that forwards its overridden public calls to a HandVtoApplierImpl
 * delegate built in the constructor for the bracelet effect. The delegate is an anonymous subclass
 * whose hooks route back into this class. Clearing goes to onClearEffects and clearEffectsAsync,
 * rendering goes to applyEffects, and completion goes to onApplyFinished, so a concrete subclass
 * supplies only the rendering side. buildBraceletSettings turns VtoSettings into effect
 * parameters: either sku-set accessory effects, or one HandParameter read from the SKU item's
 * pattern mask. The apply and clear calls replace a null callback with ApplyCallback.NOP before
 * forwarding.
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
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ph.utility.HandParameter;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

abstract class BraceletVtoApplierImpl extends BraceletVtoApplier {
    /**
     * Final, so every forwarded call on this object reaches the same delegate instance.
     */
    public final HandVtoApplierImpl delegate;

    public BraceletVtoApplierImpl(String str, CompositeDisposable compositeDisposable, TryoutEvent.TryoutPage trackingSource) {
        this.delegate = new HandVtoApplierImpl(str, compositeDisposable, PerfectEffect.BRACELET, trackingSource) {
            @Override // com.renvivel.perfectlib.HandVtoApplierImpl
            public final EffectId toEffectId(HandParameter effectParameter) {
                String skuSetGuid = effectParameter.skuSetId;
                // A valid sku-set guid wins, and the id then carries only that guid with no
                // parameter. Otherwise the id is keyed by product and SKU guid and keeps the full
                // HandParameter.
                if (!SkuSetUnit.isValidSkuValue(skuSetGuid)) {
                    EffectId.Builder builder = new EffectId.Builder(PerfectEffect.BRACELET);
                    builder.productGuid = EffectId.orEmptyIfInvalid(effectParameter.productId);
                    builder.skuGuid = EffectId.orEmptyIfInvalid(effectParameter.skuGuid);
                    builder.parameter = effectParameter;
                    return builder.build();
                }
                EffectId.Builder builder = new EffectId.Builder(PerfectEffect.BRACELET);
                builder.skuSetGuid = EffectId.orEmptyIfInvalid(skuSetGuid);
                return builder.build();
            }

            @Override // com.renvivel.perfectlib.HandVtoApplierImpl
            public final ArrayList toEffectParameters(List list) {
                // Conversion is buildBraceletSettings, which throws IllegalStateException when
                // nothing in the list yields a bracelet effect.
                return BraceletVtoApplierImpl.buildBraceletSettings(list);
            }

            @Override // com.renvivel.perfectlib.HandVtoApplierImpl
            public final void ensureInitialized() {
                // For this delegate, initialization means clearing the current effects through the
                // subclass hook.
                BraceletVtoApplierImpl.this.onClearEffects();
            }

            @Override // com.renvivel.perfectlib.HandVtoApplierImpl
            public final ListenableFuture createRenderFuture() {
                // The future handed to the delegate from this hook is the subclass's asynchronous
                // clear.
                return BraceletVtoApplierImpl.this.clearEffectsAsync();
            }

            @Override // com.renvivel.perfectlib.HandVtoApplierImpl
            public final ListenableFuture renderEffects(ArrayList arrayList) {
                return BraceletVtoApplierImpl.this.applyEffects(arrayList);
            }

            @Override // com.renvivel.perfectlib.HandVtoApplierImpl
            public final void checkReady() {
                // Runs onApplyFinished, which does nothing unless a subclass overrides it.
                BraceletVtoApplierImpl.this.onApplyFinished();
            }

            @Override // com.renvivel.perfectlib.HandVtoApplierImpl
            public final List resolveEffects(List effects, List appliedEffects) {
                // Always an empty list, whatever effects and appliedEffects contain.
                return Collections.emptyList();
            }
        };
    }

    /**
     * Walks the settings in order and returns a non-empty list of effect parameters, or throws.
     */
    public static ArrayList buildBraceletSettings(List list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // The cast assumes every element is a VtoSetting; any other element type throws
            // ClassCastException.
            VtoSetting vtoSetting = (VtoSetting) it.next();
            Sku skuFromSetting = ApplyEffectUtility.getSkuFromSetting(vtoSetting);
            // Settings whose SKU type does not parse to the bracelet feature are skipped without
            // error.
            if (SkuTemplateUtils.parseFeatureType(skuFromSetting.getType()) == SkuBeautyMode.FeatureType.BRACELET) {
                String str = vtoSetting.skuSetGuid;
                // Sku-set path is taken when the setting's sku-set guid is valid, or when its own
                // SKU guid is empty and the resolved Sku's guid equals SKU_SET_SKU_ID in any
                // letter case. In both cases the accessory effects are built from str.
                if (SkuSetUnit.isValidSkuValue(str) || (TextUtils.isEmpty(vtoSetting.skuGuid) && "SKU_SET_SKU_ID".equalsIgnoreCase(skuFromSetting.getSkuGuid()))) {
                    arrayList.addAll(ApplyEffectUtility.buildAccessoryEffects(PerfectEffect.of(BeautyMode.BRACELET, ItemSubType.NONE), str));
                } else {
                    String skuGuid = vtoSetting.skuGuid;
                    // A guid with no stored SKU item adds nothing, and the loop moves on to the
                    // next setting.
                    Optional findSkuItemByGuid = SkuItemDao.findSkuItemByGuid(YMKDatabase.getReadableDatabase(), skuGuid);
                    if (findSkuItemByGuid.isPresent()) {
                        SkuItemOnly skuItem = (SkuItemOnly) findSkuItemByGuid.get();
                        String patternGuid = skuItem.getExtraData().patternGeneral.guid;
                        // The per-item mask entry is optional and is null when the item has no
                        // pattern.
                        ItemDescriptor.MaskEntry maskEntry = skuItem.getExtraData().pattern != null ? skuItem.getExtraData().pattern.patternMask : null;
                        // The obb path and rigid-body flag always come from the first mask listed
                        // for the general pattern guid.
                        YMKPrimitiveData.Mask mask = (YMKPrimitiveData.Mask) EffectTemplateHelper.getMasks(patternGuid).get(0);
                        // The item's own ratio wins only when present and non-empty. For example,
                        // an entry ratio of "0.8" is used as is, while an empty entry ratio falls
                        // back to the mask's ratio.
                        String distanceRatio = (maskEntry == null || maskEntry.attr_object_distance_ratio.isEmpty()) ? mask.getObjectDistanceRatio() : maskEntry.attr_object_distance_ratio;
                        HandParameter.HandBuilder builder = new HandParameter.HandBuilder(PerfectEffect.BRACELET, vtoSetting.productGuid, skuGuid);
                        builder.setObbPath(mask.getObbPath());
                        // 0.0f is the fallback value given to TemplateUtils.parseFloat.
                        builder.objectDistanceRatio = TemplateUtils.parseFloat(distanceRatio, 0.0f);
                        builder.isRigidBody = mask.isRigidBody;
                        arrayList.add(new HandParameter(builder));
                        // Only the first resolved SKU item is used.
                        break;
                    }
                }
            }
        }
        // Any input with no usable bracelet setting ends here, including an empty list. For
        // example, [sku-set A, found SKU B, SKU C] returns A's accessory effects plus B's
        // parameter, and C is never examined.
        if (arrayList.isEmpty()) {
            throw new IllegalStateException("No valid bracelet VtoSetting");
        }
        return arrayList;
    }

    @Override // com.renvivel.perfectlib.BraceletVtoApplier
    public final void clearAllEffects(BraceletVtoApplier.ApplyCallback applyCallback) {
        // A null callback becomes NOP, so the delegate is not handed null here.
        if (applyCallback == null) {
            applyCallback = BraceletVtoApplier.ApplyCallback.NOP;
        }
        // Clearing is done by the delegate's reapplyCurrent rather than by calling onClearEffects
        // directly.
        this.delegate.reapplyCurrent(applyCallback);
    }

    /**
     * Subclass renders the given effect parameters; it is reached through the delegate's
     * renderEffects hook.
     */
    public abstract ListenableFuture applyEffects(ArrayList arrayList);

    /**
     * Subclass clears synchronously; it is reached through the delegate's ensureInitialized hook.
     */
    public abstract void onClearEffects();

    /**
     * Empty by default; the delegate's checkReady hook calls it.
     */
    public void onApplyFinished() {
    }

    @Override // com.renvivel.perfectlib.BraceletVtoApplier
    public final Cancelable apply(List list, BraceletVtoApplier.ApplyCallback applyCallback) {
        if (applyCallback == null) {
            applyCallback = BraceletVtoApplier.ApplyCallback.NOP;
        }
        return this.delegate.applyVtoSettings(list, applyCallback);
    }

    @Override // com.renvivel.perfectlib.BraceletVtoApplier
    public final void getEffectIds(BraceletVtoApplier.EffectIdCallback effectIdCallback) {
        // Unlike the apply and clear calls, the callback is passed on unchanged, so a null reaches
        // the delegate; getProductIds does the same.
        this.delegate.fetchEffectIds(effectIdCallback);
    }

    @Override // com.renvivel.perfectlib.BraceletVtoApplier
    public final void applyEffectIds(List list, BraceletVtoApplier.ApplyCallback applyCallback) {
        if (applyCallback == null) {
            applyCallback = BraceletVtoApplier.ApplyCallback.NOP;
        }
        this.delegate.applyEffects(list, applyCallback);
    }

    @Override // com.renvivel.perfectlib.BraceletVtoApplier
    public final void getProductIds(BraceletVtoApplier.ProductIdCallback productIdCallback) {
        this.delegate.fetchProductIds(productIdCallback);
    }

    /**
     * Asynchronous clear that the delegate obtains from its createRenderFuture hook.
     */
    public abstract ListenableFuture clearEffectsAsync();
}
