/*
 * Holds a list of blush settings and checks that it is not empty before use. Each Setting records
 * pattern, palette and sub-palette ids, a pattern mask index, a palette color index and its own
 * copies of the colors. toBlushType turns a texture name into the native blush type enum. The
 * Builder starts with an empty list rather than null.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import java.util.List;
import java.util.Objects;

public final class BlushPayload implements com.renvivel.perfectlib.makeupcam.camera.PayloadValidator
{
    public final List settings;
    
    /**
     * For example, "blush_texture_shimmer" gives VN_BLUSH_SHIMMER and "blush_texture_satin" gives
     * VN_BLUSH_SATIN. An empty or unknown name gives VN_BLUSH_MATTE. A null name throws
     * NullPointerException at isEmpty().
     */
    public static com.renvivel.perfectlib.jniproxy.VN_BlushType toBlushType(String type)
    {
        if (type.isEmpty())
            return com.renvivel.perfectlib.jniproxy.VN_BlushType.VN_BLUSH_MATTE;
        
        if (type.equals("blush_texture_shimmer"))
            return com.renvivel.perfectlib.jniproxy.VN_BlushType.VN_BLUSH_SHIMMER;
        
        if (type.equals("blush_texture_satin"))
            return com.renvivel.perfectlib.jniproxy.VN_BlushType.VN_BLUSH_SATIN;
        
        return com.renvivel.perfectlib.jniproxy.VN_BlushType.VN_BLUSH_MATTE;
    }
    
    @Override
    public final void validate()
    {
        // Only the list as a whole is checked; the individual Setting entries are not inspected.
        if (com.renvivel.common.utility.MoreCollections.isNullOrEmpty(settings))
            throw new IllegalArgumentException("settings is empty");
    }
    
    /**
     * Returns the stored list itself, not a copy, cast from the raw field type.
     */
    public final List<Setting> getSettings()
    {
        return settings;
    }
    
    public static final class Setting
    {
        public final String patternId;
        public final String paletteId;
        public final String subPaletteId;
        public final int patternMaskIndex;
        public final int paletteColorIndex;
        /**
         * Filled only by the constructor with new MakeupColor objects. getColors hands out an
         * unmodifiable view, so callers cannot add or remove entries.
         */
        public final java.util.ArrayList colors;
        
        public final List<YMKPrimitiveData.MakeupColor> getColors()
        {
            return java.util.Collections.unmodifiableList(colors);
        }
        
        public final int getPaletteColorIndex()
        {
            return this.paletteColorIndex;
        }
        
        public final String getPaletteId()
        {
            return paletteId;
        }
        
        public final String getPatternId()
        {
            return this.patternId;
        }
        
        public final int getPatternMaskIndex()
        {
            return this.patternMaskIndex;
        }
        
        public final String getSubPaletteId()
        {
            return this.subPaletteId;
        }
        
        /**
         * Note that paletteColorIndex comes before patternMaskIndex here, the reverse of the field
         * order. The three ids must be non-null, or a NullPointerException names the missing one.
         */
        public Setting(String patternId, String paletteId, String subPaletteId, int paletteColorIndex, int patternMaskIndex, List<YMKPrimitiveData.MakeupColor> colors)
        {
            this.patternId = Objects.requireNonNull(patternId, "patternId == null");
            this.paletteId = Objects.requireNonNull(paletteId, "paletteId == null");
            this.subPaletteId = Objects.requireNonNull(subPaletteId, "subPaletteId == null");
            this.patternMaskIndex = patternMaskIndex;
            this.paletteColorIndex = paletteColorIndex;
            this.colors = new java.util.ArrayList();
            // The color list is checked after the empty ArrayList is allocated; a null list still
            // fails here, before any color is copied.
            Objects.requireNonNull(colors, "colors == null");
            for (final YMKPrimitiveData.MakeupColor color : colors)
            {
                // Each color is rebuilt through the MakeupColor copy constructor, so later edits
                // to the caller's list do not reach this setting.
                this.colors.add(new YMKPrimitiveData.MakeupColor(color));
            }
        }
    }
    
    public static class Builder
    {
        public List settings;
        
        public Builder()
        {
            // An empty list rather than null, so a payload built from an unchanged builder reaches
            // validate() and fails there with "settings is empty".
            this.settings = java.util.Collections.emptyList();
        }
    }
    
    public BlushPayload(List settings)
    {
        // Stores the list by reference without checking it; validate() is the only check.
        this.settings = settings;
    }
}
