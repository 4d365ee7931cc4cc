/*
 * Binding for activity_image_picker that exposes only its root ConstraintLayout.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityImagePickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ActivityImagePickerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // There are no child lookups here; the only check is the cast of the inflated root to
        // ConstraintLayout.
        return new ActivityImagePickerBinding(
            (ConstraintLayout) inflater.inflate(com.lanteren.android.R.layout.activity_image_picker, null, false));
    }
}
