/*
 * Runs one hand try-on step for HandVtoApplierImpl as a Callable, always calling checkApplyTaskSN
 * with its slot first. Mode 0 expands the effect ids through applyEffectList and reports each
 * parameter, merging all rings into one report and all bracelets into another, and then renders
 * the full unmerged list. Any other mode collects the hand parameters that match the applier's
 * effect, also expanding SKU set ids into parameters, and throws if none remain.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ph.utility.HandParameter;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HandEffectTask implements Callable {
    public final int mode;
    public final HandVtoApplierImpl applier;
    public final int slot;
    public final ImmutableList<EffectId> effects;

    public HandEffectTask(HandVtoApplierImpl handVtoApplierImpl, int slot, ImmutableList<EffectId> list, int mode) {
        this.mode = mode;
        this.applier = handVtoApplierImpl;
        this.slot = slot;
        this.effects = list;
    }

    @Override
    public Object call() {
        switch (this.mode) {
            case 0: {
                this.applier.checkApplyTaskSN(this.slot);
                // Only the first element of the pair returned by applyEffectList is used, and
                // toEffectParameters converts it into hand parameters.
                ArrayList<HandParameter> arrayList = this.applier.toEffectParameters((List) HandVtoApplierImpl.applyEffectList(this.effects).first);
                ArrayList<HandParameter> arrayList2 = new ArrayList<>();
                ArrayList<HandParameter> arrayList3 = new ArrayList<>();
                ArrayList<HandParameter> arrayList4 = new ArrayList<>();
                // Parameters are split three ways into rings, bracelets and everything else; the
                // last group is reported one parameter at a time.
                for (HandParameter handParameter : arrayList) {
                    if (handParameter.effect == PerfectEffect.RING) {
                        arrayList3.add(handParameter);
                        continue;
                    }
                    if (handParameter.effect == PerfectEffect.BRACELET) {
                        arrayList4.add(handParameter);
                        continue;
                    }
                    arrayList2.add(handParameter);
                }
                // Rings and bracelets are reported as a single parameter per type.
                if (!arrayList3.isEmpty()) {
                    HandParameter handParameter = HandVtoApplierImpl.mergeParameters(arrayList3, PerfectEffect.RING);
                    // A null merge result is skipped, so in that case no ring parameter is
                    // reported at all.
                    if (handParameter != null) {
                        arrayList2.add(handParameter);
                    }
                }
                if (!arrayList4.isEmpty()) {
                    HandParameter handParameter = HandVtoApplierImpl.mergeParameters(arrayList4, PerfectEffect.BRACELET);
                    if (handParameter != null) {
                        arrayList2.add(handParameter);
                    }
                }
                for (HandParameter handParameter : arrayList2) {
                    this.applier.reportHandParameter(handParameter);
                }
                // Rendering uses the original unmerged list, so merging changes only what is
                // reported; for example, two rings are reported once but both are rendered.
                return this.applier.applyAndRender(arrayList);
            }
            default: {
                this.applier.checkApplyTaskSN(this.slot);
                ArrayList<HandParameter> linkedList2 = new ArrayList<>();
                LinkedList<VtoSetting> linkedList3 = new LinkedList<>();
                for (EffectId effectId : this.effects) {
                    // An id with a valid SKU set guid becomes a VtoSetting holding only that guid,
                    // and all such settings are expanded later in one batch.
                    if (SkuSetUnit.isValidSkuValue(effectId.skuSetGuid)) {
                        linkedList3.add(VtoSetting.builder().setSkuSetGuid(effectId.skuSetGuid).build());
                        continue;
                    }
                    // Other ids count only if they already carry a HandParameter and their type
                    // equals the applier's effect; all others are dropped without error.
                    if (!(effectId.parameter instanceof HandParameter) || effectId.type != this.applier.effect) continue;
                    linkedList2.add((HandParameter) effectId.parameter);
                }
                if (!MoreCollections.isNullOrEmpty(linkedList3)) {
                    // Parameters expanded from SKU sets are appended after the direct ones, so
                    // they are reported and rendered after them.
                    linkedList2.addAll(this.applier.toEffectParameters((List) HandVtoApplierImpl.applyEffectList(linkedList3).first));
                }
                if (linkedList2.isEmpty()) {
                    // Thrown when neither source produced a parameter, for example when every id
                    // has a non-matching type and no SKU set.
                    throw new IllegalArgumentException("No valid " + this.applier.effect + " effect id");
                }
                for (HandParameter handParameter : linkedList2) {
                    this.applier.reportHandParameter(handParameter);
                }
                return this.applier.applyAndRender(linkedList2);
            }
        }
    }
}
