/*
 * Static helpers for unit conversion, screen state, overlay permission, the soft keyboard and the
 * app icon; each reads the system service or resource it needs from the given context or view.
 */
package com.lanmezo.universal.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Small view and screen helpers of the SDK's screens. */
public final class UiUtils {
    private UiUtils() {
    }

    public static float dp2px(int dp, @NonNull Resources resources) {
        // Example: 16 dp with a display density of 2.0 gives 32.0 px; the result is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static boolean isScreenOn(@NonNull Context context) {
        final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager reports the screen as off.
        return powerManager != null && powerManager.isInteractive();
    }

    public static boolean canDrawOverlays(@NonNull Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static void showSoftKeyboard(@NonNull View view) {
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Without an InputMethodManager nothing is shown.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The host app's icon, shown on the SDK's dialogs. */
    @Nullable
    public static Drawable universalDrawableIcon(@NonNull Context context) {
        // loadIcon falls back to the system default icon when the application has none.
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }
}
