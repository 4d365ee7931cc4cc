/*
 * Holds the toolbar_travel_details view tree: a FrameLayout root whose included child, found under
 * the id layout_toolbar_title, is bound by ToolbarTitleLayoutBinding to reach the toolbar and its
 * title. The outer and nested bindings share views, so layoutToolbarTitle.getRoot() is the very
 * child view found here.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout toolbar_travel_details. */
public final class ToolbarTravelDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ToolbarTitleLayoutBinding layoutToolbarTitle;

  private ToolbarTravelDetailsBinding(@NonNull FrameLayout rootView, @NonNull ToolbarTitleLayoutBinding layoutToolbarTitle) {
    this.rootView = rootView;
    this.layoutToolbarTitle = layoutToolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTravelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTravelDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_travel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTravelDetailsBinding bind(@NonNull View rootView) {
    // Each outer toolbar looks up the same nested layout under its own include id
    // (layout_toolbar_title here, toolbar_binding in the travel list, toolbar_title_layout in add
    // travel), so renaming an include means changing the id here.
    View layoutToolbarTitleView = ViewBindings.findChildViewById(rootView, R.id.layout_toolbar_title);
    if (layoutToolbarTitleView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_toolbar_title));
    }
    ToolbarTitleLayoutBinding layoutToolbarTitle = ToolbarTitleLayoutBinding.bind(layoutToolbarTitleView);
    return new ToolbarTravelDetailsBinding((FrameLayout) rootView, layoutToolbarTitle);
  }
}
