// Stand-in for the try-on SDK's UMA install-id helper, which the tree does not hold: the "aid"
// request parameter is a random id made once per install and kept in the app's preferences.
// The boolean argument's meaning is not in the tree; it is accepted and not used.
package com.renvivel.uma;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class AidHelper {
    private static final String PREFS = "UMAExtraData";
    private static final String KEY = "AID";

    private AidHelper() { }

    public static synchronized String getAid(Context context, boolean flag) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String aid = preferences.getString(KEY, null);
        if (aid == null) {
            aid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY, aid).apply();
        }
        return aid;
    }
}
