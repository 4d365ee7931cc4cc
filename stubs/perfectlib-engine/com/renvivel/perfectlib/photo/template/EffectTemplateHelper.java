// Stand-in for the try-on SDK's EffectTemplateHelper, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class EffectTemplateHelper {
    public static java.util.List<com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Mask> getMasks(java.lang.String p0) { return null; }
    public static void applyLook(com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Look p0, com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl p1) { }
    public static java.util.List getMakeupColors(com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Palette p0) { return null; }
    public static java.util.List parseColors(java.util.List<java.lang.String> p0) { return null; }
    public static com.google.common.collect.ImmutableList<Integer> parsePaletteColors(java.util.List<java.lang.String> p0) { return null; }
    public static java.util.List<com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.MakeupColor> getPaletteColors(com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Palette p0) { return null; }
    public static Object getEffects(com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Look p0) { return null; }
    public static com.renvivel.perfectlib.ph.template.idc.ItemDescriptor.JsonAttrMap getAttrMap(java.lang.String p0) { return null; }
    public static java.util.concurrent.ExecutorService executor;
    public static com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate queryFunStickerTemplate(java.lang.String p0, boolean p1) { return null; }
    public static com.google.common.collect.ImmutableList getColors(com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Palette p0) { return null; }
    public static com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate parseFunStickerTemplate(java.lang.String p0, boolean p1) { return null; }
    public static void applyPatternEffect(com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl p0, java.lang.String p1, com.renvivel.perfectlib.ymk.model.BeautyMode p2) { }
    public static void applyPaletteSubType(com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl p0, com.renvivel.perfectlib.ymk.model.BeautyMode p1, java.lang.String p2, com.renvivel.perfectlib.ymk.model.ItemSubType p3) { }
    public static void applyEffect(com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl p0, java.lang.String p1, com.renvivel.perfectlib.ymk.model.BeautyMode p2) { }
    /** The mapper effect loads pass their result through; the SDK's own is not in the tree, so the value passes unchanged. */
    public static final io.reactivex.functions.Function DEFAULT_MAPPER = io.reactivex.internal.functions.Functions.identity();
    public static java.util.List getTemplateList(java.util.List p0) { return null; }
    public static com.google.common.base.Optional loadPalette(java.lang.Object p0) { return com.google.common.base.Optional.absent(); }
    public static java.util.List loadPaletteList(java.lang.Object p0) { return null; }
    public static class LocaleJsonBuilder {
        public org.json.JSONObject build() { return new org.json.JSONObject(); }
    }
    public static class NameJsonBuilder {
        public final LocaleJsonBuilder builder = new LocaleJsonBuilder();
    }
    public static class DescriptionJsonBuilder {
        public final LocaleJsonBuilder builder = new LocaleJsonBuilder();
    }
    public enum SupportedMode {
        EDIT, ALL;
        public static SupportedMode fromString(String value) {
            for (SupportedMode mode : values()) {
                if (mode.name().equalsIgnoreCase(value)) {
                    return mode;
                }
            }
            return null;
        }
    }
    public static class SkuSetHelper {
        public static java.util.List getWearingStyles(java.lang.String p0) { return null; }
        public static java.util.List getSupportedPatterns(java.lang.String p0) { return null; }
        public static com.google.common.base.Optional findSkuSet(java.lang.String p0) { return null; }
    }
    public static class SkuSetDbWriter {
        public static void write(android.database.sqlite.SQLiteDatabase p0, com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse.SkuPayload p1) { }
        public static com.google.common.base.Optional findSkuSet(java.lang.String p0) { return null; }
        /** The items of a SKU set, read from the SkuSetItem table. */
        public static java.util.List<com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetItem> queryItems(java.lang.String skuSetId) { return com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetItemDao.getBySkuSetId(com.renvivel.perfectlib.hc.YMKDatabase.getReadableDatabase(), skuSetId); }
        public static com.google.common.base.Optional getSkuSet(java.lang.String p0) { return null; }
        public static com.google.common.base.Optional querySkuSet(java.lang.String p0) { return null; }
        public static java.util.List queryWearingStyleColorGroups(java.lang.String p0, boolean p1) { return null; }
        public static java.util.List queryWearingStylePatternGroups(java.lang.String p0, boolean p1) { return null; }
        public static java.util.List querySupportedPatternGroups(java.lang.String p0, boolean p1) { return null; }
        public static void insertSkuSet(android.database.sqlite.SQLiteDatabase p0, com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse.SkuPayload p1) { }
        public static void insertSkuSetList(android.database.sqlite.SQLiteDatabase p0, com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse.SkuPayload p1) { }
    }
    public static class SkuSetTemplates {
        public static java.util.List getColorCosmeticItems(java.lang.String p0, boolean p1) { return null; }
        public static java.util.List getLipstickItems(java.lang.String p0, boolean p1) { return null; }
        public static java.util.List getJewelryItems(java.lang.String p0, boolean p1) { return null; }
    }
    public enum LookType2 {
        USERMADE;
        public static LookType2 fromString(String value) {
            for (LookType2 mode : values()) {
                if (mode.name().equalsIgnoreCase(value)) {
                    return mode;
                }
            }
            return null;
        }
    }
}
