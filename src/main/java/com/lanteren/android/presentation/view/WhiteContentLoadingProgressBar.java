/*
 * A content-loading progress bar whose indeterminate drawable is tinted white once inflation
 * finishes.
 */
package com.lanteren.android.presentation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;

import unnamed.DrawableTint;

public final class WhiteContentLoadingProgressBar extends ContentLoadingProgressBar {
    public WhiteContentLoadingProgressBar(@NonNull Context context) {
        // Delegates with null attributes, so no XML styling applies for code-created instances.
        this(context, null);
    }

    public WhiteContentLoadingProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Drawable indeterminateDrawable = getIndeterminateDrawable();
        // A bar without an indeterminate drawable is left untinted instead of failing.
        if (indeterminateDrawable != null) {
            DrawableTint.setTint(indeterminateDrawable, Color.WHITE);
        }
    }
}
