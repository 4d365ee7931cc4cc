package com.lanteren.android.presentation.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the overlay root and the inner content frame as two separate FrameLayouts.
 */
public final class ProgressOverlayBinding
  implements ViewBinding
{
  @NonNull
  public final FrameLayout content;
  @NonNull
  public final FrameLayout root;
  
  public ProgressOverlayBinding(@NonNull FrameLayout root, @NonNull FrameLayout content)
  {
    this.root = root;
    this.content = content;
  }
  
  @Override
  @NonNull
  public FrameLayout getRoot()
  {
    return this.root;
  }
}
