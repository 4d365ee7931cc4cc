/*
 * Wraps a makeup check result and converts its lighting quality code into an enum.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.makeupcam.camera.MakeupCheckResult;

@Keep
@KeepPublicClassMembers
public final class QualityCheck {

    @Keep
    @KeepPublicClassMembers
    public enum LightingQuality {
        UNKNOWN,
        DARK,
        NORMAL,
        GOOD,
        UNEVEN
    }

    public final MakeupCheckResult checkResult;

    public QualityCheck(MakeupCheckResult checkResult) {
        this.checkResult = checkResult;
    }

    /**
     * Codes 1 to 4 map to DARK through UNEVEN in order; any other code yields UNKNOWN.
     */
    public final LightingQuality getLightingQuality() {
        switch (this.checkResult.m_lighting_quality) {
            case 1:
                return LightingQuality.DARK;
            case 2:
                return LightingQuality.NORMAL;
            case 3:
                return LightingQuality.GOOD;
            case 4:
                return LightingQuality.UNEVEN;
            default:
                return LightingQuality.UNKNOWN;
        }
    }
}
