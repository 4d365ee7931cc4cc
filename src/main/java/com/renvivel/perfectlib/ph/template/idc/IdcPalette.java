/*
 * Turns a palette description deserialized by Gson into template records added to a shared
 * TemplateUtils.TemplateData. toProcessData must run on a worker thread. It records the SKU guid,
 * then returns early when the palette guid is empty or when shouldSkipPalette finds a stored copy
 * that takes precedence. Otherwise it fills dst with color infos, style color sets, shapes,
 * textures and pattern palettes, plus one PaletteTemplate carrying the finish attributes as JSON.
 * It ends by registering pattern, texture and shape ids as ID_SYSTEM entries. The nested classes
 * mirror the JSON layout, and for most per-color lists only the first element is read.
 */
package com.renvivel.perfectlib.ph.template.idc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.SourceType;
import com.renvivel.perfectlib.makeupcam.template.ColorInfo;
import com.renvivel.perfectlib.makeupcam.template.TemplateConsts;
import com.renvivel.perfectlib.ph.database.ymk.palette.PaletteColorSetInfo;
import com.renvivel.perfectlib.ph.database.ymk.palette.PaletteInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.palette.PalettePair;
import com.renvivel.perfectlib.ph.database.ymk.palette.PaletteTexture;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPalette;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.ResourceDownloadTask;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.TemplateInfoSet;
import com.renvivel.perfectlib.photo.template.BeautyTemplateData;
import com.renvivel.perfectlib.photo.template.PaletteTemplate;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.base.Optional;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This represents sku color group info, which is used to create PaletteTemplate and other template
 * data.
 */
@SuppressWarnings("unused")
@Gsonlizable
public final class IdcPalette {
    private static final String TAG = "IDC-Palette";
    //############################## Process Data Related Attributes ##############################
    public final String attr_sku_guid;
    /**
     * Palette guid. It keys the color sets, shapes, textures and pattern palettes produced here,
     * and it is checked against the local database before any of them are built.
     */
    public final String attr_guid;
    public final String attr_thumbnail;
    public final String attr_color_number;
    public final String attr_subtype;
    /**
     * Comma-separated values, where position i is the color intensity of colors.get(0).color entry
     * i; a missing position yields -1.
     */
    public final String attr_color_intensities;
    /**
     * Comma-separated values paired by position with the color entries, like
     * attr_color_intensities; a missing position yields -1.
     */
    public final String attr_shine_intensities;
    /**
     * Passed unchanged into the extra-data JSON of every color entry.
     */
    public final String attr_hair_dye_mode;

    /**
     * This and the six finish attributes below are copied into a FinishProperties and stored as
     * the template's SKU attribute script.
     */
    public final String attr_transparency;
    public final String attr_light;
    public final String attr_diffuse;
    public final String attr_reflection;
    public final String attr_contrast;
    public final String attr_roughness;
    public final String attr_finish_type;

    /**
     * Only the first element is used; it becomes the template display name through
     * MultiLangText.toJson.
     */
    public final List<MultiLangText> name;
    /**
     * Only the first element's pattern_guid list is read.
     */
    public final List<PatternGuidList> patterns;
    /**
     * Only the first element is read; its color and level_color lists each produce one ColorInfo
     * per entry.
     */
    public final List<ColorLevelList> colors;
    /**
     * This list and the per-color lists below it are read only at their first element and indexed
     * by color position. A list that is absent or too short leaves that value at -1.
     */
    public final List<EngineColorList> engine_colors;
    public final List<ShimmerIntensityList> shimmer_intensities;
    public final List<ColorIsShimmerList> color_is_shimmers;
    public final List<GlowIntensityList> glow_intensities;
    public final List<ShimmerDensityList> shimmer_densities;
    public final List<ShimmerGranularityList> shimmer_granularities;
    public final List<MetallicIntensityList> metallic_intensities;
    public final List<StyleList> styles;
    public final List<PatternList> supported_patterns;
    /**
     * Only the first element's texture list is read. Texture i overrides the shimmer values of
     * color i, and every texture also becomes its own PaletteTexture.
     */
    public final List<TextureSet> textures;
    /**
     * Unlike the other lists, every ShapeList element is walked, not just the first.
     */
    public final List<ShapeList> shapes;

    /**
     * Holds only the empty defaults set by the private constructor.
     */
    public static final IdcPalette INSTANCE = new IdcPalette();

    // Fields are assigned here so that values filled in by Gson are not replaced by inlined constants
    private IdcPalette() {
        attr_sku_guid = "";
        attr_guid = "";
        attr_thumbnail = "";
        attr_color_number = "";
        attr_subtype = "";
        attr_color_intensities = "";
        attr_shine_intensities = "";
        attr_hair_dye_mode = "";
        attr_transparency = "";
        attr_light = "";
        attr_diffuse = "";
        attr_reflection = "";
        attr_contrast = "";
        attr_roughness = "";
        attr_finish_type = "";
        name = Collections.emptyList();
        patterns = Collections.emptyList();
        colors = Collections.emptyList();
        engine_colors = Collections.emptyList();
        shimmer_intensities = Collections.emptyList();
        color_is_shimmers = Collections.emptyList();
        glow_intensities = Collections.emptyList();
        shimmer_densities = Collections.emptyList();
        shimmer_granularities = Collections.emptyList();
        metallic_intensities = Collections.emptyList();
        styles = Collections.emptyList();
        supported_patterns = Collections.emptyList();
        textures = Collections.emptyList();
        shapes = Collections.emptyList();
    }

    /**
     * Registers id as an ID_SYSTEM template entry keyed by id, with the beauty mode resolved from
     * name. An empty or null id adds nothing, so callers can pass guids that were never set.
     */
    public static void addIdSystemEntry(
            TemplateUtils.TemplateData dst,
            String id,
            String name,
            SourceType sourceType) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        BeautyMode mode = TemplateConsts.getModeFromName(name);
        dst.templateEntries.put(id, new TemplateUtils.TemplateEntry(id, TemplateUtils.TemplateEntry.EntryType.ID_SYSTEM, mode, sourceType));
    }

    /**
     * Reads only the first ColorIsShimmerList. Entry index is a shimmer when, after trimming, it
     * equals "1" ignoring case, so " 1 " counts but "true" does not. A null or empty list, or an
     * index past its end, gives false.
     */
    public static boolean isShimmerColor(int index, List<ColorIsShimmerList> isShimmers) {
        if (!MoreCollections.isNullOrEmpty(isShimmers) && index < isShimmers.get(0).color_is_shimmer.size()) {
            String isShimmer = isShimmers.get(0).color_is_shimmer.get(index);
            if ("1".equalsIgnoreCase(isShimmer.trim())) {
                return true;
            }
        }
        return false;
    }

    @Gsonlizable
    @SuppressWarnings("unused")
    public static final class PatternGuidList {
        /**
         * Each object carries the pattern guid under inner_text, plus optional
         * attr_color_intensities and attr_hidden_intensity. Any other keys are copied into the
         * pattern's extra data.
         */
        public final List<JsonObject> pattern_guid = Collections.emptyList();

        private PatternGuidList() {}
    }

    @Gsonlizable
    @SuppressWarnings("unused")
    public static final class ColorLevelList {
        /**
         * level_color entries are 12 hex digits (two level bytes, then the display color); color
         * entries are plain hex colors that get normalized.
         */
        public final List<String> level_color = Collections.emptyList();
        public final List<String> color = Collections.emptyList();

        private ColorLevelList() {}
    }

    @Gsonlizable
    @SuppressWarnings("unused")
    public static final class EngineColorList {
        public final List<String> engine_color = Collections.emptyList();

        private EngineColorList() {}
    }

    @Gsonlizable
    @SuppressWarnings("unused")
    public static final class ShimmerIntensityList {
        public final List<String> shimmer_intensity = Collections.emptyList();

        private ShimmerIntensityList() {}
    }

    @Gsonlizable
    @SuppressWarnings("unused")
    public static final class ColorIsShimmerList {
        public final List<String> color_is_shimmer = Collections.emptyList();

        private ColorIsShimmerList() {}
    }

    @Gsonlizable
    @SuppressWarnings("unused")
    public static final class GlowIntensityList {
        public final List<String> glow_intensity = Collections.emptyList();

        private GlowIntensityList() {}
    }

    @Gsonlizable
    @SuppressWarnings("unused")
    public static final class ShimmerDensityList {
        public final List<String> shimmer_density = Collections.emptyList();

        private ShimmerDensityList() {}
    }

    @Gsonlizable
    @SuppressWarnings("unused")
    public static final class ShimmerGranularityList {
        public final List<String> shimmer_granularity = Collections.emptyList();

        private ShimmerGranularityList() {}
    }

    @Gsonlizable
    @SuppressWarnings("unused")
    public static final class MetallicIntensityList {
        public final List<String> metallic_intensity = Collections.emptyList();

        private MetallicIntensityList() {}
    }

    @Gsonlizable
    @SuppressWarnings("unused")
    public static final class StyleEntry {
        /**
         * The ratio and feather strength are parsed as floats when the style becomes a
         * PaletteColorSetInfo.
         */
        public final String attr_inner_ratio;
        public final String attr_feather_strength;
        public final String inner_text;
        public final String attr_pattern1_idx;
        public final String attr_pattern2_idx;

        private StyleEntry() {
            attr_inner_ratio = "";
            attr_feather_strength = "";
            inner_text = "";
            // When the JSON omits these indexes, they keep -1, because Gson runs this constructor
            // first.
            attr_pattern1_idx = "-1";
            attr_pattern2_idx = "-1";
        }
    }

    @Gsonlizable
    @SuppressWarnings("unused")
    public static final class StyleList {
        public final List<StyleEntry> style_guid = Collections.emptyList();

        private StyleList() {}
    }

    @Gsonlizable
    @SuppressWarnings("unused")
    public static final class PatternList {
        public final List<PatternEntry> pattern = Collections.emptyList();

        private PatternList() {}
    }

    @Gsonlizable
    @SuppressWarnings("unused")
    public static final class PatternEntry {
        public final String attr_pattern_guid;
        public final String attr_thickness;
        public final String attr_smoothness;
        public final List<ColorReferenceList> color_references;

        private PatternEntry() {
            attr_pattern_guid = "";
            attr_thickness = "";
            attr_smoothness = "";
            color_references = Collections.emptyList();
        }
    }

    @Gsonlizable
    @SuppressWarnings("unused")
    public static final class ColorReferenceList {
        /**
         * Private; callers reach it through getColorReference.
         */
        private final List<ColorReference> color_reference = Collections.emptyList();

        public static List<ColorReference> getColorReference(ColorReferenceList list) {
            return list.color_reference;
        }
    }

    @Gsonlizable
    @SuppressWarnings("unused")
    public static final class ColorReference {
        /**
         * Each attribute is joined with the same attribute of the other references into one
         * comma-separated string per pattern.
         */
        public final String attr_palette_color_index;
        public final String attr_color_intensity;
        public final String attr_shine_intensity;
        public final String attr_ombre_range;
        public final String attr_ombre_line_offset;
        public final String attr_coloring_section;
        public final String attr_color_under_eye_intensity;
        public final String attr_coverage_level;

        private ColorReference() {
            attr_palette_color_index = "";
            attr_color_intensity = "";
            attr_shine_intensity = "";
            attr_ombre_range = "";
            attr_ombre_line_offset = "";
            attr_coloring_section = "";
            attr_color_under_eye_intensity = "";
            attr_coverage_level = "";
        }
    }

    @Gsonlizable
    @SuppressWarnings("unused")
    public static final class ShapeList {
        public final List<String> shape = Collections.emptyList();

        private ShapeList() {}
    }

    /**
     * Built through FinishPropertiesBuilder and serialized with GsonHelper.stringGson into the
     * template's SKU attribute script. The private constructor lets Gson create instances whose
     * fields start as null.
     */
    @Gsonlizable
    @SuppressWarnings("unused")
    public static class FinishProperties {
        public final String transparency;
        public final String light;
        public final String diffuse;
        public final String reflection;
        public final String contrast;
        public final String roughness;
        public final String finishType;

        private FinishProperties() {
            this.transparency = null;
            this.light = null;
            this.diffuse = null;
            this.reflection = null;
            this.contrast = null;
            this.roughness = null;
            this.finishType = null;
        }

        /**
         * Copies every builder field, so later changes to the builder do not reach this object.
         */
        public FinishProperties(FinishPropertiesBuilder builder) {
            this.transparency = builder.transparency;
            this.light = builder.light;
            this.diffuse = builder.diffuse;
            this.reflection = builder.reflection;
            this.contrast = builder.contrast;
            this.roughness = builder.roughness;
            this.finishType = builder.finishType;
        }

        public static final class FinishPropertiesBuilder {
            public String transparency;
            public String light;
            public String diffuse;
            public String reflection;
            public String contrast;
            public String roughness;
            public String finishType;
        }
    }


    @Gsonlizable
    @SuppressWarnings("unused")
    public static final class TextureSet {
        public final List<JsonElement> texture = Collections.emptyList();

        private TextureSet() {}
    }

    /**
     * Wraps one texture as JSON. A plain-string texture is stored as {"inner_text": text}, so both
     * forms are read through the same inner_text key.
     */
    public static final class TextureElement {
        public final JsonObject json;

        public TextureElement(String text) {
            json = new JsonObject();
            json.addProperty("inner_text", text);
        }

        public TextureElement(JsonObject json) {
            this.json = json;
        }

        /**
         * Builds extra data from every key except inner_text, stripping a leading "attr_" and
         * deep-copying each value so dst shares nothing with json. For example,
         * {"inner_text":"t1","attr_glow_strength":"40"} becomes {"glow_strength":"40"}. If both
         * "attr_x" and "x" are present, whichever comes later in entry order wins.
         */
        public final PaletteTexture.TextureExtraData toExtraData() {
            JsonObject dst = new JsonObject();

            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                final String key = entry.getKey();
                if ("inner_text".equals(key)) {
                    continue;
                }

                final String newKey = key.startsWith("attr_") ?
                        key.substring("attr_".length()) :
                        key;

                final JsonElement newValue = entry.getValue().deepCopy();

                dst.add(newKey, newValue);
            }

            return new PaletteTexture.TextureExtraData(dst, false);
        }
    }

    /**
     * Appends this palette's records to dst (or to a new TemplateData when dst is null) and
     * returns it wrapped by BeautyTemplateData.asOptional. groupId becomes the group and pattern
     * id and also selects the beauty mode for the id entries; sourceType is stored by name;
     * resourceInfoSet supplies the thumbnail download.
     */
    @SuppressWarnings("UnusedAssignment")
    public final Optional toProcessData(
            TemplateUtils.TemplateData dst,
            String groupId,
            SourceType sourceType,
            TemplateInfoSet resourceInfoSet) {
        // Required because shouldSkipPalette queries the database.
        Threads.assertWorkerThread();
        // With a null dst the results exist only in the returned value.
        if (dst == null) {
            dst = new TemplateUtils.TemplateData();
        }

        // The SKU guid is recorded before the early returns, so it is kept even for palettes that
        // are skipped.
        if (!TextUtils.isEmpty(attr_sku_guid)) {
            dst.skuGuids.add(attr_sku_guid);
        }

        // ### Get necessary IDs for processing ###

        if (TextUtils.isEmpty(attr_guid)) {
            Log.d(TAG, "[toProcessData] palette guid is empty");
            return BeautyTemplateData.asOptional(dst);
        }

        // Check whether the locally stored palette takes precedence
        if (shouldSkipPalette(attr_guid, sourceType)) {
            Log.println(3, TAG, "[toProcessData] skip add palette guid=" + attr_guid);
            return BeautyTemplateData.asOptional(dst);
        }

        // This fresh id ties every ColorInfo to the PaletteTemplate built below, where it is the
        // themeId; pattern palettes use attr_guid instead.
        String templateGuid = TemplateUtils.generateTemplateId();

        // Copied from the first engine color list; null when there is none, in which case every
        // color passes null to formatEngineColor.
        List<String> engineColors = null;
        if (!MoreCollections.isNullOrEmpty(engine_colors)) {
            engineColors = new ArrayList<>(engine_colors.get(0).engine_color);
        }

        // ### Handle Colors & Colors Intensities ###

        int colorLevelCount = 0;

        // The color count is the larger of the two list sizes. For example, 3 colors and 5 level
        // colors give 5, which is later stored on the pattern palettes and the template.
        if (!MoreCollections.isNullOrEmpty(colors)) {
            int colorCount = Math.max(colors.get(0).color.size(),
                    colors.get(0).level_color.size());
            colorLevelCount = colorCount;
            // split(",") keeps inner empty fields, so "10,,20" yields three positions; the middle
            // one goes through parseIntOrDefault with -1 as its default.
            String[] colorIntensities = TextUtils.isEmpty(attr_color_intensities)
                    ? new String[0]
                    : attr_color_intensities.split(",");
            String[] shineIntensities = TextUtils.isEmpty(attr_shine_intensities)
                    ? new String[0]
                    : attr_shine_intensities.split(",");

            // A length mismatch is only logged; colors past the end of the shimmer list read as
            // not shimmer.
            if (!MoreCollections.isNullOrEmpty(color_is_shimmers) &&
                    color_is_shimmers.get(0).color_is_shimmer.size() != colorCount) {
                Log.println(5, TAG,
                        "parse() warning. colorCount(" + colorCount + ") != isShimmerCount(" +
                                color_is_shimmers.get(0).color_is_shimmer.size() + ") (paletteGuid=" +
                                attr_guid + ")");
            }

            // Only the color list drives this loop. Level colors are appended after it, so in
            // colorInfos all plain colors come before all level colors.
            for (int i = 0, colorLen = colors.get(0).color.size(); i < colorLen; i++) {
                boolean isShimmer = isShimmerColor(i, color_is_shimmers);

                // Like the values below, this stays -1 when its list is missing or has no entry at
                // i.
                int shimmerIntensity = -1;
                if (!MoreCollections.isNullOrEmpty(shimmer_intensities) && i < shimmer_intensities
                        .get(0).shimmer_intensity.size()) {
                    String shimmerIntensityStr = shimmer_intensities
                            .get(0).shimmer_intensity.get(i);
                    shimmerIntensity = TemplateConsts
                            .parseIntOrDefault(-1, shimmerIntensityStr);
                }

                int colorIntensity = -1;
                if (i < colorIntensities.length) {
                    colorIntensity = TemplateConsts
                            .parseIntOrDefault(-1, colorIntensities[i]);
                }

                int shineIntensity = -1;
                if (shineIntensities.length > i) {
                    shineIntensity = TemplateConsts.parseIntOrDefault(-1,
                            shineIntensities[i]);
                }

                int glowIntensity = -1;
                if (!MoreCollections.isNullOrEmpty(glow_intensities) && i < glow_intensities
                        .get(0).glow_intensity.size()) {
                    glowIntensity = TemplateConsts.parseIntOrDefault(-1,
                            glow_intensities.get(0).glow_intensity.get(i));
                }

                int shimmerDensity = -1;
                if (!MoreCollections.isNullOrEmpty(shimmer_densities) && i < shimmer_densities.get(0)
                        .shimmer_density.size()) {
                    shimmerDensity = TemplateConsts.parseIntOrDefault(-1,
                            shimmer_densities.get(0).shimmer_density.get(i));
                }

                int shimmerGranularity = -1;
                if (!MoreCollections.isNullOrEmpty(shimmer_granularities) && i < shimmer_granularities.get(0)
                        .shimmer_granularity.size()) {
                    shimmerGranularity = TemplateConsts.parseIntOrDefault(-1,
                            shimmer_granularities.get(0).shimmer_granularity.get(i));
                }

                int metallicIntensity = -1;
                if (!MoreCollections.isNullOrEmpty(metallic_intensities) && i < metallic_intensities
                        .get(0).metallic_intensity.size()) {
                    metallicIntensity = TemplateConsts.parseIntOrDefault(-1,
                            metallic_intensities.get(0).metallic_intensity.get(i));
                }

                String textureName = "";
                int overrideColor = -1;
                // A texture at position i replaces the list-based shimmer values of color i.
                if (textures != null && !textures.isEmpty()) {
                    List<JsonElement> textures = this.textures.get(0).texture;
                    if (i < textures.size()) {
                        JsonElement textureElement = textures.get(i);
                        // An object texture forces shimmer on and takes its values from the
                        // de-prefixed extra JSON, so attr_glow_strength feeds glowIntensity. A
                        // missing key gives 0 rather than -1.
                        if (textureElement instanceof JsonObject) {
                            JsonObject textureJson = (JsonObject) textureElement;

                            TextureElement t = new TextureElement(textureJson);
                            PaletteTexture.TextureExtraData extra = t.toExtraData();

                            JsonObject extraJson = extra.json;

                            isShimmer = true;
                            shimmerIntensity = GsonHelper.getInt(extraJson, "shimmer_intensity", 0);
                            metallicIntensity = GsonHelper.getInt(extraJson, "metallic_intensity", 0);
                            glowIntensity = GsonHelper.getInt(extraJson, "glow_strength", 0);
                            shimmerDensity = GsonHelper.getInt(extraJson, "shimmer_density", 0);
                            overrideColor = extra.getShimmerColor();
                            shimmerGranularity = GsonHelper.getInt(extraJson, "shimmer_granularity", 0);
                            textureName = GsonHelper.getString(t.json, "inner_text");
                        } else {
                            // A string texture only names the texture. It turns shimmer off and
                            // zeroes shimmer and metallic intensity, while glow, density and
                            // granularity keep their list values. Nulls and arrays give an empty
                            // name.
                            textureName = textureElement instanceof JsonPrimitive ? textureElement.getAsString() : "";
                            isShimmer = false;
                            shimmerIntensity = 0;
                            metallicIntensity = 0;
                        }
                    }
                }
                // Stays "-1" unless an object texture supplied a shimmer color.
                String shimmer_color = String.valueOf(overrideColor);
                // The arguments to ExtraData.createColorJson are positional, so a change in their order
                // changes which field each value lands in; the empty strings fill slots this
                // palette never sets.
                String extraData = YMKPrimitiveData.MakeupColor.ExtraData.createColorJson("", "",
                        isShimmer ? "true" : "false", String.valueOf(shimmerIntensity),
                        YMKPrimitiveData.MakeupColor.ExtraData.formatEngineColor(engineColors == null || engineColors.size() <= i ? null : engineColors.get(i)),
                        String.valueOf(shineIntensity), attr_hair_dye_mode, String.valueOf(glowIntensity), "", "",
                        String.valueOf(shimmerDensity), String.valueOf(shimmerGranularity),
                        String.valueOf(metallicIntensity), shimmer_color, "", "", "", textureName).toString();
                // Color hex is trimmed and normalized; the intensity is stored as text, "-1" when
                // absent.
                dst.colorInfos.add(new ColorInfo(templateGuid, groupId, TemplateUtils
                        .normalizeColorHex(colors.get(0).color.get(i).trim()),
                        String.valueOf(colorIntensity), sourceType.name(),
                        extraData, "", ""));
            }

            // Each level color adds one ColorInfo, so positions continue after the plain colors.
            for (int i = 0, len = colors.get(0).level_color.size(); i < len; i++) {
                String color = colors.get(0).level_color.get(i).trim();
                // A malformed entry still adds a black placeholder with intensity "-1" and empty
                // JSON, so later level colors keep their positions.
                if (color.length() != 12) {
                    dst.colorInfos.add(new ColorInfo(templateGuid, groupId, "000000",
                            "-1", sourceType.name(),
                            "{}", "", ""));
                    continue;
                }

                // 12 hex digits: two level bytes followed by the six digit display color
                String hex = color.substring(6).toUpperCase(Locale.getDefault()); // hex is to display
                boolean isShimmer = isShimmerColor(i, color_is_shimmers);
                // The first two digit pairs are read as hex levels, for example "32" as 50 and
                // "64" as 100. A non-hex character makes Integer.parseInt throw
                // NumberFormatException out of toProcessData.
                String extraData = YMKPrimitiveData.MakeupColor.ExtraData.buildColorJson(
                        Integer.parseInt(color.substring(0, 2), 16),
                        Integer.parseInt(color.substring(2, 4), 16), isShimmer,
                        0, -1, -1, -1, -1, -1, -1, "").toString();
                dst.colorInfos.add(new ColorInfo(templateGuid, groupId, hex, "-1",
                        sourceType.name(),
                        extraData, "", ""));
            }
        }

        // ### Handle PaletteStyles ###

        if (!MoreCollections.isNullOrEmpty(styles)) {
            // Every style entry of the first StyleList becomes one color set keyed by attr_guid,
            // with inner_text trimmed.
            for (StyleEntry styleEntry : styles.get(0).style_guid) {
                String innerRatio = styleEntry.attr_inner_ratio;
                String featherStrength = styleEntry.attr_feather_strength;

                // Ratio and feather strength go through Float.parseFloat and are then truncated,
                // so "45.7" becomes 45. An entry with an empty or non-numeric value is logged and
                // left out. The third value is always 100.
                try {
                    dst.colorSetInfos.add(new PaletteColorSetInfo(attr_guid, styleEntry.inner_text.trim(),
                            (int) Float.parseFloat(innerRatio),
                            (int) Float.parseFloat(featherStrength),
                            (int) Float.parseFloat("100")));
                } catch (NumberFormatException e) {
                    Log.println(5, TAG, "[toProcessData] invalid style values (paletteGuid=" + attr_guid + ")");
                }
            }
        }

        // ### Handle Shapes ###

        ArrayList<PalettePair> shapeEntries = new ArrayList<>();
        // Empty shape names are skipped and the rest are trimmed. Each pair goes both into dst and
        // into the local list used for id registration at the end.
        if (!MoreCollections.isNullOrEmpty(shapes)) {
            for (ShapeList shapeList : shapes) {
                for (String s: shapeList.shape) {
                    if (!TextUtils.isEmpty(s)) {
                        PalettePair entry = new PalettePair(attr_guid, s.trim());
                        shapeEntries.add(entry);
                        dst.shapeEntries.add(entry); } } } }

        // ### Handle Textures ###

        ArrayList<PaletteTexture> textureEntries = new ArrayList<>();
        // Every texture element, object or string, becomes a PaletteTexture keyed by attr_guid.
        // Its id is the inner_text value and its extra data is the de-prefixed JSON.
        if (!MoreCollections.isNullOrEmpty(textures)) {
            List<JsonElement> elements = textures.get(0).texture;
            for (JsonElement element : elements) {
                TextureElement t;
                if (element instanceof JsonObject) {
                    JsonObject j = (JsonObject) element;
                    t = new TextureElement(j);
                } else {
                    // Non-object elements are read with getAsString and wrapped as a string
                    // texture.
                    String s = element.getAsString();
                    t = new TextureElement(s);
                }

                PaletteTexture item;
                item = new PaletteTexture(
                        attr_guid,
                        GsonHelper.getString(t.json, "inner_text"),
                        t.toExtraData());
                textureEntries.add(item);
                dst.paletteTextures.add(item);
            }
        }

        // ### Handle Patterns ###

        ArrayList<PatternPalette> patternPalettes = new ArrayList<>();
        // A key for attr_guid is registered even when no patterns follow. Both pattern sources
        // below add to this same list object.
        dst.patternsByColor.put(attr_guid, patternPalettes);

        // Each pattern object yields one PatternPalette. Its guid comes from inner_text and its
        // intensities and hidden intensity are pulled out; every other key is copied into the
        // extra data with any "attr_" prefix stripped.
        if (!MoreCollections.isNullOrEmpty(patterns)) {
            List<JsonObject> items = patterns.get(0).pattern_guid;
            for (JsonObject item : items) {
                String guid = GsonHelper.getString(item, "inner_text");
                String colorIntensities = GsonHelper.getString(item, "attr_color_intensities");
                String hiddenIntensity = GsonHelper.getString(item, "attr_hidden_intensity");

                PatternPalette.PatternExtra extraData;
                final PatternPalette.PatternExtra emptyExtra = PatternPalette.EMPTY_EXTRA;
                String themeId = attr_guid;
                String sourceType2 = sourceType.name();

                JsonObject tmpData = new JsonObject();

                for (Map.Entry<String, JsonElement> entry : item.entrySet()) {
                    final String key = entry.getKey();
                    if ("inner_text".equals(key)) {
                        continue;
                    }

                    if ("attr_color_intensities".equals(key)) {
                        continue;
                    }

                    if ("attr_hidden_intensity".equals(key)) {
                        continue;
                    }

                    final String newKey;
                    final JsonElement newValue;

                    if (key.startsWith("attr_")) {
                        newKey = key.substring("attr_".length());
                        newValue = entry.getValue().deepCopy();
                    } else {
                        newKey = key;
                        newValue = entry.getValue().deepCopy();
                    }

                    tmpData.add(newKey, newValue);
                }
                extraData = new PatternPalette.PatternExtra(tmpData, false);

                PatternPalette pattern = new PatternPalette(
                        guid, themeId, sourceType2, colorLevelCount, colorIntensities, "",
                        hiddenIntensity, extraData
                );
                patternPalettes.add(pattern);
            }
        }

        // Supported patterns with an empty guid are skipped. The rest become pattern palettes,
        // with or without color references.
        if (!MoreCollections.isNullOrEmpty(supported_patterns)) {
            List<PatternEntry> items = supported_patterns.get(0).pattern;

            for (PatternEntry item : items) {
                if (TextUtils.isEmpty(item.attr_pattern_guid)) {
                    continue;
                }

                // With no color references, the palette gets an empty compose string, empty
                // intensities and empty extra JSON.
                if (MoreCollections.isNullOrEmpty(item.color_references)) {
                    // Without color reference
                    JsonObject tmpData = new JsonObject();
                    PatternPalette.PatternExtra e = new PatternPalette.PatternExtra(tmpData, false);
                    final PatternPalette.PatternExtra emptyExtra = PatternPalette.EMPTY_EXTRA;
                    String guid = item.attr_pattern_guid;
                    String compose = "";
                    String themeId = attr_guid;
                    String sourceType2 = sourceType.name();
                    PatternPalette p = new PatternPalette(
                            guid, themeId, compose, sourceType2, colorLevelCount, "", "", "",
                            e
                    );
                    patternPalettes.add(p);
                    continue;
                }
                // With color reference

                String compose = "";
                String colorIntensities = "";
                String shineIntensity = "";
                String ombreRange = "";
                String ombreLineOffset = "";
                String coloringSection = "";
                String colorUnderEyeIntensity = "";
                String coverageLevel = "";

                // Only the first ColorReferenceList of a pattern is read.
                List<ColorReference> colorReferences = ColorReferenceList.getColorReference(item.color_references.get(0));
                // Each attribute is joined across the references with ", " in reference order, so
                // position k in every joined string belongs to the same reference. For example,
                // palette color indexes 0 and 2 give compose "0, 2". A separator goes before every
                // reference except the first, even when earlier values are empty.
                boolean firstReference = true;
                for (ColorReference colorReference : colorReferences) {
                    compose += firstReference ? "" : ", ";
                    compose = compose +
                            colorReference.attr_palette_color_index;
                    colorIntensities += firstReference ? "" : ", ";
                    colorIntensities = colorIntensities +
                            colorReference.attr_color_intensity;
                    shineIntensity += firstReference ? "" : ", ";
                    shineIntensity = shineIntensity +
                            colorReference.attr_shine_intensity;
                    ombreRange += firstReference ? "" : ", ";
                    ombreRange = ombreRange +
                            colorReference.attr_ombre_range;
                    ombreLineOffset += firstReference ? "" : ", ";
                    ombreLineOffset = ombreLineOffset +
                            colorReference.attr_ombre_line_offset;
                    coloringSection += firstReference ? "" : ", ";
                    coloringSection = coloringSection +
                            colorReference.attr_coloring_section;
                    colorUnderEyeIntensity += firstReference ? "" : ", ";
                    colorUnderEyeIntensity = colorUnderEyeIntensity +
                            colorReference.attr_color_under_eye_intensity;
                    coverageLevel += firstReference ? "" : ", ";
                    coverageLevel = coverageLevel +
                            colorReference.attr_coverage_level;
                    firstReference = false;
                }

                // The thickness and smoothness raw strings sit in the extra JSON beside the joined
                // per-reference strings. Joined color intensities go into the constructor instead.
                JsonObject tmpData = new JsonObject();
                tmpData.addProperty("thickness", item.attr_thickness);
                tmpData.addProperty("smoothness", item.attr_smoothness);
                tmpData.addProperty("shine_intensities", shineIntensity);
                tmpData.addProperty("ombre_range", ombreRange);
                tmpData.addProperty("ombre_line_offset", ombreLineOffset);
                tmpData.addProperty("coloring_section", coloringSection);
                tmpData.addProperty("color_under_eye_intensity", colorUnderEyeIntensity);
                tmpData.addProperty("coverage_level", coverageLevel);

                PatternPalette.PatternExtra e = new PatternPalette.PatternExtra(tmpData, false);
                final PatternPalette.PatternExtra emptyExtra = PatternPalette.EMPTY_EXTRA;

                String guid = item.attr_pattern_guid;
                String themeId = attr_guid;
                String sourceType2 = sourceType.name();
                PatternPalette p = new PatternPalette(
                        guid, themeId, compose, sourceType2, colorLevelCount, colorIntensities, "", "",
                        e
                );
                patternPalettes.add(p);
            }
        }

        // ### Handle Thumbnail ###

        String thumbnailFilePath = ResourceDownloadTask.resolveFilePath(
                attr_guid, (ResourceDownloadTask) resourceInfoSet.templates.get(attr_thumbnail));

        // ### Add PaletteTemplate ###

        FinishProperties finishProperties;
        {
            // Each finish attribute is copied as is; one that is absent from the JSON stays an
            // empty string.
            FinishProperties.FinishPropertiesBuilder builder = new FinishProperties.FinishPropertiesBuilder();
            builder.transparency = attr_transparency;
            builder.light = attr_light;
            builder.diffuse = attr_diffuse;
            builder.contrast = attr_contrast;
            builder.finishType = attr_finish_type;
            builder.reflection = attr_reflection;
            builder.roughness = attr_roughness;

            finishProperties = new FinishProperties(builder);
        }

        String guid = attr_guid;
        int colorCount = colorLevelCount;
        String themeId = templateGuid;
        // Empty when no name is given; otherwise the first name entry serialized as JSON.
        String displayName = MoreCollections.isNullOrEmpty(name) ? "" : MultiLangText.toJson(name.get(0)).toString();
        String sourceType2 = sourceType.name();
        float deprecatedVal = TemplateUtils.DEFAULT_SCALE;
        // Only a DOWNLOAD source marks the template as remote.
        boolean fromRemote = (sourceType == SourceType.DOWNLOAD);
        String skuId = attr_sku_guid;
        // The pattern id stored on the template is the caller's groupId, not a pattern guid.
        String patternId = groupId;
        String skuAttrProductId = attr_color_number;
        String skuAttrCategoryId = attr_subtype;
        // The finish properties, serialized as a JSON string, form the SKU attribute script.
        String skuAttrScript = GsonHelper.stringGson.toJson(finishProperties);

        PaletteTemplate template = new PaletteTemplate(guid, themeId, colorCount,
                displayName, thumbnailFilePath, sourceType2, deprecatedVal, fromRemote,
                skuId, patternId, skuAttrProductId, skuAttrCategoryId, skuAttrScript);
        dst.paletteTemplates.add(template);

        // ### Fill in Entries for inner mapping ###

        for (PatternPalette pattern : patternPalettes) {
            // Every pattern palette guid from both pattern sources becomes an ID_SYSTEM entry;
            // empty guids are ignored by addIdSystemEntry.
            addIdSystemEntry(dst, pattern.patternGuid, groupId, sourceType);
        }

        for (PaletteTexture texture : textureEntries) {
            // Texture ids are not registered for blush, eye shadow, eyebrow or eye line groups;
            // every other mode registers them.
            BeautyMode mode = TemplateConsts.getModeFromName(groupId);
            if (mode == BeautyMode.BLUSH ||
                    mode == BeautyMode.EYE_SHADOW ||
                    mode == BeautyMode.EYE_BROW ||
                    mode == BeautyMode.EYE_LINES) {
                continue;
            }
            addIdSystemEntry(dst, texture.textureId, groupId, sourceType);
        }

        for (PalettePair shape : shapeEntries) {
            BeautyMode mode = TemplateConsts.getModeFromName(groupId);
            // Shape ids are registered only for lipstick groups, and never the
            // "shape_lipstick_original" shape.
            if (mode == BeautyMode.LIP_STICK && !TextUtils.equals(shape.second, "shape_lipstick_original")) {
                addIdSystemEntry(dst, shape.second, groupId, sourceType);
            }
        }

        return BeautyTemplateData.asOptional(dst);
    }

    /**
     * Decides whether an incoming palette gives way to a stored one. It returns false when guid is
     * empty or no stored palette exists. Otherwise it returns true when the stored Source is
     * DEFAULT or the incoming source is not SKU. For example, stored DOWNLOAD against incoming SKU
     * gives false (process it), while stored DEFAULT against incoming SKU gives true (skip it).
     */
    public static boolean shouldSkipPalette(String guid, SourceType checkAgainst) {
        Threads.assertWorkerThread();
        Threads.assertWorkerThread();

        if (TextUtils.isEmpty(guid)) {
            return false;
        }

        boolean paletteExists = PaletteInfoDao.exists(YMKDatabase.getReadableDatabase(), guid, false);
        if (!paletteExists) {
            return false;
        }

        // ### Local palette exist ###

        SQLiteDatabase db = YMKDatabase.getReadableDatabase();
        String fromNative = null;
        {
            Cursor pinfoCursor = null;
            try {
                // Reads the stored palette's Source column, which holds a SourceType name.
                pinfoCursor = db.query("PaletteInfo", new String[]{"Source"},
                        "GUID=?", new String[]{guid},
                        null, null, null, null);
                if (DBUtility.hasFirstRow(pinfoCursor)) {
                    fromNative = pinfoCursor.getString(pinfoCursor.getColumnIndex("Source"));
                }
            } catch (Throwable throwable) {
                // Query failures are logged and swallowed. Source then stays null, and the
                // decision rests only on checkAgainst.
                Log.e("PaletteInfoDao", throwable.getMessage(), throwable);
            } finally {
                // Runs on every path, including after an exception, so the cursor is always
                // released.
                IO.closeQuietly(pinfoCursor);
            }
        }
        // A stored Source that matches no SourceType name makes valueOf throw
        // IllegalArgumentException.
        SourceType local = !TextUtils.isEmpty(fromNative) ? SourceType.valueOf(fromNative) : null;

        // Any incoming source other than SKU always yields true; an incoming SKU yields true only
        // over a stored DEFAULT.
        boolean overwriteOrNotBetter = local == SourceType.DEFAULT || checkAgainst != SourceType.SKU;

        return overwriteOrNotBetter;
    }
}
