/*
 * Gson model of one display-color entry; Gson runs the private constructor, so its empty strings
 * remain for any field the JSON omits.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
public final class DisplayColor {
    public final String attr_item_guid;
    public final String attr_color_list;

    private DisplayColor() {
        attr_item_guid = "";
        attr_color_list = "";
    }
}
