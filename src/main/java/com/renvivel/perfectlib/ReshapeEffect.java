/*
 * Maps each public reshape effect to the BeautyMode used internally and checks intensity values
 * for it. checkAndGetValidIntensity throws on an out-of-range value, while getValidIntensity turns
 * any such failure into 0.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.utility.ValueChecker;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.base.Preconditions;

@Keep
@KeepPublicClassMembers
public enum ReshapeEffect {
    FACE_SHAPE_OVERALL(BeautyMode.FACE_RESHAPE),
    FACE_SHAPE_LEFT(BeautyMode.FACE_RESHAPE_LEFT),
    FACE_SHAPE_RIGHT(BeautyMode.FACE_RESHAPE_RIGHT),
    FACE_WIDTH(BeautyMode.FACE_WIDTH),
    JAW(BeautyMode.FACE_JAW),
    CHEEKBONE(BeautyMode.FACE_CHEEKBONE),
    CHIN_LENGTH(BeautyMode.CHIN_LENGTH),
    CHIN_SHAPE_OVERALL(BeautyMode.CHIN_RESHAPE),
    CHIN_SHAPE_LEFT(BeautyMode.CHIN_RESHAPE_LEFT),
    CHIN_SHAPE_RIGHT(BeautyMode.CHIN_RESHAPE_RIGHT),
    NOSE_SIZE(BeautyMode.NOSE_SIZE),
    NOSE_LIFT(BeautyMode.NOSE_LENGTH),
    NOSE_BRIDGE(BeautyMode.NOSE_BRIDGE),
    NOSE_TIP(BeautyMode.NOSE_TIP),
    NOSE_WING(BeautyMode.NOSE_WING),
    NOSE_WIDTH(BeautyMode.NOSE_WIDTH),
    LIP_SIZE(BeautyMode.LIP_SIZE),
    LIP_WIDTH(BeautyMode.LIP_WIDTH),
    LIP_HEIGHT_OVERALL(BeautyMode.LIP_HEIGHT),
    LIP_HEIGHT_UPPER(BeautyMode.LIP_HEIGHT_UPPER),
    LIP_HEIGHT_LOWER(BeautyMode.LIP_HEIGHT_LOWER),
    LIP_PEAK(BeautyMode.LIP_PEAK),
    EYE_SIZE_OVERALL(BeautyMode.EYE_SIZE),
    EYE_SIZE_LEFT(BeautyMode.EYE_SIZE_LEFT),
    EYE_SIZE_RIGHT(BeautyMode.EYE_SIZE_RIGHT),
    EYE_WIDTH(BeautyMode.EYE_WIDTH),
    EYE_HEIGHT(BeautyMode.EYE_HEIGHT),
    EYE_DISTANCE(BeautyMode.EYE_DISTANCE),
    EYE_ANGLE(BeautyMode.EYE_SLANT),
    ;

    /**
     * Selects which intensity range applies in checkAndGetValidIntensity.
     */
    final BeautyMode beautyMode;

    ReshapeEffect(BeautyMode beautyMode) {
        this.beautyMode = beautyMode;
    }

    /**
     * FACE_JAW and FACE_CHEEKBONE use ValueChecker.percentRange, reported as 0~100, and every
     * other effect uses signedPercentRange, reported as -100~100. Preconditions.checkArgument
     * throws IllegalArgumentException with name in the message: JAW with -20 and name "jaw" fails
     * as "jaw isn't in 0~100". A value that passes is returned unchanged.
     */
    public final int checkAndGetValidIntensity(int intensity, String name) {
        if (beautyMode != BeautyMode.FACE_CHEEKBONE && beautyMode != BeautyMode.FACE_JAW) {
            Preconditions.checkArgument(ValueChecker.signedPercentRange.contains(intensity), name + " isn't in -100~100");
            return intensity;
        }
        Preconditions.checkArgument(ValueChecker.percentRange.contains(intensity), name + " isn't in 0~100");
        return intensity;
    }

    /**
     * Catches any Throwable from the check and returns 0, so JAW with -20 yields 0, not a clamped
     * value.
     */
    public final int getValidIntensity(int intensity) {
        try {
            return checkAndGetValidIntensity(intensity, "intensity");
        } catch (Throwable error) {
            return 0;
        }
    }
}
