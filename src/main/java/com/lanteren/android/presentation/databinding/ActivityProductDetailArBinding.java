/*
 * Holder for an AR product screen's root, floating button, overlay and surface view.
 */
package com.lanteren.android.presentation.databinding;

import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityProductDetailArBinding implements ViewBinding {
    @NonNull
    public final FloatingActionButton floatingButton;

    @NonNull
    public final FrameLayout overlay;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SurfaceView surfaceView;

    /**
     * The views are stored as given; this class does no lookups or null checks of its own.
     */
    public ActivityProductDetailArBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton floatingButton, @NonNull FrameLayout overlay, @NonNull SurfaceView surfaceView) {
        this.rootView = rootView;
        this.floatingButton = floatingButton;
        this.overlay = overlay;
        this.surfaceView = surfaceView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
