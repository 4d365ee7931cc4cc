/*
 * Binds an AppBarLayout root that holds a Toolbar and an icon image. bind casts the root first and
 * then looks up both children before checking either. A missing child therefore produces one
 * generic NullPointerException message that does not say which of the two was absent.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarMyLvBinding
  implements ViewBinding
{
  @NonNull
  public final ImageView icon;
  @NonNull
  public final AppBarLayout root;
  @NonNull
  public final Toolbar toolbar;
  
  /**
   * The constructor order is root, icon, toolbar, which differs from the lookup order in bind.
   */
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

  @NonNull
  public static ToolbarMyLvBinding bind(@NonNull View rootView)
  {
    // The cast runs before any lookup, so a wrong root type fails with ClassCastException even
    // when both children exist.
    AppBarLayout root = (AppBarLayout) rootView;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
    if (toolbar == null || icon == null) {
      throw new NullPointerException("Missing required view in toolbar_my_lv");
    }
    return new ToolbarMyLvBinding(root, icon, toolbar);
  }
}
