/*
 * Exposes two preference stores for jewelry looks, a tree store and a look-modified-date store,
 * and reads the stored look list and its message digest from the tree store.
 */
package com.renvivel.perfectlib.hc.preferences;

import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.DatabaseSharedPreferences;

public abstract class JewelryLookHandlerPreferences {

    public static final BasicPreferences treePreferences = new BasicPreferences(DatabaseSharedPreferences.getSharedPreferences("JewelryLookTreePreferences"));
    public static final BasicPreferences lookModifiedDatePreferences = new BasicPreferences(DatabaseSharedPreferences.getSharedPreferences("JewelryLookHandlerLookModifiedDatePreferences"));

    /**
     * Returns null when no look list has been stored, while getMessageDigest falls back to an
     * empty string.
     */
    public static String getJewelryLookList() {
        return treePreferences.getString("LOOK_LIST_ITEMS", null);
    }

    public static String getMessageDigest() {
        return treePreferences.getString("LOOK_LIST_MESSAGE_DIGEST", "");
    }
}
