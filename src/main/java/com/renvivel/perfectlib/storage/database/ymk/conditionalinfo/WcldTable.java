package com.renvivel.perfectlib.storage.database.ymk.conditionalinfo;

import com.renvivel.common.gson.Gsonlizable;
import com.google.common.base.MoreObjects;

/**
 * This Gson-filled holder is keyed by item guid in SelraTiaMapping. Each field stays null when
 * its key is missing from the JSON.
 */
@Gsonlizable
public final class WcldTable {
    public final String warmer = null;
    public final String cooler = null;
    public final String lighter = null;
    public final String darker = null;

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("WcldTable");
        // Each call passes the value first and the label second, in that order.
        helper.add("warmer", warmer);
        helper.add("cooler", cooler);
        helper.add("lighter", lighter);
        helper.add("darker", darker);
        return helper.toString();
    }
}
