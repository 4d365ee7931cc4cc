/*
 * Holds the toolbar_faq_category view tree, whose root is an AppCompat Toolbar with one required
 * TextView for the title. Unlike the FrameLayout-rooted toolbars, bind finds the TextView directly
 * rather than through a nested binding, and both inflate overloads end in bind.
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
/** Binding for layout toolbar_faq_category. */
public final class ToolbarFaqCategoryBinding implements ViewBinding {
  @NonNull
  private final androidx.appcompat.widget.Toolbar rootView;

  @NonNull
  public final android.widget.TextView textTitle;

  private ToolbarFaqCategoryBinding(@NonNull androidx.appcompat.widget.Toolbar rootView, @NonNull android.widget.TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFaqCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFaqCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false gives the root layout params for the
    // parent's type; the addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.toolbar_faq_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFaqCategoryBinding bind(@NonNull View rootView) {
    android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
    if (textTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_title));
    }
    // The root must itself be a Toolbar, or this cast throws ClassCastException.
    return new ToolbarFaqCategoryBinding((androidx.appcompat.widget.Toolbar) rootView, textTitle);
  }
}
