/*
 * Binding for a layout whose root FrameLayout is itself the fragment container, so both fields
 * hold the same view.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanteren.android.R;

public final class ActivityFragmentContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout rootView;

    public ActivityFragmentContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_fragment_container, null, false);
        // The exception message here is just rootView, with no resource name.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout layout = (FrameLayout) root;
        // The same object is passed twice, so rootView and fragmentContainer refer to one view.
        return new ActivityFragmentContainerBinding(layout, layout);
    }
}
