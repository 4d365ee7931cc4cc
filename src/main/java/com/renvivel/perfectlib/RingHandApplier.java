/*
 * Adapts the generic hand applier to rings by sending each hook either to static builders on
 * RingVtoApplierImpl or to the owning ring applier. Readiness checks, engine clearing and ring
 * rendering go to the owner, whose subclasses bind them to a live camera or a photo target.
 * Turning settings into hand parameters goes to the static builders, which are the same for both
 * targets. toEffectId turns a hand parameter back into a ring EffectId, preferring the sku set id
 * when it is valid.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ph.utility.HandParameter;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

class RingHandApplier extends HandVtoApplierImpl {

    /**
     * The ring applier that built this instance, passed in from RingVtoApplierImpl's constructor,
     * so owner hooks reach the target-specific subclass overrides.
     */
    public final RingVtoApplierImpl owner;

    public RingHandApplier(RingVtoApplierImpl ringVtoApplierImpl, String str, CompositeDisposable compositeDisposable, PerfectEffect perfectEffect, TryoutEvent.TryoutPage tryoutPage) {
        super(str, compositeDisposable, perfectEffect, tryoutPage);
        this.owner = ringVtoApplierImpl;
    }

    @Override
    public final List resolveEffects(List list, List list2) {
        return RingVtoApplierImpl.collectRingEffects(list, list2);
    }

    @Override
    public final void checkReady() {
        this.owner.validateState();
    }

    @Override
    public final void ensureInitialized() {
        this.owner.assertTargetNotReleased();
    }

    /**
     * A valid sku set id yields an id carrying only the set guid; otherwise the id carries product
     * and sku guids plus the whole parameter, each guid run through orEmptyIfInvalid.
     */
    @Override
    public final EffectId toEffectId(HandParameter handParameter) {
        String str = handParameter.skuSetId;
        if (SkuSetUnit.isValidSkuValue(str)) {
            PerfectEffect perfectEffect = PerfectEffect.RING;
            EffectId.Builder builder = new EffectId.Builder(perfectEffect);
            builder.skuSetGuid = EffectId.orEmptyIfInvalid(str);
            return builder.build();
        }
        PerfectEffect perfectEffect2 = PerfectEffect.RING;
        EffectId.Builder builder2 = new EffectId.Builder(perfectEffect2);
        builder2.productGuid = EffectId.orEmptyIfInvalid(handParameter.productId);
        builder2.skuGuid = EffectId.orEmptyIfInvalid(handParameter.skuGuid);
        builder2.parameter = handParameter;
        return builder2.build();
    }

    @Override
    public final ListenableFuture createRenderFuture() {
        return this.owner.clearEngineEffects();
    }

    @Override
    public final ListenableFuture renderEffects(ArrayList arrayList) {
        return this.owner.applyRings(arrayList);
    }

    @Override
    public final ArrayList toEffectParameters(List list) {
        return RingVtoApplierImpl.buildRingEffects(list);
    }
}
