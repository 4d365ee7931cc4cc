/*
 * Gson model of one named image entry in an item's content; ItemContent.getImagePath picks an
 * entry by name and returns its attr_path.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
public final class ImageItem {
    public final String attr_item_guid;
    public final String attr_name;
    public final String attr_path;

    private ImageItem() {
        attr_item_guid = "";
        attr_name = "";
        attr_path = "";
    }
}
