/*
 * Holds a status store and a look-modified-date store, and reads the saved look-list message
 * digest from the status store.
 */
package com.renvivel.perfectlib.hc.preferences;

import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.DatabaseSharedPreferences;

public abstract class LookHandlerPreferences {
    public static final BasicPreferences statusPreferences = new BasicPreferences(DatabaseSharedPreferences.getSharedPreferences("LookHandlerStatusPreferences"));
    public static final BasicPreferences lookModifiedDatePreferences = new BasicPreferences(DatabaseSharedPreferences.getSharedPreferences("LookHandlerLookModifiedDatePreferences"));

    /**
     * Yields an empty string when nothing is saved under the digest key.
     */
    public static String getMessageDigest() {
        return statusPreferences.getString("LOOK_LIST_MESSAGE_DIGEST", "");
    }

}
