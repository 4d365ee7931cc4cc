/*
 * Inflates a list title item whose whole layout is one TextView, which serves as the binding root.
 */
package com.lanteren.android.presentation.databinding;

import com.lanteren.android.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public static ItemHotspotListTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hotspot_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // No child lookup happens, so there is no missing-id error; a root that is not a TextView
    // fails at this cast instead.
    return new ItemHotspotListTitleBinding((TextView) root);
  }
}
