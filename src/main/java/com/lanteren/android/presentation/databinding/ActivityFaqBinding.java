package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout activity_faq. */
public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final ToolbarSimpleBinding layoutToolbar;

  @NonNull
  public final android.widget.ExpandableListView listFaq;

  private ActivityFaqBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ToolbarSimpleBinding layoutToolbar, @NonNull android.widget.ExpandableListView listFaq) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.listFaq = listFaq;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    View layoutToolbarView = ViewBindings.findChildViewById(rootView, R.id.layout_toolbar);
    if (layoutToolbarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_toolbar));
    }
    ToolbarSimpleBinding layoutToolbar = ToolbarSimpleBinding.bind(layoutToolbarView);
    android.widget.ExpandableListView listFaq = ViewBindings.findChildViewById(rootView, R.id.list_faq);
    if (listFaq == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list_faq));
    }
    return new ActivityFaqBinding((android.widget.LinearLayout) rootView, layoutToolbar, listFaq);
  }
}
