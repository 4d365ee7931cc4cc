/*
 * Gson model of one named text entry in an item's content; ItemContent.getTextValue picks an entry
 * by name and returns attr_value, which is where ItemRow's itemName and itemLongName come from.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
public final class TextItem {
    public final String attr_item_guid;
    public final String attr_subitem_guid;
    public final String attr_name;
    public final String attr_path;
    public final String attr_value;

    private TextItem() {
        attr_item_guid = "";
        attr_subitem_guid = "";
        attr_name = "";
        attr_path = "";
        attr_value = "";
    }
}
