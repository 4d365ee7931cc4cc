/*
 * Static wrappers around platform calls used by the AR screen: reading the SDK extension version
 * for Android R, creating a CloseGuard and an announcement accessibility event, arming a guard,
 * and letting the system bars appear briefly when the user swipes.
 */
package com.lanteren.android.presentation.screen.pdp.ar;

import android.os.Build;
import android.os.ext.SdkExtensions;
import android.util.CloseGuard;
import android.view.WindowInsetsController;
import android.view.accessibility.AccessibilityEvent;

public abstract class PlatformCompat {
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static CloseGuard createCloseGuard() {
        return new CloseGuard();
    }

    public static AccessibilityEvent createAccessibilityEvent() {
        return new AccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
    }

    public static void openCloseGuard(CloseGuard closeGuard) {
        // The string names the close call that the guard's leak report will print.
        closeGuard.open("response.body().close()");
    }

    public static void setTransientBarsBehavior(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
