// Stand-in for the try-on SDK's TemplateUtils, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class TemplateUtils {
    public Object a;
    public static Object parseColor(java.lang.String p0) { return null; }
    public static Object getPalette(java.lang.String p0) { return null; }
    public static int getPatternIntensity(java.lang.String p0, java.lang.String p1) { return 0; }
    public static Object getMasks(java.lang.String p0) { return null; }
    public static com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Pattern getPattern(java.lang.String p0) { return null; }
    public static Object TemplateEntry;
    public static String generateTemplateId() { return null; }
    public Object normalizeColorHex(java.lang.String p0) { return null; }
    public static float DEFAULT_SCALE;
    public static boolean isValidPath(java.lang.String p0) { return false; }
    public static String createGuid() { return null; }
    public static Object formatColor(java.lang.String p0) { return null; }
    public static com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Look getLook(java.lang.String p0) { return null; }
    public static java.util.List getPaletteByGuid(java.lang.String p0) { return null; }
    public static int getPatternRadius(java.lang.String p0, java.lang.String p1) { return 0; }
    public static String generateGuid() { return null; }
    public static Object DEFAULT_VERSION;
    public static Object parseFloat(java.lang.String p0, float p1) { return null; }
    public static Object getSkuTemplate(java.lang.String p0) { return null; }
    public static Object MAKEUP_VERSION;
    public static TemplateUtils.ParseContext TemplateSource(java.lang.String p0, com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.SourceType p1, java.lang.Object p2, java.lang.Object p3) { return null; }
    public static String normalizeColor(java.lang.String p0) { return null; }
    public static Object DEFAULT_INTENSITY;
    public static java.util.List getTemplateGuid(java.lang.String p0) { return null; }
    public static TemplateUtils.ParsedTemplate parseTemplate(java.lang.String p0, com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.SourceType p1, java.lang.Object p2, java.lang.Object p3) { return null; }
    public static Object loadTemplate(java.lang.String p0, com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.SourceType p1, java.lang.Object p2, com.renvivel.perfectlib.ph.database.ymk.sku.Sku2 p3) { return null; }
    public static Object parseBoolean(java.lang.String p0, boolean p1) { return null; }
    public static Object getTemplateFolder(java.lang.String p0) { return null; }
    public static Object loadPalette(java.lang.String p0) { return null; }
    public static com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Pattern findPattern(java.lang.String p0) { return null; }
    public static Object findPalette(java.lang.String p0) { return null; }
    public static Object templateVersion;
    public static Object defaultIntensity;
    public static TemplateUtils.TemplateCallback parseTemplate(java.lang.String p0, com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.SourceType p1, com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata p2, java.lang.Object p3) { return null; }
    public static Object TemplateSystemPattern;
    public static String concat(java.lang.String p0, java.lang.String p1) { return null; }
    public static Object toPathKey(java.lang.String p0) { return null; }
    public static Object createColorSet(java.lang.String p0) { return null; }
    public static Object normalizeText(java.lang.String p0) { return null; }
    public static float defaultVersion;
    public static com.renvivel.perfectlib.makeupcam.template.ColorInfo generateId() { return null; }
    public static boolean isShimmerAt(org.w3c.dom.NodeList p0, int p1) { return false; }
    public static boolean pathExists(java.lang.String p0) { return false; }
    public static Object getLipstickStyle(java.lang.String p0) { return null; }
    public Object A(java.lang.String p0) { return null; }
    public static void execute(com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateCallback p0) { }
    public static void saveTemplate(com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateWrapper p0) { }
    public static class TemplateData {
        public Object entries;
        public Object skuGuids;
        public Object colorInfos;
        public Object paletteStyles;
        public Object shapeEntries;
        public Object textureEntries;
        public Object patternMap;
        public Object paletteTemplates;
        public Object patternsByGuid;
        public Object templateDescriptors;
        public Object tattooMasks;
        public Object patternTemplates;
        public Object localizations;
        public Object lookRefs;
        public Object looks;
        public Object backgroundGuid;
        public Object skus;
        public Object colorInfosByGuid;
        public Object styles;
        public Object colorSetInfos;
        public Object paletteLists;
        public Object textures;
        public Object effects;
        public Object idSystemZips;
        public Object shapes;
        public Object palettes;
    }
    public static class TemplateEntry {
        public Object guid;
    }
    public static class TemplateCallback {
    }
    public static class ParseContext {
    }
    public static class TemplateSource {
    }
    public static class TemplateWrapper {
    }
    public static class ParsedTemplate {
    }
    public static class TemplateContent {
    }
    public static class TemplateSystemPattern {
    }
}
