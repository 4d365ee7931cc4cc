package com.lanteren.android.presentation.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Both fields are expected to point to one TextView, since the layout's root is the text itself.
 */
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
  
  @Override
  @NonNull
  public TextView getRoot()
  {
    return this.root;
  }
}
