/*
 * Four static lookup tables turn enum constants into small case numbers. Each array is sized from
 * its enum's values() and indexed by a constant's ordinal(). It holds a 1-based number for each
 * listed constant and 0 for every other one. Code can branch on table[constant.ordinal()], so
 * these numbers, not the ordinals, choose the branch. The tables are filled once, when the class
 * initializes, in written order: LipstickType, Mask.Position, TextureSupportedMode, then
 * BeautyMode.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.perfectlib.ymk.model.BeautyMode;

abstract class ApplyEffectCtrl$4 {
    /**
     * Built in its own initializer, which runs before the static block because it is written
     * first. Sizing it from values().length makes every LipstickType ordinal present at runtime a
     * valid index, so a lookup cannot go out of bounds.
     */
    public static final int[] $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$LipstickType = new int[YMKPrimitiveData.LipstickType.values().length];
    /**
     * Assigned inside the static block once the LipstickType entries are done. Only HIGHLIGHT (1)
     * and CONTOUR (2) get numbers; any other Position reads 0.
     */
    public static final int[] $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$Mask$Position;
    /**
     * Assigned in the static block. CUBE_EYEWEAR reads 1 and REAL_3D reads 2; every other
     * TextureSupportedMode reads 0.
     */
    public static final int[] $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$TextureSupportedMode;
    /**
     * The largest table: 51 BeautyMode constants get the numbers 1 to 51 in the order written,
     * from EYE_SHADOW to SKIN_SMOOTHER. Any constant not listed reads 0, a number no listed
     * constant uses, so it can be told apart from every handled mode.
     */
    public static final int[] $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode;

    static {
        // Each write sits in its own try, so a constant missing from the enum at runtime raises
        // NoSuchFieldError for that write alone. The catch drops the error, that slot keeps its
        // default 0, and the writes after it still run.
        try {
            // Worked case: the slot at THICK's ordinal gets 1. If THICK had ordinal 3, index 3
            // would hold 1, and a lookup for THICK yields 1 whatever its position in the enum.
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$LipstickType[YMKPrimitiveData.LipstickType.THICK.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$LipstickType[YMKPrimitiveData.LipstickType.GLOSS.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$LipstickType[YMKPrimitiveData.LipstickType.ESTEE_HIGH_GLOSS.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$LipstickType[YMKPrimitiveData.LipstickType.ESTEE_WET_PEARL.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$LipstickType[YMKPrimitiveData.LipstickType.TOM_FORD_METALLIC.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$LipstickType[YMKPrimitiveData.LipstickType.HOLOGRAPHIC.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$LipstickType[YMKPrimitiveData.LipstickType.BRIGHT.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            // NONE gets its own number, 8, rather than the default 0, so a lookup can tell the
            // NONE constant apart from a LipstickType that was never listed.
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$LipstickType[YMKPrimitiveData.LipstickType.NONE.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        // Each remaining table is created just before its entries are written, from its own enum's
        // values(), so its length tracks that enum.
        $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$Mask$Position = new int[YMKPrimitiveData.Mask.Position.values().length];
        try {
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$Mask$Position[YMKPrimitiveData.Mask.Position.HIGHLIGHT.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$Mask$Position[YMKPrimitiveData.Mask.Position.CONTOUR.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$TextureSupportedMode = new int[YMKPrimitiveData.TextureSupportedMode.values().length];
        try {
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$TextureSupportedMode[YMKPrimitiveData.TextureSupportedMode.CUBE_EYEWEAR.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            // REAL_3D reads 2 here while BeautyMode.REAL_3D_EYEWEAR reads 17 below. Numbers belong
            // to each table alone, so equal numbers in two tables say nothing about any link
            // between the constants.
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$TextureSupportedMode[YMKPrimitiveData.TextureSupportedMode.REAL_3D.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        // Numbering restarts at 1 for this table and follows the listing order, not BeautyMode's
        // ordinals. EYE_SHADOW reads 1 even if another constant comes first in the enum, and
        // LIP_STICK reads 4 whatever its ordinal.
        $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode = new int[BeautyMode.values().length];
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_SHADOW.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_LINES.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_LASHES.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.LIP_STICK.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.BLUSH.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_CONTACT.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.SKIN_TONER.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_BROW.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.FACE_ART.ordinal()] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            // FACE_ART and FACE_ART_LAYER_2 read 9 and 10, so a branch on these numbers can treat
            // each layer separately.
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.FACE_ART_LAYER_2.ordinal()] = 10;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.FACE_CONTOUR.ordinal()] = 11;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.LIP_LINER.ordinal()] = 12;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.BRONZER.ordinal()] = 13;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.CONCEALER.ordinal()] = 14;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.BACKGROUND.ordinal()] = 15;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.HAIR_DYE.ordinal()] = 16;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.REAL_3D_EYEWEAR.ordinal()] = 17;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EARRINGS.ordinal()] = 18;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.TEETH_WHITENER.ordinal()] = 19;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.FACE_RESHAPE.ordinal()] = 20;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            // Side variants are numbered apart from their combined mode: FACE_RESHAPE is 20,
            // FACE_RESHAPE_LEFT is 21 and FACE_RESHAPE_RIGHT is 22. The CHIN_RESHAPE group (23 to
            // 25) and the EYE_SIZE group (36 to 38) follow the same pattern.
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.FACE_RESHAPE_LEFT.ordinal()] = 21;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.FACE_RESHAPE_RIGHT.ordinal()] = 22;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.CHIN_RESHAPE.ordinal()] = 23;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.CHIN_RESHAPE_LEFT.ordinal()] = 24;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.CHIN_RESHAPE_RIGHT.ordinal()] = 25;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.CHIN_LENGTH.ordinal()] = 26;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.FACE_WIDTH.ordinal()] = 27;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.FACE_CHEEKBONE.ordinal()] = 28;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.FACE_JAW.ordinal()] = 29;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.NOSE_SIZE.ordinal()] = 30;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.NOSE_LENGTH.ordinal()] = 31;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.NOSE_BRIDGE.ordinal()] = 32;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.NOSE_TIP.ordinal()] = 33;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.NOSE_WING.ordinal()] = 34;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.NOSE_WIDTH.ordinal()] = 35;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_SIZE.ordinal()] = 36;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_SIZE_LEFT.ordinal()] = 37;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_SIZE_RIGHT.ordinal()] = 38;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_WIDTH.ordinal()] = 39;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_HEIGHT.ordinal()] = 40;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_DISTANCE.ordinal()] = 41;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.EYE_SLANT.ordinal()] = 42;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.LIP_SIZE.ordinal()] = 43;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.LIP_WIDTH.ordinal()] = 44;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.LIP_HEIGHT.ordinal()] = 45;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.LIP_HEIGHT_UPPER.ordinal()] = 46;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.LIP_HEIGHT_LOWER.ordinal()] = 47;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.LIP_PEAK.ordinal()] = 48;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            // Entries are not grouped by kind. NECKLACE is 49, placed between the lip modes and
            // CUBE_EYEWEAR, while EARRINGS is 18; only the written order sets each number.
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.NECKLACE.ordinal()] = 49;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            // CUBE_EYEWEAR reads 50 in this table but the TextureSupportedMode constant of the
            // same name reads 1. A lookup must use the array that matches the enum type of its
            // constant.
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.CUBE_EYEWEAR.ordinal()] = 50;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            // Final entry: SKIN_SMOOTHER reads 51, the highest number in any of the four tables.
            $SwitchMap$com$renvivel$perfectlib$ymk$model$BeautyMode[BeautyMode.SKIN_SMOOTHER.ordinal()] = 51;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
    }
}
