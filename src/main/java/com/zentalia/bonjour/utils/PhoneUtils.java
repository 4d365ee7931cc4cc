package com.zentalia.bonjour.utils;

import android.os.Build;

import java.util.UUID;

/**
 * The name this phone registers its own service under: its model and an id kept for the process.
 */
public class PhoneUtils {
    private static final String ID = UUID.randomUUID().toString().substring(0, 8);

    public static String getPhoneID() {
        return Build.MODEL + "-" + ID;
    }
}
