/*
 * Binds the image crop layout by resolving its five children through one generic helper that
 * throws, naming the id, as soon as one is absent.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.lanteren.android.R;

/**
 * View holder for the image crop screen (layout fragment_image_crop): container, image view, crop
 * view, the bottom buttons container and the crop button.
 */
public final class FragmentImageCropBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CropImageView cropView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout bottomButtonsContainer;

    @NonNull
    public final Button buttonCrop;

    @NonNull
    public final ConstraintLayout rootView;

    public FragmentImageCropBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull ImageView imageView, @NonNull CropImageView cropView, @NonNull FrameLayout bottomButtonsContainer, @NonNull Button buttonCrop) {
        this.rootView = rootView;
        this.container = container;
        this.imageView = imageView;
        this.cropView = cropView;
        this.bottomButtonsContainer = bottomButtonsContainer;
        this.buttonCrop = buttonCrop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentImageCropBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, with the root cast first, so a missing view is
        // reported in the order container, image_view, crop_view, bottom_buttons_container,
        // button_crop, and lookups after it never run.
        return new FragmentImageCropBinding(
            (ConstraintLayout) rootView,
            required(rootView, R.id.container),
            required(rootView, R.id.image_view),
            required(rootView, R.id.crop_view),
            required(rootView, R.id.bottom_buttons_container),
            required(rootView, R.id.button_crop));
    }

    /**
     * T is inferred from the constructor parameter at each call site, so a child of the wrong type
     * fails with ClassCastException there rather than inside this method.
     */
    @NonNull
    private static <T extends View> T required(@NonNull View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message carries the full resource name of the missing id, so it identifies
            // exactly which child was absent.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
