/*
 * Binds a LinearLayout root containing an image and a button; bind requires image_close_screen and
 * then start_pairing_button, and throws NullPointerException naming whichever is missing first.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class FragmentMeltaLinScanBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from start_pairing_button.
     */
    @NonNull
    public final Button button;

    /**
     * Filled from image_close_screen.
     */
    @NonNull
    public final ImageView image;

    /**
     * The image comes before the button in the parameter list, the reverse of the field order.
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

    @NonNull
    public static FragmentMeltaLinScanBinding bind(@NonNull View rootView) {
        // id is reassigned before the second lookup, so the exception text matches the view that
        // failed.
        int id = R.id.image_close_screen;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.start_pairing_button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                return new FragmentMeltaLinScanBinding((LinearLayout) rootView, image, button);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
