/*
 * Carries hair dye settings, copied field by field from a Builder into final fields. colors is
 * stored as the builder's own list rather than a copy, so later changes to that list show through
 * getColors; validate only requires it to be non-null. The ombre getters clamp the stored values
 * into the ValueChecker bounds at read time and leave the fields untouched.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.common.utility.ValueChecker;
import com.google.common.collect.Range;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Hair dye related configuration.
 */
public final class HairDyePayload implements PayloadValidator {
    public final List<Color> colors;
    public final float ombreLineOffset;
    public final float ombreRange;
    public final boolean ombreEnabled;
    public final YMKPrimitiveData.HairDyePatternType hairDyePatternType;

    public HairDyePayload(HairDyePayload.Builder builder) {
        this.colors = builder.colors;
        this.ombreLineOffset = builder.ombreLineOffset;
        this.ombreRange = builder.ombreRange;
        this.ombreEnabled = builder.ombreEnabled;
        this.hairDyePatternType = builder.hairDyePatternType;
    }

    @Override
    public final void validate() {
        // Builder.colors starts as null, so a payload built without setting colors fails here with
        // NullPointerException.
        Objects.requireNonNull(colors, "payload colors == null");
    }

    /**
     * @return hair dye colors.
     */
    public final List<Color> getColors() {
        // Returns a read-only view over the stored list; a null list throws NullPointerException
        // here.
        return Collections.unmodifiableList(colors);
    }

    /**
     * @return the hair dye pattern type
     */
    public final YMKPrimitiveData.HairDyePatternType getHairDyePatternType() {
        return hairDyePatternType;
    }

    /**
     * Pattern params, which controls the Center and Width of dividing line.
     *
     * @return the ombre line offset, clamped to the accepted range.
     */
    public final float getOmbreLineOffset() {
        // A value below or above the range returns that endpoint. NaN fails both comparisons and
        // is returned unchanged.
        Range<Float> bounds = ValueChecker.OMBRE_LINE_OFFSET_BOUNDS;
        if (ombreLineOffset < bounds.lowerEndpoint()) {
            return bounds.lowerEndpoint();
        }
        if (ombreLineOffset > bounds.upperEndpoint()) {
            return bounds.upperEndpoint();
        }
        return ombreLineOffset;
    }

    /**
     * Pattern params, which controls the gradient width of ombre line.
     *
     * @return the ombre range, clamped to the accepted range.
     */
    public final float getOmbreRange() {
        // Same clamp as getOmbreLineOffset, applied against the ombre range bounds.
        Range<Float> bounds = ValueChecker.OMBRE_RANGE_BOUNDS;
        if (ombreRange < bounds.lowerEndpoint()) {
            return bounds.lowerEndpoint();
        }
        if (ombreRange > bounds.upperEndpoint()) {
            return bounds.upperEndpoint();
        }
        return ombreRange;
    }

    public static class Color {
        /**
         * The fields are volatile, so each read sees the latest write from any thread, but the
         * five fields are not updated together as one unit.
         */
        public volatile String palette, skuGuid, skuItemGuid;
        public volatile int colorIntensity, shineIntensity;

        public Color() {
        }

        /**
         * Copies all five fields from that.
         */
        public Color(Color that) {
            this.palette = that.palette;
            this.colorIntensity = that.colorIntensity;
            this.shineIntensity = that.shineIntensity;
            this.skuGuid = that.skuGuid;
            this.skuItemGuid = that.skuItemGuid;
        }

        public int getColorIntensity() {
            return colorIntensity;
        }

        public String getPalette() {
            return palette;
        }

        public int getShineIntensity() {
            return shineIntensity;
        }

        public String getSkuGuid() {
            return skuGuid;
        }

        public String getSkuItemGuid() {
            return skuItemGuid;
        }
    }

    /**
     * Holds the parameters that customize a hair dye effect.
     */
    public static class Builder {

        public List<Color> colors;
        public float ombreLineOffset;
        public float ombreRange;
        public boolean ombreEnabled;
        /**
         * Defaults to NONE; the numeric fields default to 0, ombreEnabled to false and colors to
         * null.
         */
        public YMKPrimitiveData.HairDyePatternType hairDyePatternType = YMKPrimitiveData.HairDyePatternType.NONE;

        /**
         * Construct the Builder.
         */
        public Builder() {
        }
    }
}
