/*
 * Pairs a 3D eyewear setting with its glass info for the 3D filter. The constructor accepts nulls,
 * and checking is left to validate.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.torletro.clgpuimage.cosmetic.CLMakeupLive3DFilter;

public final class Real3DEyewearPayload implements PayloadValidator {
    public final CLMakeupLive3DFilter.Object3DEyewearSetting eyewearSetting;
    public final CLMakeupLive3DFilter.Object3DEyewearGlassInfo eyewearGlassInfo;

    public Real3DEyewearPayload(
            CLMakeupLive3DFilter.Object3DEyewearSetting eyewearSetting,
            CLMakeupLive3DFilter.Object3DEyewearGlassInfo eyewearGlassInfo) {
        this.eyewearSetting = eyewearSetting;
        this.eyewearGlassInfo = eyewearGlassInfo;
    }

    @Override
    public final void validate() {
        // The setting is checked first, so when both are null the exception names eyewearSetting.
        if (eyewearSetting == null) {
            throw new IllegalArgumentException("eyewearSetting is null");
        }
        if (eyewearGlassInfo == null) {
            throw new IllegalArgumentException("eyewearGlassInfo is null");
        }
    }
}
