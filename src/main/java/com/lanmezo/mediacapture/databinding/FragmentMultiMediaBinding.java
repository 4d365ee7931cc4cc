/*
 * Binds the multi media screen layout to a holder exposing its main FrameLayout and the photo and
 * video library buttons. inflate creates the layout and forwards the root to bind, which looks up
 * the three views in order and fails fast on the first one missing; the result holds fixed
 * references for the life of that view tree.
 */
package com.lanmezo.mediacapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanmezo.mediacapture.R;

public final class FragmentMultiMediaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout main;

    @NonNull
    public final MaterialButton photoLibrary;

    @NonNull
    public final MaterialButton videoLibrary;

    @NonNull
    public static FragmentMultiMediaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentMultiMediaBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean isAttachToParent) {
        // Inflated without attaching so bind always receives the layout root; attaching happens
        // afterwards and requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.fragment_multi_media, viewGroup, false);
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

    private FragmentMultiMediaBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout main, @NonNull MaterialButton photoLibrary,
            @NonNull MaterialButton videoLibrary) {
        this.rootView = rootView;
        this.main = main;
        this.photoLibrary = photoLibrary;
        this.videoLibrary = videoLibrary;
    }

    @NonNull
    public static FragmentMultiMediaBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, on failure, it still names the view that was not
        // found, such as R.id.videoLibrary when only the first two views exist.
        int id;
        id = R.id.main;
        FrameLayout main = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (main != null) {
            id = R.id.photoLibrary;
            MaterialButton photoLibrary = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (photoLibrary != null) {
                id = R.id.videoLibrary;
                MaterialButton videoLibrary = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (videoLibrary != null) {
                    // Casting assumes the layout root is a ConstraintLayout.
                    return new FragmentMultiMediaBinding((ConstraintLayout) rootView, main, photoLibrary, videoLibrary);
                }
            }
        }
        // Reached only when a lookup returned null; the resource name becomes the message of a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
