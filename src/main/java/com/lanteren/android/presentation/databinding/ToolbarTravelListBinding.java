/*
 * Holds the toolbar_travel_list view tree: a FrameLayout root and, in toolbarBinding, the binding
 * of its included title layout found under the id toolbar_binding. Inflate builds the tree and
 * hands it to bind, which throws a NullPointerException naming that id when the include is absent,
 * so callers get either a complete holder or an exception.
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

/** Binding for layout toolbar_travel_list. */
public final class ToolbarTravelListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ToolbarTitleLayoutBinding toolbarBinding;

  private ToolbarTravelListBinding(@NonNull FrameLayout rootView, @NonNull ToolbarTitleLayoutBinding toolbarBinding) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTravelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTravelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's own root rather than the parent,
    // which bind then casts to FrameLayout; attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.toolbar_travel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTravelListBinding bind(@NonNull View rootView) {
    View toolbarBindingView = ViewBindings.findChildViewById(rootView, R.id.toolbar_binding);
    if (toolbarBindingView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar_binding));
    }
    ToolbarTitleLayoutBinding toolbarBinding = ToolbarTitleLayoutBinding.bind(toolbarBindingView);
    return new ToolbarTravelListBinding((FrameLayout) rootView, toolbarBinding);
  }
}
