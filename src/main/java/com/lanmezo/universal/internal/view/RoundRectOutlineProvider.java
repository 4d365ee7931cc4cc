/*
 * Gives a view a rounded-rectangle outline over its full current bounds, with the corner radius
 * read from the thumbnail radius dimension resource each time the outline is requested.
 */
package com.lanmezo.universal.internal.view;

import android.content.res.Resources;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;

import com.lanmezo.universal.R;

@RequiresApi
class RoundRectOutlineProvider extends ViewOutlineProvider {
    public RoundRectOutlineProvider() {}

    @Override
    public void getOutline(View view, Outline outline) {

        final Resources resources = view.getContext().getResources();
        final int radius = resources.getDimensionPixelSize(R.dimen.universal_thumbnail_radius);
        // Uses the width and height at call time, so a resized view gets a matching outline.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
