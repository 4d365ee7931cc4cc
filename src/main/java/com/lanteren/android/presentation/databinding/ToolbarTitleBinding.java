/*
 * Binds a FrameLayout that contains a Toolbar and an AppCompatTextView title; ToolbarSimpleBinding
 * also uses it to bind its app_bar child. bind finds the toolbar and then the title, and casts the
 * root only when both are present. Otherwise the NullPointerException names the last id tried. The
 * title view is exposed through two final fields that always refer to the same object.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class ToolbarTitleBinding
  implements ViewBinding
{
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final AppCompatTextView title;
  /** The same title view, under the name the newer screens use. */
  @NonNull
  public final AppCompatTextView toolbarTitle;
  
  /**
   * Takes a single title argument and fills both title fields from it, so text set through either
   * field changes the same view.
   */
  public ToolbarTitleBinding(@NonNull FrameLayout root, @NonNull Toolbar toolbar, @NonNull AppCompatTextView title)
  {
    this.root = root;
    this.toolbar = toolbar;
    this.title = title;
    this.toolbarTitle = title;
  }
  
  @NonNull
  public static ToolbarTitleBinding bind(@NonNull View view)
  {
    int id = R.id.toolbar;
    // If the toolbar is missing, id still names toolbar and the title lookup is skipped.
    Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, id);
    if (toolbar != null)
    {
      // id follows each lookup, so a missing title is reported as toolbar_title and not as toolbar.
      id = R.id.toolbar_title;
      AppCompatTextView title = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
      if (title != null) {
        return new ToolbarTitleBinding((FrameLayout)view, toolbar, title);
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  @NonNull
  public FrameLayout getRoot()
  {
    return this.root;
  }
}
