// Stand-in for the try-on SDK's TemplateUtils, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class TemplateUtils {
    public Object a;
    public static int parseColor(java.lang.String p0) { return 0; }
    public static com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Palette getPalette(java.lang.String p0) { return null; }
    public static int getPatternIntensity(java.lang.String p0, java.lang.String p1) { return 0; }
    public static java.util.List<com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Mask> getMasks(java.lang.String p0) { return null; }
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
    public static float parseFloat(java.lang.String p0, float p1) { return 0; }
    public static Object getSkuTemplate(java.lang.String p0) { return null; }
    public static float MAKEUP_VERSION;
    public static TemplateUtils.ParseContext TemplateSource(java.lang.String p0, com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.SourceType p1, java.lang.Object p2, java.lang.Object p3) { return null; }
    public static String normalizeColor(java.lang.String p0) { return null; }
    public static Object DEFAULT_INTENSITY;
    public static java.util.List getTemplateGuid(java.lang.String p0) { return null; }
    public static TemplateUtils.ParsedTemplate parseTemplate(java.lang.String p0, com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.SourceType p1, java.lang.Object p2, java.lang.Object p3) { return null; }
    public static com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateCallback loadTemplate(java.lang.String p0, com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.SourceType p1, java.lang.Object p2, com.renvivel.perfectlib.ph.database.ymk.sku.Sku2 p3) { return null; }
    public static Object parseBoolean(java.lang.String p0, boolean p1) { return null; }
    public static Object getTemplateFolder(java.lang.String p0) { return null; }
    public static com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Palette loadPalette(java.lang.String p0) { return null; }
    public static com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Pattern findPattern(java.lang.String p0) { return null; }
    public static Object findPalette(java.lang.String p0) { return null; }
    public static float templateVersion;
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
    public static com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.LipstickStyle getLipstickStyle(java.lang.String p0) { return null; }
    public Object A(java.lang.String p0) { return null; }
    public static void execute(com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateCallback p0) { }
    public static void saveTemplate(com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateWrapper p0) { }
    public static void awaitCallback(com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateCallback p0) { }
    public static void prepare(com.renvivel.perfectlib.photo.template.TemplateUtils.ParseContext p0) { }
    public Object h(android.database.sqlite.SQLiteDatabase p0, com.renvivel.perfectlib.photo.template.TemplateUtils.c_2 p1) { return null; }
    public static class TemplateData {
        public java.util.Map.Entry<java.lang.String,java.lang.String> entries;
        public Object skuGuids;
        public Object colorInfos;
        public Object paletteStyles;
        public Object shapeEntries;
        public Object textureEntries;
        public Object patternMap;
        public Object paletteTemplates;
        public java.util.Map<java.lang.String,java.util.List<com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPalette>> patternsByGuid;
        public Object templateDescriptors;
        public Object tattooMasks;
        public java.util.ArrayList patternTemplates;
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
        public Object patterns;
        public java.util.ArrayList descriptors;
        public Object idcZipComponents;
        public Object itemGroups;
        public Object lipShapes;
        public Object extraItems;
        public Object items;
        public Object idSystemEntries;
        public java.util.HashMap templateEntries;
        public java.util.ArrayList templateReferences;
        public Object lookAssetRefs;
        public java.util.ArrayList<com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2> lookInfos;
        public Object skuColors;
        public Object patternsByColor;
        public Object paletteTextures;
        public Object textureGroups;
        public Object colorsByEffect;
        public java.util.ArrayList<com.renvivel.perfectlib.makeupcam.template.EffectInfo> effectInfos;
    }
    public static class TemplateEntry {
        public java.lang.String guid;
        public Object entryType;
        public com.renvivel.perfectlib.ymk.model.BeautyMode beautyMode;
        public com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.SourceType sourceType;
        public boolean input;
        public Object component;
        public Object id;
        public static Object EntryType;
    }
    public static class TemplateCallback {
        public TemplateCallback(com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateData p0) { }
        public TemplateCallback() { }
        public Object template;
        public TemplateUtils.TemplateData data;
        public TemplateUtils.TemplateData templateData;
        public com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateContent content;
        public Throwable error;
        public Object parsed;
    }
    public static class ParseContext {
        public Object parsed;
        public com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfo data;
        public Object error;
    }
    public static class TemplateSource {
        public java.lang.String basePath;
        public Object fileName;
        public com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.SourceType sourceType;
    }
    public static class TemplateWrapper {
    }
    public static class ParsedTemplate {
        public com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateContent content;
        public ParsedTemplate(com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateContent p0) { }
        public ParsedTemplate() { }
    }
    public static class TemplateContent {
        public Object effectMap;
        public Object paletteMap;
        public Object patternMap;
        public java.util.ArrayList nailPatterns;
        public Object eyeShadows;
        public Object eyeLiners;
        public Object eyeLashes;
        public java.util.ArrayList nailPalettes;
        public Object blushes;
        public Object lipsticks;
        public Object foundations;
        public Object eyebrows;
        public Object hairDyes;
        public Object faceArts;
        public Object contours;
        public Object eyewears;
        public Object earrings;
        public Object necklaces;
        public Object accessories;
        public Object colorMap;
        public Object textureMap;
        public Object extras;
        public Object version;
        public Object components;
        public Object looks;
        public String resourceGuid;
    }
    public static class TemplateSystemPattern {
        public Object type;
        public Object id;
    }
    public static class c_2 {
    }
}
