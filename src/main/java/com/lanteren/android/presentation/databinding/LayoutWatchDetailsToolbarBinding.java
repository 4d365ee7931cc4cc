/*
 * Wraps layout_watch_details_toolbar, a FrameLayout root around one included title layout found by
 * the id toolbar_title_layout. bind passes that include to ToolbarTitleLayoutBinding.bind.
 * FragmentWatchfacePresentationBinding.bind calls this bind in turn, so a missing id at any of the
 * three levels aborts the outermost bind.
 */
package com.lanteren.android.presentation.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;
/** Binding for layout layout_watch_details_toolbar. */
public final class LayoutWatchDetailsToolbarBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * A nested binding, so the included title layout's fields are reached through it.
   */
  @NonNull
  public final ToolbarTitleLayoutBinding toolbarTitleLayout;

  private LayoutWatchDetailsToolbarBinding(@NonNull android.widget.FrameLayout rootView, @NonNull ToolbarTitleLayoutBinding toolbarTitleLayout) {
    this.rootView = rootView;
    this.toolbarTitleLayout = toolbarTitleLayout;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWatchDetailsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWatchDetailsToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself; when attachToParent is true, the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_watch_details_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWatchDetailsToolbarBinding bind(@NonNull View rootView) {
    // Fetched as a plain View because the nested bind takes the sub-layout root. If the id is
    // absent, the throw happens here, before the nested lookups.
    View toolbarTitleLayoutView = ViewBindings.findChildViewById(rootView, R.id.toolbar_title_layout);
    if (toolbarTitleLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar_title_layout));
    }
    ToolbarTitleLayoutBinding toolbarTitleLayout = ToolbarTitleLayoutBinding.bind(toolbarTitleLayoutView);
    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new LayoutWatchDetailsToolbarBinding((android.widget.FrameLayout) rootView, toolbarTitleLayout);
  }
}
