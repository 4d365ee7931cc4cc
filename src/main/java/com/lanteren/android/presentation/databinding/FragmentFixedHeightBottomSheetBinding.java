/*
 * View binding for a bottom sheet made of a header and a RecyclerView. bind wraps the header in
 * ReusableBottomSheetTitleLayoutBinding, then finds the list, and throws naming the first missing
 * id.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class FragmentFixedHeightBottomSheetBinding implements ViewBinding {
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ReusableBottomSheetTitleLayoutBinding header;

    public FragmentFixedHeightBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ReusableBottomSheetTitleLayoutBinding header, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.header = header;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentFixedHeightBottomSheetBinding bind(@NonNull View rootView) {
        // id starts as layout_header and is switched only after the list lookup fails, so the
        // message names the view that was missing.
        int id = R.id.layout_header;
        View header = ViewBindings.findChildViewById(rootView, R.id.layout_header);
        if(header != null) {
            // The header binding is built before the list is checked and is dropped if the list is
            // absent.
            ReusableBottomSheetTitleLayoutBinding headerBinding = ReusableBottomSheetTitleLayoutBinding.bind(header);
            RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.recycler_list);
            if(list != null) {
                return new FragmentFixedHeightBottomSheetBinding(((LinearLayout)rootView), headerBinding, list);
            }

            // Reached only when the header was found but recycler_list was not.
            id = R.id.recycler_list;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
