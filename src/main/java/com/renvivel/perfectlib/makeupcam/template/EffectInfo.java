/*
 * Holds one makeup effect from a template, with nested types for its extra attributes and its
 * intensities. EffectInfo is created from its Builder, which takes four identifiers up front and
 * leaves the rest as settable fields. Extras reads and writes a flat JSON object, fills absent
 * keys with empty or zero values, and parses several of its string fields on demand. Intensities
 * writes its JSON with sentinel values (-1 or -1000) for optional eyebrow fields and leaves those
 * keys out.
 */
package com.renvivel.perfectlib.makeupcam.template;

import android.text.TextUtils;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.gson.Gsonlizable;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class EffectInfo {
    public final String id;
    public final String presetId;
    public final String patternId;
    public final String effectType;
    /**
     * The color count is kept as text rather than a number.
     */
    public final String colorCount;
    public final String colorSetId;
    /**
     * Stored as raw JSON text and not parsed here.
     */
    public final String intensitiesJson;
    public final String order;
    /**
     * Stored as raw JSON text; Extras.fromJson is the parser for the extras object format.
     */
    public final String extrasJson;
    public final String styleId;

    /**
     * Copies every builder field once, so changing the builder afterwards does not affect an
     * EffectInfo built earlier from it.
     */
    public EffectInfo(Builder builder) {
        this.id = builder.id;
        this.presetId = builder.presetId;
        this.patternId = builder.patternId;
        this.effectType = builder.effectType;
        this.colorCount = builder.colorCount;
        this.colorSetId = builder.colorSetId;
        this.intensitiesJson = builder.intensitiesJson;
        this.order = builder.order;
        this.extrasJson = builder.extrasJson;
        this.styleId = builder.styleId;
    }

    public final String getColorCount() {
        return this.colorCount;
    }

    public final String getColorSetID() {
        return this.colorSetId;
    }

    public final String getEffectType() {
        return this.effectType;
    }

    public final String getExtrasJSON() {
        return this.extrasJson;
    }

    public final String getID() {
        return this.id;
    }

    public final String getIntensitiesJSON() {
        return this.intensitiesJson;
    }

    public final String getOrder() {
        return this.order;
    }

    public final String getPatternID() {
        return this.patternId;
    }

    public final String getPresetID() {
        return this.presetId;
    }

    public final String getStyleID() {
        return this.styleId;
    }

    /**
     * The four identifiers are fixed in the constructor. The other fields stay null until the
     * caller assigns them, and are read only when EffectInfo's constructor runs.
     */
    public static class Builder {
        public final String id;
        public final String presetId;
        public final String patternId;
        public final String effectType;
        public String colorCount;
        public String colorSetId;
        public String intensitiesJson;
        public String order;
        public String extrasJson;
        public String styleId;

        public Builder(String id, String presetId, String patternId, String effectType) {
            this.id = id;
            this.presetId = presetId;
            this.patternId = patternId;
            this.effectType = effectType;
        }
    }

    /**
     * The extra attributes of an effect. Many numeric-looking values are kept as the strings read
     * from JSON and are converted only by the getters that need numbers.
     */
    public static final class Extras {
        public final String paletteId;
        public final String skuGuid;
        public final String itemGuid;
        public final String styleGuid;
        public final float version;
        public final int innerRatio;
        public final int featherStrength;
        public final int globalIntensity;
        public final int coloredMaskIndex;
        public final String position;
        public final String foundationIntensityMode;
        public final int patternMaskIndex;
        public final int paletteColorIndex;
        public final String skuSetId;
        public final String ombreRange;
        public final String ombreLineOffset;
        public final String coloringSection;
        public final List<String> textureIds;
        public final int thickness;
        public final int smoothness;
        public final String nailPosition;
        public final String transparency;
        public final String light;
        public final String diffuse;
        public final String reflection;
        public final String contrast;
        public final String roughness;
        public final String finishType;
        public final String shimmerOpacity;
        public final String texturedGranularity;
        public final String shimmerGranularity;
        public final String textureType;
        public final String glowStrength;
        public final String shimmerColor;
        public final String shimmerDensity;
        public final List<ColorReferences> colorReferences;
        public final String objectDistanceRatio;
        public final String isRigidBody;
        public final String objectDistanceRatioBack;
        public final String objectDistanceRatioPalm;
        public final String adaptiveRotate;
        public final String shapeGuid;

        /**
         * Takes each value from the builder as-is, including the textureIds and colorReferences
         * list references.
         */
        public Extras(Builder builder) {
            this.paletteId = builder.paletteId;
            this.skuGuid = builder.skuGuid;
            this.itemGuid = builder.itemGuid;
            this.styleGuid = builder.styleGuid;
            this.version = builder.version;
            this.innerRatio = builder.innerRatio;
            this.featherStrength = builder.featherStrength;
            this.globalIntensity = builder.globalIntensity;
            this.coloredMaskIndex = builder.coloredMaskIndex;
            this.position = builder.position;
            this.foundationIntensityMode = builder.foundationIntensityMode;
            this.patternMaskIndex = builder.patternMaskIndex;
            this.paletteColorIndex = builder.paletteColorIndex;
            this.skuSetId = builder.skuSetId;
            this.ombreRange = builder.ombreRange;
            this.ombreLineOffset = builder.ombreLineOffset;
            this.coloringSection = builder.coloringSection;
            this.textureIds = builder.textureIds;
            this.thickness = builder.thickness;
            this.smoothness = builder.smoothness;
            this.nailPosition = builder.nailPosition;
            this.transparency = builder.transparency;
            this.light = builder.light;
            this.diffuse = builder.diffuse;
            this.reflection = builder.reflection;
            this.contrast = builder.contrast;
            this.roughness = builder.roughness;
            this.finishType = builder.finishType;
            this.shimmerOpacity = builder.shimmerOpacity;
            this.texturedGranularity = builder.texturedGranularity;
            this.shimmerGranularity = builder.shimmerGranularity;
            this.textureType = builder.textureType;
            this.glowStrength = builder.glowStrength;
            this.shimmerColor = builder.shimmerColor;
            this.shimmerDensity = builder.shimmerDensity;
            this.colorReferences = builder.colorReferences;
            this.objectDistanceRatio = builder.objectDistanceRatio;
            this.isRigidBody = builder.isRigidBody;
            this.objectDistanceRatioBack = builder.objectDistanceRatioBack;
            this.objectDistanceRatioPalm = builder.objectDistanceRatioPalm;
            this.adaptiveRotate = builder.adaptiveRotate;
            this.shapeGuid = builder.shapeGuid;
        }

        /**
         * Reads one flat JSON object into a Builder and builds Extras from it; malformed JSON
         * makes the JSONObject constructor throw JSONException. Every builder field read here is
         * overwritten, so the Builder's own defaults never reach the result. With "{}", for
         * example, globalIntensity becomes 0 and not -1, and every string field becomes "".
         */
        public static Extras fromJson(String json) throws JSONException {
            JSONObject jsonObject = new JSONObject(json);
            Builder builder = new Builder();
            // org.json's optString returns "" for a missing key, so the GUID fields end up as ""
            // when absent.
            String paletteGuid = jsonObject.optString("palette_guid");
            builder.paletteId = paletteGuid == null ? "" : paletteGuid;
            String skuGuid = jsonObject.optString("sku_guid");
            builder.skuGuid = skuGuid == null ? "" : skuGuid;
            String itemGuid = jsonObject.optString("item_guid");
            builder.itemGuid = itemGuid == null ? "" : itemGuid;
            String styleGuid = jsonObject.optString("style_guid");
            builder.styleGuid = styleGuid == null ? "" : styleGuid;
            String shapeGuid = jsonObject.optString("shape_guid");
            builder.shapeGuid = shapeGuid != null ? shapeGuid : "";
            // optInt gives 0 for a missing key or a value that is not a number, and it accepts
            // numeric strings such as "12".
            builder.innerRatio = jsonObject.optInt("inner_ratio");
            builder.featherStrength = jsonObject.optInt("feather_strength");
            // The version arrives as text and is converted by parseFloatOrDefault, with -1.0f
            // passed as the fallback.
            builder.version = TemplateConsts.parseFloatOrDefault(jsonObject.optString("version"), -1.0f);
            builder.globalIntensity = jsonObject.optInt("global_intensity");
            builder.coloredMaskIndex = jsonObject.optInt("colored_mask_index");
            builder.position = jsonObject.optString("position");
            builder.foundationIntensityMode = jsonObject.optString("foundation_intensity_mode");
            builder.patternMaskIndex = jsonObject.optInt("pattern_mask_index");
            builder.paletteColorIndex = jsonObject.optInt("palette_color_index");
            builder.skuSetId = jsonObject.optString("sku_set");
            builder.ombreRange = jsonObject.optString("ombre_range");
            builder.ombreLineOffset = jsonObject.optString("ombre_line_offset");
            builder.coloringSection = jsonObject.optString("coloring_section");
            // The texture list is stored in JSON as one string and split into IDs by
            // TemplatePaths.parseStringList; toJson writes it back through
            // TemplatePaths.toJsonString.
            builder.textureIds = TemplatePaths.parseStringList(jsonObject.optString("texture"));
            builder.thickness = jsonObject.optInt("thickness");
            builder.smoothness = jsonObject.optInt("smoothness");
            builder.nailPosition = jsonObject.optString("nail_position");
            builder.transparency = jsonObject.optString("transparency");
            builder.light = jsonObject.optString("light");
            builder.diffuse = jsonObject.optString("diffuse");
            builder.reflection = jsonObject.optString("reflection");
            builder.contrast = jsonObject.optString("contrast");
            builder.roughness = jsonObject.optString("roughness");
            builder.finishType = jsonObject.optString("finish_type");
            builder.shimmerOpacity = jsonObject.optString("shimmer_opacity");
            builder.texturedGranularity = jsonObject.optString("textured_granularity");
            builder.shimmerGranularity = jsonObject.optString("shimmer_granularity");
            builder.textureType = jsonObject.optString("texture_type");
            builder.glowStrength = jsonObject.optString("glow_strength");
            builder.shimmerColor = jsonObject.optString("shimmer_color");
            builder.shimmerDensity = jsonObject.optString("shimmer_density");
            // color_references is also a string holding JSON, decoded by Gson into ColorReferences
            // objects. When the key is absent, optString returns "" and Gson returns null for
            // empty input, so colorReferences ends up null.
            builder.colorReferences = (List)GsonHelper.plainGson.fromJson(jsonObject.optString("color_references"), new TypeToken<List<ColorReferences>>(){}.getType());
            builder.objectDistanceRatio = jsonObject.optString("object_distance_ratio");
            builder.isRigidBody = jsonObject.optString("is_rigid_body");
            builder.objectDistanceRatioBack = jsonObject.optString("object_distance_ratio_back");
            builder.objectDistanceRatioPalm = jsonObject.optString("object_distance_ratio_palm");
            builder.adaptiveRotate = jsonObject.optString("adaptive_rotate");
            jsonObject.optString("fullness");
            jsonObject.optString("wrinkless");
            return new Extras(builder);
        }

        /**
         * Writes the same keys that fromJson reads, under the same names. The texture list and the
         * color references are written as embedded JSON strings, matching how fromJson reads them.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject jSONObject = new JSONObject();
            // org.json's put with a null value removes the key, so any field that is null is left
            // out of the output.
            jSONObject.put("palette_guid", this.paletteId);
            jSONObject.put("sku_guid", this.skuGuid);
            jSONObject.put("item_guid", this.itemGuid);
            jSONObject.put("style_guid", this.styleGuid);
            jSONObject.put("shape_guid", this.shapeGuid);
            jSONObject.put("inner_ratio", this.innerRatio);
            jSONObject.put("feather_strength", this.featherStrength);
            // The version is written as a number, although fromJson reads it back through
            // optString and parses it.
            jSONObject.put("version", this.version);
            jSONObject.put("global_intensity", this.globalIntensity);
            jSONObject.put("colored_mask_index", this.coloredMaskIndex);
            jSONObject.put("position", this.position);
            jSONObject.put("foundation_intensity_mode", this.foundationIntensityMode);
            jSONObject.put("pattern_mask_index", this.patternMaskIndex);
            jSONObject.put("palette_color_index", this.paletteColorIndex);
            jSONObject.put("sku_set", this.skuSetId);
            jSONObject.put("ombre_range", this.ombreRange);
            jSONObject.put("ombre_line_offset", this.ombreLineOffset);
            jSONObject.put("coloring_section", this.coloringSection);
            jSONObject.put("texture", TemplatePaths.toJsonString(this.textureIds));
            jSONObject.put("thickness", this.thickness);
            jSONObject.put("smoothness", this.smoothness);
            jSONObject.put("nail_position", this.nailPosition);
            jSONObject.put("transparency", this.transparency);
            jSONObject.put("light", this.light);
            jSONObject.put("diffuse", this.diffuse);
            jSONObject.put("reflection", this.reflection);
            jSONObject.put("contrast", this.contrast);
            jSONObject.put("roughness", this.roughness);
            jSONObject.put("finish_type", this.finishType);
            jSONObject.put("shimmer_opacity", this.shimmerOpacity);
            jSONObject.put("textured_granularity", this.texturedGranularity);
            jSONObject.put("shimmer_granularity", this.shimmerGranularity);
            jSONObject.put("texture_type", this.textureType);
            jSONObject.put("glow_strength", this.glowStrength);
            jSONObject.put("shimmer_color", this.shimmerColor);
            jSONObject.put("shimmer_density", this.shimmerDensity);
            // Gson turns a null list into the text "null", so a missing list is written as that
            // string instead of being left out.
            jSONObject.put("color_references", GsonHelper.plainGson.toJson(this.colorReferences));
            jSONObject.put("object_distance_ratio", this.objectDistanceRatio);
            jSONObject.put("is_rigid_body", this.isRigidBody);
            jSONObject.put("object_distance_ratio_back", this.objectDistanceRatioBack);
            jSONObject.put("object_distance_ratio_palm", this.objectDistanceRatioPalm);
            jSONObject.put("adaptive_rotate", this.adaptiveRotate);
            return jSONObject;
        }

        public final String getAdaptiveRotate() {
            return this.adaptiveRotate;
        }

        public final List<ColorReferences> getColorReferences() {
            return this.colorReferences;
        }

        public final int getColoredMaskIndex() {
            return this.coloredMaskIndex;
        }

        public final String getColoringSection() {
            return this.coloringSection;
        }

        public final String getContrast() {
            return this.contrast;
        }

        public final String getDiffuse() {
            return this.diffuse;
        }

        public final int getFeatherStength() {
            return this.featherStrength;
        }

        public final String getFinishType() {
            return this.finishType;
        }

        public final String getFoundationIntensityMode() {
            return this.foundationIntensityMode;
        }

        public final int getGlobalIntensity() {
            return this.globalIntensity;
        }

        /**
         * A null or empty glowStrength gives 0. Any other text must be a decimal integer, or
         * Integer.parseInt throws NumberFormatException.
         */
        public final int getGlow() {
            String glow = this.glowStrength;
            if (TextUtils.isEmpty(glow)) {
                return 0;
            }
            return Integer.parseInt(glow);
        }

        public final int getInnerRatio() {
            return this.innerRatio;
        }

        public final String getIsRigidBody() {
            return this.isRigidBody;
        }

        public final String getItemGuid() {
            return this.itemGuid;
        }

        public final String getLight() {
            return this.light;
        }

        public final String getNailPosition() {
            return this.nailPosition;
        }

        public final String getObjectDistanceRatio() {
            return this.objectDistanceRatio;
        }

        public final String getObjectDistanceRatioBack() {
            return this.objectDistanceRatioBack;
        }

        public final String getObjectDistanceRatioPalm() {
            return this.objectDistanceRatioPalm;
        }

        /**
         * The stored text is converted with -1000.0f passed as the fallback to
         * parseFloatOrDefault.
         */
        public final float getOmbreLineOffset() {
            return TemplateConsts.parseFloatOrDefault(this.ombreLineOffset, -1000.0f);
        }

        /**
         * Same conversion as getOmbreLineOffset, with the same -1000.0f fallback.
         */
        public final float getOmbreRange() {
            return TemplateConsts.parseFloatOrDefault(this.ombreRange, -1000.0f);
        }

        public final int getPaletteColorIndex() {
            return this.paletteColorIndex;
        }

        public final String getPaletteID() {
            return this.paletteId;
        }

        public final int getPatternMaskIndex() {
            return this.patternMaskIndex;
        }

        public final String getPosition() {
            return this.position;
        }

        public final String getReflection() {
            return this.reflection;
        }

        public final String getRoughness() {
            return this.roughness;
        }

        public final String getShapeGuid() {
            return this.shapeGuid;
        }

        /**
         * Returns an ARGB color that is always fully opaque.
         */
        public final int getShimmerColor() {
            String color = this.shimmerColor;
            // A null, empty or shorter-than-six string becomes black. Longer strings keep only
            // their last six characters, so "#FF8800" becomes "FF8800" and the method returns
            // 0xFFFF8800; non-hex characters there make parseInt throw NumberFormatException.
            color = TextUtils.isEmpty(color) || color.length() < 6 ? "000000" : color.substring(color.length() - 6);
            // Uses the last six hex digits as RGB with full alpha.
            return Integer.parseInt(color.toUpperCase(Locale.US), 16) | 255 << 24;
        }

        /**
         * Same rule as getGlow: empty text gives 0, and any other value must parse as a decimal
         * integer.
         */
        public final int getShimmerDensity() {
            String density = this.shimmerDensity;
            if (TextUtils.isEmpty(density)) {
                return 0;
            }
            return Integer.parseInt(density);
        }

        public final String getShimmerGranularity() {
            return this.shimmerGranularity;
        }

        public final String getShimmerOpacity() {
            return this.shimmerOpacity;
        }

        public final String getSkuGuid() {
            return this.skuGuid;
        }

        public final String getSkuSetId() {
            return this.skuSetId;
        }

        public final int getSmoothness() {
            return this.smoothness;
        }

        public final String getStyleGuid() {
            return this.styleGuid;
        }

        public final List<String> getTextureIDs() {
            return this.textureIds;
        }

        public final String getTextureType() {
            return this.textureType;
        }

        public final String getTexturedGranularity() {
            return this.texturedGranularity;
        }

        public final int getThickness() {
            return this.thickness;
        }

        public final String getTransparency() {
            return this.transparency;
        }

        public final float getVersion() {
            return this.version;
        }

        /**
         * A group of color references as decoded by Gson; the field name color_reference is also
         * the JSON key.
         */
        @Gsonlizable
        public static final class ColorReferences {
            public final List<ColorReference> color_reference;

            /**
             * Gson can call this no-argument constructor and then set fields it finds in the JSON,
             * so an object whose JSON lacks color_reference keeps the empty list.
             */
            private ColorReferences() {
                this.color_reference = Collections.emptyList();
            }

            /**
             * A single reference. Each attribute is read from an attr_-prefixed JSON key, and the
             * palette color index stays a string.
             */
            @Gsonlizable
            public static final class ColorReference {
                @SerializedName("attr_palette_guid")
                public final String paletteGuid;
                @SerializedName("attr_sku_guid")
                public final String skuGuid;
                @SerializedName("attr_item_guid")
                public final String itemGuid;
                @SerializedName("attr_palette_color_index")
                public final String paletteColorIndex;
                @SerializedName("attr_pattern_guid")
                public final String patternGuid;

                /**
                 * Attributes missing from the JSON keep these "" defaults and do not become null.
                 */
                public ColorReference() {
                    this.paletteGuid = "";
                    this.skuGuid = "";
                    this.itemGuid = "";
                    this.paletteColorIndex = "";
                    this.patternGuid = "";
                }
            }
        }

        /**
         * Mutable holder for the Extras constructor; fromJson assigns every field it reads. The
         * defaults below therefore only apply when code fills a Builder directly.
         */
        public static final class Builder {
            public String paletteId;
            /**
             * Defaults to the current makeup version from TemplateConsts, while fromJson replaces
             * it with the parsed value.
             */
            public float version = TemplateConsts.getMakeupVersion();
            /**
             * -1 is the default for the intensity, palette color index, pattern mask index,
             * thickness and smoothness values, and 0 for the colored mask index, inner ratio and
             * feather strength.
             */
            public int globalIntensity = -1;
            public int coloredMaskIndex;
            public String position = "";
            public String foundationIntensityMode = "";
            public int patternMaskIndex = -1;
            public int paletteColorIndex = -1;
            /**
             * The shared immutable empty list, so textureIds is never null unless a caller assigns
             * null.
             */
            public List<String> textureIds = Collections.emptyList();
            public String skuGuid = "";
            public String skuSetId = "";
            public String ombreRange = "";
            public String ombreLineOffset = "";
            public String coloringSection = "";
            public int thickness = -1;
            public int smoothness = -1;
            public String transparency = "";
            public String light = "";
            public String diffuse = "";
            /**
             * This field and the ones after it that have no initializer stay null unless assigned,
             * and toJson then leaves their keys out.
             */
            public String reflection;
            public String contrast;
            public String roughness;
            public String finishType;
            public String shimmerOpacity;
            public String texturedGranularity;
            public String shimmerGranularity;
            public String nailPosition = "";
            public String textureType;
            public String glowStrength;
            public String shimmerColor;
            public String shimmerDensity;
            public String itemGuid;
            public String styleGuid;
            public int innerRatio;
            public int featherStrength;
            public List<ColorReferences> colorReferences;
            public String objectDistanceRatio;
            public String isRigidBody;
            public String objectDistanceRatioBack;
            public String objectDistanceRatioPalm;
            public String adaptiveRotate;
            public String shapeGuid;
        }
    }

    /**
     * Effect strengths, plus eyebrow shape values that can be marked as unset with sentinel
     * values.
     */
    public static final class Intensities {
        public final int intensity;
        public final int hiddenIntensity;
        public final int radius;
        public final int definition;
        public final int curvature;
        public final int thickness;
        public final int positionX;
        public final int positionY;
        public final int headLocation;
        public final int tailLocation;

        /**
         * Takes the values as given; toJson treats -1 for definition and -1000 for the other
         * eyebrow fields as "not set".
         */
        public Intensities(int intensity, int hiddenIntensity, int radius, int definition, int curvature, int thickness, int positionX, int positionY, int headLocation, int tailLocation) {
            this.intensity = intensity;
            this.hiddenIntensity = hiddenIntensity;
            this.radius = radius;
            this.definition = definition;
            this.curvature = curvature;
            this.thickness = thickness;
            this.positionX = positionX;
            this.positionY = positionY;
            this.headLocation = headLocation;
            this.tailLocation = tailLocation;
        }

        /**
         * The intensity, hidden_intensity and radius keys are always written, even when they hold
         * -1.
         */
        public final JSONObject toJson() throws JSONException {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("intensity", this.intensity);
            jSONObject.put("hidden_intensity", this.hiddenIntensity);
            jSONObject.put("radius", this.radius);
            // An eyebrow field equal to its sentinel is left out. For example, a Builder with only
            // curvature set to 20 gives
            // {"intensity":-1,"hidden_intensity":-1,"radius":-1,"browcurvature":20}.
            if (this.definition != -1) {
                jSONObject.put("browdefinition", this.definition);
            }
            if (this.curvature != -1000) {
                jSONObject.put("browcurvature", this.curvature);
            }
            if (this.thickness != -1000) {
                jSONObject.put("browthickness", this.thickness);
            }
            if (this.positionX != -1000) {
                jSONObject.put("browpositionx", this.positionX);
            }
            if (this.positionY != -1000) {
                jSONObject.put("browpositiony", this.positionY);
            }
            if (this.headLocation != -1000) {
                jSONObject.put("browheadlocation", this.headLocation);
            }
            if (this.tailLocation != -1000) {
                jSONObject.put("browtaillocation", this.tailLocation);
            }
            return jSONObject;
        }

        public final int getCurvature() {
            return this.curvature;
        }

        public final int getDefinition() {
            return this.definition;
        }

        public final int getHeadLocation() {
            return this.headLocation;
        }

        public final int getHiddenIntensity() {
            return this.hiddenIntensity;
        }

        public final int getIntensity() {
            return this.intensity;
        }

        public final int getPositionX() {
            return this.positionX;
        }

        public final int getPositionY() {
            return this.positionY;
        }

        public final int getRadius() {
            return this.radius;
        }

        public final int getTailLocation() {
            return this.tailLocation;
        }

        public final int getThickness() {
            return this.thickness;
        }

        /**
         * The defaults match the sentinels that toJson checks, so eyebrow fields a caller never
         * sets are left out of the JSON.
         */
        public static class Builder {
            public int intensity = -1;
            public int hiddenIntensity = -1;
            public int radius = -1;
            public int definition = -1;
            public int curvature = -1000;
            public int thickness = -1000;
            public int positionX = -1000;
            public int positionY = -1000;
            public int headLocation = -1000;
            public int tailLocation = -1000;

            /**
             * Each build call makes a new Intensities from the builder's current values, so one
             * builder can produce several snapshots.
             */
            public final Intensities build() {
                return new Intensities(this.intensity, this.hiddenIntensity, this.radius, this.definition, this.curvature, this.thickness, this.positionX, this.positionY, this.headLocation, this.tailLocation);
            }
        }

    }

}
