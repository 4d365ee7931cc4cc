/*
 * Holds a parsed makeup template as nested lists and turns its first preset into a
 * TemplateUtils.TemplateData that describes one look. toProcessData is the entry point. It
 * validates the preset, adds category localizations and look asset references, and converts the
 * declared palettes and patterns of each category. It then calls processEffect once per effect, or
 * once per palette item when the effect has patterns, and finally appends the LookInfo2.
 * processEffect reads the first value of each effect attribute and writes color, style,
 * palette-template, intensity, extras and id-system records into the same TemplateData, which
 * serves every step as a shared accumulator. Both processing methods assert that they run on a
 * worker thread and reject a null source type.
 */
package com.renvivel.perfectlib.ph.database.ymk.makeup;

import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.SkuDataForProtocol;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.makeupcam.template.ColorInfo;
import com.renvivel.perfectlib.makeupcam.template.EffectInfo;
import com.renvivel.perfectlib.makeupcam.template.TemplateConsts;
import com.renvivel.perfectlib.photo.template.LipShape;
import com.renvivel.perfectlib.photo.template.PaletteTemplate;
import com.renvivel.perfectlib.photo.template.TemplateParser;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ph.template.idc.IdcPalette;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.renvivel.perfectlib.ph.template.idc.MultiLangText;
import com.renvivel.perfectlib.ph.database.ymk.look.LookAssetRef;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2;
import com.renvivel.perfectlib.ph.database.ymk.localization.LocalizationEntry;
import com.renvivel.perfectlib.ph.database.ymk.palette.PaletteColorSetInfo;
import com.renvivel.perfectlib.ph.database.ymk.palette.PaletteInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.palette.PaletteTexture;
import com.renvivel.perfectlib.ph.database.ymk.palette.TextureInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPalette;
import com.renvivel.perfectlib.ph.database.ymk.style.StyleEntry;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.TemplateInfoSet;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root holder. Its only instance field, makeup, is bound to the shared Makeup instance, and every
 * record the conversion methods derive goes into a TemplateData rather than into this object.
 */
@Gsonlizable
public final class MakeupProcessor {

    /**
     * Top-level template node: version attributes, the preset list and one declared-item list per
     * makeup or accessory category. Each list field starts as an empty list, so an element that
     * was never filled reads as empty rather than null. toProcessData still guards presets with a
     * null-or-empty check.
     */
    @Gsonlizable
    public static final class Makeup {
        /**
         * Shared instance built by the private constructor, so its version strings and all its
         * lists start empty; MakeupProcessor.makeup points at it.
         */
        public static final Makeup INSTANCE = new Makeup();

        /**
         * Wraps the preset list; toProcessData reads only the first wrapper and the first preset
         * inside it, and ignores later ones.
         */
        @Gsonlizable
        public static final class PresetWrapper {
            public final List<Preset> preset =Collections.emptyList();

            private PresetWrapper() {}
        }

        /**
         * One look: image and mode attributes, its GUID, localized names, descriptions and
         * categories, and the ordered effect list. For name, description and each look_category,
         * only the first entry is read.
         */
        @Gsonlizable
        public static final class Preset {
            /**
             * Thumbnail, preview image and supported mode are copied unchanged into the LookInfo2.
             * attr_look_type goes only into each LookAssetRef, because the LookInfo2 look type
             * comes from the metadata.
             */
            public final String attr_thumbnail;
            public final String attr_preview_image;
            public final String attr_supported_mode;
            public final String attr_look_type;
            /**
             * Look GUID shared by every EffectInfo, LookAssetRef and LookInfo2 produced from this
             * preset.
             */
            public final String attr_guid;
            /**
             * Localized category names. toProcessData turns the first MultiLangText into 21
             * localization rows and one LookAssetRef, and skips the category when the list is
             * empty.
             */
            @Gsonlizable
            public static final class LookCategory {
                List<MultiLangText> look_category=Collections.emptyList();

                private LookCategory() {}
            }
            /**
             * One makeup layer. Most attributes are lists of which only the first value is read,
             * through firstOrDefault. Per-color attributes sit in wrapper lists; the first wrapper
             * holds one value per color, read by the same index as colors.get(0).color or
             * level_color.
             */
            @Gsonlizable
            public static final class Effect {
                /**
                 * The first value is the effect type. It selects accessory palette handling, the
                 * lipstick pattern fallback, blush textures and zip registration, and it is stored
                 * on every ColorInfo and EffectInfo.
                 */
                public final List<String> effect_type=Collections.emptyList();
                public final List<String> pattern_guid=Collections.emptyList();
                public final List<String> palette_guid=Collections.emptyList();
                public final List<String> sku_guid=Collections.emptyList();
                public final List<String> item_guid=Collections.emptyList();

                /**
                 * Color data of an effect. Each color entry gives a GUID and the color text.
                 * level_color holds reference strings that are split into parts only when they are
                 * exactly 12 characters long.
                 */
                @Gsonlizable
                public static final class ColorGroup {
                    @Gsonlizable
                    public static final class ColorEntry {
                        public final String attr_guid;
                        public final String inner_text;

                        private ColorEntry() {
                            attr_guid = "";
                            inner_text = "";
                        }

                        public ColorEntry(String attr_guid, String inner_text) {
                            this.attr_guid = attr_guid;
                            this.inner_text = inner_text;
                        }
                    }

                    public final List<ColorEntry> color =Collections.emptyList();
                    public final List<String> level_color =Collections.emptyList();

                    private ColorGroup() {}
                }
                public final List<ColorGroup> colors =Collections.emptyList();

                /**
                 * Wrapper whose list gives one intensity per color, aligned by index with the
                 * color list; a missing wrapper or a list too short for a color gives -1 for that
                 * color.
                 */
                @Gsonlizable public static final class ColorIntensities     { public final List<String> color_intensity     =Collections.emptyList(); private ColorIntensities() {}}
                public final List<ColorIntensities> color_intensities =Collections.emptyList();

                /**
                 * Per-color shimmer flags. Only the text "1", after trimming and in any case,
                 * marks a color as shimmer. A flag count that differs from the color count is
                 * logged, and colors without a flag count as non-shimmer.
                 */
                @Gsonlizable public static final class ShimmerFlags         { public final List<String> color_is_shimmer    =Collections.emptyList(); private ShimmerFlags() {}}
                public final List<ShimmerFlags> color_is_shimmers =Collections.emptyList();
                
                
                @Gsonlizable public static final class ShimmerIntensities   { public final List<String> shimmer_intensity   =Collections.emptyList(); private ShimmerIntensities() {}}
                public final List<ShimmerIntensities> shimmer_intensities =Collections.emptyList();

                @Gsonlizable public static final class ShineIntensities   { public final List<String> shine_intensity   =Collections.emptyList(); private ShineIntensities() {}}
                public final List<ShineIntensities> shine_intensities =Collections.emptyList();

                @Gsonlizable public static final class ShimmerDensities   { public final List<String> shimmer_density   =Collections.emptyList(); private ShimmerDensities() {}}
                public final List<ShimmerDensities> shimmer_densities =Collections.emptyList();

                @Gsonlizable public static final class ShimmerGranularities   { public final List<String> shimmer_granularity   =Collections.emptyList(); private ShimmerGranularities() {}}
                public final List<ShimmerGranularities> shimmer_granularities =Collections.emptyList();
                
                @Gsonlizable public static final class GlowIntensities   { public final List<String> glow_intensity   =Collections.emptyList(); private GlowIntensities() {}}
                public final List<GlowIntensities> glow_intensities =Collections.emptyList();

                @Gsonlizable public static final class MetallicIntensities   { public final List<String> metallic_intensity   =Collections.emptyList(); private MetallicIntensities() {}}
                public final List<MetallicIntensities> metallic_intensities =Collections.emptyList();

                /**
                 * Per-color shimmer color. The regular color loop parses it as an integer and
                 * falls back to TemplateUtils.parseColor when that gives -1; the level-color loop
                 * parses it as a float and truncates it.
                 */
                @Gsonlizable public static final class ShimmerColors         { public final List<String> shimmer_color    =Collections.emptyList(); private ShimmerColors() {}}
                public final List<ShimmerColors> shimmer_colors =Collections.emptyList();

                /**
                 * Pattern layout of an effect. When present, only the first group is used, and the
                 * first palette group of each pattern drives one processEffect call per palette
                 * item.
                 */
                @Gsonlizable
                public static final class PatternGroup {
                    @Gsonlizable
                    public static final class Pattern2 {
                        @Gsonlizable
                        public static final class PaletteGroup {
                            @Gsonlizable
                            public static final class PaletteItem {
                                public final String attr_palette_guid;
                                public final String attr_palette_color_index;

                                private PaletteItem() {
                                    attr_palette_guid = "";
                                    attr_palette_color_index = "";
                                }
                            }
                            public final List<PaletteItem> palette=Collections.emptyList();

                            private PaletteGroup() {}
                        }
                        public final String attr_pattern_guid;
                        public final String attr_pattern_mask_index;
                        public final List<PaletteGroup> palettes=Collections.emptyList();

                        private Pattern2() {
                            attr_pattern_guid = "";
                            attr_pattern_mask_index = "";
                        }
                    }
                    public final List<Pattern2> pattern=Collections.emptyList();

                    private PatternGroup() {}
                }

                public final List<PatternGroup> patterns=Collections.emptyList();


                /**
                 * Texture values arrive either as plain strings or as maps. processEffect keeps
                 * the string itself or the map's inner_text value and skips entries of any other
                 * type.
                 */
                @Gsonlizable
                public static final class TextureEntry{
                    public final List<Object> texture=Collections.emptyList(); // String or Map entries

                    private TextureEntry() {}
                }
                public final List<TextureEntry> textures=Collections.emptyList();

                /**
                 * The first value is a shape GUID. A non-empty one is registered as an id-system
                 * template unless templateData already holds a lip shape with the same key.
                 */
                public final List<String> shape_guid=Collections.emptyList();


                @Gsonlizable public static final class Glosses            { public final List<String> gloss            =Collections.emptyList(); private Glosses() {}}
                public final List<Glosses> glosses =Collections.emptyList();

                @Gsonlizable public static final class Transparencies     { public final List<String> transparency     =Collections.emptyList(); private Transparencies() {}}
                public final List<Transparencies> transparencies =Collections.emptyList();

                /**
                 * Per-level-color texture GUIDs. The level-color loop reads them by index, and a
                 * missing or short list yields an empty id.
                 */
                @Gsonlizable public static final class TextureGuids         { public final List<String> texture_guid    =Collections.emptyList(); private TextureGuids() {}}
                public final List<TextureGuids> texture_guids =Collections.emptyList();

                public final List<String> hidden_intensity=Collections.emptyList();
                /**
                 * Brow values are parsed to ints for the intensities JSON. A missing
                 * browdefinition becomes -1, and the six geometry values from curvature to tail
                 * location become -1000.
                 */
                public final List<String> browdefinition=Collections.emptyList();
                public final List<String> browcurvature=Collections.emptyList();
                public final List<String> browthickness=Collections.emptyList();
                public final List<String> browpositionx=Collections.emptyList();
                public final List<String> browpositiony=Collections.emptyList();
                public final List<String> browheadlocation=Collections.emptyList();
                public final List<String> browtaillocation=Collections.emptyList();

                public final List<String> radius=Collections.emptyList();

                /**
                 * A style entry and a color-set info are created only when feather_strength and
                 * inner_ratio are both non-empty. Both values also go into extras through
                 * Integer.parseInt, as 0 when empty.
                 */
                public final List<String> feather_strength=Collections.emptyList();
                public final List<String> inner_ratio=Collections.emptyList();
                public final List<String> foundation_intensity_mode=Collections.emptyList();
                public final List<String> global_intensity =Collections.emptyList();
                public final List<String> colored_mask_index=Collections.emptyList();
                public final List<String> position=Collections.emptyList();
                public final List<String> sku_set=Collections.emptyList();
                public final List<String> ombre_range=Collections.emptyList();
                public final List<String> ombre_line_offset=Collections.emptyList();
                public final List<String> coloring_section=Collections.emptyList();

                public final List<String> thickness=Collections.emptyList();
                public final List<String> smoothness=Collections.emptyList();
                public final List<String> intensity=Collections.emptyList();

                //nail fields
                public final List<String> nail_position=Collections.emptyList();
                public final List<String> transparency=Collections.emptyList();

                public final List<String> light=Collections.emptyList();
                public final List<String> diffuse=Collections.emptyList();
                public final List<String> reflection=Collections.emptyList();
                public final List<String> contrast=Collections.emptyList();
                public final List<String> roughness=Collections.emptyList();
                public final List<String> finish_type=Collections.emptyList();

                public final List<String> shimmer_opacity=Collections.emptyList();
                public final List<String> textured_granularity=Collections.emptyList();
                public final List<String> shimmer_granularity=Collections.emptyList();
                /**
                 * Passed whole into extras. For a lipstick effect without a pattern GUID, the
                 * first pattern GUID of the first reference becomes the effect's pattern.
                 */
                public final List<EffectInfo.Extras.ColorReferences> color_references =Collections.emptyList();

                public final List<String> style_guid=Collections.emptyList();

                /**
                 * Accessory placement values, passed to extras as read and empty when absent.
                 */
                public final List<String> object_distance_ratio=Collections.emptyList();
                public final List<String> object_distance_ratio_back=Collections.emptyList();
                public final List<String> object_distance_ratio_palm=Collections.emptyList();
                public final List<String> adaptive_rotate=Collections.emptyList();
                public final List<String> is_rigid_body=Collections.emptyList();

                public final List<String> fullness=Collections.emptyList();
                public final List<String> wrinkless=Collections.emptyList();

                private Effect() {}
            }
            public final List<Effect> effect=Collections.emptyList();

            public final List<MultiLangText> name=Collections.emptyList();
            public final List<MultiLangText> description=Collections.emptyList();
            public final List<LookCategory> look_categories=Collections.emptyList();

            private Preset() {
                attr_thumbnail = "";
                attr_preview_image = "";
                attr_supported_mode = "";
                attr_look_type = "";
                attr_guid = "";
            }
        }

        /**
         * Palettes and patterns declared at template level for one category. Palettes become
         * records through IdcPalette.toProcessData and patterns through
         * ItemDescriptor.buildTemplate. findPatternGuid searches the first pattern set to resolve
         * pattern GUIDs for watch, bracelet and ring effects.
         */
        @Gsonlizable
        public static final class DeclaredItem {

            @Gsonlizable
            public static final class PatternSet {
                public final List<ItemDescriptor> pattern=Collections.emptyList();

                private PatternSet() {}
            }

            @Gsonlizable
            public static final class PaletteSet {
                public final List<IdcPalette> palette=Collections.emptyList();

                private PaletteSet() {}
            }

            public final List<PaletteSet> palettes=Collections.emptyList();
            public final List<PatternSet> patterns=Collections.emptyList();

            private DeclaredItem() {}
        }

        // attributes
        public final String attr_version;
        public final String attr_content_version;

        // elements
        public final List<PresetWrapper> presets=Collections.emptyList();

        /**
         * Each category list name is passed as the instance id. The thirteen lists from eye_line
         * through nail go through processDeclaredPalettes, and ring, bracelet and watch go through
         * processDeclaredPatterns.
         */
        public final List<DeclaredItem> eye_line=Collections.emptyList();
        public final List<DeclaredItem> eye_lash=Collections.emptyList();
        public final List<DeclaredItem> eye_shadow=Collections.emptyList();
        public final List<DeclaredItem> eye_brow=Collections.emptyList();
        public final List<DeclaredItem> eye_contact=Collections.emptyList();

        public final List<DeclaredItem> skin_toner=Collections.emptyList();
        public final List<DeclaredItem> blush=Collections.emptyList();
        public final List<DeclaredItem> skin_smooth=Collections.emptyList();
        public final List<DeclaredItem> lipstick=Collections.emptyList();
        public final List<DeclaredItem> hair_dye=Collections.emptyList();
        public final List<DeclaredItem> lip_liner=Collections.emptyList();
        public final List<DeclaredItem> face_contour_pattern=Collections.emptyList();

        /**
         * ring, bracelet and watch are read only for their declared patterns, and they also serve
         * the pattern GUID lookup for effects of those types.
         */
        public final List<DeclaredItem> nail=Collections.emptyList();
        public final List<DeclaredItem> ring=Collections.emptyList();
        public final List<DeclaredItem> bracelet=Collections.emptyList();
        public final List<DeclaredItem> watch=Collections.emptyList();

        private Makeup() {
            attr_version = "";
            attr_content_version = "";
        }
    }

    private MakeupProcessor() {
        // singleton
    }

    /**
     * Shared processor; its makeup field is the shared Makeup, so every conversion reads the same
     * template tree.
     */
    public static final MakeupProcessor INSTANCE = new MakeupProcessor();
    /**
     * All reads in toProcessData go through this field. With the defaults of Makeup's private
     * constructor, presets is empty and toProcessData returns absent.
     */
    public final Makeup makeup =Makeup.INSTANCE;
    /**
     * Effect types that processEffect registers as an IdSystemContentZip keyed by the pattern GUID
     * instead of through addIdSystemTemplateIfAbsent. Membership is tested against the
     * FeatureType's toString value.
     */
    public static final ImmutableSet NON_PATTERN_TYPES = ImmutableSet.copyOf(new String[]{
            SkuBeautyMode.FeatureType.EYE_WEAR.toString(),
            SkuBeautyMode.FeatureType.EARRINGS.toString()
    });

    /**
     * Converts the first preset into a new TemplateData, or returns absent when there is no preset
     * or the preset has no effects; a JSONException from processEffect propagates. Records are
     * appended in a fixed order: category localizations and asset refs, declared palettes and
     * patterns, effects in preset order, and finally the LookInfo2 and the background GUID taken
     * from the metadata.
     */
    public Optional<TemplateUtils.TemplateData> toProcessData(MakeupLookMetadata makeupLookMetadata,
                                                              YMKPrimitiveData.SourceType sourceType) throws JSONException {
        // Fails fast off the worker thread; processEffect repeats the check and may query the
        // palette and texture tables.
        Threads.assertWorkerThread();

        // Checked before any work, because sourceType.name() is read for every color, palette
        // template and the look info.
        if (sourceType == null) {
            throw new NullPointerException();
        }
        
        // Float form of attr_version, -1 when it does not parse. It is handed to every palette
        // template and to the extras of each effect, while the LookInfo2 gets an int parse of the
        // same text.
        final float version =TemplateConsts.parseFloatOrDefault(makeup.attr_version, -1.0F);
        
        // Both levels are checked for null or empty; later wrappers and later presets are never
        // read.
        if (MoreCollections.isNullOrEmpty(makeup.presets) || MoreCollections.isNullOrEmpty(makeup.presets.get(0).preset)) {
            Log.d("ZipInfo", "[toProcessData] preset is empty");
            return Optional.absent();
        }
        
        Makeup.Preset preset = makeup.presets.get(0).preset.get(0);
        
        if (MoreCollections.isNullOrEmpty(preset.effect)) {
            Log.d("ZipInfo", "[toProcessData] effect is empty");
            return Optional.absent();
        }

        // The preset GUID becomes the look GUID on every record this call creates.
        final String lookGuid =preset.attr_guid;
        final TemplateUtils.TemplateData templateData =new TemplateUtils.TemplateData();
        
        // Each category with at least one entry yields 21 localization rows: the def text plus
        // twenty language codes, all keyed by the trimmed def text. Missing translations become
        // empty strings, and two categories with the same def text produce rows with the same id.
        for (Makeup.Preset.LookCategory lookCategory:preset.look_categories) {
            if (MoreCollections.isNullOrEmpty(lookCategory.look_category)) {
                continue;
            }
            MultiLangText categoryName = lookCategory.look_category.get(0);
            String localizationId =firstOrDefault("", categoryName.def);
            templateData.localizations.add(new LocalizationEntry("def", localizationId, firstOrDefault("", categoryName.def)));
            templateData.localizations.add(new LocalizationEntry("enu", localizationId, firstOrDefault("", categoryName.enu)));
            templateData.localizations.add(new LocalizationEntry("cht", localizationId, firstOrDefault("", categoryName.cht)));
            templateData.localizations.add(new LocalizationEntry("chs", localizationId, firstOrDefault("", categoryName.chs)));
            templateData.localizations.add(new LocalizationEntry("jpn", localizationId, firstOrDefault("", categoryName.jpn)));
            templateData.localizations.add(new LocalizationEntry("kor", localizationId, firstOrDefault("", categoryName.kor)));
            templateData.localizations.add(new LocalizationEntry("deu", localizationId, firstOrDefault("", categoryName.deu)));
            templateData.localizations.add(new LocalizationEntry("esp", localizationId, firstOrDefault("", categoryName.esp)));
            templateData.localizations.add(new LocalizationEntry("fra", localizationId, firstOrDefault("", categoryName.fra)));
            templateData.localizations.add(new LocalizationEntry("ita", localizationId, firstOrDefault("", categoryName.ita)));
            templateData.localizations.add(new LocalizationEntry("plk", localizationId, firstOrDefault("", categoryName.plk)));
            templateData.localizations.add(new LocalizationEntry("ptb", localizationId, firstOrDefault("", categoryName.ptb)));
            templateData.localizations.add(new LocalizationEntry("ptg", localizationId, firstOrDefault("", categoryName.ptg)));
            templateData.localizations.add(new LocalizationEntry("prt", localizationId, firstOrDefault("", categoryName.prt)));
            templateData.localizations.add(new LocalizationEntry("rus", localizationId, firstOrDefault("", categoryName.rus)));
            templateData.localizations.add(new LocalizationEntry("nld", localizationId, firstOrDefault("", categoryName.nld)));
            templateData.localizations.add(new LocalizationEntry("idn", localizationId, firstOrDefault("", categoryName.idn)));
            templateData.localizations.add(new LocalizationEntry("mys", localizationId, firstOrDefault("", categoryName.mys)));
            templateData.localizations.add(new LocalizationEntry("tha", localizationId, firstOrDefault("", categoryName.tha)));
            templateData.localizations.add(new LocalizationEntry("tur", localizationId, firstOrDefault("", categoryName.tur)));
            templateData.localizations.add(new LocalizationEntry("fas", localizationId, firstOrDefault("", categoryName.fas)));
            // Same trimmed def text that keys the localization rows.
            final String title = firstOrDefault("",  lookCategory.look_category.get(0).def);

            // One asset ref per category, each carrying the preset GUID and look type, with the
            // four trailing fields left null.
            templateData.lookAssetRefs.add(new LookAssetRef(lookGuid, preset.attr_look_type,
                    title,
                    null, null, null, null));
        }
        
        //declared palettes and patterns
        processDeclaredPalettes(makeup.eye_line, "eye_line", templateData);
        processDeclaredPalettes(makeup.eye_lash, "eye_lash", templateData);
        processDeclaredPalettes(makeup.eye_shadow, "eye_shadow", templateData);
        processDeclaredPalettes(makeup.eye_brow, "eye_brow", templateData);
        processDeclaredPalettes(makeup.eye_contact, "eye_contact", templateData);
        processDeclaredPalettes(makeup.skin_toner, "skin_toner", templateData);
        processDeclaredPalettes(makeup.blush,"blush", templateData);
        processDeclaredPalettes(makeup.skin_smooth,"skin_smooth", templateData);
        processDeclaredPalettes(makeup.lipstick,"lipstick", templateData);
        processDeclaredPalettes(makeup.hair_dye,"hair_dye", templateData);
        processDeclaredPalettes(makeup.lip_liner,"lip_liner", templateData);
        processDeclaredPalettes(makeup.face_contour_pattern, "face_contour_pattern", templateData);
        processDeclaredPalettes(makeup.nail, "nail", templateData);
        // Accessory categories take the pattern path, which logs a failure for each descriptor
        // instead of throwing.
        processDeclaredPatterns(makeup.ring, "ring", templateData);
        processDeclaredPatterns(makeup.bracelet, "bracelet", templateData);
        processDeclaredPatterns(makeup.watch, "watch", templateData);

        // effectIdx becomes the 1-based order of every EffectInfo created for this effect.
        for (int effectIdx=0; effectIdx< preset.effect.size(); ++effectIdx) {
            Makeup.Preset.Effect effect = preset.effect.get(effectIdx);

            // Pattern path. Each palette item in the first palette group of each pattern gets its
            // own processEffect call, and that call adds a (mask index, PatternPalette) pair to
            // the pattern's list when both indexes are set.
            if (!MoreCollections.isNullOrEmpty(effect.patterns)) {
                ArrayList<List<Pair<Integer, PatternPalette>>> allMaskPalettes=new ArrayList<>();
                for (Makeup.Preset.Effect.PatternGroup.Pattern2 pattern: effect.patterns.get(0).pattern) {
                    ArrayList<Pair<Integer, PatternPalette>> currentMaskPalettes=new ArrayList<>();
                    // The per-pattern list is added before it is filled, and even when the pattern
                    // has no palettes, so position i in allMaskPalettes always matches pattern i
                    // of the first group.
                    allMaskPalettes.add(currentMaskPalettes);
                    if(!MoreCollections.isNullOrEmpty(pattern.palettes)) {
                        for(final Makeup.Preset.Effect.PatternGroup.Pattern2.PaletteGroup.PaletteItem paletteItem:pattern.palettes.get(0).palette) {
                            processEffect(sourceType, templateData, effect, lookGuid, version, effectIdx, pattern, paletteItem, currentMaskPalettes, null);
                        }
                    }
                }
                // Runs once per effect, after all its patterns are processed, and merges the
                // collected mask palettes into templateData.
                TemplateParser.mergePatterns(templateData, allMaskPalettes);
            }
            else {
                // Non-pattern path with a single processEffect call. For watch, bracelet and ring
                // effects, the pattern GUID comes from the declared descriptor whose GUID matches
                // the effect's first pattern_guid. If nothing matches, the override stays null and
                // processEffect falls back to pattern_guid.
                String patternGuidOverride = null;
                if (!effect.effect_type.isEmpty()) {
                    final String effectType=firstOrDefault("", effect.effect_type);
                    if (effectType.equalsIgnoreCase("watch")) {
                        patternGuidOverride = findPatternGuid(makeup.watch, effect);
                    }
                    else if (effectType.equalsIgnoreCase("bracelet")) {
                        patternGuidOverride =findPatternGuid(makeup.bracelet, effect);
                    }
                    else if (effectType.equalsIgnoreCase("ring")) {
                        patternGuidOverride = findPatternGuid(makeup.ring, effect);
                    }
                }

                processEffect(sourceType, templateData, effect, lookGuid, version, effectIdx, null, null, null, patternGuidOverride);
            }
        }

        LookInfo2.Builder lookBuilder = new LookInfo2.Builder(lookGuid);
        // Int parse of attr_version, -1 when it does not parse, unlike the float version used for
        // effects.
        lookBuilder.version = TemplateConsts.parseIntOrDefault(-1, makeup.attr_version);
        // name and description store the first MultiLangText as a JSON string, or an empty string
        // when the list is empty.
        lookBuilder.name = MoreCollections.isNullOrEmpty(preset.name) ? "" : MultiLangText.toJson(preset.name.get(0)).toString();
        lookBuilder.description = MoreCollections.isNullOrEmpty(preset.description) ? "" : MultiLangText.toJson(preset.description.get(0)).toString();
        lookBuilder.thumbImage = preset.attr_thumbnail;
        lookBuilder.previewImage = preset.attr_preview_image;
        lookBuilder.source = sourceType.name();
        lookBuilder.supportMode = preset.attr_supported_mode;
        // Only looks from the DOWNLOAD source are flagged as new.
        lookBuilder.isNew = sourceType == YMKPrimitiveData.SourceType.DOWNLOAD;
        lookBuilder.extraData = "";
        lookBuilder.lookType = makeupLookMetadata.getLookType().label;
        templateData.lookInfos.add(new LookInfo2(lookBuilder));

        // Background GUID is taken from the metadata, not from the template.
        templateData.backgroundGuid =makeupLookMetadata.backgroundGuid;
        return Optional.of(templateData);
    }

    /**
     * Turns one effect, or one pattern and palette-item pairing of it, into TemplateData records.
     * pattern, paletteItem and currentMaskPalettes are null on the non-pattern path, and
     * patternOverride is used only when pattern is null and the override is non-empty. Each call
     * draws fresh effect and color-set GUIDs, so an effect processed for several palette items
     * yields separate EffectInfo and ColorInfo sets. presetIdx is the effect's index within the
     * preset.
     */
    public static void processEffect(YMKPrimitiveData.SourceType sourceType, TemplateUtils.TemplateData templateData, Makeup.Preset.Effect effect, String lookGuid, float version, int presetIdx, Makeup.Preset.Effect.PatternGroup.Pattern2 pattern, Makeup.Preset.Effect.PatternGroup.Pattern2.PaletteGroup.PaletteItem paletteItem, ArrayList<Pair<Integer, PatternPalette>> currentMaskPalettes, String patternOverride) throws JSONException {
        Threads.assertWorkerThread();
        if (sourceType == null) {
            throw new NullPointerException();
        }

        String effectId=TemplateUtils.generateGuid();
        String colorSetId=TemplateUtils.generateGuid();
        // Null when effect_type is empty.
        final String effectType =firstOrDefault(null, effect.effect_type);
        // resource related
        String paletteId = TemplateConsts.ACCESSORY_MODES.contains(effectType) ? null
                : paletteItem != null ? paletteItem.attr_palette_guid
                : firstOrDefault(null, effect.palette_guid);
        // Pattern GUID source, in priority order: the pattern being processed, then the non-empty
        // override, then the effect's first pattern_guid, with "" when none is set.
        final String patternRaw;
        if(pattern!=null){
            patternRaw=pattern.attr_pattern_guid;
        }else if(TextUtils.isEmpty(patternOverride)){
            patternRaw=firstOrDefault("", effect.pattern_guid);
        }else{
            patternRaw=patternOverride;
        }
        // Used only for a lipstick effect with an empty pattern GUID and at least one color
        // reference. For example, an empty pattern_guid and a first reference whose first entry
        // names pattern P give P; in every other case the raw value stands.
        final String patternGuid= (patternRaw.isEmpty() && effectType.equals(SkuBeautyMode.FeatureType.LIPSTICK.toString()) && (!effect.color_references.isEmpty())) ? effect.color_references.get(0).color_reference.get(0).patternGuid : patternRaw;
        
        // A non-empty SKU GUID is added to templateData.skuGuids and also copied into extras.
        String skuId = firstOrDefault(null, effect.sku_guid);
        if (!TextUtils.isEmpty(skuId)) {
            templateData.skuGuids.add(skuId);
        }
        String itemId = firstOrDefault(null, effect.item_guid);
        final String nailPosition =firstOrDefault(null, effect.nail_position);
        // resource related end

        final String transparency =firstOrDefault(null, effect.transparency);
        final String light =firstOrDefault(null, effect.light);
        final String diffuse =firstOrDefault(null, effect.diffuse);
        final String reflection =firstOrDefault(null, effect.reflection);
        final String contrast =firstOrDefault(null, effect.contrast);
        final String roughness =firstOrDefault(null, effect.roughness);
        final String finishType =firstOrDefault(null, effect.finish_type);
        final String shimmerOpacity =firstOrDefault(null, effect.shimmer_opacity);
        final String texturedGranularity =firstOrDefault(null, effect.textured_granularity);
        final String shimmerGranularity =firstOrDefault(null, effect.shimmer_granularity);
        final String styleId =firstOrDefault(null, effect.style_guid);
        final String edgeSoftness =      firstOrDefault("", effect.feather_strength);
        final String innerColorRatio =   firstOrDefault("", effect.inner_ratio);

        final String globalIntensity =   firstOrDefault("", effect.global_intensity);
        final String coloredMaskIndex =  firstOrDefault("", effect.colored_mask_index);
        final String position =          firstOrDefault("", effect.position);
        final String skuSet =            firstOrDefault(null, effect.sku_set);
        final String ombreRange =        firstOrDefault(null, effect.ombre_range);
        final String ombreLineOffset =   firstOrDefault(null, effect.ombre_line_offset);
        String coloringSection=firstOrDefault(null, effect.coloring_section);

        String thickness=firstOrDefault("", effect.thickness);
        String smoothness=firstOrDefault("", effect.smoothness);
        String intensity=firstOrDefault("", effect.intensity);
        String  hiddenIntensity = firstOrDefault("", effect.hidden_intensity);
        String  radius = firstOrDefault("", effect.radius);
        String  foundationIntensityMode = firstOrDefault("", effect.foundation_intensity_mode);

        String browDefinition = firstOrDefault("", effect.browdefinition);
        String browCurvature = firstOrDefault("", effect.browcurvature);
        String browThickness = firstOrDefault("", effect.browthickness);
        String browPositionX = firstOrDefault("", effect.browpositionx);
        String browPositionY = firstOrDefault("", effect.browpositiony);
        String browHeadLocation = firstOrDefault("", effect.browheadlocation);
        String browTailLocation = firstOrDefault("", effect.browtaillocation);

        String objectDistanceRatio      = firstOrDefault("", effect.object_distance_ratio);
        String objectDistanceRatioBack  = firstOrDefault("", effect.object_distance_ratio_back);
        String objectDistanceRatioPalm  = firstOrDefault("", effect.object_distance_ratio_palm);
        String adaptiveRotate           = firstOrDefault("", effect.adaptive_rotate);
        String isRigidBody              = firstOrDefault("", effect.is_rigid_body);

        String fullness             = firstOrDefault("", effect.fullness);
        String wrinkless                = firstOrDefault("", effect.wrinkless);
        final String shapeGuid =firstOrDefault("", effect.shape_guid);

        // Both counts come from the first color group only: colorCount from its color entries,
        // levelColorCount from level_color. With no group, both are zero and no ColorInfo is
        // built.
        final int colorCount = effect.colors.isEmpty() ? 0 : effect.colors.get(0).color.size();
        int levelColorCount = effect.colors.isEmpty() ? 0 : effect.colors.get(0).level_color.size();

        // Log priority 5 is Android's warning level. The mismatch is only reported and does not
        // stop parsing.
        if (!MoreCollections.isNullOrEmpty(effect.color_is_shimmers) &&
                effect.color_is_shimmers.get(0).color_is_shimmer.size() != colorCount) {
            Log.println(5, "ZipInfo",
                    "parse() warning. colorCount("+colorCount+") != isShimmerCount("
                            +effect.color_is_shimmers.get(0).color_is_shimmer.size()
                            +") (presetGUID="+lookGuid+")");
        }
        
        // parse colors
        List<ColorInfo> colors = new ArrayList<>();
        // The list is registered under effectId before the loops fill it, so a call with no colors
        // still registers an empty list.
        templateData.colorInfosByGuid.put(effectId, colors);

        // colorCountString stays null when neither color list has entries, and the EffectInfo then
        // gets a null color count.
        String allIntensities   = null;
        String colorCountString = null;
        boolean needsPaletteTemplate = false;
        if (colorCount > 0) {
            colorCountString = String.valueOf(colorCount);
            for (int colorIdx = 0; colorIdx < colorCount; ++colorIdx) {
                // Each per-color attribute is read at the color's index from the first wrapper
                // only; a missing wrapper or a list shorter than colorIdx+1 gives -1. Color
                // intensity and the shimmer flag are trimmed before parsing, while the other
                // values are passed as read.
                final int colorIntensity =!MoreCollections.isNullOrEmpty(effect.color_intensities) && colorIdx < effect.color_intensities.get(0).color_intensity.size() ? TemplateConsts.parseIntOrDefault(-1, effect.color_intensities.get(0).color_intensity.get(colorIdx).trim()) : -1;
                final boolean isShimmer =!MoreCollections.isNullOrEmpty(effect.color_is_shimmers) && colorIdx < effect.color_is_shimmers.get(0).color_is_shimmer.size() && "1".equalsIgnoreCase(effect.color_is_shimmers.get(0).color_is_shimmer.get(colorIdx).trim());
                final int shimmerIntensity =!MoreCollections.isNullOrEmpty(effect.shimmer_intensities) && colorIdx < effect.shimmer_intensities.get(0).shimmer_intensity.size() ? TemplateConsts.parseIntOrDefault(-1, effect.shimmer_intensities.get(0).shimmer_intensity.get(colorIdx)) : -1;
                final int shineIntensity =!MoreCollections.isNullOrEmpty(effect.shine_intensities) && colorIdx < effect.shine_intensities.get(0).shine_intensity.size() ? TemplateConsts.parseIntOrDefault(-1, effect.shine_intensities.get(0).shine_intensity.get(colorIdx)) : -1;
                final int shimmerDensity =!MoreCollections.isNullOrEmpty(effect.shimmer_densities) && colorIdx < effect.shimmer_densities.get(0).shimmer_density.size() ? TemplateConsts.parseIntOrDefault(-1, effect.shimmer_densities.get(0).shimmer_density.get(colorIdx)) : -1;
                final int granularity =!MoreCollections.isNullOrEmpty(effect.shimmer_granularities) && colorIdx < effect.shimmer_granularities.get(0).shimmer_granularity.size() ? TemplateConsts.parseIntOrDefault(-1, effect.shimmer_granularities.get(0).shimmer_granularity.get(colorIdx)) : -1;
                final int glowIntensity =!MoreCollections.isNullOrEmpty(effect.glow_intensities) && colorIdx < effect.glow_intensities.get(0).glow_intensity.size() ? TemplateConsts.parseIntOrDefault(-1, effect.glow_intensities.get(0).glow_intensity.get(colorIdx)) : -1;
                final int metallicIntensity =!MoreCollections.isNullOrEmpty(effect.metallic_intensities) && colorIdx < effect.metallic_intensities.get(0).metallic_intensity.size() ? TemplateConsts.parseIntOrDefault(-1, effect.metallic_intensities.get(0).metallic_intensity.get(colorIdx)) : -1;
                final int gloss =!MoreCollections.isNullOrEmpty(effect.glosses) && colorIdx < effect.glosses.get(0).gloss.size() ? TemplateConsts.parseIntOrDefault(-1, effect.glosses.get(0).gloss.get(colorIdx)) : -1;
                final int transparency2 =!MoreCollections.isNullOrEmpty(effect.transparencies) && colorIdx < effect.transparencies.get(0).transparency.size() ? TemplateConsts.parseIntOrDefault(-1, effect.transparencies.get(0).transparency.get(colorIdx)) : -1;
                // An integer is used as is; any text that parses to -1, including non-numeric
                // color text, is handed to TemplateUtils.parseColor instead.
                int shimmerColor = -1;
                if (!MoreCollections.isNullOrEmpty(effect.shimmer_colors) && colorIdx < effect.shimmer_colors.get(0).shimmer_color.size()) {
                    final String shimmerColorText = effect.shimmer_colors.get(0).shimmer_color.get(colorIdx);
                    shimmerColor = TemplateConsts.parseIntOrDefault(-1, shimmerColorText);
                    // not a plain integer, parse as a color string
                    if (shimmerColor == -1) {
                        shimmerColor = TemplateUtils.parseColor(shimmerColorText);
                    }
                }
                String idcColor = effect.colors.get(0).color.get(colorIdx).attr_guid.trim();
                // Empty strings fill the fields this path does not supply, and every numeric
                // value, including -1 placeholders, is stored as its decimal string.
                JSONObject data=YMKPrimitiveData.MakeupColor.ExtraData.createColorJson("", "", String.valueOf(isShimmer), String.valueOf(shimmerIntensity), "", String.valueOf(shineIntensity), null, String.valueOf(glowIntensity), "", "", String.valueOf(shimmerDensity), String.valueOf(granularity), String.valueOf(metallicIntensity), String.valueOf(shimmerColor), String.valueOf(colorIntensity), String.valueOf(gloss), String.valueOf(transparency2), "");
                ColorInfo colorInfo = new ColorInfo(
                        colorSetId,
                        effectType,
                        effect.colors.get(0).color.get(colorIdx).inner_text.trim(),
                        String.valueOf(colorIntensity),
                        sourceType.name(),
                        data.toString(),
                        idcColor,
                        "");
                // Joins the intensities in color order, e.g. two colors reporting 40 and 60 give
                // "40,60"; the result goes into the PatternPalette on the pattern path.
                allIntensities = allIntensities==null?colorInfo.getIntensity():allIntensities + "," + colorInfo.getIntensity();
                // A non-empty SKU item GUID on a color replaces paletteId, so when several colors
                // have one, the last one wins.
                if (!colorInfo.getSkuItemGUID().isEmpty()) {
                    paletteId = colorInfo.getSkuItemGUID();
                }
                colors.add(colorInfo);
            }

            // True only when templateData has no id-system entry for paletteId and the palette is
            // either unnamed or missing from the palette table. A true value adds a palette
            // template below.
            needsPaletteTemplate =!IdSystemDataHelper.hasIdSystemEntry(templateData, paletteId) && (TextUtils.isEmpty(paletteId) || !PaletteInfoDao.exists(YMKDatabase.getWritableDatabase(), paletteId, false));
        }
        /** IDC-address Support, use level_color instead **/
        if (levelColorCount > 0) {
            // colorCountString takes levelColorCount when level colors are present.
            colorCountString = String.valueOf(levelColorCount);
            // Level colors are appended to the same list after any regular colors, and the count
            // string reflects the level colors only. Their values are parsed as floats from
            // trimmed text and truncated, so "45.7" gives 45 and a missing value gives -1.
            for (int colorIdx=0; colorIdx<levelColorCount; ++colorIdx) {
                int parsedColorIntensity= !effect.color_intensities.isEmpty() && effect.color_intensities.get(0).color_intensity.size()>colorIdx ? (int)TemplateConsts.parseFloatOrDefault(getTrimmedAt(colorIdx, effect.color_intensities.get(0).color_intensity), -1.0F) : -1;
                int parsedGloss=!effect.glosses.isEmpty() && effect.glosses.get(0).gloss.size()>colorIdx ? (int)TemplateConsts.parseFloatOrDefault(getTrimmedAt(colorIdx, effect.glosses.get(0).gloss), -1.0F) : -1;
                int parsedShimmer_colors=!effect.shimmer_colors.isEmpty() && effect.shimmer_colors.get(0).shimmer_color.size()>colorIdx ? (int)TemplateConsts.parseFloatOrDefault(getTrimmedAt(colorIdx, effect.shimmer_colors.get(0).shimmer_color), -1.0F) : -1;
                int parsedTransparencies=!effect.transparencies.isEmpty() && effect.transparencies.get(0).transparency.size()>colorIdx ? (int)TemplateConsts.parseFloatOrDefault(getTrimmedAt(colorIdx, effect.transparencies.get(0).transparency), -1.0F) : -1;
                int parsedShimmer_intensities=!effect.shimmer_intensities.isEmpty() && effect.shimmer_intensities.get(0).shimmer_intensity.size()>colorIdx ? (int)TemplateConsts.parseFloatOrDefault(getTrimmedAt(colorIdx, effect.shimmer_intensities.get(0).shimmer_intensity), -1.0F) : -1;
                int parsedShimmer_densities=!effect.shimmer_densities.isEmpty() && effect.shimmer_densities.get(0).shimmer_density.size()>colorIdx ? (int)TemplateConsts.parseFloatOrDefault(getTrimmedAt(colorIdx, effect.shimmer_densities.get(0).shimmer_density), -1.0F) : -1;
                int parsedShimmer_granularities=!effect.shimmer_granularities.isEmpty() && effect.shimmer_granularities.get(0).shimmer_granularity.size()>colorIdx ? (int)TemplateConsts.parseFloatOrDefault(getTrimmedAt(colorIdx, effect.shimmer_granularities.get(0).shimmer_granularity), -1.0F) : -1;

                final String colorIntensity=""+parsedColorIntensity;

                // Only 12-character references are split. Characters 1–2 and 3–4 of the
                // level_color value are parsed as hex numbers for buildColorJson, and the text
                // from the 7th character onward, upper-cased, becomes the color text; a value
                // starting 0A01 passes 10 and 1.
                String referenceId=effect.colors.get(0).level_color.get(colorIdx).trim();
                // A texture_guid list shorter than level_color gives an empty texture id.
                String patternId=effect.texture_guids.isEmpty()?"":getTrimmedAt(colorIdx, effect.texture_guids.get(0).texture_guid);
                ColorInfo colorInfo;
                if(referenceId.length()==12) {
                    final String levelColor = effect.colors.get(0).level_color.get(colorIdx);
                    final String textureId = levelColor.substring(6).toUpperCase(Locale.getDefault());
                    JSONObject data = YMKPrimitiveData.MakeupColor.ExtraData.buildColorJson(Integer.parseInt(levelColor.substring(0, 2), 16), Integer.parseInt(levelColor.substring(2, 4), 16), false,parsedShimmer_intensities, parsedShimmer_densities, parsedShimmer_granularities, parsedShimmer_colors, parsedColorIntensity, parsedGloss, parsedTransparencies, !TextUtils.isEmpty(patternId)?patternId:"");
                    colorInfo = new ColorInfo(
                            colorSetId,
                            effectType,
                            textureId,
                            colorIntensity,
                            sourceType.name(),
                            data.toString(),
                            "",
                            "");
                    // As in the regular loop, a color with a SKU item GUID redirects paletteId.
                    if (!colorInfo.getSkuItemGUID().isEmpty()) {
                        paletteId = colorInfo.getSkuItemGUID();
                    }
                } else {
                    // Any other length gives the fixed color text "000000", an empty JSON object
                    // and no SKU item GUID.
                    colorInfo = new ColorInfo(
                            colorSetId,
                            effectType,
                            "000000",
                            colorIntensity,
                            sourceType.name(),
                            "{}",
                            "",
                            "");
                }
                colors.add(colorInfo);
            }

            // Recomputed after the level colors so that a paletteId taken from them is checked;
            // this overwrites the result of the regular loop.
            needsPaletteTemplate =!IdSystemDataHelper.hasIdSystemEntry(templateData, paletteId) && (TextUtils.isEmpty(paletteId) || !PaletteInfoDao.exists(YMKDatabase.getWritableDatabase(), paletteId, false));
        }
        String styleInfoId = null;
        // The color-set info is keyed by paletteId when it is set, else by colorSetId. It receives
        // the inner ratio and feather values as ints (-1 when unparsable) plus a fixed 100.
        if(!effect.feather_strength.isEmpty() && !effect.inner_ratio.isEmpty()) {
            styleInfoId = TemplateUtils.generateGuid();
            templateData.styles.add(new StyleEntry(styleInfoId, innerColorRatio, edgeSoftness));
            templateData.colorSetInfos.add(new PaletteColorSetInfo(paletteId!=null?paletteId:colorSetId, styleInfoId, TemplateConsts.parseIntOrDefault(-1, innerColorRatio), TemplateConsts.parseIntOrDefault(-1, edgeSoftness), TemplateConsts.parseIntOrDefault(-1, "100")));
        }

        //FOR TEXTURE
        final List<String> textureIds = new ArrayList<>();
        // Starts as the same list object as textureIds, so items added below show through it; it
        // is swapped for an empty list when nothing was collected.
        List<String> textureExtras = textureIds;
        if (!effect.textures.isEmpty()) {
            // Only the first texture wrapper is read; entries that are neither strings nor maps
            // with inner_text are skipped.
            for (Object TEXTURE : effect.textures.get(0).texture) {
                if (TEXTURE instanceof String) {
                    final String text = (String) TEXTURE;
                    textureIds.add(text);
                }
                else if (TEXTURE instanceof Map) {
                    final Map map = (Map) TEXTURE;
                    if (map.containsKey("inner_text")) {
                        final String text = map.get("inner_text").toString();
                        textureIds.add(text);
                    }
                }
            }
        }
        if (effect.textures.isEmpty() || textureIds.isEmpty()) {
            textureExtras=Collections.emptyList();
        }
        //FOR TEXTURE END

        // wrap up template sets
        final boolean isDownload =(sourceType == YMKPrimitiveData.SourceType.DOWNLOAD);

        // Built from the finish values read above. Its JSON is stored only on a palette template
        // created for a known paletteId.
        IdcPalette.FinishProperties.FinishPropertiesBuilder finishBuilder = new IdcPalette.FinishProperties.FinishPropertiesBuilder();
        finishBuilder.transparency = transparency;
        finishBuilder.light = light;
        finishBuilder.diffuse = diffuse;
        finishBuilder.reflection = reflection;
        finishBuilder.contrast = contrast;
        finishBuilder.roughness = roughness;
        finishBuilder.finishType = finishType;
        IdcPalette.FinishProperties finishProperties = new IdcPalette.FinishProperties(finishBuilder);
        // With no palette GUID, the template is keyed by colorSetId with default finish
        // properties, and paletteId takes that value. The extras, pattern map and palette
        // registration below then all use colorSetId.
        if (needsPaletteTemplate) {
            if (paletteId != null) {
                templateData.paletteTemplates.add(new PaletteTemplate(paletteId,colorSetId,colorCount,"","",sourceType.name(),version,isDownload,"",effectType,"","", GsonHelper.plainGson.toJson(finishProperties)));
            }
            else {
                templateData.paletteTemplates.add(new PaletteTemplate(colorSetId,colorSetId,colorCount,"","",sourceType.name(),version,isDownload,"",effectType,"","", GsonHelper.plainGson.toJson(new IdcPalette.FinishProperties(new IdcPalette.FinishProperties.FinishPropertiesBuilder()))));
                paletteId=colorSetId;
            }
            // Starts an empty pattern list for the palette whose template was just added.
            templateData.patternsByColor.put(paletteId, new ArrayList<>());
        }
        EffectInfo.Intensities.Builder intensitiesBuilder = new EffectInfo.Intensities.Builder();
        intensitiesBuilder.intensity = TemplateConsts.parseIntOrDefault(-1, intensity);
        intensitiesBuilder.hiddenIntensity = TemplateConsts.parseIntOrDefault(-1, hiddenIntensity);
        intensitiesBuilder.radius = TemplateConsts.parseIntOrDefault(-1, radius);
        intensitiesBuilder.definition = TemplateConsts.parseIntOrDefault(-1, browDefinition);
        // -1000 is the missing-value default for the six brow geometry values, while intensity,
        // hidden intensity, radius and definition default to -1.
        intensitiesBuilder.curvature = TemplateConsts.parseIntOrDefault(-1000, browCurvature);
        intensitiesBuilder.thickness = TemplateConsts.parseIntOrDefault(-1000, browThickness);
        intensitiesBuilder.positionX = TemplateConsts.parseIntOrDefault(-1000, browPositionX);
        intensitiesBuilder.positionY = TemplateConsts.parseIntOrDefault(-1000, browPositionY);
        intensitiesBuilder.headLocation = TemplateConsts.parseIntOrDefault(-1000, browHeadLocation);
        intensitiesBuilder.tailLocation = TemplateConsts.parseIntOrDefault(-1000, browTailLocation);
        EffectInfo.Intensities intensities = intensitiesBuilder.build();

        EffectInfo.Extras.Builder extrasBuilder = new EffectInfo.Extras.Builder();
        // Null GUIDs are stored as empty strings in the extras JSON.
        extrasBuilder.paletteId = paletteId!=null?paletteId:"";
        extrasBuilder.itemGuid = itemId!=null?itemId:"";
        extrasBuilder.styleGuid = styleId!=null?styleId:"";
        // Inner ratio and feather strength become 0 when empty.
        extrasBuilder.innerRatio = innerColorRatio.isEmpty() ? 0 : Integer.parseInt(innerColorRatio);
        extrasBuilder.featherStrength = edgeSoftness.isEmpty() ? 0 : Integer.parseInt(edgeSoftness);
        extrasBuilder.version = version;
        extrasBuilder.globalIntensity = TemplateConsts.parseIntOrDefault(-1, globalIntensity);
        extrasBuilder.coloredMaskIndex = TemplateConsts.parseIntOrDefault(-1, coloredMaskIndex);
        extrasBuilder.position = position;
        extrasBuilder.foundationIntensityMode = foundationIntensityMode;
        extrasBuilder.coloringSection = coloringSection;
        extrasBuilder.shapeGuid = shapeGuid!=null?shapeGuid:"";
        // Applies only on the pattern path with both the mask index and the color index set. The
        // pair's key is the parsed mask index (-1 if not numeric). The PatternPalette records the
        // pattern and palette GUIDs, the color count and the joined intensities for mergePatterns.
        if(pattern!=null && !TextUtils.isEmpty(pattern.attr_pattern_mask_index) && paletteItem!=null && !TextUtils.isEmpty(paletteItem.attr_palette_color_index) && currentMaskPalettes!=null) {
            extrasBuilder.patternMaskIndex = TemplateConsts.parseIntOrDefault(-1, pattern.attr_pattern_mask_index);
            extrasBuilder.paletteColorIndex = TemplateConsts.parseIntOrDefault(-1, paletteItem.attr_palette_color_index);
            Integer maskIndex = TemplateConsts.parseIntOrDefault(-1, pattern.attr_pattern_mask_index);
            PatternPalette patternPalette = new PatternPalette(patternGuid,paletteId,paletteItem.attr_palette_color_index,sourceType.name(),colorCount,allIntensities,"","", null);
            currentMaskPalettes.add(new Pair<>(maskIndex, patternPalette));
        }
        extrasBuilder.skuGuid = skuId!=null?skuId:"";
        extrasBuilder.skuSetId = skuSet;
        extrasBuilder.ombreRange = ombreRange;
        extrasBuilder.ombreLineOffset = ombreLineOffset;
        // Empty list when no texture id was collected.
        extrasBuilder.textureIds = textureExtras;
        extrasBuilder.thickness = TemplateConsts.parseIntOrDefault(-1, thickness);
        extrasBuilder.smoothness = TemplateConsts.parseIntOrDefault(-1, smoothness);
        extrasBuilder.nailPosition = nailPosition;
        extrasBuilder.transparency = transparency;
        extrasBuilder.light = light;
        extrasBuilder.diffuse = diffuse;
        extrasBuilder.reflection = reflection;
        extrasBuilder.contrast = contrast;
        extrasBuilder.roughness = roughness;
        extrasBuilder.finishType = finishType;
        extrasBuilder.shimmerOpacity = shimmerOpacity;
        extrasBuilder.texturedGranularity = texturedGranularity;
        extrasBuilder.shimmerGranularity = shimmerGranularity;
        extrasBuilder.colorReferences = effect.color_references;
        extrasBuilder.objectDistanceRatio = objectDistanceRatio;
        extrasBuilder.objectDistanceRatioBack = objectDistanceRatioBack;
        extrasBuilder.objectDistanceRatioPalm = objectDistanceRatioPalm;
        extrasBuilder.isRigidBody = isRigidBody;
        extrasBuilder.adaptiveRotate = adaptiveRotate;
        // For blush, the texture is the first palette texture already in templateData, or else the
        // first one stored in the database for paletteId. Its texture id and the glow_strength,
        // shimmer_density and shimmer_color values of its extra JSON go into extras as strings,
        // each null when its key is absent.
        if("blush".equals(effectType)) {
            PaletteTexture t = null;
            if (MoreCollections.isNullOrEmpty(templateData.paletteTextures)) {
                List<PaletteTexture> paletteTextures = TextureInfoDao.getByPaletteId(YMKDatabase.getReadableDatabase(), paletteId);
                if (!paletteTextures.isEmpty()) {
                    t = paletteTextures.get(0);
                }
            }
            else {
                t = templateData.paletteTextures.get(0);
            }
            if (t != null) {
                extrasBuilder.textureType = t.textureId;
                PaletteTexture.TextureExtraData textureExtra = t.extraData;
                JsonElement glowStrength = textureExtra.json.get("glow_strength");
                extrasBuilder.glowStrength = glowStrength != null ? glowStrength.getAsString() : null;
                JsonObject json = textureExtra.json;
                JsonElement shimmerDensity = json.get("shimmer_density");
                extrasBuilder.shimmerDensity = shimmerDensity != null ? shimmerDensity.getAsString() : null;
                JsonElement shimmerColor = json.get("shimmer_color");
                extrasBuilder.shimmerColor = shimmerColor != null ? shimmerColor.getAsString() : null;
            } // else use defaults
        }
        EffectInfo.Extras extras = new EffectInfo.Extras(extrasBuilder);

        // The pattern GUID chosen above, including any lipstick or accessory fallback, is what the
        // EffectInfo carries.
        EffectInfo.Builder effectBuilder = new EffectInfo.Builder(effectId, lookGuid, patternGuid, effectType);
        effectBuilder.colorSetId = colorSetId;
        effectBuilder.colorCount = colorCountString;
        effectBuilder.intensitiesJson = intensities.toJson().toString();
        // 1-based order: the first effect of the preset gets "1", and every palette item of one
        // patterned effect shares the same order.
        effectBuilder.order = String.valueOf(presetIdx+1);
        effectBuilder.extrasJson = extras.toJson().toString();
        effectBuilder.styleId = styleInfoId;
        templateData.effectInfos.add(new EffectInfo(effectBuilder));

        // Types in NON_PATTERN_TYPES get a content zip keyed by the pattern GUID; all others get
        // an id-system template unless one already exists.
        if (NON_PATTERN_TYPES.contains(effectType)) {
            templateData.idcZipComponents.put(patternGuid, new SkuDataForProtocol.IdSystemContentZip(patternGuid));
        }
        else {
            IdSystemDataHelper.addIdSystemTemplateIfAbsent(templateData, patternGuid, effectType, sourceType);
        }

        // A shape already present as a lip shape in templateData is not registered again.
        if(!TextUtils.isEmpty(shapeGuid)) {
            LipShape existingShape = null;
            for (LipShape shape : templateData.lipShapes) {
                if (shape.key.equals(shapeGuid)) {
                    existingShape = shape;
                    break;
                }
            }
            if (existingShape == null) {
                IdSystemDataHelper.putIdSystemTemplate(templateData, shapeGuid, effectType, sourceType);
            }
        }

        // The final paletteId, possibly redirected by a SKU item GUID or replaced by colorSetId,
        // is registered unless IdcPalette says to skip it or it is already present.
        if (!IdcPalette.shouldSkipPalette(paletteId,sourceType) && !IdSystemDataHelper.hasIdSystemEntry(templateData, paletteId)) {
            IdSystemDataHelper.putIdSystemTemplate(templateData, paletteId, effectType, sourceType);
        }
    }

    /**
     * Runs IdcPalette.toProcessData for every palette of every set in the given declared items,
     * tagging each with instanceId (the category name passed by toProcessData), the DOWNLOAD
     * source and TemplateInfoSet.EMPTY. Unlike processDeclaredPatterns, it does not catch
     * exceptions.
     */
    public static void processDeclaredPalettes(Iterable<Makeup.DeclaredItem> declaredItems, String instanceId, TemplateUtils.TemplateData templateData) {
        for (Makeup.DeclaredItem item: declaredItems) {
            for (Makeup.DeclaredItem.PaletteSet set: item.palettes) {
                for (IdcPalette pallete: set.palette) {
                    pallete.toProcessData(templateData, instanceId, YMKPrimitiveData.SourceType.DOWNLOAD, TemplateInfoSet.EMPTY);
                }
            }
        }
    }

    /**
     * Builds a template for every pattern descriptor of every set, with the DOWNLOAD source, the
     * default version and TemplateInfoSet.EMPTY. Each failure is logged and the loop continues
     * with the next descriptor, so one bad descriptor does not stop the rest.
     */
    public static void processDeclaredPatterns(Iterable<Makeup.DeclaredItem> declaredItems, String instanceId, TemplateUtils.TemplateData templateData) {
        for (Makeup.DeclaredItem item: declaredItems) {
            for (Makeup.DeclaredItem.PatternSet set: item.patterns) {
                for (ItemDescriptor itemDescriptor: set.pattern) {
                    try {
                        ItemDescriptor.buildTemplate(itemDescriptor, templateData, YMKPrimitiveData.SourceType.DOWNLOAD, instanceId, TemplateUtils.DEFAULT_VERSION, TemplateInfoSet.EMPTY);
                    } catch (Exception e) {
                        Log.e("ZipInfo", "handleDeclaredPatterns failed. ",e);
                    }
                }
            }
        }
    }
    /**
     * Bounds-tolerant lookup used by the level-color loop. It returns "" for a null or empty list
     * or an index past the end, else the trimmed element; for example, index 2 of [" a ", "b"]
     * gives "".
     */
    public static String getTrimmedAt(int index, List<String> list) {
        if(MoreCollections.isNullOrEmpty(list) ||  index>=list.size()) return "";
        return list.get(index).trim();
    }
    /**
     * Returns the trimmed first element, or defaultValue as given (possibly null) for a null or
     * empty list, and ignores later elements; for example, [" 12 ", "30"] gives "12".
     */
    public static String firstOrDefault(String defaultValue, List<String> list) {
        if (MoreCollections.isNullOrEmpty(list)) {
            return defaultValue;
        }
        else {
            return list.get(0).trim();
        }
    }
    /**
     * Searches only the first pattern set of the first declared item for a descriptor whose
     * attr_guid equals the effect's first pattern_guid, ignoring case, and returns that
     * descriptor's attr_patternGuid. It returns null when none matches, and processEffect then
     * falls back to the effect's pattern_guid.
     */
    public static String findPatternGuid(List<Makeup.DeclaredItem> list,final Makeup.Preset.Effect effect){
        String patternGuid=null;
        for(int lp=0;lp<list.get(0).patterns.get(0).pattern.size();++lp){
            if(list.get(0).patterns.get(0).pattern.get(lp).attr_guid.equalsIgnoreCase(firstOrDefault("", effect.pattern_guid))) {
                patternGuid=list.get(0).patterns.get(0).pattern.get(lp).attr_patternGuid;
                break;
            }
        }
        return patternGuid;
    }
}
