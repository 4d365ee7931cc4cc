package com.lanteren.android.presentation.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;

/**
 * View holder for the image crop screen: container, image view and crop view.
 */
public final class FragmentImageCropBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CropImageView cropView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout rootView;

    public FragmentImageCropBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull ImageView imageView, @NonNull CropImageView cropView) {
        this.rootView = rootView;
        this.container = container;
        this.imageView = imageView;
        this.cropView = cropView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
