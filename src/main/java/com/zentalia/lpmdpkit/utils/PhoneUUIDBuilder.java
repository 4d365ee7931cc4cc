/*
 * Builds one device fingerprint string from android.os.Build fields in a static initializer. It is
 * computed once per process, and uuidBuild() only returns the cached value.
 */
package com.zentalia.lpmdpkit.utils;

import android.os.Build;

import app.ui.remember.ComposeHelpersKt;

public class PhoneUUIDBuilder {

    private static String uuidBuild;

    static {
        // The full DISPLAY text comes first. DEVICE, DISPLAY and USER then add only their length
        // modulo 10 as one digit; for example, a 23-character DISPLAY adds "3". The other fields
        // go through appendModulo with 10, and spaces are stripped at the end.
        StringBuilder buider = new StringBuilder();
        String display = Build.DISPLAY;
        buider.append(display);
        ComposeHelpersKt.appendModulo(buider, Build.BOARD, 10);
        ComposeHelpersKt.appendModulo(buider, Build.BRAND, 10);
        ComposeHelpersKt.appendModulo(buider, Build.CPU_ABI, 10);
        buider.append(Build.DEVICE.length() % 10);
        buider.append(display.length() % 10);
        ComposeHelpersKt.appendModulo(buider, Build.HOST, 10);
        ComposeHelpersKt.appendModulo(buider, Build.ID, 10);
        ComposeHelpersKt.appendModulo(buider, Build.MANUFACTURER, 10);
        ComposeHelpersKt.appendModulo(buider, Build.MODEL, 10);
        ComposeHelpersKt.appendModulo(buider, Build.PRODUCT, 10);
        ComposeHelpersKt.appendModulo(buider, Build.TAGS, 10);
        ComposeHelpersKt.appendModulo(buider, Build.TYPE, 10);
        buider.append(Build.USER.length() % 10);
        uuidBuild = buider.toString();
        uuidBuild = uuidBuild.replace(" ", "");
    }

    public static String uuidBuild() {
        return uuidBuild;
    }
}
