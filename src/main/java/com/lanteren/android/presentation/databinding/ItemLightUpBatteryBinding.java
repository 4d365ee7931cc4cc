/*
 * Inflates the battery indicator item without a parent and binds its left and right level images
 * from a LinearLayout root, throwing NullPointerException naming the first missing id.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class ItemLightUpBatteryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from image_battery_level_left.
     */
    @NonNull
    public final ImageView icon;

    /**
     * Filled from image_battery_level_right.
     */
    @NonNull
    public final ImageView indicator;

    public ItemLightUpBatteryBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull ImageView indicator) {
        this.rootView = rootView;
        this.icon = icon;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLightUpBatteryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no layout parameters from the root's layout
        // attributes and never attaches, so the caller must add the view and supply parameters
        // itself.
        View rootView = inflater.inflate(R.layout.item_light_up_battery, null, false);
        // The left image is checked before the right one, so a root missing both reports
        // image_battery_level_left.
        int id = R.id.image_battery_level_left;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.image_battery_level_right;
            ImageView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator != null) {
                return new ItemLightUpBatteryBinding((LinearLayout) rootView, icon, indicator);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
