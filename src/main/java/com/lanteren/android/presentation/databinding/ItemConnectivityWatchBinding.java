package com.lanteren.android.presentation.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanteren.android.presentation.screen.connectivity.views.FixedAspectRatioImageView;

/**
 * Binding for a watch item card in the connectivity list. It has the same shape as the light-up
 * item binding.
 */
public final class ItemConnectivityWatchBinding implements ViewBinding {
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
     * The root is the fourth parameter, not the first. Check the order when calling this
     * constructor.
     */
    public ItemConnectivityWatchBinding(@NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title,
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
