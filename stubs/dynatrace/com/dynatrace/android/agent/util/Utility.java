// Stand-in for the monitoring agent's utility class (com.dynatrace.android.agent.util), which no
// registry serves: debug messages go to the device log only, nothing leaves the process.
package com.dynatrace.android.agent.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class Utility {

    private static final String TAG = "dtxAgent";

    private Utility() {}

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void debugLog(String message) {
        Log.d(TAG, message);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void l() {}

    /** The text cut to at most maxLength characters. */
    public static String g(int maxLength, String text) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }

    /** The text URL-encoded as UTF-8. */
    public static String i(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
