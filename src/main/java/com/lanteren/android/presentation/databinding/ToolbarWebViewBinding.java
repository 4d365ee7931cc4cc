/*
 * Holds an AppBarLayout root and its Toolbar. It has no bind or inflate method, so an instance is
 * made only by calling the constructor with views the caller has already resolved.
 */
package com.lanteren.android.presentation.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarWebViewBinding
  implements ViewBinding
{
  @NonNull
  public final AppBarLayout root;
  @NonNull
  public final Toolbar toolbar;
  
  /**
   * Only stores the two references and does not check that the toolbar sits inside root.
   */
  public ToolbarWebViewBinding(@NonNull AppBarLayout root, @NonNull Toolbar toolbar)
  {
    this.root = root;
    this.toolbar = toolbar;
  }
  
  @Override
  @NonNull
  public AppBarLayout getRoot()
  {
    return this.root;
  }
}
