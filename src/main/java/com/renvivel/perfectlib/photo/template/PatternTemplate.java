/*
 * Holds one pattern template as immutable values and turns it into a ContentValues row with fixed
 * column names. PatternTemplateBuilder copies an existing template and rebuilds it through the
 * same constructor. ExtraData carries string options that toContentValues serializes to JSON with
 * Gson into the ExtraData column; its @SerializedName annotations set the JSON keys. Thumb paths
 * are always held as an immutable list, with null input becoming an empty list.
 */
package com.renvivel.perfectlib.photo.template;

import android.content.ContentValues;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.makeupcam.template.TemplatePaths;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public final class PatternTemplate {
    public final String guid;
    public final String patternType;
    public final String name;
    /**
     * Never null: the constructor stores either an immutable copy or an empty list.
     */
    public final List<String> thumbPaths;
    public final String source;
    public final String supportMode;
    /**
     * Stored in the Version column as a boxed Float.
     */
    public final float version;
    public final boolean isNew;
    public final String skuGuid;
    public final ExtraData extraData;
    public final String extStr1;
    public final String extStr2;
    public final String textureSupportedMode;
    public final String hiddenInRoom;
    /**
     * Written as an Integer to the Positions column.
     */
    public final int positions;

    public PatternTemplate(String guid, String patternType, String name, List<String> thumbPaths, String source, String supportMode, float version, boolean isNew, String skuGuid, ExtraData extraData, String extStr1, String extStr2, String textureSupportedMode, String hiddenInRoom, int positions) {
        this.guid = guid;
        this.patternType = patternType;
        this.name = name;
        // Guava's ImmutableList.copyOf throws NullPointerException if any element is null, so
        // every path passed in must be non-null. Later changes to the caller's list do not reach
        // this copy.
        this.thumbPaths = thumbPaths != null ? ImmutableList.copyOf(thumbPaths) : Collections.emptyList();
        this.source = source;
        this.supportMode = supportMode;
        this.version = version;
        this.isNew = isNew;
        this.skuGuid = skuGuid;
        this.extraData = extraData;
        this.extStr1 = extStr1;
        this.extStr2 = extStr2;
        this.textureSupportedMode = textureSupportedMode;
        this.hiddenInRoom = hiddenInRoom;
        this.positions = positions;
    }

    public final String firstThumbPath() {
        // Returns the first path, or "" when the list is empty. For example, ["a.png", "b.png"]
        // gives "a.png", and [] gives "".
        return (String) FluentIterable.from(this.thumbPaths).filter(Predicates.notNull()).filter(Predicates.not(Predicates.isNull())).first().or("");
    }

    public final ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("GUID", this.guid);
        contentValues.put("PatternType", this.patternType);
        contentValues.put("Name", this.name);
        // The path list is stored as one JSON string produced by TemplatePaths rather than as
        // separate columns.
        contentValues.put("ThumbPath", TemplatePaths.toJsonString(this.thumbPaths));
        contentValues.put("Source", this.source);
        contentValues.put("SupportMode", this.supportMode);
        contentValues.put("Version", Float.valueOf(this.version));
        // ColorImagePath and ToolImagePath are always written as "", whatever the template holds.
        contentValues.put("ColorImagePath", "");
        contentValues.put("ToolImagePath", "");
        contentValues.put("IsNew", Boolean.valueOf(this.isNew));
        contentValues.put("SkuGUID", this.skuGuid);
        // ExtraData is serialized with the shared plainGson instance, using the field-to-key names
        // set by the annotations on ExtraData.
        contentValues.put("ExtraData", GsonHelper.plainGson.toJson(this.extraData, ExtraData.class));
        contentValues.put("ExtStr1", this.extStr1);
        contentValues.put("ExtStr2", this.extStr2);
        // ExtStr3 is always the text "false", and ExtInt1 to ExtInt3 are always 0; none of them
        // come from template fields.
        contentValues.put("ExtStr3", "false");
        // One boxed zero is reused for the three integer columns.
        Integer zero = 0;
        contentValues.put("ExtInt1", zero);
        contentValues.put("ExtInt2", zero);
        contentValues.put("ExtInt3", zero);
        contentValues.put("TextureSupportedMode", this.textureSupportedMode);
        contentValues.put("HiddenInRoom", this.hiddenInRoom);
        contentValues.put("Positions", Integer.valueOf(this.positions));
        return contentValues;
    }

    /**
     * Every field except thumbPaths is final. A rebuilt template can therefore differ from its
     * source only in its thumb paths, which a caller may reassign before build().
     */
    public static final class PatternTemplateBuilder {
        public final String guid;
        public final String patternType;
        public final String name;
        public List<String> thumbPaths;
        public final String source;
        public final String supportMode;
        public final float version;
        public final boolean isNew;
        public final String skuGuid;
        public final ExtraData extraData;
        public final String extStr1;
        public final String extStr2;
        public final String textureSupportedMode;
        public final String hiddenInRoom;
        public final int positions;

        public PatternTemplateBuilder(PatternTemplate patternTemplate) {
            this.guid = patternTemplate.guid;
            this.patternType = patternTemplate.patternType;
            this.name = patternTemplate.name;
            // This starts out as the source template's immutable list, so it must be replaced, not
            // mutated, to change the paths.
            this.thumbPaths = patternTemplate.thumbPaths;
            this.source = patternTemplate.source;
            this.supportMode = patternTemplate.supportMode;
            this.version = patternTemplate.version;
            this.isNew = patternTemplate.isNew;
            this.skuGuid = patternTemplate.skuGuid;
            this.extraData = patternTemplate.extraData;
            this.extStr1 = patternTemplate.extStr1;
            this.extStr2 = patternTemplate.extStr2;
            this.textureSupportedMode = patternTemplate.textureSupportedMode;
            this.hiddenInRoom = patternTemplate.hiddenInRoom;
            this.positions = patternTemplate.positions;
        }

        public final PatternTemplate build() {
            // Goes through the main constructor, so thumbPaths is copied again and a null value
            // becomes an empty list.
            return new PatternTemplate(
                    this.guid,
                    this.patternType,
                    this.name,
                    this.thumbPaths,
                    this.source,
                    this.supportMode,
                    this.version,
                    this.isNew,
                    this.skuGuid,
                    this.extraData,
                    this.extStr1,
                    this.extStr2,
                    this.textureSupportedMode,
                    this.hiddenInRoom,
                    this.positions
            );
        }
    }

    @Gsonlizable
    public static final class ExtraData {
        @SerializedName("lipstick_type")
        public final String lipstickType;
        @SerializedName("eyebrow_mode")
        public final String eyebrowMode;
        @SerializedName("eyebrow_mode_3d")
        public final String eyebrowMode3D;
        @SerializedName("wig_coloring_mode")
        public final String wigColoringMode;
        @SerializedName("face_art_layer2")
        public final String faceArtLayer2;
        @SerializedName("wig_model_mode")
        public final String wigModelMode;
        @SerializedName("ombre_range")
        public final String ombreRange;
        @SerializedName("ombre_line_offset")
        public final String ombreLineOffset;
        /**
         * The JSON key "type" maps to a field whose Java name differs from it.
         */
        @SerializedName("type")
        public final String hairDyePatternType;
        @SerializedName("width_enlarge")
        public final String widthEnlarge;
        @SerializedName("upper_enlarge")
        public final String upperEnlarge;
        @SerializedName("lower_enlarge")
        public final String lowerEnlarge;
        public final String transparency;
        public final String light;
        public final String reflection;
        public final String contrast;
        public final String roughness;
        public final String finishType;
        @SerializedName("texture_mode")
        public final String textureMode;
        public final String color;
        @SerializedName("tip_ratio_thumb")
        public final String tipRatioThumb;
        @SerializedName("tip_ratio_fore")
        public final String tipRatioFore;
        @SerializedName("tip_ratio_middle")
        public final String tipRatioMiddle;
        @SerializedName("tip_ratio_ring")
        public final String tipRatioRing;
        @SerializedName("tip_ratio_little")
        public final String tipRatioLittle;
        @SerializedName("shimmer_opacity")
        public final String shimmerOpacity;
        @SerializedName("textured_granularity")
        public final String texturedGranularity;
        @SerializedName("shimmer_granularity")
        public final String shimmerGranularity;
        public final String position;
        public final String fullness;
        public final String wrinkless;

        /**
         * Sets every value to "". When Gson builds an instance through this no-argument
         * constructor, keys missing from the JSON keep "" instead of becoming null.
         */
        private ExtraData() {
            this.lipstickType = "";
            this.eyebrowMode = "";
            this.eyebrowMode3D = "";
            this.wigColoringMode = "";
            this.faceArtLayer2 = "";
            this.wigModelMode = "";
            this.ombreRange = "";
            this.ombreLineOffset = "";
            this.hairDyePatternType = "";
            this.widthEnlarge = "";
            this.upperEnlarge = "";
            this.lowerEnlarge = "";
            this.transparency = "";
            this.light = "";
            this.reflection = "";
            this.contrast = "";
            this.roughness = "";
            this.finishType = "";
            this.textureMode = "";
            this.color = "";
            this.tipRatioThumb = "";
            this.tipRatioFore = "";
            this.tipRatioMiddle = "";
            this.tipRatioRing = "";
            this.tipRatioLittle = "";
            this.shimmerOpacity = "";
            this.texturedGranularity = "";
            this.shimmerGranularity = "";
            this.position = "";
            this.fullness = "";
            this.wrinkless = "";
        }

        // Creates an instance with every value empty; the argument is not used.
        public ExtraData(int i) {
            this();
        }

        /**
         * Copies the builder's values as they are. Builder fields never set stay null here, unlike
         * the "" that the no-argument constructor gives.
         */
        public ExtraData(ExtraDataBuilder extraDataBuilder) {
            this.lipstickType = extraDataBuilder.lipstickType;
            this.eyebrowMode = extraDataBuilder.eyebrowMode;
            this.eyebrowMode3D = extraDataBuilder.eyebrowMode3D;
            this.wigColoringMode = extraDataBuilder.wigColoringMode;
            this.faceArtLayer2 = extraDataBuilder.faceArtLayer2;
            this.wigModelMode = extraDataBuilder.wigModelMode;
            this.ombreRange = extraDataBuilder.ombreRange;
            this.ombreLineOffset = extraDataBuilder.ombreLineOffset;
            this.hairDyePatternType = extraDataBuilder.hairDyePatternType;
            this.widthEnlarge = extraDataBuilder.widthEnlarge;
            this.upperEnlarge = extraDataBuilder.upperEnlarge;
            this.lowerEnlarge = extraDataBuilder.lowerEnlarge;
            this.transparency = extraDataBuilder.transparency;
            this.light = extraDataBuilder.light;
            this.reflection = extraDataBuilder.reflection;
            this.contrast = extraDataBuilder.contrast;
            this.roughness = extraDataBuilder.roughness;
            this.finishType = extraDataBuilder.finishType;
            this.textureMode = extraDataBuilder.textureMode;
            this.color = extraDataBuilder.color;
            this.tipRatioThumb = extraDataBuilder.tipRatioThumb;
            this.tipRatioFore = extraDataBuilder.tipRatioFore;
            this.tipRatioMiddle = extraDataBuilder.tipRatioMiddle;
            this.tipRatioRing = extraDataBuilder.tipRatioRing;
            this.tipRatioLittle = extraDataBuilder.tipRatioLittle;
            this.shimmerOpacity = extraDataBuilder.shimmerOpacity;
            this.texturedGranularity = extraDataBuilder.texturedGranularity;
            this.shimmerGranularity = extraDataBuilder.shimmerGranularity;
            this.position = extraDataBuilder.position;
            this.fullness = extraDataBuilder.fullness;
            this.wrinkless = extraDataBuilder.wrinkless;
        }

        /**
         * A mutable holder whose fields all start as null. Callers set the fields they need and
         * then pass the holder to ExtraData(ExtraDataBuilder).
         */
        public static final class ExtraDataBuilder {
            public String lipstickType;
            public String eyebrowMode;
            public String eyebrowMode3D;
            public String wigColoringMode;
            public String faceArtLayer2;
            public String wigModelMode;
            public String ombreRange;
            public String ombreLineOffset;
            public String hairDyePatternType;
            public String widthEnlarge;
            public String upperEnlarge;
            public String lowerEnlarge;
            public String transparency;
            public String light;
            public String reflection;
            public String contrast;
            public String roughness;
            public String finishType;
            public String textureMode;
            public String color;
            public String tipRatioThumb;
            public String tipRatioFore;
            public String tipRatioMiddle;
            public String tipRatioRing;
            public String tipRatioLittle;
            public String shimmerOpacity;
            public String texturedGranularity;
            public String shimmerGranularity;
            public String position;
            public String fullness;
            public String wrinkless;
        }
    }
}
