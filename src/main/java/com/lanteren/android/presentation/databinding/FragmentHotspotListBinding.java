package com.lanteren.android.presentation.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Two separate lists are held here: hotspotList for hotspots and filterList for filters, plus a
 * nested progress overlay.
 */
public final class FragmentHotspotListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView filterList;

    @NonNull
    public final RecyclerView hotspotList;

    @NonNull
    public final ProgressOverlayBinding progressOverlay;

    @NonNull
    public final FrameLayout rootView;

    /**
     * Constructor order is hotspot list then filter list; swapping the two arguments would bind
     * each list to the other's view.
     */
    public FragmentHotspotListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView hotspotList, @NonNull RecyclerView filterList, @NonNull ProgressOverlayBinding progressOverlay) {
        this.rootView = rootView;
        this.hotspotList = hotspotList;
        this.filterList = filterList;
        this.progressOverlay = progressOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
