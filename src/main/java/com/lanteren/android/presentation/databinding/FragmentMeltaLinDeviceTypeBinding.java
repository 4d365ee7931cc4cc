package com.lanteren.android.presentation.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the device type screen, which offers two choice cards under a LinearLayout root.
 */
public final class FragmentMeltaLinDeviceTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView cardFirst;

    @NonNull
    public final CardView cardSecond;

    /**
     * The views are stored as given. Callers must pass the cards in first and second order.
     */
    public FragmentMeltaLinDeviceTypeBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cardFirst,
            @NonNull CardView cardSecond) {
        this.rootView = rootView;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
