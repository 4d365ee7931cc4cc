/*
 * View binding for a layout with a toolbar and a RecyclerView of tutorials. bind finds and wraps
 * the toolbar first, then the list, and throws naming the first missing id.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class FragmentConnectivityTutorialBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ToolbarSimpleBinding toolbar;

    @NonNull
    public final RecyclerView tutorialList;

    public FragmentConnectivityTutorialBinding(@NonNull LinearLayout rootView, @NonNull ToolbarSimpleBinding toolbar, @NonNull RecyclerView tutorialList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tutorialList = tutorialList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentConnectivityTutorialBinding bind(@NonNull View rootView) {
        // id starts as the toolbar's id and changes only after the list lookup fails, so the
        // exception message names the view that was actually missing.
        int id = R.id.layout_toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, R.id.layout_toolbar);
        if(toolbar != null) {
            // The toolbar binding is built before the list is checked; if the list is missing,
            // that binding is simply discarded.
            ToolbarSimpleBinding toolbarBinding = ToolbarSimpleBinding.bind(toolbar);
            RecyclerView tutorialList = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.recycler_tutorials);
            if(tutorialList != null) {
                return new FragmentConnectivityTutorialBinding(((LinearLayout)rootView), toolbarBinding, tutorialList);
            }

            // Reached only when the toolbar was found but recycler_tutorials was not.
            id = R.id.recycler_tutorials;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
