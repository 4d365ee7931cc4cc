/*
 * Binds the fragment_image_picker layout. Its ConstraintLayout root holds a CameraView, two
 * FrameLayout button containers, two ImageView buttons and three views used as plain View. Only
 * bind is offered, so the caller inflates the layout and hands over its root. bind resolves each
 * child through the required helper, which throws when an ID is absent, and wraps the results in a
 * binding whose fields are all final.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;
import com.otaliastudios.cameraview.CameraView;

/** Binding for layout fragment_image_picker. */
public final class FragmentImagePickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CameraView camera;

    @NonNull
    public final FrameLayout topButtonsContainer;

    @NonNull
    public final FrameLayout bottomButtonsContainer;

    @NonNull
    public final ImageView closeButton;

    /**
     * The three camera button fields are typed as plain View, so callers get only View methods on
     * them, such as click listeners.
     */
    @NonNull
    public final View borderCameraButton;

    @NonNull
    public final View cameraButton;

    @NonNull
    public final View cameraCaptureButton;

    @NonNull
    public final ImageView galleryButton;

    private FragmentImagePickerBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView camera, @NonNull FrameLayout topButtonsContainer, @NonNull FrameLayout bottomButtonsContainer, @NonNull ImageView closeButton, @NonNull View borderCameraButton, @NonNull View cameraButton, @NonNull View cameraCaptureButton, @NonNull ImageView galleryButton) {
        this.rootView = rootView;
        this.camera = camera;
        this.topButtonsContainer = topButtonsContainer;
        this.bottomButtonsContainer = bottomButtonsContainer;
        this.closeButton = closeButton;
        this.borderCameraButton = borderCameraButton;
        this.cameraButton = cameraButton;
        this.cameraCaptureButton = cameraCaptureButton;
        this.galleryButton = galleryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImagePickerBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so the ConstraintLayout cast runs first; a root
        // of another type fails with ClassCastException before any child lookup.
        return new FragmentImagePickerBinding(
            (ConstraintLayout) rootView,
            required(rootView, R.id.camera),
            required(rootView, R.id.top_buttons_container),
            required(rootView, R.id.bottom_buttons_container),
            required(rootView, R.id.close_button),
            required(rootView, R.id.border_camera_button),
            required(rootView, R.id.camera_button),
            required(rootView, R.id.camera_capture_button),
            required(rootView, R.id.gallery_button));
    }

    /**
     * T is inferred from the constructor parameter at each call site. A view of another class
     * under the same ID therefore fails with ClassCastException back in bind, not in this method.
     */
    @NonNull
    private static <T extends View> T required(@NonNull View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
