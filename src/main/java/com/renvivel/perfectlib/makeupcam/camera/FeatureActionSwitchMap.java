/*
 * Lookup tables that turn enum ordinals into the case numbers used by switch statements over
 * FunStickerTemplate.SupportedFeature and ActionHint. EYE_BLINKING, MOUTH and FACE_DISTORTION map
 * to 1, 2 and 3; MULTIFACE and MULTIFACE3 map to 1 and 2; every other constant stays 0. Each store
 * is wrapped in a NoSuchFieldError catch, so the table still loads if a constant is missing at run
 * time.
 */
package com.renvivel.perfectlib.makeupcam.camera;

abstract class FeatureActionSwitchMap {
    /**
     * Sized from allFeatures() rather than values(), so every listed ordinal must fall below that
     * length.
     */
    public static final int[] $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$FunStickerTemplate$SupportedFeature = new int[FunStickerTemplate.SupportedFeature.allFeatures().length];
    public static final int[] $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$FunStickerTemplate$ActionHint;

    static {
        try {
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$FunStickerTemplate$SupportedFeature[FunStickerTemplate.SupportedFeature.EYE_BLINKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$FunStickerTemplate$SupportedFeature[FunStickerTemplate.SupportedFeature.MOUTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$FunStickerTemplate$SupportedFeature[FunStickerTemplate.SupportedFeature.FACE_DISTORTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$FunStickerTemplate$ActionHint = new int[FunStickerTemplate.ActionHint.values().length];
        try {
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$FunStickerTemplate$ActionHint[FunStickerTemplate.ActionHint.MULTIFACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$makeupcam$camera$FunStickerTemplate$ActionHint[FunStickerTemplate.ActionHint.MULTIFACE3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
