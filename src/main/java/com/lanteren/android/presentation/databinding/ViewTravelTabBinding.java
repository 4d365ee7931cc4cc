package com.lanteren.android.presentation.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root is stored. The icon and label are accepted but not kept.
 */
public final class ViewTravelTabBinding
  implements ViewBinding
{
  @NonNull
  public final LinearLayout root;
  
  public ViewTravelTabBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView icon, @NonNull TextView label)
  {
    this.root = root;
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot()
  {
    return this.root;
  }
}
