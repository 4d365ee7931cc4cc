/*
 * Wraps layout_faq_category_toolbar, whose FrameLayout root holds one included toolbar. bind finds
 * the include by id and passes it to ToolbarFaqCategoryBinding.bind, so that nested binding's own
 * checks run inside this call. inflate only builds the view and may attach it before binding.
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
/** Binding for layout layout_faq_category_toolbar. */
public final class LayoutFaqCategoryToolbarBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * A nested binding rather than a View, so the toolbar's own fields are reached through it.
   */
  @NonNull
  public final ToolbarFaqCategoryBinding toolbar;

  private LayoutFaqCategoryToolbarBinding(@NonNull android.widget.FrameLayout rootView, @NonNull ToolbarFaqCategoryBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaqCategoryToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaqCategoryToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the FrameLayout itself; a true attachToParent with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_faq_category_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaqCategoryToolbarBinding bind(@NonNull View rootView) {
    // Fetched as a bare View because the nested bind takes the sub-layout's root. If toolbar is
    // missing, the exception is thrown here, before the nested bind runs.
    View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    }
    ToolbarFaqCategoryBinding toolbar = ToolbarFaqCategoryBinding.bind(toolbarView);
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new LayoutFaqCategoryToolbarBinding((android.widget.FrameLayout) rootView, toolbar);
  }
}
