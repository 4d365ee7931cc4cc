package com.lanteren.android.presentation.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the watch tutorial categories screen. The toolbar is held as a nested binding.
 */
public final class FragmentWatchTutorialCategoriesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutCategories;

    @NonNull
    public final ToolbarSimpleBinding toolbar;

    /**
     * The views are stored as given. The categories layout is expected to be a LinearLayout child
     * of rootView.
     */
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
}
