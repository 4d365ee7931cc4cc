/*
 * Wraps a traffic-light check result and converts its integer quality codes into the public enums
 * below. Each getter reads one field through an explicit switch, so reordering enum constants does
 * not change results. Any code outside the listed cases, including zero, becomes UNKNOWN.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.makeupcam.camera.TrafficLightCheckResult;

@Keep
@KeepPublicClassMembers
public final class PupilQualityCheck {
    public final TrafficLightCheckResult trafficLightResult;

    public PupilQualityCheck(TrafficLightCheckResult trafficLightResult) {
        this.trafficLightResult = trafficLightResult;
    }

    @Keep
    @KeepPublicClassMembers
    public enum FaceAreaQuality {
        UNKNOWN,
        TOO_SMALL,
        TOO_LARGE,
        OUT_OF_BOUNDARY,
        GOOD
    }

    @Keep
    @KeepPublicClassMembers
    public enum FaceFrontalQuality {
        UNKNOWN,
        BAD,
        GOOD
    }

    @Keep
    @KeepPublicClassMembers
    public enum LightingQuality {
        UNKNOWN,
        DARK,
        NORMAL,
        GOOD,
        UNEVEN
    }

    @Keep
    @KeepPublicClassMembers
    public enum NakedEyeQuality {
        UNKNOWN,
        YES,
        NO
    }

    /**
     * Codes 1 to 4 give DARK, NORMAL, GOOD and UNEVEN; for example, a code of 5 or -1 yields
     * UNKNOWN.
     */
    public final LightingQuality getLightingQuality() {
        switch (trafficLightResult.m_lighting_quality) {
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

    /**
     * Only codes 1 and 2 are recognised, as BAD and GOOD.
     */
    public final FaceFrontalQuality getFaceFrontalQuality() {
        switch (trafficLightResult.m_face_frontal_quality) {
            case 1:
                return FaceFrontalQuality.BAD;
            case 2:
                return FaceFrontalQuality.GOOD;
            default:
                return FaceFrontalQuality.UNKNOWN;
        }
    }

    /**
     * Codes 1 to 4 give TOO_SMALL, TOO_LARGE, OUT_OF_BOUNDARY and GOOD.
     */
    public final FaceAreaQuality getFaceAreaQuality() {
        switch (trafficLightResult.m_face_area_quality) {
            case 1:
                return FaceAreaQuality.TOO_SMALL;
            case 2:
                return FaceAreaQuality.TOO_LARGE;
            case 3:
                return FaceAreaQuality.OUT_OF_BOUNDARY;
            case 4:
                return FaceAreaQuality.GOOD;
            default:
                return FaceAreaQuality.UNKNOWN;
        }
    }

    /**
     * Code 1 means YES and code 2 means NO. Every getter dereferences trafficLightResult, so it
     * must not be null.
     */
    public final NakedEyeQuality getNakedEyeQuality() {
        switch (trafficLightResult.m_naked_eye_quality) {
            case 1:
                return NakedEyeQuality.YES;
            case 2:
                return NakedEyeQuality.NO;
            default:
                return NakedEyeQuality.UNKNOWN;
        }
    }
}
