/*
 * Wraps the inflated layout_watch_settings_toolbar view tree in a typed holder: a FrameLayout root
 * plus the binding of its included toolbar_title child. Both inflate overloads end in bind, the
 * single place that looks the child up and builds the instance, so a holder only exists once its
 * required child has been found. The one-argument inflate passes no parent and never attaches.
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
/** Binding for layout layout_watch_settings_toolbar. */
public final class LayoutWatchSettingsToolbarBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final ToolbarTitleBinding toolbarTitle;

  private LayoutWatchSettingsToolbarBinding(@NonNull android.widget.FrameLayout rootView, @NonNull ToolbarTitleBinding toolbarTitle) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWatchSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWatchSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it; attaching is
    // left to the explicit addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_watch_settings_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWatchSettingsToolbarBinding bind(@NonNull View rootView) {
    View toolbarTitleView = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
    if (toolbarTitleView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar_title));
    }
    ToolbarTitleBinding toolbarTitle = ToolbarTitleBinding.bind(toolbarTitleView);
    return new LayoutWatchSettingsToolbarBinding((android.widget.FrameLayout) rootView, toolbarTitle);
  }
}
