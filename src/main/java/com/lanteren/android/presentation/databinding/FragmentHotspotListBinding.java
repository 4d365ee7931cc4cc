/*
 * View binding for a layout holding two RecyclerViews and a progress overlay. bind looks up all
 * three, throws if any is missing, and wraps the overlay in ProgressOverlayBinding.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class FragmentHotspotListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView filterList;

    @NonNull
    public final RecyclerView hotspotList;

    @NonNull
    public final ProgressOverlayBinding progressOverlay;

    @NonNull
    public final FrameLayout rootView;

    public FragmentHotspotListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView hotspotList, @NonNull RecyclerView filterList, @NonNull ProgressOverlayBinding progressOverlay) {
        this.rootView = rootView;
        this.hotspotList = hotspotList;
        this.filterList = filterList;
        this.progressOverlay = progressOverlay;
    }

    /** Binds layout fragment_hotspot_list. */
    @NonNull
    public static FragmentHotspotListBinding bind(@NonNull View view) {
        // All three lookups run before the combined null check.
        RecyclerView hotspotList = ViewBindings.findChildViewById(view, R.id.hotspot_list);
        RecyclerView filterList = ViewBindings.findChildViewById(view, R.id.filter_list);
        View progressOverlay = ViewBindings.findChildViewById(view, R.id.progress_overlay);
        // The message names the layout, not which of the three views was missing.
        if (hotspotList == null || filterList == null || progressOverlay == null) {
            throw new NullPointerException("Missing required view in fragment_hotspot_list");
        }
        // The overlay is bound only after the check, and a root that is not a FrameLayout throws
        // ClassCastException.
        return new FragmentHotspotListBinding((FrameLayout) view, hotspotList, filterList, ProgressOverlayBinding.bind(progressOverlay));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
