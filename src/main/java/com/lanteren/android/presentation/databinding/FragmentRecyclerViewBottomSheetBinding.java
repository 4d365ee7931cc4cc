/*
 * Binds the recycler bottom sheet layout: a LinearLayout root with a header include and a
 * RecyclerView, with the header wrapped in a ReusableBottomSheetTitleLayoutBinding.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class FragmentRecyclerViewBottomSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ReusableBottomSheetTitleLayoutBinding titleLayout;

    /**
     * The parameters put the title binding before the recycler view.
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

    @NonNull
    public static FragmentRecyclerViewBottomSheetBinding bind(@NonNull View rootView) {
        // layout_header is checked before recycler_list; id tracks each step, so a missing list
        // gives a message ending id/recycler_list.
        int id = R.id.layout_header;
        View titleLayout = ViewBindings.findChildViewById(rootView, id);
        if (titleLayout != null) {
            id = R.id.recycler_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // The header binding is created only after both outer views are found, and any
                // view missing inside the header is reported by that binding.
                return new FragmentRecyclerViewBottomSheetBinding((LinearLayout) rootView, ReusableBottomSheetTitleLayoutBinding.bind(titleLayout), recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
