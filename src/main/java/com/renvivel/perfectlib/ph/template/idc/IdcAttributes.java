/*
 * Declares a data holder of eight string attributes, meant to be filled by JSON deserialization
 * that matches keys to these field names. The private constructor sets every field to an empty
 * string, so a field with no matching key keeps that value.
 */
package com.renvivel.perfectlib.ph.template.idc;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
public final class IdcAttributes {
    public final String inner_text;
    public final String attr_sku_guid;
    public final String attr_color_number;
    public final String attr_intensity;
    public final String attr_glow_intensity;
    public final String attr_coverage_intensity;
    public final String attr_skin_smooth_intensity;
    public final String attr_guid;

    static {
        new IdcAttributes();
    }

    private IdcAttributes() {
        inner_text = "";
        attr_sku_guid = "";
        attr_color_number = "";
        attr_intensity = "";
        attr_glow_intensity = "";
        attr_coverage_intensity = "";
        attr_skin_smooth_intensity = "";
        attr_guid = "";
    }
}
