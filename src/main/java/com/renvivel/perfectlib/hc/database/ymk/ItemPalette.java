/*
 * Gson model of one palette entry in an item's content, holding shade attributes as strings and
 * nested JSON arrays as untyped lists. ItemRow reads only attr_color_number, and only from the
 * first palette, for its colorNumber column.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class ItemPalette {
    public final String attr_sku_guid;
    public final String attr_guid;
    public final String attr_thumbnail;
    public final String attr_color_number;
    public final String attr_subtype;
    public final String attr_color_intensities;
    public final String attr_shine_intensities;
    public final String attr_hair_dye_mode;
    public final String attr_transparency;
    public final String attr_light;
    public final String attr_diffuse;
    public final String attr_reflection;
    public final String attr_contrast;
    public final String attr_roughness;
    public final String attr_finish_type;

    /**
     * The lists start as immutable empty lists, so a palette whose JSON lacks an array still
     * yields an empty list rather than null; when the key is present, Gson replaces the reference.
     */
    public final List<Object> name = Collections.emptyList();
    public final List<Object> patterns = Collections.emptyList();
    public final List<Object> colors = Collections.emptyList();

    /**
     * Elements are typed Object, so Gson fills them with its generic representations such as maps,
     * lists, strings and doubles rather than with model classes.
     */
    public final List<Object> engine_colors = Collections.emptyList();
    public final List<Object> shimmer_intensities = Collections.emptyList();
    public final List<Object> color_is_shimmers = Collections.emptyList();
    public final List<Object> styles = Collections.emptyList();
    public final List<Object> supported_patterns = Collections.emptyList();
    public final List<Object> textures = Collections.emptyList();

    // Strings are assigned here so that they are not compile-time constants and Gson values stay visible.
    private ItemPalette() {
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
    }
}
