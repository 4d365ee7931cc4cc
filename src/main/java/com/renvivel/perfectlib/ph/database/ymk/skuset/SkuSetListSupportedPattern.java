/*
 * Gson model of a supported pattern in a set list, with a nested list of color references. The
 * no-argument constructors set every field to a blank or zero default. Gson then fills the final
 * fields from the JSON keys named in @SerializedName, so any key absent from the input keeps its
 * default.
 */
package com.renvivel.perfectlib.ph.database.ymk.skuset;

import com.renvivel.common.gson.Gsonlizable;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class SkuSetListSupportedPattern {
    public final String skuSetGuid;
    public final String supportedPatternGuid;
    @SerializedName("pattern_guid")
    public final String patternGuid;
    public final String thumbnail;
    @SerializedName("ombre_range")
    public final float ombreRange;
    @SerializedName("ombre_line_offset")
    public final float ombreLineOffset;
    @SerializedName("color_references")
    public final List<SupportedPatternColorReference> colorReferences;

    public SkuSetListSupportedPattern() {
        this.skuSetGuid = "";
        this.supportedPatternGuid = "";
        this.patternGuid = "";
        this.thumbnail = "";
        this.ombreRange = 0.0f;
        this.ombreLineOffset = 0.0f;
        // The default is an immutable empty list, so adding to colorReferences throws
        // UnsupportedOperationException when no color_references key was read.
        this.colorReferences = Collections.emptyList();
    }

    @Gsonlizable
    public static final class SupportedPatternColorReference {
        @SerializedName("palette_guid")
        public final String paletteGuid;
        @SerializedName("palette_color_index")
        public final int paletteColorIndex;
        @SerializedName("color_intensity")
        public final int colorIntensity;
        @SerializedName("shine_intensity")
        public final int shineIntensity;
        @SerializedName("shimmer_intensity")
        public final int shimmerIntensity;
        @SerializedName("metallic_intensity")
        public final int metallicIntensity;

        public SupportedPatternColorReference() {
            this.paletteGuid = "";
            this.paletteColorIndex = 0;
            this.colorIntensity = 0;
            this.shineIntensity = 0;
            this.shimmerIntensity = 0;
            this.metallicIntensity = 0;
        }
    }
}
