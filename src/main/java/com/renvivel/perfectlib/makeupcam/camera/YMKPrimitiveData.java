/*
 * Defines the value types that describe a makeup look and its parts: text-keyed enums, MakeupColor
 * with its ExtraData settings, Pattern and Palette built from public-field Builders, Mask
 * geometry, and the Look and Effect containers. Template text reaches the enums through their of
 * or fromName lookups. Most of these compare case-insensitively and fall back to a NONE, UNDEFINED
 * or TWO_D constant instead of failing. MakeupColor keeps its channel levels in step with its
 * color through setRgbLevels. ExtraData marks unset numbers with -1, or -1000 for glow and skin
 * smooth; several getters read these as 0 and the JSON builders leave them out.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.jniproxy.UIShimmer;
import com.renvivel.perfectlib.jniproxy.VN_EyebrowMode;
import com.renvivel.perfectlib.jniproxy.VN_HairDyeMode;
import com.renvivel.perfectlib.makeupcam.template.EffectInfo;
import com.renvivel.perfectlib.makeupcam.template.LocalizedString;
import com.renvivel.perfectlib.photo.template.UiStyleUtils;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and has no instance fields or methods of its own; its content is the nested
 * types and the DEFAULT_SHIMMER constant.
 */
public abstract class YMKPrimitiveData {
    /**
     * The color argument is MakeupColor(0).getColor(), which is 0 because the int constructor
     * stores its argument unchanged; the three 50s go to UIShimmer as given.
     */
    public static final UIShimmer DEFAULT_SHIMMER = new UIShimmer(new MakeupColor(0).getColor(), 50, 50, 50);

    /**
     * Maps a text key to the engine's eyebrow mode. ORIGINAL and NONE carry the same engine value,
     * so a key that matches nothing yields the same engine mode as ORIGINAL.
     */
    public enum EyebrowMode {
        ORIGINAL("ORIGINAL", VN_EyebrowMode.EYEBROW_ORIGINAL_MODE, 50),
        ART_DESIGN("ART_DESIGN", VN_EyebrowMode.EYEBROW_ART_DESIGN_MODE, 50),
        NONE("NONE", VN_EyebrowMode.EYEBROW_ORIGINAL_MODE, 50);

        private final int defaultColorIntensity;
        private final VN_EyebrowMode engineEyebrowMode;
        private final String key;

        EyebrowMode(String key, VN_EyebrowMode engineEyebrowMode, int defaultColorIntensity) {
            this.key = key;
            this.engineEyebrowMode = engineEyebrowMode;
            this.defaultColorIntensity = 50;
        }

        public final VN_EyebrowMode getEngineEyebrowMode() {
            return this.engineEyebrowMode;
        }

        public final String getKey() {
            return this.key;
        }

        /**
         * Matches with equals, so case counts: "original" in lower case matches nothing and
         * returns NONE. A null key also returns NONE, since equals on a non-null key with null is
         * false.
         */
        public static EyebrowMode of(String key) {
            for (EyebrowMode eyebrowMode : values()) {
                if (eyebrowMode.getKey().equals(key)) {
                    return eyebrowMode;
                }
            }
            return NONE;
        }

        public final int getDefaultColorIntensity() {
            return this.defaultColorIntensity;
        }
    }

    /**
     * Origin tag stored on Palette.source and Look.sourceType; nothing in this class branches on
     * it.
     */
    public enum SourceType {
        DEFAULT,
        DOWNLOAD,
        CUSTOM,
        SKU
    }

    /**
     * Maps a hair dye pattern type name to a constant; the two predefined hair dye Pattern
     * constants below use ONE_COLOR and ONE_COLOR_OMBRE.
     */
    public enum HairDyePatternType {
        UPPER_LOWER("upper_lower"),
        ONE_COLOR("one_color"),
        ONE_COLOR_OMBRE("one_color_ombre"),
        NONE("");

        private final String typeName;

        HairDyePatternType(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Compares case-insensitively in declaration order, so "One_Color_Ombre" gives
         * ONE_COLOR_OMBRE. The empty string matches NONE's own empty name, and null or an unknown
         * name falls through to NONE, so the method never returns null.
         */
        public static HairDyePatternType of(String typeName) {
            for (HairDyePatternType hairDyePatternType : values()) {
                if (hairDyePatternType.getTypeName().equalsIgnoreCase(typeName)) {
                    return hairDyePatternType;
                }
            }
            return NONE;
        }

        public final String getTypeName() {
            return this.typeName;
        }
    }

    /**
     * Two-state flag read from text: only COLORED's label counts, and every other input becomes
     * NONE.
     */
    public enum WigModelMode {
        COLORED("colored"),
        NONE("");

        private final String label;

        WigModelMode(String label) {
            this.label = label;
        }

        /**
         * Checks the input against COLORED alone: "Colored" gives COLORED, while "", null and any
         * other text give NONE.
         */
        public static WigModelMode of(String label) {
            WigModelMode wigModelMode = COLORED;
            return wigModelMode.label.equalsIgnoreCase(label) ? wigModelMode : NONE;
        }

        public final String getName() {
            return this.label;
        }
    }

    /**
     * Same two-state pattern as WigModelMode, with "2" as the only label that selects SECOND.
     */
    public enum WigColoringMode {
        NONE(""),
        SECOND("2");

        private final String label;

        WigColoringMode(String label) {
            this.label = label;
        }

        /**
         * Example: "2" gives SECOND, while "", "02" and null give NONE, because only a
         * case-insensitive match with "2" passes.
         */
        public static WigColoringMode of(String label) {
            WigColoringMode wigColoringMode = SECOND;
            return wigColoringMode.label.equalsIgnoreCase(label) ? wigColoringMode : NONE;
        }

        public final String getName() {
            return this.label;
        }
    }

    /**
     * Flag parsed from text where "1" means YES and anything else, including "0" and null, means
     * NO.
     */
    public enum HiddenInRoom {
        YES("1"),
        NO("");
        
        private final String label;

        HiddenInRoom(String label) {
            this.label = label;
        }

        public static HiddenInRoom fromName(String label) {
            HiddenInRoom hiddenInRoom = YES;
            return hiddenInRoom.label.equalsIgnoreCase(label) ? hiddenInRoom : NO;
        }

        public final String getName() {
            return this.label;
        }
    }

    /**
     * Parsed like HiddenInRoom: "1" selects YES and every other value, null included, selects NO.
     */
    public enum FaceArtLayer2 {
        YES("1"),
        NO("");

        private final String label;

        FaceArtLayer2(String label) {
            this.label = label;
        }

        public static FaceArtLayer2 of(String label) {
            FaceArtLayer2 faceArtLayer2 = YES;
            return faceArtLayer2.label.equalsIgnoreCase(label) ? faceArtLayer2 : NO;
        }

        public final String getName() {
            return this.label;
        }
    }

    /**
     * Names the texture modes a pattern supports. The boolean marks the modes for which
     * is3dSupported returns true, which are all but TWO_D and NONE.
     */
    public enum TextureSupportedMode {
        TWO_D("2D", false),
        THREE_D("3D", true),
        CUBE_EYEWEAR("cube_eyewear", true),
        REAL_3D("real_3D", true),
        ALL("All", true),
        NONE("", false);

        private final String label;
        private final boolean supports3d;

        TextureSupportedMode(String label, boolean supports3d) {
            this.label = label;
            this.supports3d = supports3d;
        }

        /**
         * Looks up one label case-insensitively, so "real_3d" gives REAL_3D. An empty label
         * matches NONE, but null or an unknown label returns TWO_D rather than NONE.
         */
        public static TextureSupportedMode fromName(String label) {
            for (TextureSupportedMode textureSupportedMode : values()) {
                if (textureSupportedMode.label.equalsIgnoreCase(label)) {
                    return textureSupportedMode;
                }
            }
            return TWO_D;
        }

        public final String getName() {
            return this.label;
        }

        // Parses a comma separated list of mode names into a set.
        public static Set<TextureSupportedMode> of(String labels) {
            // Each piece from split goes through two mapping stages and is then added to an
            // EnumSet that starts empty, so pieces that map to the same constant are stored once.
            // blockingGet waits on the calling thread until the whole array is processed. split
            // drops trailing empty pieces, so "3D,All," yields two pieces. A null argument throws
            // NullPointerException at split.
            return (Set) new ObservableMap(new ObservableMap(Observable.fromArray(labels.split(",")), new SupportedModeConverter(0)), new SupportedModeConverter(1)).collectInto(EnumSet.noneOf(TextureSupportedMode.class), new SupportedModeConverter(2)).blockingGet();
        }

        /**
         * A set from of can hold several modes, so callers deciding on 3D support look at each
         * member's flag.
         */
        public final boolean is3dSupported() {
            return this.supports3d;
        }
    }

    /**
     * Each constant has two keys: patternId, matched exactly by getByPatternId, and
     * eventTextureName, matched case-insensitively by of. NONE uses "none" for both, so either
     * lookup can return it by name.
     */
    public enum LipstickType {
        THICK("patten_lipstick_01", "thick"),
        BRIGHT("patten_lipstick_02", "bright"),
        GLOSS("patten_lipstick_03", "gloss"),
        ESTEE_HIGH_GLOSS("patten_lipstick_estee_high_gloss", "estee_high_gloss"),
        ESTEE_WET_PEARL("patten_lipstick_estee_wet_pearl", "estee_wet_pearl"),
        TOM_FORD_METALLIC("patten_lipstick_tom_ford_metallic", "tom_ford_metallic"),
        HOLOGRAPHIC("pattern_lipstick_holographic", "holographic"),
        NONE("none", "none");

        private final String eventTextureName;
        private final String patternId;

        LipstickType(String patternId, String eventTextureName) {
            this.patternId = patternId;
            this.eventTextureName = eventTextureName;
        }

        public final String getEventTextureName() {
            return this.eventTextureName;
        }

        public final String getPatternId() {
            return this.patternId;
        }

        /**
         * Falls back to NONE for a null or unknown name, so callers never get null; "GLOSS" and
         * "gloss" both give GLOSS.
         */
        public static LipstickType of(String eventTextureName) {
            for (LipstickType lipstickType : values()) {
                if (lipstickType.getEventTextureName().equalsIgnoreCase(eventTextureName)) {
                    return lipstickType;
                }
            }
            return NONE;
        }

        /**
         * Unlike of, this compares case-sensitively and has no fallback: a null, miscased or
         * unknown id throws IllegalArgumentException with the id in the message. "none" returns
         * NONE because that is NONE's patternId.
         */
        public static LipstickType getByPatternId(String patternId) {
            for (LipstickType lipstickType : values()) {
                if (lipstickType.patternId.equals(patternId)) {
                    return lipstickType;
                }
            }
            throw new IllegalArgumentException(UiStyleUtils.concatStrings("Can not get LipstickType by patternId=", patternId));
        }
    }

    /**
     * Mutable color record. color is the packed ARGB int, and rLevel, gLevel and bLevel are
     * derived from it by setRgbLevels. intensity starts at -1, and extraData holds the per-color
     * tuning values. The fields are public, so code that assigns color directly must also call
     * setRgbLevels to keep the levels in step.
     */
    public static final class MakeupColor {
        public int rLevel;
        public int gLevel;
        public int bLevel;
        public final ExtraData extraData = new ExtraData();
        public int intensity = -1;
        public int color;
        public String setGuid;

        /**
         * Copies every field from makeupColor, then replaces color and recomputes the levels. For
         * example, the argument 0xFF102030 ends with rLevel 16, gLevel 32 and bLevel 48, whatever
         * the source color was. When makeupColor is null the result equals MakeupColor(0), and the
         * color argument is not applied.
         */
        public MakeupColor(MakeupColor makeupColor, int color) {
            this(makeupColor);
            if (makeupColor != null) {
                this.color = color;
                setRgbLevels(color);
            }
        }

        /**
         * Starts from MakeupColor(0) so anything not copied keeps its default, then copies through
         * the getters. getShimmerIntensity, getMetallicIntensity, getColorIntensity, getGloss and
         * getTransparency turn -1 into 0, so those fields are 0 in the copy where the source held
         * -1. isShimmer and hairDyeMode are read from the fields directly. The engineColor array
         * is shared by reference, not duplicated.
         */
        public MakeupColor(MakeupColor makeupColor) {
            this(0);
            if (makeupColor != null) {
                this.intensity = makeupColor.getIntensity();
                int color = makeupColor.getColor();
                this.color = color;
                this.setGuid = makeupColor.getSetGUID();
                ExtraData extraData = this.extraData;
                extraData.levelMax = makeupColor.getLevelMax();
                extraData.levelDefault = makeupColor.getLevelDefault();
                ExtraData targetData = this.extraData;
                targetData.isShimmer = makeupColor.extraData.isShimmer;
                targetData.shimmerIntensity = makeupColor.getShimmerIntensity();
                targetData.engineColor = makeupColor.getEngineColor();
                targetData.shineIntensity = makeupColor.getShineIntensity();
                targetData.hairDyeMode = makeupColor.extraData.hairDyeMode;
                targetData.glowIntensity = makeupColor.getGlowIntensity();
                targetData.coverageIntensity = makeupColor.getCoverageIntensity();
                targetData.skinSmoothIntensity = makeupColor.getSkinSmoothIntensity();
                targetData.shimmerDensity = makeupColor.getShimmerDensity();
                targetData.shimmerGranularity = makeupColor.getShimmerGranularity();
                targetData.metallicIntensity = makeupColor.getMetallicIntensity();
                targetData.shimmerColor = makeupColor.getShimmerColor();
                targetData.colorIntensity = makeupColor.getColorIntensity();
                targetData.gloss = makeupColor.getGloss();
                targetData.transparency = makeupColor.getTransparency();
                targetData.textureName = makeupColor.getTextureName();
                setRgbLevels(color);
            }
        }

        /**
         * Sets only the color and its levels; intensity stays -1 and every ExtraData field keeps
         * its declared default.
         */
        public MakeupColor(int color) {
            this.color = color;
            setRgbLevels(color);
        }

        /**
         * Stores each argument as given, with no -1 to 0 mapping, so the -1 markers remain until a
         * getter reads them; only the channel levels are derived, by this(color).
         */
        public MakeupColor(int color, int intensity, String setGuid, int levelMax, int levelDefault, boolean isShimmer, int shimmerIntensity, int[] engineColor, int shineIntensity, String hairDyeMode, int glowIntensity, int coverageIntensity, int skinSmoothIntensity, int shimmerDensity, int shimmerGranularity, int metallicIntensity, int shimmerColor, int colorIntensity, int gloss, int transparency, String textureName) {
            this(color);
            this.intensity = intensity;
            this.setGuid = setGuid;
            ExtraData extraData = this.extraData;
            extraData.levelMax = levelMax;
            extraData.levelDefault = levelDefault;
            extraData.isShimmer = isShimmer;
            extraData.shimmerIntensity = shimmerIntensity;
            extraData.engineColor = engineColor;
            extraData.shineIntensity = shineIntensity;
            extraData.hairDyeMode = hairDyeMode;
            extraData.glowIntensity = glowIntensity;
            extraData.coverageIntensity = coverageIntensity;
            extraData.skinSmoothIntensity = skinSmoothIntensity;
            extraData.shimmerDensity = shimmerDensity;
            extraData.shimmerGranularity = shimmerGranularity;
            extraData.metallicIntensity = metallicIntensity;
            extraData.shimmerColor = shimmerColor;
            extraData.colorIntensity = colorIntensity;
            extraData.gloss = gloss;
            extraData.transparency = transparency;
            extraData.textureName = textureName;
        }

        // Splits the color into channel levels, out-of-range channels become 0.
        public final void setRgbLevels(int color) {
            // android.graphics.Color takes bits 16 to 23, 8 to 15 and 0 to 7, so 0xFF336699 gives
            // 51, 102 and 153. The alpha byte is not kept in any level.
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            int blueLevel = 0;
            this.rLevel = (red < 0 || red >= 256) ? 0 : red;
            this.gLevel = (green < 0 || green >= 256) ? 0 : green;
            if (blue >= 0 && blue < 256) {
                blueLevel = blue;
            }
            this.bLevel = blueLevel;
        }

        /**
         * Two colors are equal when color, levelDefault and levelMax match. intensity, setGuid and
         * the other extra fields are ignored, so two entries that differ only in gloss compare
         * equal. hashCode uses color alone, which stays consistent because equal objects always
         * share color.
         */
        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MakeupColor)) {
                return false;
            }
            MakeupColor makeupColor = (MakeupColor) obj;
            int color = makeupColor.getColor();
            int ownColor = this.color;
            return ownColor == color && getLevelDefault() == makeupColor.getLevelDefault() && getLevelMax() == makeupColor.getLevelMax();
        }

        public final int getBLevel() {
            return this.bLevel;
        }

        public final int getColor() {
            return this.color;
        }

        /**
         * Formats all 32 bits as eight uppercase hex digits, alpha first, with zero padding:
         * 0xFF336699 gives "FF336699" and 0xFF gives "000000FF". Negative ints print as their
         * two's complement bits.
         */
        public final String getColorCode() {
            return String.format("%08X", Integer.valueOf(this.color));
        }

        /**
         * -1 is the unset marker and reads as 0; every other value, other negatives included, is
         * returned unchanged. getGloss, getMetallicIntensity, getShimmerIntensity and
         * getTransparency follow the same rule. getCoverageIntensity, getShineIntensity and the
         * other plain getters return -1 or -1000 as stored.
         */
        public final int getColorIntensity() {
            int value = this.extraData.colorIntensity;
            if (value == -1) {
                return 0;
            }
            return value;
        }

        public final int getCoverageIntensity() {
            return this.extraData.coverageIntensity;
        }

        /**
         * Returns the stored array itself, null until a constructor or caller sets it. Element
         * changes are seen by every MakeupColor sharing the array through the copy constructors.
         */
        public final int[] getEngineColor() {
            return this.extraData.engineColor;
        }

        public final int getGLevel() {
            return this.gLevel;
        }

        public final int getGloss() {
            int value = this.extraData.gloss;
            if (value == -1) {
                return 0;
            }
            return value;
        }

        public final int getGlowIntensity() {
            return this.extraData.glowIntensity;
        }

        /**
         * Only the text "salon", in any case, selects the salon mode; null, empty or any other
         * text selects the generic mode.
         */
        public final VN_HairDyeMode getHairDyeMode() {
            return ("salon".equalsIgnoreCase(this.extraData.hairDyeMode) ? VN_HairDyeMode.HAIR_DYE_SALON_MODE : VN_HairDyeMode.HAIR_DYE_GENERIC_MODE);
        }

        public final int getIntensity() {
            return this.intensity;
        }

        /**
         * Both level getters return -1 when the value was never set, and equals compares these raw
         * values.
         */
        public final int getLevelDefault() {
            return this.extraData.levelDefault;
        }

        public final int getLevelMax() {
            return this.extraData.levelMax;
        }

        public final int getMetallicIntensity() {
            int value = this.extraData.metallicIntensity;
            if (value == -1) {
                return 0;
            }
            return value;
        }

        public final int getRLevel() {
            return this.rLevel;
        }

        public final String getSetGUID() {
            return this.setGuid;
        }

        public final int getShimmerColor() {
            return this.extraData.shimmerColor;
        }

        public final int getShimmerDensity() {
            return this.extraData.shimmerDensity;
        }

        public final int getShimmerGranularity() {
            return this.extraData.shimmerGranularity;
        }

        public final int getShimmerIntensity() {
            int value = this.extraData.shimmerIntensity;
            if (value == -1) {
                return 0;
            }
            return value;
        }

        public final int getShineIntensity() {
            return this.extraData.shineIntensity;
        }

        public final int getSkinSmoothIntensity() {
            return this.extraData.skinSmoothIntensity;
        }

        public final String getTextureName() {
            return this.extraData.textureName;
        }

        public final int getTransparency() {
            int value = this.extraData.transparency;
            if (value == -1) {
                return 0;
            }
            return value;
        }

        @Override
        public final int hashCode() {
            return this.color;
        }

        public final boolean isShimmer() {
            return this.extraData.isShimmer;
        }

        /**
         * Per-color tuning values held in public mutable fields. -1 marks an unset value for most
         * numbers, but glowIntensity and skinSmoothIntensity start at -1000. The static helpers
         * turn these values into text and JSON form.
         */
        public static class ExtraData {
            public boolean isShimmer;
            public int[] engineColor;
            public String hairDyeMode;
            public String textureName;
            public int levelMax = -1;
            public int levelDefault = -1;
            public int shimmerIntensity = -1;
            public int metallicIntensity = -1;
            public int shineIntensity = -1;
            /**
             * Unset default is -1000 rather than -1, like skinSmoothIntensity; getGlowIntensity
             * and getSkinSmoothIntensity return it without mapping.
             */
            public int glowIntensity = -1000;
            public int coverageIntensity = -1;
            public int skinSmoothIntensity = -1000;
            public int shimmerDensity = -1;
            public int shimmerGranularity = -1;
            public int shimmerColor = -1;
            public int colorIntensity = -1;
            public int gloss = -1;
            public int transparency = -1;

            // Normalizes an engine color string to exactly eight comma separated slots.
            public static String formatEngineColor(String engineColorString) {
                // Parsed slot values; -1 marks an empty slot, which is written back as nothing
                // between two commas.
                int[] values = new int[8];
                if (engineColorString == null) {
                    Log.println(2, "YMKPrimitiveData", "formatEngineColorString(), Info. engineColorString is null");
                    return "";
                }
                // Null and empty input both give "", but only null is logged.
                if (engineColorString.isEmpty()) {
                    return "";
                }
                // Pieces beyond the eighth are dropped, and missing or empty pieces become -1.
                // Example: "10,20,,30" gives 10, 20, -1, 30 and four more -1 values, written as
                // "10,20,,30,,,,". A literal "-1" piece also ends up as an empty slot. A piece
                // with spaces or letters makes Integer.parseInt throw NumberFormatException, which
                // is not caught here.
                String[] parts = engineColorString.split(",");
                for (int i = 0; i < 8; i++) {
                    if (i < parts.length) {
                        String part = parts[i];
                        if (part != null && !part.isEmpty()) {
                            values[i] = Integer.parseInt(parts[i]);
                        } else {
                            values[i] = -1;
                        }
                    } else {
                        values[i] = -1;
                    }
                }
                StringBuilder sb = new StringBuilder();
                // Commas go between slots but not after the eighth, so every result before the
                // final check has exactly seven commas.
                for (int j = 0; j < 8; j++) {
                    if (j < 8 && values[j] != -1) {
                        sb.append(values[j]);
                    }
                    if (j != 7) {
                        sb.append(",");
                    }
                }
                // Eight empty slots print as seven commas, and that case is returned as "". So
                // ",,," collapses to the same result as empty input: split returns no pieces and
                // all slots stay -1.
                return ",,,,,,,".equals(sb.toString()) ? "" : sb.toString();
            }

            /**
             * Puts each argument under its JSON key as a string, so a number stays in text form
             * such as "100". TextUtils.isEmpty skips any null or empty argument. A JSONException
             * is logged, and the object is returned with the keys added before the failure.
             */
            public static JSONObject createColorJson(String levelMax, String levelDefault, String isShimmer, String shimmerIntensity, String engineColor, String shineIntensity, String hairDyeMode, String glowIntensity, String coverageIntensity, String skinSmoothIntensity, String shimmerDensity, String shimmerGranularity, String metallicIntensity, String shimmerColor, String colorIntensity, String gloss, String transparency, String innerText) {
                JSONObject jSONObject = new JSONObject();
                try {
                    if (!TextUtils.isEmpty(levelMax)) {
                        jSONObject.put("level_max", levelMax);
                    }
                    if (!TextUtils.isEmpty(levelDefault)) {
                        jSONObject.put("level_default", levelDefault);
                    }
                    if (!TextUtils.isEmpty(isShimmer)) {
                        jSONObject.put("is_shimmer", isShimmer);
                    }
                    if (!TextUtils.isEmpty(shimmerIntensity)) {
                        jSONObject.put("shimmer_intensity", shimmerIntensity);
                    }
                    if (!TextUtils.isEmpty(engineColor)) {
                        jSONObject.put("engine_color", engineColor);
                    }
                    if (!TextUtils.isEmpty(shineIntensity)) {
                        jSONObject.put("shine_intensity", shineIntensity);
                    }
                    if (!TextUtils.isEmpty(hairDyeMode)) {
                        jSONObject.put("hair_dye_mode", hairDyeMode);
                    }
                    if (!TextUtils.isEmpty(glowIntensity)) {
                        jSONObject.put("glow_intensity", glowIntensity);
                    }
                    if (!TextUtils.isEmpty(coverageIntensity)) {
                        jSONObject.put("coverage_intensity", coverageIntensity);
                    }
                    if (!TextUtils.isEmpty(skinSmoothIntensity)) {
                        jSONObject.put("skin_smooth_intensity", skinSmoothIntensity);
                    }
                    if (!TextUtils.isEmpty(shimmerDensity)) {
                        jSONObject.put("shimmer_density", shimmerDensity);
                    }
                    if (!TextUtils.isEmpty(shimmerGranularity)) {
                        jSONObject.put("shimmer_granularity", shimmerGranularity);
                    }
                    if (!TextUtils.isEmpty(metallicIntensity)) {
                        jSONObject.put("metallic_intensity", metallicIntensity);
                    }
                    if (!TextUtils.isEmpty(shimmerColor)) {
                        jSONObject.put("shimmer_color", shimmerColor);
                    }
                    if (!TextUtils.isEmpty(colorIntensity)) {
                        jSONObject.put("color_intensity", colorIntensity);
                    }
                    if (!TextUtils.isEmpty(gloss)) {
                        jSONObject.put("gloss", gloss);
                    }
                    if (!TextUtils.isEmpty(transparency)) {
                        jSONObject.put("transparency", transparency);
                    }
                    if (!TextUtils.isEmpty(innerText)) {
                        jSONObject.put("inner_text", innerText);
                    }
                } catch (JSONException e) {
                    Log.e("YMKPrimitiveData", "", e);
                }
                return jSONObject;
            }

            /**
             * Fills the remaining fields with fixed values and then delegates to createColorJson.
             * engine_color, hair_dye_mode, glow_intensity and coverage_intensity are always left
             * out, because formatEngineColor("") returns "" and the other three are passed as "".
             * shine_intensity "0", metallic_intensity "0", skin_smooth_intensity "-1000",
             * is_shimmer and shimmer_intensity are always written, so a shimmerIntensity of -1
             * appears as "-1".
             */
            public static JSONObject buildColorJson(int levelMax, int levelDefault, boolean isShimmer, int shimmerIntensity, int shimmerDensity, int shimmerGranularity, int shimmerColor, int colorIntensity, int gloss, int transparency, String innerText) {
                String engineColor = formatEngineColor("");
                // Levels of 0 or below are dropped, while the later numbers are dropped only when
                // they equal -1. Example: levelMax 100, levelDefault 0 and gloss -1 put only
                // "level_max":"100" of those three into the JSON.
                String levelMaxText = levelMax > 0 ? String.valueOf(levelMax) : "";
                String levelDefaultText = levelDefault > 0 ? String.valueOf(levelDefault) : "";
                String isShimmerText = String.valueOf(isShimmer);
                String shimmerIntensityText = String.valueOf(shimmerIntensity);
                String shineIntensityText = String.valueOf(0);
                String skinSmoothIntensityText = String.valueOf(-1000);
                String shimmerDensityText = shimmerDensity != -1 ? String.valueOf(shimmerDensity) : "";
                String shimmerGranularityText = shimmerGranularity != -1 ? String.valueOf(shimmerGranularity) : "";
                String metallicIntensityText = String.valueOf(0);
                String shimmerColorText = shimmerColor != -1 ? String.valueOf(shimmerColor) : "";
                String colorIntensityText = colorIntensity != -1 ? String.valueOf(colorIntensity) : "";
                String glossText = gloss != -1 ? String.valueOf(gloss) : "";
                String transparencyText = transparency != -1 ? String.valueOf(transparency) : "";
                return createColorJson(levelMaxText, levelDefaultText, isShimmerText, shimmerIntensityText, engineColor, shineIntensityText, "", "", "", skinSmoothIntensityText, shimmerDensityText, shimmerGranularityText, metallicIntensityText, shimmerColorText, colorIntensityText, glossText, transparencyText, innerText);
            }
        }
    }

    /**
     * Final-field description of one pattern, copied field by field from a Builder. Builder values
     * are taken as given with no checks, so an unset field arrives as null, 0 or 0.0f. Object
     * fields such as lipstickProfile and name are shared with the builder rather than copied.
     */
    public static final class Pattern {
        public static final Pattern HAIR_DYE_ONE_COLOR_OMBRE;
        public static final Pattern HAIR_DYE_ONE_COLOR;
        public final String patternId;
        public final String thumbPath;
        public final String skuGuid;
        public final LipstickProfile lipstickProfile;
        public final LocalizedString name;
        public final TextureSupportedMode textureSupportedMode;
        public final FaceArtLayer2 faceArtLayer2;
        public final EyebrowMode eyebrowMode3d;
        public final int widthEnlarge;
        public final int upperEnlarge;
        public final int lowerEnlarge;
        public final HairDyePatternType hairDyePatternType;
        public final float ombreRange;
        public final float ombreLineOffset;
        /**
         * Generic numeric slots with no getters in this class; they, like the text and float
         * slots, are read through the public fields.
         */
        public final int intSetting1;
        public final int intSetting2;
        public final int intSetting3;
        public final int intSetting4;
        public final String textSetting1;
        public final String textSetting2;
        public final String textSetting3;
        // A nail pattern's single color: its id and its color code.
        public final String colorId;
        public final String colorCode;
        public final float floatSetting1;
        public final float floatSetting2;
        public final float floatSetting3;
        public final float floatSetting4;
        public final float floatSetting5;
        public final int intSetting5;
        public final int intSetting6;
        public final int intSetting7;

        static {
            // Builds the two predefined hair dye patterns. They differ only in patternId and
            // hairDyePatternType; both set ombreRange and ombreLineOffset to -1.0f and leave every
            // other field at its default.
            Builder builder = new Builder();
            builder.patternId = "hairdye_pattern_one_color_ombre";
            builder.hairDyePatternType = HairDyePatternType.ONE_COLOR_OMBRE;
            builder.ombreRange = -1.0f;
            builder.ombreLineOffset = -1.0f;
            HAIR_DYE_ONE_COLOR_OMBRE = new Pattern(builder);
            Builder builder1 = new Builder();
            builder1.patternId = "hairdye_pattern_one_color_full";
            builder1.hairDyePatternType = HairDyePatternType.ONE_COLOR;
            builder1.ombreRange = -1.0f;
            builder1.ombreLineOffset = -1.0f;
            HAIR_DYE_ONE_COLOR = new Pattern(builder1);
        }

        /**
         * Mutable holder with public fields and no build method: set the fields, then pass it to
         * new Pattern(builder). Changing it afterwards does not affect patterns already built,
         * since their values were copied at construction.
         */
        public static final class Builder {
            public int intSetting5;
            public int intSetting6;
            public int intSetting7;
            public String patternId;
            public String thumbPath;
            public String skuGuid;
            public LipstickProfile lipstickProfile;
            public LocalizedString name;
            public EyebrowMode eyebrowMode3d;
            public TextureSupportedMode textureSupportedMode;
            public FaceArtLayer2 faceArtLayer2;
            public int widthEnlarge;
            public int upperEnlarge;
            public int lowerEnlarge;
            public HairDyePatternType hairDyePatternType;
            public float ombreRange;
            public float ombreLineOffset;
            public int intSetting1;
            public int intSetting2;
            public int intSetting3;
            public int intSetting4;
            public String textSetting1;
            public String textSetting2;
            public String textSetting3;
            public String colorId;
            public String colorCode;
            public float floatSetting1;
            public float floatSetting2;
            public float floatSetting3;
            public float floatSetting4;
            public float floatSetting5;
        }

        public final EyebrowMode getEyebrowMode3d() {
            return this.eyebrowMode3d;
        }

        public final FaceArtLayer2 getFaceArtLayer2() {
            return this.faceArtLayer2;
        }

        public final HairDyePatternType getHairDyePatternType() {
            return this.hairDyePatternType;
        }

        public final LipstickProfile getLipstickProfile() {
            return this.lipstickProfile;
        }

        public final int getLowerEnlarge() {
            return this.lowerEnlarge;
        }

        public final LocalizedString getName() {
            return this.name;
        }

        public final float getOmbreLineOffset() {
            return this.ombreLineOffset;
        }

        public final float getOmbreRange() {
            return this.ombreRange;
        }

        public final String getPatternID() {
            return this.patternId;
        }

        public final String getSkuGuid() {
            return this.skuGuid;
        }

        public final TextureSupportedMode getTextureSupportedMode() {
            return this.textureSupportedMode;
        }

        public final String getThumbPath() {
            return this.thumbPath;
        }

        public final int getUpperEnlarge() {
            return this.upperEnlarge;
        }

        public final int getWidthEnlarge() {
            return this.widthEnlarge;
        }

        /**
         * Prints only the pattern id and SKU id, so two patterns that differ in other settings can
         * print the same text.
         */
        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Pattern [patternID='").append(this.patternId).append("', skuGuid='");
            return sb.append(this.skuGuid).append("']").toString();
        }

        public Pattern(Builder builder) {
            this.patternId = builder.patternId;
            this.thumbPath = builder.thumbPath;
            this.skuGuid = builder.skuGuid;
            this.lipstickProfile = builder.lipstickProfile;
            this.name = builder.name;
            this.textureSupportedMode = builder.textureSupportedMode;
            this.faceArtLayer2 = builder.faceArtLayer2;
            this.eyebrowMode3d = builder.eyebrowMode3d;
            this.widthEnlarge = builder.widthEnlarge;
            this.upperEnlarge = builder.upperEnlarge;
            this.lowerEnlarge = builder.lowerEnlarge;
            this.hairDyePatternType = builder.hairDyePatternType;
            this.ombreRange = builder.ombreRange;
            this.ombreLineOffset = builder.ombreLineOffset;
            this.intSetting1 = builder.intSetting1;
            this.intSetting2 = builder.intSetting2;
            this.intSetting3 = builder.intSetting3;
            this.intSetting4 = builder.intSetting4;
            this.textSetting1 = builder.textSetting1;
            this.textSetting2 = builder.textSetting2;
            this.colorId = builder.colorId;
            this.colorCode = builder.colorCode;
            this.textSetting3 = builder.textSetting3;
            this.floatSetting1 = builder.floatSetting1;
            this.floatSetting2 = builder.floatSetting2;
            this.floatSetting3 = builder.floatSetting3;
            this.floatSetting4 = builder.floatSetting4;
            this.floatSetting5 = builder.floatSetting5;
            this.intSetting5 = builder.intSetting5;
            this.intSetting6 = builder.intSetting6;
            this.intSetting7 = builder.intSetting7;
        }
    }

    /**
     * Wraps one LipstickType. toString calls type.name(), so it throws NullPointerException when
     * the profile was built with null.
     */
    public static class LipstickProfile {
        public final LipstickType type;

        public LipstickProfile(LipstickType lipstickType) {
            this.type = lipstickType;
        }

        public LipstickType getType() {
            return this.type;
        }

        @Override
        public final String toString() {
            return "type: " + this.type.name();
        }
    }

    /**
     * Palette record built from Palette.Builder. The constructor does not touch cachedColors and
     * leaves it null. getCachedColorList returns the field as it is, so callers see null until
     * something assigns a list.
     */
    public static final class Palette {
        /**
         * Raw list assigned from outside the constructor; getCachedColorList hands it out as
         * List<MakeupColor> without checking its elements.
         */
        public ArrayList cachedColors;
        public final int colorCount;
        public final String colorSetGuid;
        public final String extraData;
        public final String paletteGuid;
        public final String skuGuid;
        public final SourceType source;

        /**
         * Public-field holder passed to the Palette constructor, with no build method and no
         * defaults beyond Java's, so an unset source stays null.
         */
        public static final class Builder {
            public int colorCount;
            public String colorSetGuid;
            public String extraData;
            public String paletteGuid;
            public String skuGuid;
            public SourceType source;
        }

        public final List<MakeupColor> getCachedColorList() {
            return this.cachedColors;
        }

        public final int getColorCount() {
            return this.colorCount;
        }

        public final String getColorSetGUID() {
            return this.colorSetGuid;
        }

        public final String getExtraData() {
            return this.extraData;
        }

        public final String getPaletteGUID() {
            return this.paletteGuid;
        }

        public final String getSkuGUID() {
            return this.skuGuid;
        }

        public final SourceType getSource() {
            return this.source;
        }

        /**
         * Lists every field except extraData and cachedColors.
         */
        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Palette [");
            sb.append("paletteGUID='");
            sb.append(this.paletteGuid);
            sb.append("', colorSetGUID='");
            sb.append(this.colorSetGuid);
            sb.append("', colorCount=");
            sb.append(this.colorCount);
            sb.append(", sourceType=");
            sb.append(this.source);
            sb.append(", skuGUID='");
            return sb.append(this.skuGuid).append("']").toString();
        }

        public Palette(Builder builder) {
            this.paletteGuid = builder.paletteGuid;
            this.colorSetGuid = builder.colorSetGuid;
            this.colorCount = builder.colorCount;
            this.source = builder.source;
            this.skuGuid = builder.skuGuid;
            this.extraData = builder.extraData;
        }
    }

    /**
     * Lipstick style settings. The constructor derives style from guid once, so with final fields
     * the two always agree. NULL_STYLE's guid "NULL" matches no Style and so carries Style.NONE.
     */
    public static class LipstickStyle {
        public static final LipstickStyle NULL_STYLE = new LipstickStyle("NULL", 50, 50);
        public final String guid;
        public final int innerRatio;
        public final int featherStrength;
        public final Style style;

        public int getFeatherStrength() {
            return this.featherStrength;
        }

        public String getGuid() {
            return this.guid;
        }

        public int getInnerRatio() {
            return this.innerRatio;
        }

        public Style getStyle() {
            return this.style;
        }

        /**
         * OMBRE and NONE share the guid "style_lipstick_01". Because of scans in declaration
         * order, that guid resolves to OMBRE, and NONE.getGuid() returns the same text as
         * OMBRE.getGuid().
         */
        public enum Style {
            OMBRE("style_lipstick_01"),
            UPPER_LOWER("upper_lower"),
            NONE("style_lipstick_01");

            private final String guid;

            Style(String guid) {
                this.guid = guid;
            }

            public final String getGuid() {
                return this.guid;
            }

            /**
             * Compares by guid text, so only UPPER_LOWER returns true; OMBRE and NONE return false
             * because their shared guid differs from "upper_lower".
             */
            public final boolean isUpperLower() {
                return UPPER_LOWER.getGuid().equalsIgnoreCase(this.guid);
            }

            /**
             * Case-insensitive; null or unknown guids give NONE.
             */
            public static Style of(String guid) {
                for (Style style : values()) {
                    if (style.getGuid().equalsIgnoreCase(guid)) {
                        return style;
                    }
                }
                return NONE;
            }
        }

        /**
         * innerRatio and featherStrength are stored without range checks; NULL_STYLE uses 50 for
         * both.
         */
        public LipstickStyle(String guid, int innerRatio, int featherStrength) {
            this.guid = guid;
            this.innerRatio = innerRatio;
            this.featherStrength = featherStrength;
            this.style = Style.of(guid);
        }
    }

    /**
     * Holds the geometry and asset paths of one mask: 2D anchor and landmark points, 3D brow and
     * lid points, brow shaping numbers and object file paths. All fields are final, but the
     * android.graphics.Point objects are mutable and stored by reference. A change to a passed
     * Point after construction changes what this mask reports.
     */
    public static final class Mask {
        public final String patternId;
        public final String src;
        public final String shapeSrc;
        public final String imageSrc;
        public final String secondSrc;
        public final Position position;
        public final Point eyeLeft;
        public final Point eyeTop;
        public final Point eyeRight;
        public final Point eyeBottom;
        public final EyeShadowSide eyeShadowSide;
        public final Point browHead;
        public final Point browTop;
        public final Point browTail;
        public final Point basicBrowHead;
        public final Point basicBrowTop;
        public final Point basicBrowTail;
        public final Point basicEyeHead;
        public final Point basicEyeTop;
        public final Point basicEyeTail;
        public final Point anchorLeft;
        public final Point anchorRight;
        public final Point anchorLeftTop;
        public final Point anchorLeftBottom;
        public final Point anchorRightTop;
        public final Point anchorRightBottom;
        public final String maskWidth;
        public final int order;
        public final String thumbnail;
        public final String colorSetGuid;
        public final String obbPath;
        public final String obbPathLeft;
        public final String obbPathRight;
        public final String occluderPath;
        public final int hairWarpStrength;
        public final String shapeSrc3d;
        public final Point browHead3d;
        public final Point browTop3d;
        public final Point browTail3d;
        public final int browPositionX;
        public final int browPositionY;
        public final int browThickness;
        public final int browCurvature;
        public final int browDefinition;
        public final int browOversizeRatio;
        public final Point upperHead3d;
        public final Point upperMiddle3d;
        public final Point upperTail3d;
        public final Point lowerHead3d;
        public final Point lowerMiddle3d;
        public final Point lowerTail3d;
        public final String featherSrc3d;
        public final boolean browGoldenRatio;
        public final boolean browMatchThickness;
        public final int browHeadLocation;
        public final int browTailLocation;
        /**
         * The distance ratios are kept as text and returned unparsed by their getters.
         */
        public final String objectDistanceRatio;
        public final boolean isRigidBody;
        public final String objectDistanceRatioBack;
        public final String objectDistanceRatioPalm;
        public final boolean adaptiveRotate;

        /**
         * Which eyes a mask applies to; unlike Position, this class has no text parser for it.
         */
        public enum EyeShadowSide {
            BOTH,
            LEFT,
            RIGHT
        }

        /**
         * Produced from text by parsePosition, which matches these constant names; NONE is its
         * fallback.
         */
        public enum Position {
            LEFT,
            RIGHT,
            UPPER,
            LOWER,
            HIGHLIGHT,
            CONTOUR,
            NONE
        }

        public final boolean getAdaptiveRotate() {
            return this.adaptiveRotate;
        }

        public final Point getAnchorLeftTop() {
            return this.anchorLeftTop;
        }

        public final int getBrowCurvature() {
            return this.browCurvature;
        }

        public final int getBrowDefinition() {
            return this.browDefinition;
        }

        public final Point getBrowHead3d() {
            return this.browHead3d;
        }

        public final int getBrowHeadLocation() {
            return this.browHeadLocation;
        }

        public final int getBrowOversizeRatio() {
            return this.browOversizeRatio;
        }

        public final int getBrowPositionX() {
            return this.browPositionX;
        }

        public final int getBrowPositionY() {
            return this.browPositionY;
        }

        public final Point getBrowTail3d() {
            return this.browTail3d;
        }

        public final int getBrowTailLocation() {
            return this.browTailLocation;
        }

        public final int getBrowThickness() {
            return this.browThickness;
        }

        public final Point getBrowTop3d() {
            return this.browTop3d;
        }

        public final EyeShadowSide getEyeShadowSide() {
            return this.eyeShadowSide;
        }

        public final String getFeatherSrc3d() {
            return this.featherSrc3d;
        }

        public final String getImageSrc() {
            return this.imageSrc;
        }

        public final Point getLowerHead3d() {
            return this.lowerHead3d;
        }

        public final Point getLowerMiddle3d() {
            return this.lowerMiddle3d;
        }

        public final Point getLowerTail3d() {
            return this.lowerTail3d;
        }

        public final String getObbPath() {
            return this.obbPath;
        }

        public final String getObbPathLeft() {
            return this.obbPathLeft;
        }

        public final String getObbPathRight() {
            return this.obbPathRight;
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

        public final String getOccluderPath() {
            return this.occluderPath;
        }

        public final int getOrder() {
            return this.order;
        }

        public final String getPatternId() {
            return this.patternId;
        }

        public final Position getPosition() {
            return this.position;
        }

        public final String getShapeSrc3d() {
            return this.shapeSrc3d;
        }

        public final String getSrc() {
            return this.src;
        }

        public final String getThumbnail() {
            return this.thumbnail;
        }

        public final Point getUpperHead3d() {
            return this.upperHead3d;
        }

        public final Point getUpperMiddle3d() {
            return this.upperMiddle3d;
        }

        public final Point getUpperTail3d() {
            return this.upperTail3d;
        }

        /**
         * Prints most fields, but obbPathLeft, obbPathRight, shapeSrc3d and the three brow 3D
         * points are not included. browOversizeRatio is labelled browOversizedRatio in the output.
         */
        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Mask [anchorLeft=");
            sb.append(this.anchorLeft);
            sb.append(", patternId='");
            sb.append(this.patternId);
            sb.append("', src='");
            sb.append(this.src);
            sb.append("', shapeSrc='");
            sb.append(this.shapeSrc);
            sb.append("', imageSrc='");
            sb.append(this.imageSrc);
            sb.append("', secondSrc='");
            sb.append(this.secondSrc);
            sb.append("', position=");
            sb.append(this.position);
            sb.append(", eyeleft=");
            sb.append(this.eyeLeft);
            sb.append(", eyetop=");
            sb.append(this.eyeTop);
            sb.append(", eyeright=");
            sb.append(this.eyeRight);
            sb.append(", eyebottom=");
            sb.append(this.eyeBottom);
            sb.append(", eyeShadowSide=");
            sb.append(this.eyeShadowSide);
            sb.append(", browHead=");
            sb.append(this.browHead);
            sb.append(", browTop=");
            sb.append(this.browTop);
            sb.append(", browTail=");
            sb.append(this.browTail);
            sb.append(", basicBrowHead=");
            sb.append(this.basicBrowHead);
            sb.append(", basicBrowTop=");
            sb.append(this.basicBrowTop);
            sb.append(", basicBrowTail=");
            sb.append(this.basicBrowTail);
            sb.append(", basicEyeHead=");
            sb.append(this.basicEyeHead);
            sb.append(", basicEyeTop=");
            sb.append(this.basicEyeTop);
            sb.append(", basicEyeTail=");
            sb.append(this.basicEyeTail);
            sb.append(", anchorRight=");
            sb.append(this.anchorRight);
            sb.append(", anchorLeftTop=");
            sb.append(this.anchorLeftTop);
            sb.append(", anchorLeftBottom=");
            sb.append(this.anchorLeftBottom);
            sb.append(", anchorRightTop=");
            sb.append(this.anchorRightTop);
            sb.append(", anchorRightBottom=");
            sb.append(this.anchorRightBottom);
            sb.append(", maskWidth='");
            sb.append(this.maskWidth);
            sb.append("', order=");
            sb.append(this.order);
            sb.append(", thumbnail='");
            sb.append(this.thumbnail);
            sb.append("', colorSetGuid='");
            sb.append(this.colorSetGuid);
            sb.append("', obbPath=");
            sb.append(this.obbPath);
            sb.append("',");
            sb.append(" occluderPath=");
            sb.append(this.occluderPath);
            sb.append(", hairWarpStrength=");
            sb.append(this.hairWarpStrength);
            sb.append(", browPositionX=");
            sb.append(this.browPositionX);
            sb.append(", browPositionY=");
            sb.append(this.browPositionY);
            sb.append(", browThickness=");
            sb.append(this.browThickness);
            sb.append(", browCurvature=");
            sb.append(this.browCurvature);
            sb.append(", browDefinition=");
            sb.append(this.browDefinition);
            sb.append(", browOversizedRatio=");
            sb.append(this.browOversizeRatio);
            sb.append(", upperHead3d=");
            sb.append(this.upperHead3d);
            sb.append(", upperMiddle3d=");
            sb.append(this.upperMiddle3d);
            sb.append(", upperTail3d=");
            sb.append(this.upperTail3d);
            sb.append(", lowerHead3d=");
            sb.append(this.lowerHead3d);
            sb.append(", lowerMiddle3d=");
            sb.append(this.lowerMiddle3d);
            sb.append(", lowerTail3d=");
            sb.append(this.lowerTail3d);
            sb.append(", featherSrc3d='");
            sb.append(this.featherSrc3d);
            sb.append("', browGoldenRatio=");
            sb.append(this.browGoldenRatio);
            sb.append(", browMatchThickness=");
            sb.append(this.browMatchThickness);
            sb.append(", browHeadLocation=");
            sb.append(this.browHeadLocation);
            sb.append(", browTailLocation=");
            sb.append(this.browTailLocation);
            sb.append(", objectDistanceRatio=");
            sb.append(this.objectDistanceRatio);
            sb.append(", isRigidBody=");
            sb.append(this.isRigidBody);
            sb.append(", objectDistanceRatioBack=");
            sb.append(this.objectDistanceRatioBack);
            sb.append(", objectDistanceRatioPalm=");
            sb.append(this.objectDistanceRatioPalm);
            sb.append(", adaptiveRotate=");
            return sb.append(this.adaptiveRotate).append(']').toString();
        }

        // Some of the passed points and texts are accepted but not stored.
        public Mask(String patternId, String src, String shapeSrc, String imageSrc, String secondSrc, Position position, Point eyeLeft, Point eyeTop, Point eyeRight, Point eyeBottom, EyeShadowSide eyeShadowSide, Point browHead, Point browTop, Point browTail, Point basicBrowHead, Point basicBrowTop, Point basicBrowTail, Point basicEyeHead, Point basicEyeTop, Point basicEyeTail, Point anchorLeft, Point anchorRight, Point anchorLeftTop, Point anchorLeftBottom, Point anchorRightTop, Point anchorRightBottom, String maskWidth, int order, String thumbnail, String colorSetGuid, Point ignoredPoint1, Point ignoredPoint2, Point ignoredPoint3, Point ignoredPoint4, String ignoredText, String obbPath, String obbPathLeft, String obbPathRight, String occluderPath, int hairWarpStrength, String shapeSrc3d, Point browHead3d, Point browTop3d, Point browTail3d, int browPositionX, int browPositionY, int browThickness, int browCurvature, int browDefinition, int browOversizeRatio, Point upperHead3d, Point upperMiddle3d, Point upperTail3d, Point lowerHead3d, Point lowerMiddle3d, Point lowerTail3d, String featherSrc3d, boolean browGoldenRatio, boolean browMatchThickness, int browHeadLocation, int browTailLocation, String objectDistanceRatio, boolean isRigidBody, String objectDistanceRatioBack, String objectDistanceRatioPalm, boolean adaptiveRotate) {
            // Every argument is stored as passed with no null checks; a null Point or path prints
            // as "null" in toString.
            this.patternId = patternId;
            this.src = src;
            this.shapeSrc = shapeSrc;
            this.imageSrc = imageSrc;
            this.secondSrc = secondSrc;
            this.position = position;
            this.eyeLeft = eyeLeft;
            this.eyeTop = eyeTop;
            this.eyeRight = eyeRight;
            this.eyeBottom = eyeBottom;
            this.eyeShadowSide = eyeShadowSide;
            this.browHead = browHead;
            this.browTop = browTop;
            this.browTail = browTail;
            this.basicBrowHead = basicBrowHead;
            this.basicBrowTop = basicBrowTop;
            this.basicBrowTail = basicBrowTail;
            this.basicEyeHead = basicEyeHead;
            this.basicEyeTop = basicEyeTop;
            this.basicEyeTail = basicEyeTail;
            this.anchorLeft = anchorLeft;
            this.anchorRight = anchorRight;
            this.anchorLeftTop = anchorLeftTop;
            this.anchorLeftBottom = anchorLeftBottom;
            this.anchorRightTop = anchorRightTop;
            this.anchorRightBottom = anchorRightBottom;
            this.maskWidth = maskWidth;
            this.order = order;
            this.thumbnail = thumbnail;
            this.colorSetGuid = colorSetGuid;
            this.obbPath = obbPath;
            this.obbPathLeft = obbPathLeft;
            this.obbPathRight = obbPathRight;
            this.occluderPath = occluderPath;
            this.hairWarpStrength = hairWarpStrength;
            this.shapeSrc3d = shapeSrc3d;
            this.browHead3d = browHead3d;
            this.browTop3d = browTop3d;
            this.browTail3d = browTail3d;
            this.browPositionX = browPositionX;
            this.browPositionY = browPositionY;
            this.browThickness = browThickness;
            this.browCurvature = browCurvature;
            this.browDefinition = browDefinition;
            this.browOversizeRatio = browOversizeRatio;
            this.upperHead3d = upperHead3d;
            this.upperMiddle3d = upperMiddle3d;
            this.upperTail3d = upperTail3d;
            this.lowerHead3d = lowerHead3d;
            this.lowerMiddle3d = lowerMiddle3d;
            this.lowerTail3d = lowerTail3d;
            this.featherSrc3d = featherSrc3d;
            this.browGoldenRatio = browGoldenRatio;
            this.browMatchThickness = browMatchThickness;
            this.browHeadLocation = browHeadLocation;
            this.browTailLocation = browTailLocation;
            this.objectDistanceRatio = objectDistanceRatio;
            this.isRigidBody = isRigidBody;
            this.objectDistanceRatioBack = objectDistanceRatioBack;
            this.objectDistanceRatioPalm = objectDistanceRatioPalm;
            this.adaptiveRotate = adaptiveRotate;
        }

        /**
         * Compares the name against each constant's name case-insensitively: "Highlight" gives
         * HIGHLIGHT, and "none" or any unknown text gives NONE. name is dereferenced first, so a
         * null name throws NullPointerException.
         */
        public static Position parsePosition(String name) {
            Position position = Position.LEFT;
            if (name.equalsIgnoreCase(position.name())) {
                return position;
            }
            Position position2 = Position.RIGHT;
            if (name.equalsIgnoreCase(position2.name())) {
                return position2;
            }
            Position position3 = Position.UPPER;
            if (name.equalsIgnoreCase(position3.name())) {
                return position3;
            }
            Position position4 = Position.LOWER;
            if (name.equalsIgnoreCase(position4.name())) {
                return position4;
            }
            Position position5 = Position.HIGHLIGHT;
            if (name.equalsIgnoreCase(position5.name())) {
                return position5;
            }
            Position position6 = Position.CONTOUR;
            if (name.equalsIgnoreCase(position6.name())) {
                return position6;
            }
            return Position.NONE;
        }
    }

    /**
     * A look with its effects. getCachedEffects returns an empty list while effectsCached is
     * false, so whoever fills cachedEffects must also set the flag before the effects are visible
     * there.
     */
    public static final class Look {
        /**
         * Shared placeholder with empty id, thumbnail and type, version 1.0f and DEFAULT source.
         */
        public static final Look EMPTY = new Look("", "", 1.0f, new LocalizedString(), new LocalizedString(), SourceType.DEFAULT, "");
        public final ArrayList cachedEffects;
        public boolean effectsCached;
        public final String id;
        public final LocalizedString localedDescription;
        public final LocalizedString name;
        public final SourceType sourceType;
        public final String thumbnail;
        public final String type;
        public final float version;

        /**
         * When the flag is set this returns the live list, not a copy; otherwise it returns
         * Collections.emptyList(), which rejects modification.
         */
        public final List<Effect> getCachedEffects() {
            return this.effectsCached ? this.cachedEffects : Collections.emptyList();
        }

        public final String getId() {
            return this.id;
        }

        /**
         * Delegates to the stored LocalizedString, so the text comes from that object's locale
         * handling.
         */
        public final String getLocaleDescription() {
            return this.localedDescription.getLocaleText();
        }

        public final LocalizedString getName() {
            return this.name;
        }

        public final SourceType getSourceType() {
            return this.sourceType;
        }

        public final String getThumbnail() {
            return this.thumbnail;
        }

        public final String getType() {
            return this.type;
        }

        public final float getVersion() {
            return this.version;
        }

        /**
         * Walks cachedEffects directly, ignoring effectsCached, so it prints effects that
         * getCachedEffects would still hide.
         */
        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("id: ");
            sb.append(this.id);
            sb.append(" thumbnail: ");
            sb.append(this.thumbnail);
            sb.append(" version: ");
            sb.append(this.version);
            sb.append("\n");
            Iterator it = this.cachedEffects.iterator();
            while (it.hasNext()) {
                Effect effect = (Effect) it.next();
                sb.append("effetType: ");
                sb.append(effect.getEffectType().name());
                sb.append(" externalPatternGUID: ");
                sb.append(effect.getPatternGUID());
                sb.append("\n");
                List<MakeupColor> colors = effect.getColors();
                for (MakeupColor makeupColor : colors) {
                    sb.append("color: ");
                    // Rebuilds the color from the channel levels with a fixed FF alpha, so the
                    // stored alpha is not shown: levels 51, 102 and 153 print as "FF336699".
                    sb.append(String.format("FF%02X%02X%02X", Integer.valueOf(makeupColor.getRLevel()), Integer.valueOf(makeupColor.getGLevel()), Integer.valueOf(makeupColor.getBLevel())));
                    sb.append(" intensity: ");
                    sb.append(makeupColor.getIntensity());
                    sb.append("\n");
                }
                // Effects with null intensities skip this line.
                EffectInfo.Intensities intensities = effect.getIntensities();
                if (intensities != null) {
                    sb.append("intensities: ");
                    sb.append(intensities);
                    sb.append("\n");
                }
                sb.append("\n");
            }
            return sb.toString();
        }

        public Look(String id, String thumbnail, float version, LocalizedString name, LocalizedString localedDescription, SourceType sourceType, String type) {
            // Each Look gets its own new empty list, and the flag starts false, so
            // getCachedEffects returns an empty list right after construction.
            this.cachedEffects = new ArrayList();
            this.id = id;
            this.thumbnail = thumbnail;
            this.version = version;
            this.name = name;
            this.localedDescription = localedDescription;
            this.sourceType = sourceType;
            this.type = type;
            this.effectsCached = false;
        }
    }

    /**
     * One makeup effect within a look. Fields are set once, and the colors list is stored by
     * reference. Many getters forward to intensities or extras, so they throw NullPointerException
     * when the effect was built with null in those places.
     */
    public static final class Effect {
        public final String effectId;
        public final BeautyMode effectType;
        public final String patternGuid;
        public final List colors;
        public final EffectInfo.Intensities intensities;
        public final String styleGuid;
        public final EffectInfo.Extras extras;

        /**
         * Counts the list entries. Because colors is not copied, the count follows later changes
         * made to the list that was passed in.
         */
        public final int getColorCount() {
            return this.colors.size();
        }

        public final List<MakeupColor> getColors() {
            return this.colors;
        }

        public final String getEffectId() {
            return this.effectId;
        }

        public final BeautyMode getEffectType() {
            return this.effectType;
        }

        public final EffectInfo.Extras getExtras() {
            return this.extras;
        }

        public final int getGlobalIntensity() {
            return this.extras.getGlobalIntensity();
        }

        public final int getHiddenIntensity() {
            return this.intensities.getHiddenIntensity();
        }

        public final EffectInfo.Intensities getIntensities() {
            return this.intensities;
        }

        public final int getIntensity() {
            return this.intensities.getIntensity();
        }

        public final String getItemGuid() {
            return this.extras.getItemGuid();
        }

        public final int getPaletteColorIndex() {
            return this.extras.getPaletteColorIndex();
        }

        public final String getPaletteGUID() {
            return this.extras.getPaletteID();
        }

        public final String getPatternGUID() {
            return this.patternGuid;
        }

        public final int getPatternMaskIndex() {
            return this.extras.getPatternMaskIndex();
        }

        /**
         * Converts the extras position text with Position.of, so unknown or null text gives
         * UNDEFINED rather than null.
         */
        public final Position getPosition() {
            return Position.of(this.extras.getPosition());
        }

        public final int getRadius() {
            return this.intensities.getRadius();
        }

        public final int getSmoothness() {
            return this.extras.getSmoothness();
        }

        public final String getStyleGUID() {
            return this.styleGuid;
        }

        public final int getThickness() {
            return this.extras.getThickness();
        }

        public final float getVersion() {
            return this.extras.getVersion();
        }

        /**
         * Side or finger an effect applies to, matched from text case-insensitively; UNDEFINED's
         * empty name means "" also maps to UNDEFINED.
         */
        public enum Position {
            LEFT("left"),
            RIGHT("right"),
            BOTH("both"),
            THUMB_FINGER("thumb"),
            FOREFINGER("fore"),
            MIDDLE_FINGER("middle"),
            RING_FINGER("ring"),
            LITTLE_FINGER("little"),
            UNDEFINED("");

            public final String name;

            Position(String name) {
                this.name = name;
            }

            /**
             * Example: "Ring" gives RING_FINGER, while null or "pinky" falls through to UNDEFINED.
             */
            public static Position of(String name) {
                for (Position position : values()) {
                    if (position.name.equalsIgnoreCase(name)) {
                        return position;
                    }
                }
                return UNDEFINED;
            }
        }

        public Effect(String effectId, BeautyMode effectType, String patternGuid, List<MakeupColor> colors, EffectInfo.Intensities intensities, String styleGuid, EffectInfo.Extras extras) {
            this.effectId = effectId;
            this.effectType = effectType;
            this.patternGuid = patternGuid;
            this.colors = colors;
            this.intensities = intensities;
            this.styleGuid = styleGuid;
            this.extras = extras;
        }

        /**
         * Re-targets an existing effect to another BeautyMode with an empty effectId. The new
         * effect shares the source's colors list, intensities and extras objects, so changes to
         * that list appear in both. A null effect throws NullPointerException.
         */
        public Effect(Effect effect, BeautyMode beautyMode) {
            this("", beautyMode, effect.patternGuid, effect.colors, effect.intensities, effect.styleGuid, effect.extras);
        }
    }
}
