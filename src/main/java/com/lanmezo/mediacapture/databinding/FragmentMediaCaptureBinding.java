/*
 * Wraps the media capture layout, whose root FrameLayout is the only view it exposes; inflate
 * builds the layout and passes its root to bind, which only casts it and performs no child lookup.
 */
package com.lanmezo.mediacapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmezo.mediacapture.R;

public final class FragmentMediaCaptureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public static FragmentMediaCaptureBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentMediaCaptureBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean isAttachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_media_capture, viewGroup, false);
        if (isAttachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    private FragmentMediaCaptureBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public static FragmentMediaCaptureBinding bind(@NonNull View rootView) {
        // Explicit check for a null root, since this bind looks up no children that would
        // otherwise fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // container is the root itself, so both fields refer to the same FrameLayout; a root of
        // another type makes this cast throw ClassCastException.
        FrameLayout container = (FrameLayout) rootView;
        return new FragmentMediaCaptureBinding((FrameLayout) rootView, container);
    }
}
