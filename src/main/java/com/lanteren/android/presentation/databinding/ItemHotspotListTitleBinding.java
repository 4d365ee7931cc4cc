package com.lanteren.android.presentation.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a hotspot list title. The layout is a single TextView, so there are no child fields.
 */
public final class ItemHotspotListTitleBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public ItemHotspotListTitleBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
