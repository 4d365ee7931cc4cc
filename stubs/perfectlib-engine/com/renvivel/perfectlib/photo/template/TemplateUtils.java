// Stand-in for the try-on SDK's TemplateUtils, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

/**
 * Most lookups and loaders here answer null, 0, false or their input unchanged, whatever their
 * arguments, and the static floats stay at 0. generateTemplateId, createGuid, generateGuid and
 * generateId each return a new random UUID string. parseColor and parseBoolean parse for real: six
 * hex digits become an opaque colour, eight are read as given, and anything else falls back to 0
 * or the default. ParseContext, and TemplateCallback through it, exposes a single TemplateData
 * under the names data, template, templateData and parsed. A TemplateEntry's download goes to
 * IdSystemDataHelper.getIdSystemData2 with the entry's id as the only input.
 */
public class TemplateUtils {
    public static float a;
    /**
     * A template colour as stored ("RRGGBB" or "AARRGGBB", optionally with '#') to a colour int; six digits are
     * opaque. Text that is not such a colour gives 0.
     */
    public static int parseColor(java.lang.String hex) {
        if (hex == null) return 0;
        String digits = hex.trim();
        if (digits.startsWith("#")) digits = digits.substring(1);
        try {
            if (digits.length() == 6) return 0xFF000000 | Integer.parseInt(digits, 16);
            if (digits.length() == 8) return (int) Long.parseLong(digits, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
        return 0;
    }
    public static com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Palette getPalette(java.lang.String p0) { return null; }
    public static int getPatternIntensity(java.lang.String p0, java.lang.String p1) { return 0; }
    public static java.util.List<com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Mask> getMasks(java.lang.String p0) { return null; }
    public static com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Pattern getPattern(java.lang.String p0) { return null; }
    /** A fresh id for template rows (GUIDs of generated colour sets, effects, styles). */
    public static String generateTemplateId() { return java.util.UUID.randomUUID().toString(); }
    public static String normalizeColorHex(java.lang.String p0) { return p0; }
    public static float DEFAULT_SCALE;
    public static boolean isValidPath(java.lang.String p0) { return false; }
    public static String createGuid() { return java.util.UUID.randomUUID().toString(); }
    public static String formatColor(java.lang.String p0) { return p0; }
    public static com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Look getLook(java.lang.String p0) { return null; }
    public static com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Palette getPaletteByGuid(java.lang.String p0) { return null; }
    public static com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Pattern loadPattern(java.lang.String p0) { return null; }
    public static int getPatternRadius(java.lang.String p0, java.lang.String p1) { return 0; }
    public static String generateGuid() { return java.util.UUID.randomUUID().toString(); }
    public static float DEFAULT_VERSION;
    public static float parseFloat(java.lang.String p0, float p1) { return 0; }
    public static com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Palette getSkuTemplate(java.lang.String p0) { return null; }
    public static float MAKEUP_VERSION;
    public static TemplateUtils.ParseContext TemplateSource(java.lang.String p0, com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.SourceType p1, java.lang.Object p2, java.lang.Object p3) { return null; }
    /** A colour text as the template wrote it (the SDK's normalising rule is not in the tree). */
    public static String normalizeColor(java.lang.String p0) { return p0; }
    public static float DEFAULT_INTENSITY;
    public static java.util.List getTemplateGuid(java.lang.String p0) { return null; }
    public static TemplateUtils.ParsedTemplate parseTemplate(java.lang.String p0, com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.SourceType p1, java.lang.Object p2, java.lang.Object p3) { return null; }
    public static com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateCallback loadTemplate(java.lang.String p0, com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.SourceType p1, java.lang.Object p2, com.renvivel.perfectlib.ph.database.ymk.sku.Sku2 p3) { return null; }
    /** "true"/"false" (any case) parsed; anything else gives the default. */
    public static boolean parseBoolean(java.lang.String value, boolean defaultValue) {
        if ("true".equalsIgnoreCase(value)) return true;
        if ("false".equalsIgnoreCase(value)) return false;
        return defaultValue;
    }
    public static Object getTemplateFolder(java.lang.String p0) { return null; }
    public static com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Palette loadPalette(java.lang.String p0) { return null; }
    public static com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Pattern findPattern(java.lang.String p0) { return null; }
    public static com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Palette findPalette(java.lang.String p0) { return null; }
    public static float templateVersion;
    public static float defaultIntensity;
    public static TemplateUtils.TemplateCallback parseTemplate(java.lang.String p0, com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.SourceType p1, com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata p2, java.lang.Object p3) { return null; }
    public static String concat(java.lang.String p0, java.lang.String p1) { return p0 + p1; }
    public static Object toPathKey(java.lang.String p0) { return null; }
    public static java.util.List<com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.MakeupColor> createColorSet(java.lang.String p0) { return null; }
    public static java.lang.String normalizeText(java.lang.String p0) { return p0; }
    public static float defaultVersion;
    public static String generateId() { return java.util.UUID.randomUUID().toString(); }
    public static boolean isShimmerAt(org.w3c.dom.NodeList p0, int p1) { return false; }
    public static boolean pathExists(java.lang.String p0) { return false; }
    public static com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.LipstickStyle getLipstickStyle(java.lang.String p0) { return null; }
    public static java.util.ArrayList A(java.lang.String p0) { return null; }
    public static void execute(com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateCallback p0) { }
    public static void saveTemplate(com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateWrapper p0) { }
    public static void awaitCallback(com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateCallback p0) { }
    public static void prepare(com.renvivel.perfectlib.photo.template.TemplateUtils.ParseContext p0) { }
    public static long h(android.database.sqlite.SQLiteDatabase p0, com.renvivel.perfectlib.photo.template.TemplateUtils.c_2 p1) { return 0; }
    /** What one template parse collects, filled by TemplateParser, MakeupProcessor and the IDC parsers. */
    public static class TemplateData {
        public java.util.List<String> skuGuids = new java.util.ArrayList<>();
        public java.util.List<com.renvivel.perfectlib.makeupcam.template.ColorInfo> colorInfos = new java.util.ArrayList<>();
        public java.util.ArrayList<PaletteTemplate> paletteTemplates = new java.util.ArrayList<>();
        public java.util.Map<String, java.util.List<com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPalette>> patternsByGuid = new java.util.HashMap<>();
        public java.util.List<TemplateDescriptor> templateDescriptors = new java.util.ArrayList<>();
        public java.util.List<com.renvivel.perfectlib.ph.database.ymk.tattooMask.TattooMaskData> tattooMasks = new java.util.ArrayList<>();
        public java.util.ArrayList<PatternTemplate> patternTemplates = new java.util.ArrayList<>();
        public java.util.List localizations = new java.util.ArrayList();
        public java.util.Map<String, java.util.List<com.renvivel.perfectlib.makeupcam.template.ColorInfo>> colorInfosByGuid = new java.util.HashMap<>();
        public java.util.List styles = new java.util.ArrayList();
        public java.util.List<com.renvivel.perfectlib.ph.database.ymk.palette.PaletteColorSetInfo> colorSetInfos = new java.util.ArrayList<>();
        /** Id-system content zips to download, by GUID. */
        public java.util.Map<String, com.renvivel.perfectlib.SkuDataForProtocol.IdSystemContentZip> idcZipComponents = new java.util.HashMap<>();
        public java.util.List shapeEntries = new java.util.ArrayList();
        public java.util.ArrayList descriptors = new java.util.ArrayList();
        public java.util.List<LipShape> lipShapes = new java.util.ArrayList<>();
        public java.util.List extraItems = new java.util.ArrayList();
        public java.util.List items = new java.util.ArrayList();
        /** Id-system entries (placeholders for content fetched by id), by GUID. */
        public java.util.HashMap<String, TemplateEntry> templateEntries = new java.util.HashMap<>();
        public String backgroundGuid;
        public java.util.Map<String, com.renvivel.perfectlib.SkuDataForProtocol.DownloadComponent> downloadComponents = new java.util.HashMap<>();
        public java.util.ArrayList templateReferences = new java.util.ArrayList();
        public java.util.List<com.renvivel.perfectlib.ph.database.ymk.look.LookAssetRef> lookAssetRefs = new java.util.ArrayList<>();
        public java.util.ArrayList<com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2> lookInfos = new java.util.ArrayList<>();
        public java.util.List<com.renvivel.perfectlib.makeupcam.template.ColorInfo> skuColors = new java.util.ArrayList<>();
        public java.util.Map<String, java.util.List<com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPalette>> patternsByColor = new java.util.HashMap<>();
        public java.util.List<com.renvivel.perfectlib.ph.database.ymk.palette.PaletteTexture> paletteTextures = new java.util.ArrayList<>();
        public java.util.List<ItemGroup> textureGroups = new java.util.ArrayList<>();
        public java.util.Map<String, java.util.List<com.renvivel.perfectlib.makeupcam.template.ColorInfo>> colorsByEffect = new java.util.HashMap<>();
        public java.util.ArrayList<com.renvivel.perfectlib.makeupcam.template.EffectInfo> effectInfos = new java.util.ArrayList<>();
    }
    /** A template part fetched by id (an id-system entry) and the beauty mode and source it is for. */
    public static class TemplateEntry {
        public final java.lang.String guid;
        public final EntryType entryType;
        public final com.renvivel.perfectlib.ymk.model.BeautyMode beautyMode;
        public final com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.SourceType sourceType;
        /** What the entry's component downloads (the entry's id), and the component that downloads it (its type). */
        public final java.util.List<String> input;
        public final EntryType component;
        public TemplateEntry(java.lang.String guid, EntryType entryType, com.renvivel.perfectlib.ymk.model.BeautyMode beautyMode, com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.SourceType sourceType) {
            this.guid = guid;
            this.entryType = entryType;
            this.beautyMode = beautyMode;
            this.sourceType = sourceType;
            this.input = java.util.Collections.singletonList(guid);
            this.component = entryType;
        }
        public enum EntryType {
            ID_SYSTEM;

            /** An id-system entry is fetched by id (IdSystemDataHelper.getIdSystemData2). */
            public io.reactivex.Maybe getDownloadMaybe(java.util.List<String> ids, String downloadPath, com.renvivel.perfectlib.ymk.model.BeautyMode beautyMode,
                    com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.SourceType sourceType, com.renvivel.common.network.NetworkTaskManager.TaskPriority priority,
                    com.renvivel.perfectlib.internal.DownloadTaskCancelable cancelable) {
                return com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper.getIdSystemData2(ids, downloadPath, beautyMode, sourceType,
                        defaultIntensity, priority, cancelable);
            }
        }
    }
    /**
     * A parse's result: its TemplateData (read under the names its callers use: template, data, templateData,
     * parsed - one object) and the parse error, if any.
     */
    public static class TemplateCallback extends ParseContext {
        public TemplateCallback(com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateData data) {
            super(data);
        }
        public TemplateCallback() {
            this(new TemplateData());
        }
        public com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateContent content;
    }
    public static class ParseContext {
        public final TemplateData data;
        public final TemplateData template;
        public final TemplateData templateData;
        public final TemplateData parsed;
        public Throwable error;
        public ParseContext(TemplateData data) {
            this.data = data;
            this.template = data;
            this.templateData = data;
            this.parsed = data;
        }
        public ParseContext() {
            this(new TemplateData());
        }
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
        public java.util.HashMap effectMap = new java.util.HashMap();
        public java.util.HashMap paletteMap = new java.util.HashMap();
        public java.util.HashMap patternMap = new java.util.HashMap();
        public java.util.ArrayList nailPatterns = new java.util.ArrayList();
        public java.util.ArrayList eyeShadows = new java.util.ArrayList();
        public java.util.ArrayList eyeLiners = new java.util.ArrayList();
        public java.util.ArrayList eyeLashes = new java.util.ArrayList();
        public java.util.ArrayList nailPalettes = new java.util.ArrayList();
        public java.util.ArrayList blushes = new java.util.ArrayList();
        public java.util.ArrayList lipsticks = new java.util.ArrayList();
        public java.util.ArrayList foundations = new java.util.ArrayList();
        public java.util.ArrayList eyebrows = new java.util.ArrayList();
        public java.util.ArrayList hairDyes = new java.util.ArrayList();
        public java.util.ArrayList faceArts = new java.util.ArrayList();
        public java.util.ArrayList contours = new java.util.ArrayList();
        public java.util.ArrayList eyewears = new java.util.ArrayList();
        public java.util.ArrayList earrings = new java.util.ArrayList();
        public java.util.ArrayList necklaces = new java.util.ArrayList();
        public java.util.ArrayList accessories = new java.util.ArrayList();
        public java.util.HashMap colorMap = new java.util.HashMap();
        public java.util.HashMap textureMap = new java.util.HashMap();
        public java.util.ArrayList extras = new java.util.ArrayList();
        public Object version;
        public String resourceGuid;
    }
    public static class c_2 {
    }
}
