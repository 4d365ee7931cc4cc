/*
 * Immutable value object for one PatternPaletteInfo row, which links a pattern GUID to a palette
 * GUID with color and intensity settings kept as raw strings. The nested PatternExtra wraps a
 * non-null JsonObject. PatternPaletteInfoDao builds these objects from cursor rows and writes them
 * back. splitList turns a comma-separated field into integers.
 */
package com.renvivel.perfectlib.ph.database.ymk.pattern;

import com.google.common.collect.FluentIterable;
import com.google.gson.JsonObject;

import com.renvivel.perfectlib.MakeupFunction;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class PatternPalette
{
    /**
     * This single instance is shared by every reader of an empty extra column. Changes made to its
     * json object would therefore appear for all later readers.
     */
    public static final PatternExtra EMPTY_EXTRA = new PatternExtra(new JsonObject(), false);
    public final String patternGuid;
    public final String paletteGuid;
    public final String paletteColorIndex;
    public final String source;
    public final int colorCount;
    public final String colorIntensities;
    public final String radius;
    public final String hiddenIntensity;
    public final PatternExtra extra;

    /**
     * Convenience constructor that stores an empty string as paletteColorIndex.
     */
    public PatternPalette(
            String patternGuid,
            String paletteGuid,
            String source,
            int colorCount,
            String colorIntensities,
            String radius,
            String hiddenIntensity,
            PatternExtra extra)
    {
        this(
                patternGuid,
                paletteGuid,
                "",
                source,
                colorCount,
                colorIntensities,
                radius,
                hiddenIntensity,
                extra);
    }

    public PatternPalette(
            String patternGuid,
            String paletteGuid,
            String paletteColorIndex,
            String source,
            int colorCount,
            String colorIntensities,
            String radius,
            String hiddenIntensity,
            PatternExtra PatternExtra)
    {
        this.patternGuid = patternGuid;
        this.paletteGuid = paletteGuid;
        this.paletteColorIndex = paletteColorIndex;
        this.source = source;
        this.colorCount = colorCount;
        this.colorIntensities = colorIntensities;
        this.radius = radius;
        this.hiddenIntensity = hiddenIntensity;
        this.extra = PatternExtra;
    }

    /**
     * Splits the value on commas and maps each piece through MakeupFunction(12); toList builds the
     * whole list immediately. A null value, or any piece that throws during the transform, returns
     * an empty list for the whole call rather than a partial one.
     */
    public static List<Integer> splitList(String value)
    {
        try
        {
            return FluentIterable
                    .from(Arrays.asList(value.split(",")))
                    .transform(new MakeupFunction(12))
                    .toList();
        }
        catch (Throwable e)
        {
            return Collections.emptyList();
        }
    }

    /**
     * Each constant carries a lowercase label, returned by getLabel.
     */
    public enum Edge
    {
        TOP("top"),
        BOTTOM("bottom"),
        ;
        private String label;

        Edge(String label) {
            this.label = label;
        }

        public final String getLabel() {
            return label;
        }
    }

    public static final class PatternExtra
    {
        public final JsonObject json;

        /**
         * The json argument is checked with requireNonNull, so a null object throws
         * NullPointerException at construction.
         */
        public PatternExtra(JsonObject json, boolean flag)
        {
            Objects.requireNonNull(json);
            this.json = json;
        }
    }
}
