package com.zentalia.lpmdpkit.utils;

import android.os.Build;

import app.ui.remember.ComposeHelpersKtKt;

/**
 * Builds a device fingerprint string once, when the class is loaded, from Build fields.
 */
public class PhoneUUIDBuilder {

    private static String uuidBuild;

    static {
        StringBuilder buider = new StringBuilder();
        String display = Build.DISPLAY;
        buider.append(display);
        // Each field contributes only its length modulo 10, a single digit; DEVICE and USER use
        // the same rule inline.
        ComposeHelpersKtKt.appendModulo(buider, Build.BOARD, 10);
        ComposeHelpersKtKt.appendModulo(buider, Build.BRAND, 10);
        ComposeHelpersKtKt.appendModulo(buider, Build.CPU_ABI, 10);
        buider.append(Build.DEVICE.length() % 10);
        buider.append(display.length() % 10);
        ComposeHelpersKtKt.appendModulo(buider, Build.HOST, 10);
        ComposeHelpersKtKt.appendModulo(buider, Build.ID, 10);
        ComposeHelpersKtKt.appendModulo(buider, Build.MANUFACTURER, 10);
        ComposeHelpersKtKt.appendModulo(buider, Build.MODEL, 10);
        ComposeHelpersKtKt.appendModulo(buider, Build.PRODUCT, 10);
        ComposeHelpersKtKt.appendModulo(buider, Build.TAGS, 10);
        ComposeHelpersKtKt.appendModulo(buider, Build.TYPE, 10);
        buider.append(Build.USER.length() % 10);
        uuidBuild = buider.toString();
        // Spaces are stripped so the id has no whitespace, for example from the DISPLAY text.
        uuidBuild = uuidBuild.replace(" ", "");
    }

    public static String uuidBuild() {
        return uuidBuild;
    }
}
