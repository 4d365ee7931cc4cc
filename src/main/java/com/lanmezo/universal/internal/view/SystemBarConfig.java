/*
 * Reads the current system-bar insets from the activity's decor view on every call, with no
 * caching, and reports each side in pixels. The top value can also add the theme's action bar
 * height. When the decor view has no root insets yet, every side reads as 0.
 */
package com.lanmezo.universal.internal.view;

import android.app.Activity;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The sizes of the activity's system bars, in pixels, that floating views keep clear of.
 */
public final class SystemBarConfig {
    private final Activity activity;

    public SystemBarConfig(@NonNull Activity activity) {
        this.activity = activity;
    }

    private Insets insets() {
        final WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        // A null result (no insets dispatched yet) falls back to Insets.NONE, so every side is 0.
        return insets == null ? Insets.NONE : insets.getInsets(WindowInsetsCompat.Type.systemBars());
    }

    /** The status bar, plus the action bar when {@code withActionBar}. */
    public int getPixelInsetTop(boolean withActionBar) {
        int top = insets().top;
        final TypedValue tv = new TypedValue();
        // actionBarSize is converted to pixels with the display metrics; for example, 56dp at
        // density 3 gives 168 px, added to the status bar inset. If the attribute does not
        // resolve, only the status bar counts.
        if (withActionBar && activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            top += TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
        }
        return top;
    }

    public int getPixelInsetRight() {
        return insets().right;
    }

    public int getPixelInsetBottom() {
        return insets().bottom;
    }
}
