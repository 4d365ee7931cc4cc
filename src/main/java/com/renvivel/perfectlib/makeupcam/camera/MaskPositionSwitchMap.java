/*
 * Maps YMKPrimitiveData.Mask.Position ordinals to switch case numbers: UPPER to 1, LOWER to 2,
 * NONE to 3, with any other constant left at 0. A NoSuchFieldError from a missing constant is
 * caught, so the rest of the table still fills.
 */
package com.renvivel.perfectlib.makeupcam.camera;

abstract class MaskPositionSwitchMap {
    public static final int[] $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$Mask$Position = new int[YMKPrimitiveData.Mask.Position.values().length];

    static {
        try {
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$Mask$Position[YMKPrimitiveData.Mask.Position.UPPER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$Mask$Position[YMKPrimitiveData.Mask.Position.LOWER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$YMKPrimitiveData$Mask$Position[YMKPrimitiveData.Mask.Position.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
