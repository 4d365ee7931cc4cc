/*
 * Holds lip liner settings taken from a Builder: a type, five integer strengths and an immutable
 * list of Setting entries. Each Setting rejects null ids and a null color list, and copies every
 * MakeupColor, so later changes to the caller's colors do not reach the payload.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.perfectlib.jniproxy.VN_Lipliner_Type;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Lip liner related configuration.
 */
public final class LipLinerPayload {
    public final VN_Lipliner_Type lipLinerType;
    public final int intensity;
    public final int sharpness;
    public final int softness;
    public final int opacity;
    public final int shine;
    public final ImmutableList<Setting> settings;

    public LipLinerPayload(LipLinerPayload.Builder builder) {
        this.lipLinerType = builder.lipLinerType;
        this.intensity = builder.intensity;
        this.sharpness = builder.sharpness;
        this.softness = builder.softness;
        this.opacity = builder.opacity;
        this.shine = builder.shine;
        // Builder.settings starts as null, so constructing a payload without setting it throws
        // NullPointerException.
        this.settings = Objects.requireNonNull(builder.settings);
    }

    public final List<Setting> getSettings() {
        // Returns the stored ImmutableList directly, so callers cannot modify it.
        return settings;
    }

    public static final class Setting {
        public final String patternId;
        public final String paletteId;
        public final String subPaletteId;
        public final int paletteColorIndex;
        public final int patternMaskIndex;
        public final ArrayList<YMKPrimitiveData.MakeupColor> colors;

        public Setting(String patternId,
                       String paletteId,
                       String subPaletteId,
                       int paletteColorIndex,
                       int patternMaskIndex,
                       List<YMKPrimitiveData.MakeupColor> colors) {
            // A null id or color list fails construction with a message that names the argument.
            this.patternId = Objects.requireNonNull(patternId, "patternId == null");
            this.paletteId = Objects.requireNonNull(paletteId, "paletteId == null");
            this.subPaletteId = Objects.requireNonNull(subPaletteId, "subPaletteId == null");
            this.paletteColorIndex = paletteColorIndex;
            this.patternMaskIndex = patternMaskIndex;
            Objects.requireNonNull(colors, "colors == null");

            // Each color goes through the MakeupColor copy constructor, so the Setting holds its
            // own copies.
            this.colors = new ArrayList<>();
            for (YMKPrimitiveData.MakeupColor color : colors) {
                this.colors.add(new YMKPrimitiveData.MakeupColor(color));
            }
        }

        public final List<YMKPrimitiveData.MakeupColor> getColors() {
            // Returns a read-only view over the copied colors.
            return Collections.unmodifiableList(colors);
        }

        public final int getPaletteColorIndex() {
            return paletteColorIndex;
        }

        public final String getPaletteId() {
            return paletteId;
        }

        public final String getPatternId() {
            return patternId;
        }

        public final int getPatternMaskIndex() {
            return patternMaskIndex;
        }

        public final String getSubPaletteId() {
            return subPaletteId;
        }
    }

    /**
     * Holds the parameters that customize a lip liner effect.
     */
    public static class Builder {

        /**
         * Defaults to LIPLINER_THICK; the integer strengths default to 0 and settings to null.
         */
        public VN_Lipliner_Type lipLinerType = VN_Lipliner_Type.LIPLINER_THICK;
        public ImmutableList<Setting> settings;
        public int intensity;
        public int sharpness;
        public int softness;
        public int opacity;
        public int shine;

        public Builder() {
        }
    }
}
