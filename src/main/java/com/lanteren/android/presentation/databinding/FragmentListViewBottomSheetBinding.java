package com.lanteren.android.presentation.databinding;

import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a bottom sheet with a list. The title is held as a nested binding, not as a plain
 * view.
 */
public final class FragmentListViewBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final ReusableBottomSheetTitleLayoutBinding titleLayout;

    /**
     * The parameter order differs from the field order: the title comes before the list.
     */
    public FragmentListViewBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ReusableBottomSheetTitleLayoutBinding titleLayout, @NonNull ListView listView) {
        this.rootView = rootView;
        this.listView = listView;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
