/*
 * Routes log lines through one optional process-wide callback: i forwards tag and message to
 * whatever setLogCallback last stored, and drops them when none is set.
 */
package com.zentalia.bonjour.utils;

public class BonjourLog  {
    private static BonjourLogCallback logCallback;

    public static void i(String tag, String message) {
        if (logCallback != null) {
            logCallback.log(tag, message);
        }
    }

    public interface BonjourLogCallback {
        void log(String tag, String message);
    }

    public static void setLogCallback(BonjourLogCallback logCallback) {
        BonjourLog.logCallback = logCallback;
    }
}
