/*
 * Orders effect IDs by the apply sequence number that FaceContourSettingHelper finds in the live
 * settings for each effect's item subtype, smallest first.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.FaceContourSettingHelper;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.ymk.model.ItemSubType;

import java.util.Comparator;
import java.util.concurrent.ThreadPoolExecutor;

public final class EffectSubTypeComparator implements Comparator {
  public final LiveSettingCtrl liveSettingCtrl;

  public EffectSubTypeComparator(LiveSettingCtrl liveSettingCtrl) {
    this.liveSettingCtrl = liveSettingCtrl;
  }

  @Override
  public final int compare(Object obj, Object obj2) {
    EffectId effectId = (EffectId) obj;
    EffectId effectId2 = (EffectId) obj2;
    ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
    ItemSubType itemSubType = effectId.type.itemSubType;
    LiveSettingCtrl liveSettingCtrl = this.liveSettingCtrl;
    // A negative result sorts the first argument earlier, e.g. sequence numbers 2 and 5 give -3,
    // so the subtype numbered 2 comes first; equal numbers give 0.
    return FaceContourSettingHelper.findApplySn(liveSettingCtrl, itemSubType)
        - FaceContourSettingHelper.findApplySn(liveSettingCtrl, effectId2.type.itemSubType);
  }
}
