// Stand-in for the retired C2DM client library (no registry serves it): keeps the registration id in preferences.
package com.google.android.c2dm;

import android.content.Context;

public class C2DMessaging {
    private static final String PREFS = "com.google.android.c2dm";

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("dm_registration", "");
    }

    static void setRegistrationId(Context context, String id) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("dm_registration", id).apply();
    }
}
