/*
 * Wraps an existing view whose root is a LinearLayout and exposes nothing else. bind performs no
 * child lookups and only casts the view.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TravelCreationConfirmationBinding
  implements ViewBinding
{
  @NonNull
  public final LinearLayout root;
  
  public TravelCreationConfirmationBinding(@NonNull LinearLayout root)
  {
    this.root = root;
  }
  
  @NonNull
  public static TravelCreationConfirmationBinding bind(@NonNull View view)
  {
    // A root that is not a LinearLayout throws ClassCastException here, because this binding has
    // no missing-view path.
    return new TravelCreationConfirmationBinding((LinearLayout)view);
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot()
  {
    return this.root;
  }
}
