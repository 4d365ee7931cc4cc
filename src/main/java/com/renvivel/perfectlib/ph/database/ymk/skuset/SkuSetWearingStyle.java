/*
 * Gson model of one wearing style in a set, holding scalar settings, a list of color references
 * and a list of patterns. Each nested type is a Gson model of its own. Every no-argument
 * constructor sets blank strings, zeros and immutable empty lists, and Gson overwrites the final
 * fields from the JSON keys named in @SerializedName, so keys missing from the input leave those
 * defaults. The shimmer color is kept as a string and turned into an int only on demand.
 */
package com.renvivel.perfectlib.ph.database.ymk.skuset;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class SkuSetWearingStyle {
    public final String skuSetGuid;
    public final String wearingStyleGuid;
    @SerializedName("style_guid")
    public final String styleGuid;
    public final String thumbnail;
    @SerializedName("inner_ratio")
    public final int innerRatio;
    @SerializedName("feather_strength")
    public final int featherStrength;
    public final int gloss;
    public final int transparency;
    /**
     * Package-private, unlike the other fields; outside code reads it through
     * getShimmerColorValue.
     */
    @SerializedName("shimmer_color")
    final String shimmerColor;
    @SerializedName("shimmer_intensity")
    public final int shimmerIntensity;
    @SerializedName("shimmer_density")
    public final int shimmerDensity;
    @SerializedName("shimmer_granularity")
    public final int shimmerGranularity;
    public final int fullness;
    public final int wrinkless;
    @SerializedName("color_references")
    public final List<WearingStyleColorReference> colorReferences;
    /**
     * The JSON key is the singular "pattern" although the field holds a list.
     */
    @SerializedName("pattern")
    public final List<WearingStylePattern> patterns;

    public SkuSetWearingStyle() {
        this.skuSetGuid = "";
        this.wearingStyleGuid = "";
        this.styleGuid = "";
        this.thumbnail = "";
        this.innerRatio = 0;
        this.featherStrength = 0;
        this.gloss = 0;
        this.transparency = 0;
        this.shimmerColor = "";
        this.shimmerIntensity = 0;
        this.shimmerDensity = 0;
        this.shimmerGranularity = 0;
        this.fullness = 0;
        this.wrinkless = 0;
        // Both lists default to immutable empty lists, so adding to either throws
        // UnsupportedOperationException when the JSON supplied neither key.
        this.colorReferences = Collections.emptyList();
        this.patterns = Collections.emptyList();
    }

    /**
     * Parses the stored string with TemplateUtils.parseColor on every call; nothing is cached.
     */
    public int getShimmerColorValue() {
        return TemplateUtils.parseColor(shimmerColor);
    }

    @Gsonlizable
    public static final class WearingStyleColorReference {
        @SerializedName("sku_guid")
        public final String skuGuid;
        @SerializedName("item_guid")
        public final String itemGuid;
        @SerializedName("pattern_guid")
        public final String patternGuid;
        @SerializedName("palette_guid")
        public final String paletteGuid;
        @SerializedName("palette_color_index")
        public final int paletteColorIndex;
        @SerializedName("color_intensity")
        public final int colorIntensity;

        public WearingStyleColorReference() {
            this.skuGuid = "";
            this.itemGuid = "";
            this.patternGuid = "";
            this.paletteGuid = "";
            this.paletteColorIndex = 0;
            this.colorIntensity = 0;
        }
    }

    @Gsonlizable
    public static final class WearingStylePattern {
        @SerializedName("sku_guid")
        public final String skuGuid;
        @SerializedName("item_guid")
        public final String itemGuid;
        @SerializedName("pattern_guid")
        public final String patternGuid;
        @SerializedName("object_distance_ratio")
        public final float objectDistanceRatio;
        public final String position;
        @SerializedName("object_distance_ratio_back")
        public final float objectDistanceRatioBack;
        @SerializedName("object_distance_ratio_palm")
        public final float objectDistanceRatioPalm;

        public WearingStylePattern() {
            this.skuGuid = "";
            this.itemGuid = "";
            this.patternGuid = "";
            this.objectDistanceRatio = 0.0f;
            this.position = "";
            this.objectDistanceRatioBack = 0.0f;
            this.objectDistanceRatioPalm = 0.0f;
        }
    }
}
