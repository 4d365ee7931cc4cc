/*
 * Binds the list bottom sheet layout: bind finds a header view and a ListView under a
 * ConstraintLayout root and wraps the header in a ReusableBottomSheetTitleLayoutBinding.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class FragmentListViewBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final ReusableBottomSheetTitleLayoutBinding titleLayout;

    /**
     * Takes the title binding before the list view, unlike the field order, so callers must follow
     * the parameter list.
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

    @NonNull
    public static FragmentListViewBottomSheetBinding bind(@NonNull View rootView) {
        // The header is checked before list_view; id holds the last id tried, so the exception
        // names the first missing view, for example id/list_view when only the list is absent.
        int id = R.id.layout_header;
        View titleLayout = ViewBindings.findChildViewById(rootView, id);
        if (titleLayout != null) {
            id = R.id.list_view;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView != null) {
                // The header binding is created only after both views are found, so a view missing
                // inside the header is reported by that binding last.
                return new FragmentListViewBottomSheetBinding((ConstraintLayout) rootView, ReusableBottomSheetTitleLayoutBinding.bind(titleLayout), listView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
