package com.lanteren.android.presentation.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the app bar root together with its icon and toolbar.
 */
public final class ToolbarMyLvBinding
  implements ViewBinding
{
  @NonNull
  public final ImageView icon;
  @NonNull
  public final AppBarLayout root;
  @NonNull
  public final Toolbar toolbar;
  
  public ToolbarMyLvBinding(@NonNull AppBarLayout root, @NonNull ImageView icon, @NonNull Toolbar toolbar)
  {
    this.root = root;
    this.icon = icon;
    this.toolbar = toolbar;
  }
  
  @Override
  @NonNull
  public AppBarLayout getRoot()
  {
    return this.root;
  }
}
