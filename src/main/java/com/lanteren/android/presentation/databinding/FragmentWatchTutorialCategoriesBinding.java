package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/**
 * Binding for the watch tutorial categories screen. The toolbar is held as a nested binding.
 */
public final class FragmentWatchTutorialCategoriesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout categoryCardContainer;

    @NonNull
    public final ToolbarSimpleBinding toolbarSimple;

    public FragmentWatchTutorialCategoriesBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout categoryCardContainer,
            @NonNull ToolbarSimpleBinding toolbarSimple) {
        this.rootView = rootView;
        this.categoryCardContainer = categoryCardContainer;
        this.toolbarSimple = toolbarSimple;
    }

    @NonNull
    public static FragmentWatchTutorialCategoriesBinding bind(@NonNull View view) {
        int id = R.id.toolbar_simple;
        View toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.category_card_container;
            LinearLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
                return new FragmentWatchTutorialCategoriesBinding((LinearLayout) view, container,
                        ToolbarSimpleBinding.bind(toolbar));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
