// Stand-in for the old Crashlytics SDK (no registry serves it): reports nothing.
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {
    public static void start(Context context) { }

    public static void setString(String key, String value) { }

    public static void logException(Throwable throwable) { }
}
