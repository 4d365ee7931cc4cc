/*
 * Binds a layout with a toolbar include, a RecyclerView and a ClickableEditText under a
 * RelativeLayout root. bind locates the three views in order and only then wraps the toolbar view
 * in a ToolbarSimpleBinding.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;
import com.lanteren.android.presentation.screen.connectivity.views.ClickableEditText;

public final class FragmentMeltaLinRoomDetailPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ClickableEditText editText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToolbarSimpleBinding toolbar;

    /**
     * The parameter order is toolbar, recycler view, edit text, which differs from the field
     * declaration order.
     */
    public FragmentMeltaLinRoomDetailPageBinding(@NonNull RelativeLayout rootView,
            @NonNull ToolbarSimpleBinding toolbar,
            @NonNull RecyclerView recyclerView,
            @NonNull ClickableEditText editText) {
        this.rootView = rootView;
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeltaLinRoomDetailPageBinding bind(@NonNull View rootView) {
        // toolbar, recycler_view and edit_text are checked in that order; whichever is missing
        // first is named in the exception.
        int id = R.id.toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.edit_text;
                ClickableEditText editText = ViewBindings.findChildViewById(rootView, id);
                if (editText != null) {
                    // ToolbarSimpleBinding.bind runs only after all three outer views are found,
                    // so a view missing inside the toolbar is reported by that binding after the
                    // outer checks pass.
                    return new FragmentMeltaLinRoomDetailPageBinding((RelativeLayout) rootView, ToolbarSimpleBinding.bind(toolbar), recyclerView, editText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
