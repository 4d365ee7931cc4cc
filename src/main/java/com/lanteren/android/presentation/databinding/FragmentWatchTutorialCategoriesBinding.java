/*
 * Binds a LinearLayout root with a toolbar include and a container for category cards; bind wraps
 * the toolbar view in a ToolbarSimpleBinding once both are found.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class FragmentWatchTutorialCategoriesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from category_card_container.
     */
    @NonNull
    public final LinearLayout layoutCategories;

    /**
     * Built from the view with the id toolbar_simple.
     */
    @NonNull
    public final ToolbarSimpleBinding toolbar;

    public FragmentWatchTutorialCategoriesBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutCategories,
            @NonNull ToolbarSimpleBinding toolbar) {
        this.rootView = rootView;
        this.layoutCategories = layoutCategories;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWatchTutorialCategoriesBinding bind(@NonNull View rootView) {
        // toolbar_simple is looked up first, then category_card_container; the first miss sets the
        // id reported in the exception.
        int id = R.id.toolbar_simple;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.category_card_container;
            LinearLayout layoutCategories = ViewBindings.findChildViewById(rootView, id);
            if (layoutCategories != null) {
                // Arguments follow the constructor order, layoutCategories before toolbar, even
                // though the toolbar was looked up first.
                return new FragmentWatchTutorialCategoriesBinding((LinearLayout) rootView, layoutCategories, ToolbarSimpleBinding.bind(toolbar));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
