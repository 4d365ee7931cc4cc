/*
 * Binds an AppBarLayout whose app_bar child is itself bound as a ToolbarTitleBinding, and requires
 * a divider child to exist. The nested binding is built before the divider is checked. A missing
 * toolbar or title inside app_bar is therefore reported by ToolbarTitleBinding's exception, and
 * the divider is never looked up in that case.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanteren.android.R;

public final class ToolbarSimpleBinding
  implements ViewBinding
{
  @NonNull
  public final AppBarLayout root;
  /**
   * This is a nested binding, so the title is reached as toolbar.title rather than through a
   * direct field.
   */
  @NonNull
  public final ToolbarTitleBinding toolbar;
  
  public ToolbarSimpleBinding(@NonNull AppBarLayout root, @NonNull ToolbarTitleBinding toolbar)
  {
    this.root = root;
    this.toolbar = toolbar;
  }
  
  @NonNull
  public static ToolbarSimpleBinding bind(@NonNull View view)
  {
    int id = R.id.app_bar;
    View appBar = ViewBindings.findChildViewById(view, id);
    if (appBar != null)
    {
      // The view found at app_bar becomes the root passed to ToolbarTitleBinding.bind, which casts
      // it to FrameLayout.
      ToolbarTitleBinding toolbarTitleBinding = ToolbarTitleBinding.bind(appBar);
      // The divider is only required to be present, it is not kept
      if (ViewBindings.findChildViewById(view, R.id.divider) != null) {
        return new ToolbarSimpleBinding((AppBarLayout)view, toolbarTitleBinding);
      }
      // id is set only after the divider check fails, so the exception names divider. If app_bar
      // is missing, id still names app_bar.
      id = R.id.divider;
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  @NonNull
  public AppBarLayout getRoot()
  {
    return this.root;
  }
}
