/*
 * Applies a list of hand effects for a hand try-on applier and reports them to analytics. call()
 * checks the task serial, expands the source list into mixed effects and resolves them against the
 * requested effects. It then reports non-jewelry parameters one by one, and rings and bracelets as
 * one merged parameter per kind, before rendering.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.utility.HandParameter;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ApplyHandEffectsTask implements Callable {
  public final HandVtoApplierImpl applier;
  public final int effectId;
  public final ImmutableList sourceList;
  public final List effects;

  public ApplyHandEffectsTask(HandVtoApplierImpl applier,
                       int effectId,
                       ImmutableList sourceList,
                       List effects) {

    this.applier = applier;
    this.effectId = effectId;
    this.sourceList = sourceList;
    this.effects = effects;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object call() {
    applier.checkApplyTaskSN(effectId);

    // Only the first element of the pair returned by applyEffectList is used.
    final List mixedEffects = (List) HandVtoApplierImpl.applyEffectList(sourceList).first;
    final List<HandParameter> result = applier.resolveEffects(mixedEffects, effects);

    final List<HandParameter> list = new ArrayList<>();
    final List<HandParameter> ringsList = new ArrayList<>();
    final List<HandParameter> braceletsList = new ArrayList<>();

    // The loop sorts the resolved list: rings and bracelets are set aside for merging, and all
    // other effects go straight to the report list.
    for (HandParameter effect : result) {
      if (effect.effect == PerfectEffect.RING) {
        ringsList.add(effect);
      } else if (effect.effect == PerfectEffect.BRACELET) {
        braceletsList.add(effect);
      } else {
        list.add(effect);
      }
    }

    // Merging works on a copy. When it returns null that kind is left out of the report, yet its
    // effects are still rendered.
    if (!ringsList.isEmpty()) {
      final HandParameter mergedRingParameter = HandVtoApplierImpl.mergeParameters(new ArrayList<>(ringsList), PerfectEffect.RING);

      if (mergedRingParameter != null)
        list.add(mergedRingParameter);
    }

    if (!braceletsList.isEmpty()) {
      final HandParameter mergedBraceletParameter = HandVtoApplierImpl.mergeParameters(new ArrayList<>(braceletsList), PerfectEffect.BRACELET);

      if (mergedBraceletParameter != null)
        list.add(mergedBraceletParameter);
    }

    for (HandParameter handParameter : list)
      applier.reportHandParameter(handParameter);

    // Renders the resolved list, not the merged report list.
    return applier.applyAndRender(result);
  }
}
