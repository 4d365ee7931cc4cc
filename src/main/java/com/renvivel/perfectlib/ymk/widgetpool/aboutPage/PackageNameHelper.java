package com.renvivel.perfectlib.ymk.widgetpool.aboutPage;

import com.renvivel.perfectlib.ymk.Globals;

/**
 * Package name of the host app, sent with the SDK's requests.
 */
public final class PackageNameHelper {
    private PackageNameHelper() {
    }

    public static String getPackageName() {
        return Globals.instance.getPackageName();
    }
}
