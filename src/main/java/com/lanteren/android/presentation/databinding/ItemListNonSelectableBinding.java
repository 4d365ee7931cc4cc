/*
 * Inflates a non-selectable list item whose layout is a single TextView and exposes it as both
 * root and text.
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

public final class ItemListNonSelectableBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    /**
     * Refers to the same object as rootView, so changes made through either field affect one view.
     */
    @NonNull
    public final TextView text;

    public ItemListNonSelectableBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

  @NonNull
  public static ItemListNonSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters; when attachToParent is true it must be non-null, and
    // the view is added before the binding is built.
    View root = inflater.inflate(R.layout.item_list_non_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout is a single TextView, so it is both the root and the text view
    return new ItemListNonSelectableBinding((TextView) root, (TextView) root);
  }
}
