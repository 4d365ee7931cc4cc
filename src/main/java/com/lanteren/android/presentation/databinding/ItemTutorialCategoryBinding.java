package com.lanteren.android.presentation.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root is kept. The image and the two texts are accepted by the constructor but not
 * stored.
 */
public final class ItemTutorialCategoryBinding
  implements ViewBinding
{
  @NonNull
  public final FrameLayout root;
  
  public ItemTutorialCategoryBinding(@NonNull FrameLayout root, @NonNull ImageView image, @NonNull TextView firstText, @NonNull TextView secondText)
  {
    this.root = root;
  }
  
  @Override
  @NonNull
  public FrameLayout getRoot()
  {
    return this.root;
  }
}
