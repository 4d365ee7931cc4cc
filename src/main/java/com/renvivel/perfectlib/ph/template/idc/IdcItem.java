/*
 * Declares a data holder of fourteen string attributes for one item, filled by JSON
 * deserialization by field name. The only constructor is private and sets every field to an empty
 * string.
 */
package com.renvivel.perfectlib.ph.template.idc;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
public final class IdcItem {
    /**
     * Shared instance built by the private constructor, so every field of it is an empty string;
     * it can stand in where no item was parsed.
     */
    public static final IdcItem INSTANCE = new IdcItem();
    public final String attr_guid;
    public final String attr_mask;
    public final String attr_height_intensity;
    public final String attr_lip_shape_ombre;
    public final String attr_size_intensity;
    public final String attr_height_upper_intensity;
    public final String attr_width_intensity;
    public final String attr_itemZIP;
    public final String attr_mshaped_intensity;
    public final String attr_thumbnail;
    public final String attr_lip_shape_roi_start;
    public final String attr_shadow;
    public final String attr_highlight;
    public final String attr_height_lower_intensity;
    /**
     * Private so that new instances come only from this class or from reflection-based
     * deserialization; any field whose key is absent stays empty rather than null.
     */
    private IdcItem() {
        attr_guid = "";
        attr_mask = "";
        attr_height_intensity = "";
        attr_lip_shape_ombre = "";
        attr_size_intensity = "";
        attr_height_upper_intensity = "";
        attr_width_intensity = "";
        attr_itemZIP = "";
        attr_mshaped_intensity = "";
        attr_thumbnail = "";
        attr_lip_shape_roi_start = "";
        attr_shadow = "";
        attr_highlight = "";
        attr_height_lower_intensity = "";
    }
}
