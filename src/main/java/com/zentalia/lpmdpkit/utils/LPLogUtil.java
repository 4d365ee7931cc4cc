/*
 * Forwards tag and message to android.util.Log at debug, info or error level, passing the message
 * as it is.
 */
package com.zentalia.lpmdpkit.utils;

import android.util.Log;

/**
 * The SDK's log lines, by level.
 */
public class LPLogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
