/*
 * Binds a LinearLayout root with a toolbar include and a RecyclerView; bind wraps the toolbar in a
 * ToolbarSimpleBinding after both are found.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class FragmentWatchfacePresentationPagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from watchface_presentation_list.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Built from the view with the id layout_toolbar.
     */
    @NonNull
    public final ToolbarSimpleBinding toolbar;

    public FragmentWatchfacePresentationPagerBinding(@NonNull LinearLayout rootView,
            @NonNull ToolbarSimpleBinding toolbar,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWatchfacePresentationPagerBinding bind(@NonNull View rootView) {
        // layout_toolbar is checked before watchface_presentation_list; id keeps the last id
        // tried, so the message names the first missing view.
        int id = R.id.layout_toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.watchface_presentation_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // The toolbar's own bind runs only here, so a view missing inside it is reported
                // after the outer lookups succeed.
                return new FragmentWatchfacePresentationPagerBinding((LinearLayout) rootView, ToolbarSimpleBinding.bind(toolbar), recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
