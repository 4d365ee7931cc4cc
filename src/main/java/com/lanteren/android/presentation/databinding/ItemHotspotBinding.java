/*
 * Inflates a hotspot list item and binds its icon, name text and location text from a LinearLayout
 * root. inflate attaches the view to the parent on request, then checks three ids in order. It
 * throws NullPointerException naming the first one missing.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class ItemHotspotBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Filled from text_location_hotspot.
     */
    @NonNull
    public final TextView subtitle;

    /**
     * Filled from text_name_hotspot.
     */
    @NonNull
    public final TextView title;

    /**
     * The parameters put title before subtitle, unlike the field order.
     */
    public ItemHotspotBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHotspotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout parameters only; it must be non-null when attachToParent is
        // true.
        View rootView = inflater.inflate(R.layout.item_hotspot, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // The order is image_icon_hotspot, text_name_hotspot, text_location_hotspot; a missing
        // location text gives a message ending id/text_location_hotspot.
        int id = R.id.image_icon_hotspot;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.text_name_hotspot;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.text_location_hotspot;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    return new ItemHotspotBinding((LinearLayout) rootView, icon, title, subtitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
