package com.lanteren.android.presentation.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanteren.android.presentation.screen.connectivity.views.FixedAspectRatioImageView;

/**
 * Binding for a light-up item card in the connectivity list.
 */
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
     * The parameters start with the child views and end with the root, so they do not follow the
     * field order.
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
}
