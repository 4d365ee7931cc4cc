/*
 * Holds direct references to the views of the camera screen layout, so callers avoid repeated
 * lookups. Either inflate overload creates the layout and hands its root to bind, which searches
 * the tree once for each view id, checks that every required view is present and builds the
 * holder; bind can also be called on an already inflated root. Two views, the collimator and the
 * mask, may be absent and are then stored as null, while any other missing view stops binding with
 * an exception that names its resource.
 */
package com.lanmezo.mediacapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanmezo.graphik.MaskView;
import com.lanmezo.mediacapture.R;
import com.lanmezo.mediacapture.presenter.views.collimator.CollimatorView;

public final class FragmentCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton back;

    @NonNull
    public final PreviewView cameraPreview;

    @NonNull
    public final CircularProgressIndicator circularProgressIndicator;

    /**
     * May be null, so callers must test it before each use.
     */
    @Nullable
    public final CollimatorView collimatorView;

    @NonNull
    public final MaterialButton mainAction;

    @Nullable
    public final MaskView maskView;

    @NonNull
    public final MaterialButton switchCamera;

    @NonNull
    public final Chip timer;

    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing no parent means no parent layout params are applied to the root while inflating.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean isAttachToParent) {
        // The inflater never attaches the root itself; when isAttachToParent is true the root is
        // added here, so viewGroup must then be non-null or addView throws a NullPointerException.
        View root = layoutInflater.inflate(R.layout.fragment_camera, viewGroup, false);
        if (isAttachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentCameraBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton back, @NonNull PreviewView cameraPreview,
            @NonNull CircularProgressIndicator circularProgressIndicator,
            @Nullable CollimatorView collimatorView, @NonNull MaterialButton mainAction,
            @Nullable MaskView maskView, @NonNull MaterialButton switchCamera,
            @NonNull Chip timer) {
        this.rootView = rootView;
        this.back = back;
        this.cameraPreview = cameraPreview;
        this.circularProgressIndicator = circularProgressIndicator;
        this.collimatorView = collimatorView;
        this.mainAction = mainAction;
        this.maskView = maskView;
        this.switchCamera = switchCamera;
        this.timer = timer;
    }

    @NonNull
    public static FragmentCameraBinding bind(@NonNull View rootView) {
        // id always holds the last required id looked up, so when a check fails the error below
        // names exactly that view; for example, if back is found but cameraPreview is not, id is
        // R.id.cameraPreview when the chain falls through.
        int id;
        id = R.id.back;
        MaterialButton back = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.cameraPreview;
            PreviewView cameraPreview = (PreviewView) ViewBindings.findChildViewById(rootView, id);
            if (cameraPreview != null) {
                id = R.id.circularProgressIndicator;
                CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
                if (circularProgressIndicator != null) {
                    // Optional view: absent in some layout variants
                    CollimatorView collimatorView = (CollimatorView) ViewBindings.findChildViewById(rootView, R.id.collimatorView);
                    id = R.id.mainAction;
                    MaterialButton mainAction = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                    if (mainAction != null) {
                        // Optional view: absent in some layout variants
                        MaskView maskView = (MaskView) ViewBindings.findChildViewById(rootView, R.id.maskView);
                        id = R.id.switchCamera;
                        MaterialButton switchCamera = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                        if (switchCamera != null) {
                            id = R.id.timer;
                            Chip timer = (Chip) ViewBindings.findChildViewById(rootView, id);
                            if (timer != null) {
                                // Reached only when all six required views were found; the root
                                // must itself be a ConstraintLayout or the cast throws
                                // ClassCastException.
                                return new FragmentCameraBinding((ConstraintLayout) rootView,
                                        back, cameraPreview, circularProgressIndicator,
                                        collimatorView, mainAction, maskView, switchCamera,
                                        timer);
                            }
                        }
                    }
                }
            }
        }
        // The optional lookups never assign id, so a missing collimator or mask view can never be
        // reported here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
