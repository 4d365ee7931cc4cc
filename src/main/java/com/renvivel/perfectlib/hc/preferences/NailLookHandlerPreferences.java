/*
 * Exposes a tree store and a look-modified-date store for nail looks, and reads the look-list
 * digest and the look list from the tree store.
 */
package com.renvivel.perfectlib.hc.preferences;

import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.DatabaseSharedPreferences;

public abstract class NailLookHandlerPreferences {
    public static final BasicPreferences treePreferences = new BasicPreferences(DatabaseSharedPreferences.getSharedPreferences("NailLookTreePreferences"));
    public static final BasicPreferences lookModifiedDatePreferences = new BasicPreferences(DatabaseSharedPreferences.getSharedPreferences("NailLookHandlerLookModifiedDatePreferences"));

    public static String getMessageDigest() {
        return treePreferences.getString("LOOK_LIST_MESSAGE_DIGEST", "");
    }

    /**
     * Returns null when no list has been stored, unlike getMessageDigest, which defaults to an
     * empty string.
     */
    public static String getNailLookList() {
        return treePreferences.getString("LOOK_LIST_ITEMS", null);
    }
}
