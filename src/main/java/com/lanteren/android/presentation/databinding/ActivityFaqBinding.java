package com.lanteren.android.presentation.databinding;

import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the FAQ screen's views: root layout, included toolbar and expandable list.
 */
public final class ActivityFaqBinding implements ViewBinding {
    @NonNull
    public final ExpandableListView faqList;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ToolbarSimpleBinding toolbar;

    /**
     * The toolbar is a nested binding for an included layout, not a plain view.
     */
    public ActivityFaqBinding(@NonNull LinearLayout rootView, @NonNull ToolbarSimpleBinding toolbar, @NonNull ExpandableListView faqList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.faqList = faqList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
