package com.zentalia.log;

import android.util.Log;

/**
 * Log of the speaker SDK (absent from the tree; written from its callers): tag and message to
 * android.util.Log.
 */
public class ZentaliaLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
