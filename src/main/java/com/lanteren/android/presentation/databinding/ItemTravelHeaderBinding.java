/*
 * Inflates the travel header layout, whose root is itself a TextView, and wraps it so that root
 * and text are the same view. The view is inflated detached and is added to parent only when
 * attachToParent is true, so parent is dereferenced only in that case.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanteren.android.R;

public final class ItemTravelHeaderBinding
  implements ViewBinding
{
  @NonNull
  public final TextView root;
  @NonNull
  public final TextView text;
  
  public ItemTravelHeaderBinding(@NonNull TextView root, @NonNull TextView text)
  {
    this.root = root;
    this.text = text;
  }
  
  @NonNull
  public static ItemTravelHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    TextView view = (TextView)inflater.inflate(R.layout.item_travel_header, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // Both fields receive the one TextView, so setting text through text changes the root view.
    return new ItemTravelHeaderBinding(view, view);
  }
  
  @Override
  @NonNull
  public TextView getRoot()
  {
    return this.root;
  }
}
