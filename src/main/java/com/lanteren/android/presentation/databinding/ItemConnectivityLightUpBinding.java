/*
 * Inflates a list item with a CardView root and binds its remove icon, two texts and image.
 * inflate uses the parent only for layout parameters and attaches the view itself when asked. It
 * then looks up four ids in order and throws NullPointerException naming the first one missing.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;
import com.lanteren.android.presentation.screen.connectivity.views.FixedAspectRatioImageView;

public final class ItemConnectivityLightUpBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FixedAspectRatioImageView image;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Parameters come in the order icon, subtitle, title, root, image, which differs from the
     * field order, so callers must follow the parameter list.
     */
    public ItemConnectivityLightUpBinding(@NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title,
            @NonNull CardView rootView, @NonNull FixedAspectRatioImageView image) {
        this.rootView = rootView;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
        this.image = image;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConnectivityLightUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while parent still supplies layout
        // parameters; parent must be non-null when attachToParent is true.
        View rootView = inflater.inflate(R.layout.item_connectivity_light_up, parent, false);
        // Attachment happens before the lookups, so if one fails the view stays added to parent.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // image_remove_light_up, text_light_up_preset, text_light_up_name and image_light_up fill
        // icon, subtitle, title and image; for example, a missing name text gives a message ending
        // id/text_light_up_name.
        int id = R.id.image_remove_light_up;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.text_light_up_preset;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                id = R.id.text_light_up_name;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.image_light_up;
                    FixedAspectRatioImageView image = ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        return new ItemConnectivityLightUpBinding(icon, subtitle, title, (CardView) rootView, image);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
