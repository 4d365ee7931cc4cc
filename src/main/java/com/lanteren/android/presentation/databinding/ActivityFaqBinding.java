/*
 * View binding for layout activity_faq. inflate builds the layout with no parent, finds the
 * toolbar and the FAQ expandable list by id, wraps the toolbar in ToolbarSimpleBinding, and throws
 * if either view is absent.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class ActivityFaqBinding implements ViewBinding {
    @NonNull
    public final ExpandableListView faqList;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ToolbarSimpleBinding toolbar;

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

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and without attaching, so the root gets no layout params
        // from a parent.
        View rootView = inflater.inflate(R.layout.activity_faq, null, false);
        // id tracks the lookup in progress, so the exception names whichever view was missing
        // first.
        int id = R.id.layout_toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.list_faq;
            ExpandableListView faqList = ViewBindings.findChildViewById(rootView, id);
            if (faqList != null) {
                return new ActivityFaqBinding((LinearLayout) rootView, ToolbarSimpleBinding.bind(toolbar), faqList);
            }
        }
        // Reached when either lookup fails; if the toolbar is found but the list is not, id is
        // list_faq and the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
