/*
 * Wraps an already inflated view whose root is an ImageView. There are no children to look up, so
 * bind only casts and stores the view.
 */
package com.lanteren.android.presentation.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class ItemWatchfaceImageBinding
  implements ViewBinding
{
  @NonNull
  public final ImageView root;
  
  public ItemWatchfaceImageBinding(@NonNull ImageView root)
  {
    this.root = root;
  }
  
  @Override
  @NonNull
  public ImageView getRoot()
  {
    return this.root;
  }

  @NonNull
  public static ItemWatchfaceImageBinding bind(@NonNull View rootView) {
    // A root that is not an ImageView fails here with ClassCastException, because this binding has
    // no NullPointerException path.
    return new ItemWatchfaceImageBinding((ImageView) rootView);
  }
}
