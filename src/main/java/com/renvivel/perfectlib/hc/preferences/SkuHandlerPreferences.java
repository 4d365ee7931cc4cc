/*
 * Persists a map of message digests into the SKU handler status store, giving each entry its own
 * key built from a shared prefix.
 */
package com.renvivel.perfectlib.hc.preferences;

import android.content.SharedPreferences;

import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.DatabaseSharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SkuHandlerPreferences {

    //[Preference key]
    private static final String KEY_LIST_MESSAGE_DIGEST = "KEY_LIST_MESSAGE_DIGEST";

    public static final BasicPreferences statusPreferences = new BasicPreferences(DatabaseSharedPreferences.getSharedPreferences("SKU_HANDLER_STATUS_PREFERENCES"));

    public static void saveMessageDigests(ConcurrentHashMap<String,String> messageDigestMap) {
        final SharedPreferences.Editor editor = SkuHandlerPreferences.statusPreferences.edit();
        for (Map.Entry<String,String> digestEntry : messageDigestMap.entrySet()) {
            // The key is the prefix, an underscore and the map key, so a map key "lip" is stored
            // under "KEY_LIST_MESSAGE_DIGEST_lip".
            editor.putString(KEY_LIST_MESSAGE_DIGEST+"_"+digestEntry.getKey(), digestEntry.getValue());
        }
        // All puts made in the loop are written together in one commit, after every entry has been
        // added.
        editor.commit();
    }

}
