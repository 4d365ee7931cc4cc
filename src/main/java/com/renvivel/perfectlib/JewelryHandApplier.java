/*
 * Adapts the generic hand try-on applier to jewelry by sending its hooks back to the
 * JewelryVtoApplierImpl that created it. Rendering futures, effect application, readiness checks
 * and initialization are all delegated to that owner, while effect ids and hand parameters are
 * built here. Settings are converted one at a time according to their sku feature type, so a
 * single list can mix rings, bracelets and watches, and each kind is built by a static helper of
 * its own applier.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ph.utility.HandParameter;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class JewelryHandApplier extends HandVtoApplierImpl {

    /**
     * Set by JewelryVtoApplierImpl to itself when it builds this helper; every delegating override
     * below calls into this instance.
     */
    public final JewelryVtoApplierImpl owner;

    public JewelryHandApplier(final JewelryVtoApplierImpl jewelryVtoApplierImpl, String name, CompositeDisposable disposables, PerfectEffect effect, TryoutEvent.TryoutPage effectConfig) {
        super(name, disposables, effect, effectConfig);
        this.owner = jewelryVtoApplierImpl;
    }

    @Override
    public final ListenableFuture createRenderFuture() {
        return owner.fetchEffects();
    }

    @Override
    public final EffectId toEffectId(HandParameter handParameter) {
        EffectId effectId;
        // A valid sku-set id takes precedence, and the resulting id carries only the set guid,
        // dropping productId, skuGuid and the parameter. Otherwise the id names a single product
        // and sku and keeps the whole parameter.
        if (SkuSetUnit.isValidSkuValue(handParameter.skuSetId)) {
            EffectId.Builder builder = new EffectId.Builder(PerfectEffect.JEWELRY);
            builder.skuSetGuid = EffectId.orEmptyIfInvalid(handParameter.skuSetId);
            effectId = builder.build();
        } else {
            EffectId.Builder builder = new EffectId.Builder(PerfectEffect.JEWELRY);
            builder.setProductGuid(handParameter.productId);
            builder.setSkuGuid(handParameter.skuGuid);
            builder.parameter = handParameter;
            effectId = builder.build();
        }
        return effectId;
    }

    @Override
    public final ArrayList toEffectParameters(List settings) {
        ArrayList<HandParameter> effects = new ArrayList<>();
        for (VtoSetting setting : (List<VtoSetting>) settings) {
            Sku sku = ApplyEffectUtility.getSkuFromSetting(setting);
            ArrayList<HandParameter> handSetting;
            // Each setting is wrapped in a singleton list so the list-based builders handle one
            // item at a time. Types other than ring, bracelet or watch are skipped without error,
            // so the result can be shorter than the input.
            if (SkuTemplateUtils.parseFeatureType(sku.getType()) == SkuBeautyMode.FeatureType.RING) {
                handSetting = RingVtoApplierImpl.buildRingEffects(Collections.singletonList(setting));
            } else if (SkuTemplateUtils.parseFeatureType(sku.getType()) == SkuBeautyMode.FeatureType.BRACELET) {
                handSetting = BraceletVtoApplierImpl.buildBraceletSettings(Collections.singletonList(setting));
            } else if (SkuTemplateUtils.parseFeatureType(sku.getType()) == SkuBeautyMode.FeatureType.WATCH) {
                handSetting = WatchVtoApplierImpl.collectWatchSettings(Collections.singletonList(setting));
            } else {
                continue;
            }
            effects.addAll(handSetting);
        }
        return effects;
    }

    @Override
    public final List resolveEffects(List effectIds, List vtoSettings) {
        // Resolution is handed to the ring applier's collector whatever jewelry types the ids
        // refer to.
        return RingVtoApplierImpl.collectRingEffects(effectIds, vtoSettings);
    }

    @Override
    public final ListenableFuture renderEffects(ArrayList handSettings) {
        return owner.applyEffects(handSettings);
    }

    @Override
    public final void checkReady() {
        // The readiness check maps to the owner's prepare(), which does nothing unless a subclass
        // overrides it.
        owner.prepare();
    }

    @Override
    public final void ensureInitialized() {
        owner.ensureInitialized();
    }

}
