package com.lanteren.android.presentation.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a light-up preset tile. The parameters take the image before the icon.
 */
public final class ItemPresetLightUpBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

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
}
