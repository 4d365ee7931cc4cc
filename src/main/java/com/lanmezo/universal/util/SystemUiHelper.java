/*
 * Reports whether the activity's system bars are visible, read from the root window insets of its
 * decor view.
 */
package com.lanmezo.universal.util;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Tells whether the activity's system bars are shown.
 */
public final class SystemUiHelper {
    private final Activity activity;

    public SystemUiHelper(@NonNull Activity activity) {
        this.activity = activity;
    }

    public boolean isShowing() {
        final WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        // Insets are null while the decor view is detached, and the bars then count as shown.
        return insets == null || insets.isVisible(WindowInsetsCompat.Type.systemBars());
    }
}
