package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout reusable_bottom_sheet_title_layout. */
public final class ReusableBottomSheetTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.view.View horizontalDivider;

  @NonNull
  public final android.view.View verticalDivider;

  private ReusableBottomSheetTitleLayoutBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView title, @NonNull android.widget.ImageView closeButton, @NonNull android.view.View horizontalDivider, @NonNull android.view.View verticalDivider) {
    this.rootView = rootView;
    this.title = title;
    this.closeButton = closeButton;
    this.horizontalDivider = horizontalDivider;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReusableBottomSheetTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReusableBottomSheetTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reusable_bottom_sheet_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReusableBottomSheetTitleLayoutBinding bind(@NonNull View rootView) {
    android.widget.TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
    }
    android.widget.ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.close_button));
    }
    android.view.View horizontalDivider = ViewBindings.findChildViewById(rootView, R.id.horizontal_divider);
    if (horizontalDivider == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.horizontal_divider));
    }
    android.view.View verticalDivider = ViewBindings.findChildViewById(rootView, R.id.vertical_divider);
    if (verticalDivider == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vertical_divider));
    }
    return new ReusableBottomSheetTitleLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, title, closeButton, horizontalDivider, verticalDivider);
  }
}
