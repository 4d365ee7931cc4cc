/*
 * Inflates a preset item with a FrameLayout root and binds its preset image, selection icon and
 * name text. inflate attaches the view to the parent on request and looks up the three ids in
 * order. It throws NullPointerException naming the first one missing.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class ItemPresetLightUpBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Filled from image_preset_selected_icon.
     */
    @NonNull
    public final ImageView icon;

    /**
     * Filled from image_preset.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    /**
     * The image comes before the icon in the parameters, the reverse of the field declarations.
     */
    public ItemPresetLightUpBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull ImageView icon,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPresetLightUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters; it must be non-null when attachToParent is true.
        View rootView = inflater.inflate(R.layout.item_preset_light_up, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // The order is image_preset, image_preset_selected_icon, text_preset_name; a root lacking
        // only the name text reports id/text_preset_name.
        int id = R.id.image_preset;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.image_preset_selected_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.text_preset_name;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    return new ItemPresetLightUpBinding((FrameLayout) rootView, image, icon, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
