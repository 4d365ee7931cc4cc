package com.lanteren.android.presentation.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a light-up battery row, which holds an icon and a separate indicator image.
 */
public final class ItemLightUpBatteryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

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
}
