/*
 * Runs one queued virtual try-on apply request, with the work chosen by the mode given at
 * construction. Mode 0 loads a jewelry look by GUID, reports its hand parameters to analytics and
 * renders it. Modes 1 to 4 forward the id and argument to a nail applier as a look GUID, option
 * set, tone map or parameter list. Any other mode applies queued effect and sticker ids on a photo
 * makeup target. Target and argument are untyped, so each mode needs the matching types or call()
 * throws ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.exceptions.LookNotFoundException;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.clflurry.AnalyticsReporter;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.renvivel.perfectlib.ph.utility.HandParameter;
import com.renvivel.perfectlib.ymk.model.YMKFeatures;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ApplyEffectTask implements Callable {

  /**
   * Selects the branch in call(): 0 to 4 are distinct cases, and every other value, negatives
   * included, falls to the photo makeup branch.
   */
  public final int mode;

  public final Object target;
  /**
   * Used only for the serial check in mode 0, and passed as the first argument in every other
   * mode.
   */
  public final int id;
  public final Object argument;

  public ApplyEffectTask(Object target,
                         int id,
                         Object argument,
                         int mode) {
    this.mode = mode;
    this.target = target;
    this.id = id;
    this.argument = argument;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object call() {
    switch (mode) {
      case 0: {
        final JewelryVtoApplierImpl impl = (JewelryVtoApplierImpl) target;
        // The serial check runs before the database lookup, reporting and rendering.
        impl.checkApplyTaskSn(id);
        final String lookGuid = (String) argument;
        final Optional optional = ApplyEffectUtility.getLookByGuid(lookGuid);
        if (!optional.isPresent()) {
          throw new LookNotFoundException("Look guid=" + lookGuid + " is not in database.");
        }
        final YMKPrimitiveData.Look look = (YMKPrimitiveData.Look) optional.get();
        // A look that is found but not typed as jewelry throws IllegalArgumentException, so only
        // jewelry looks reach effect creation.
        Preconditions.checkArgument(com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2.fromString(look.getType()) == com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2.JEWELRY,
                "This is not a jewelry look.");
        final ArrayList list = JewelryVtoApplierImpl.createEffects(look);
        final TryoutEvent event = new TryoutEvent(YMKFeatures.EventFeature.Jewelry, impl.effectConfig);

        final List<HandParameter> reportList = new ArrayList<>();
        final List<HandParameter> ringsList = new ArrayList<>();
        final List<HandParameter> braceletsList = new ArrayList<>();

        // Rings and bracelets are held back so each kind is reported as a single merged parameter,
        // while every other effect is reported as it is.
        for (HandParameter effect : (ArrayList<HandParameter>) list) {
          if (effect.effect == PerfectEffect.RING) {
            ringsList.add(effect);
          } else if (effect.effect == PerfectEffect.BRACELET) {
            braceletsList.add(effect);
          } else {
            reportList.add(effect);
          }
        }

        if (!ringsList.isEmpty()) {
          // A copy is merged, and a null result adds nothing. For example, three rings and an
          // earring report the earring plus one merged ring entry, or only the earring if the
          // merge gives null.
          final HandParameter mergedRingParameter = HandVtoApplierImpl.mergeParameters(new ArrayList<>(ringsList), PerfectEffect.RING);

          if (mergedRingParameter != null)
            reportList.add(mergedRingParameter);
        }

        if (!braceletsList.isEmpty()) {
          final HandParameter mergedBraceletParameter = HandVtoApplierImpl.mergeParameters(new ArrayList<>(braceletsList),
                  PerfectEffect.BRACELET);

          if (mergedBraceletParameter != null)
            reportList.add(mergedBraceletParameter);
        }

        AnalyticsReporter.reportHandParameters(reportList, event);
        event.send();
        // Rendering takes the full unmerged list, so the split and merge above shape only the
        // analytics report.
        return impl.vtoApplier.applyAndRender(list);
      }
      case 1:
        return ((NailVtoApplierImpl) target).applyLook(id, (String) argument);
      case 2:
        return ((NailVtoApplierImpl) target).applyOptions(id, (ImmutableSet) argument);
      case 3:
        return ((NailVtoApplierImpl) target).applyTones(id, (ImmutableMap) argument);
      case 4:
        return ((NailVtoApplierImpl) target).applyParameters(id, (ImmutableList) argument);
      default: {
        final int counter = PhotoMakeupInternal.ZERO;
        final PhotoMakeupInternal internal = (PhotoMakeupInternal) target;
        final PhotoMakeupInternal.ApplyEffectIdsInfo info = (PhotoMakeupInternal.ApplyEffectIdsInfo) argument;
        return internal.applyEffectIds(id, true, info.effectIdQueue, info.funStickerIdQueue);
      }
    }
  }
}
