/*
 * Wraps layout_trunk_wifi_list_toolbar, a FrameLayout root around one included title layout. bind
 * finds the include by the id toolbar_layout and hands it to ToolbarTitleLayoutBinding.bind, so
 * any failure inside that sub-layout surfaces from this bind. inflate builds the view and may
 * attach it before binding.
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
/** Binding for layout layout_trunk_wifi_list_toolbar. */
public final class LayoutTrunkWifiListToolbarBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * A nested binding, so the included title layout's fields are reached through it.
   */
  @NonNull
  public final ToolbarTitleLayoutBinding toolbarLayout;

  private LayoutTrunkWifiListToolbarBinding(@NonNull android.widget.FrameLayout rootView, @NonNull ToolbarTitleLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrunkWifiListToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrunkWifiListToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself, not the parent; the separate addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_trunk_wifi_list_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrunkWifiListToolbarBinding bind(@NonNull View rootView) {
    // Fetched as a plain View because the nested bind takes the sub-layout root. If toolbar_layout
    // is absent, this method throws before the nested lookups start.
    View toolbarLayoutView = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
    if (toolbarLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar_layout));
    }
    ToolbarTitleLayoutBinding toolbarLayout = ToolbarTitleLayoutBinding.bind(toolbarLayoutView);
    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new LayoutTrunkWifiListToolbarBinding((android.widget.FrameLayout) rootView, toolbarLayout);
  }
}
