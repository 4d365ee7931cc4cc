package com.lanteren.android.presentation.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the scan screen, which holds an image and a button under a LinearLayout root.
 */
public final class FragmentMeltaLinScanBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView image;

    /**
     * The image comes before the button in the parameters, which is the opposite of the field
     * order.
     */
    public FragmentMeltaLinScanBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
