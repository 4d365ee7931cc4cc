/*
 * Gson model of one named input entry; ItemContent.getInputHidden picks an entry by name and
 * returns attr_hidden, which stays a string rather than a boolean.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
public final class InputItem {
    public final String attr_item_guid;
    public final String attr_name;
    public final String attr_hidden;

    private InputItem() {
        attr_item_guid = "";
        attr_name = "";
        attr_hidden = "";
    }
}
