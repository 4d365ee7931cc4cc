package com.lanteren.android.presentation.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a bottom sheet with a recycler view. The shared title is kept as its own nested
 * binding.
 */
public final class FragmentRecyclerViewBottomSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ReusableBottomSheetTitleLayoutBinding titleLayout;

    /**
     * The parameter order is root, title, then recycler, which differs from the order the fields
     * are declared in.
     */
    public FragmentRecyclerViewBottomSheetBinding(@NonNull LinearLayout rootView,
            @NonNull ReusableBottomSheetTitleLayoutBinding titleLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
