/*
 * Translates the raw integer quality codes of a skin-care check result into three enums: face
 * area, lighting and frontal pose. Any code without a matching case maps to UNKNOWN. isValid does
 * not use the enum mapping; it reads the same raw fields directly and reports false whenever any
 * of them is 0.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.makeupcam.camera.SkinCare3$SkinCareCheckResult;

@Keep
@KeepPublicClassMembers
public final class SelraTiaQualityCheck {
    /**
     * Each getter reads this result at call time rather than caching a value at construction.
     */
    public final SkinCare3$SkinCareCheckResult result;

    public SelraTiaQualityCheck(SkinCare3$SkinCareCheckResult result) {
        this.result = result;
    }

    public final FaceAreaQuality getFaceAreaQuality() {
        // Example: raw 3 gives GOOD, while a raw 0 or 4 falls through the switch and yields
        // UNKNOWN.
        switch (result.m_face_area_quality) {
            case 3:
                return FaceAreaQuality.GOOD;

            case 1:
                return FaceAreaQuality.TOO_SMALL;

            case 2:
                return FaceAreaQuality.OUT_OF_BOUNDARY;
        }

        return FaceAreaQuality.UNKNOWN;
    }

    public final LightingQuality getLightingQuality() {
        // Raw 4 is the only code that yields UNEVEN; every value outside 1 to 4 yields UNKNOWN.
        switch (result.m_lighting_quality) {
            case 1:
                return LightingQuality.DARK;

            case 3:
                return LightingQuality.GOOD;

            case 4:
                return LightingQuality.UNEVEN;

            case 2:
                return LightingQuality.NORMAL;
        }

        return LightingQuality.UNKNOWN;
    }

    public final FaceFrontalQuality getFrontalFaceQuality() {
        switch (result.m_face_frontal_quality) {
            case 1:
                return FaceFrontalQuality.BAD;

            case 2:
                return FaceFrontalQuality.GOOD;
        }

        return FaceFrontalQuality.UNKNOWN;
    }

    /**
     * Returns false when any of the raw frontal, area or lighting quality values is 0.
     */
    public final boolean isValid() {
        // A raw code that is non-zero but unmapped, such as 7, still counts as valid here even
        // though its getter returns UNKNOWN.
        return result.m_face_frontal_quality != 0
                && result.m_face_area_quality != 0
                && result.m_lighting_quality != 0;
    }

    /**
     * Ordinals line up with the raw codes the getter maps from, such as DARK at ordinal 1 for raw
     * 1 and UNEVEN at 4 for raw 4. The getter still maps through an explicit switch, so it does
     * not depend on this.
     */
    @Keep
    @KeepPublicClassMembers
    public enum LightingQuality {
        UNKNOWN,
        DARK,
        NORMAL,
        GOOD,
        UNEVEN,
    }

    @Keep
    @KeepPublicClassMembers
    public enum FaceFrontalQuality {
        UNKNOWN,
        BAD,
        GOOD,
    }

    @Keep
    @KeepPublicClassMembers
    public enum FaceAreaQuality {
        UNKNOWN,
        TOO_SMALL,
        OUT_OF_BOUNDARY,
        GOOD,
    }
}
