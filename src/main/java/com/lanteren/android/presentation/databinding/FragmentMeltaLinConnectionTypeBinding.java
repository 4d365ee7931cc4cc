package com.lanteren.android.presentation.databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the connection type screen: two choice cards and one button under a LinearLayout
 * root.
 */
public final class FragmentMeltaLinConnectionTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final CardView cardFirst;

    @NonNull
    public final CardView cardSecond;

    /**
     * The views are stored as given. The order is root, button, then the first and second cards.
     */
    public FragmentMeltaLinConnectionTypeBinding(@NonNull LinearLayout rootView,
            @NonNull Button button,
            @NonNull CardView cardFirst,
            @NonNull CardView cardSecond) {
        this.rootView = rootView;
        this.button = button;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
