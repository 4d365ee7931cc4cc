package com.lanteren.android.presentation.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanteren.android.R;

/**
 * Binding for a selectable list item. Its layout is a single TextView.
 */
public final class ItemListSelectableBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView text;

    public ItemListSelectableBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot set to false, so parent only supplies layout parameters and the
     * caller must add the view to the parent itself.
     */
    @NonNull
    public static ItemListSelectableBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_list_selectable, parent, false);
        // Fails with "rootView" if inflation returns no view.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The layout is a single TextView, so it is both the root and the text view
        TextView text = (TextView) root;
        return new ItemListSelectableBinding(text, text);
    }

  @NonNull
  public static ItemListSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout is a single TextView, so it is both the root and the text view
    return new ItemListSelectableBinding((TextView) root, (TextView) root);
  }
}
