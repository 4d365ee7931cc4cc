// Stand-in for the try-on SDK's EffectTemplateHelper, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class EffectTemplateHelper {
    public static Object getMasks(java.lang.String p0) { return null; }
    public static Object SupportedMode;
    public static void applyLook(com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Look p0, com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl p1) { }
    public static Object SkuSetHelper;
    public static java.util.List getMakeupColors(com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Palette p0) { return null; }
    public static Object SkuSetDbWriter;
    public static Object parseColors(java.util.List<java.lang.String> p0) { return null; }
    public static com.google.common.collect.ImmutableList<Integer> parsePaletteColors(java.util.List<java.lang.String> p0) { return null; }
    public static com.google.common.collect.ImmutableList<Integer> getPaletteColors(com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Palette p0) { return null; }
    public static Object SkuSetTemplates;
    public static Object getEffects(com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Look p0) { return null; }
    public static com.renvivel.perfectlib.ph.template.idc.ItemDescriptor.JsonAttrMap getAttrMap(java.lang.String p0) { return null; }
    public static java.util.concurrent.ExecutorService executor;
    public static Object queryFunStickerTemplate(java.lang.String p0, boolean p1) { return null; }
    public static com.google.common.collect.ImmutableList getColors(com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Palette p0) { return null; }
    public static com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate parseFunStickerTemplate(java.lang.String p0, boolean p1) { return null; }
    public static void applyPatternEffect(com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl p0, java.lang.String p1, com.renvivel.perfectlib.ymk.model.BeautyMode p2) { }
    public static void applyPaletteSubType(com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl p0, com.renvivel.perfectlib.ymk.model.BeautyMode p1, java.lang.String p2, com.renvivel.perfectlib.ymk.model.ItemSubType p3) { }
    public static void applyEffect(com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl p0, java.lang.String p1, com.renvivel.perfectlib.ymk.model.BeautyMode p2) { }
    public static Object DEFAULT_MAPPER;
    public static Object LookType2;
    public static class LocaleJsonBuilder {
        public Object build() { return null; }
    }
    public static class NameJsonBuilder {
    }
    public static class DescriptionJsonBuilder {
    }
    public static class SupportedMode {
    }
}
