// Stand-in for the try-on SDK's SkuTemplateHelper, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

/**
 * Most members here answer null or do nothing, whatever their arguments. skuSetItemCache is a
 * Guava LoadingCache: on a miss for a set guid, it loads the items through
 * EffectTemplateHelper.SkuSetDbWriter.queryItems and keeps them with no eviction.
 */
public class SkuTemplateHelper {
    public static java.util.List getColors(com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Palette p0) { return null; }
    public static void registerPalette(com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl p0, java.lang.String p1, com.renvivel.perfectlib.ymk.model.BeautyMode p2) { }
    public static void updateFaceContourSetting(com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl p0, com.renvivel.perfectlib.ymk.model.BeautyMode p1, com.renvivel.perfectlib.makeupcam.camera.FaceContourPayload p2) { }
    /** A SKU set's items by set guid (EffectTemplateHelper.SkuSetDbWriter.queryItems). */
    public static final com.google.common.cache.LoadingCache<String, java.util.List<com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetItem>> skuSetItemCache =
            com.google.common.cache.CacheBuilder.newBuilder().build(new com.google.common.cache.CacheLoader<String, java.util.List<com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetItem>>() {
                @Override
                public java.util.List<com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetItem> load(String skuSetGuid) {
                    return EffectTemplateHelper.SkuSetDbWriter.queryItems(skuSetGuid);
                }
            });
    public static void registerPattern(com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl p0, java.lang.String p1, com.renvivel.perfectlib.ymk.model.BeautyMode p2) { }
    public static void updateLookSetting(com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Look p0, com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl p1) { }
    public static Object createPayload(com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.PayloadCreatorParameters p0) { return null; }
    public static void updateLiveSetting(com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl p0, com.renvivel.perfectlib.ymk.model.BeautyMode p1, java.lang.Object p2) { }
}
