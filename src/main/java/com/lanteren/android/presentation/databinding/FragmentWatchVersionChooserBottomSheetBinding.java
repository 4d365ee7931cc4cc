package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout fragment_watch_version_chooser_bottom_sheet. */
public final class FragmentWatchVersionChooserBottomSheetBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final ReusableBottomSheetTitleLayoutBinding layoutHeader;

  @NonNull
  public final android.widget.LinearLayout layoutWatchV1V2;

  @NonNull
  public final android.widget.LinearLayout layoutWatchV3;

  private FragmentWatchVersionChooserBottomSheetBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ReusableBottomSheetTitleLayoutBinding layoutHeader, @NonNull android.widget.LinearLayout layoutWatchV1V2, @NonNull android.widget.LinearLayout layoutWatchV3) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutWatchV1V2 = layoutWatchV1V2;
    this.layoutWatchV3 = layoutWatchV3;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchVersionChooserBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchVersionChooserBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_watch_version_chooser_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchVersionChooserBottomSheetBinding bind(@NonNull View rootView) {
    View layoutHeaderView = ViewBindings.findChildViewById(rootView, R.id.layout_header);
    if (layoutHeaderView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_header));
    }
    ReusableBottomSheetTitleLayoutBinding layoutHeader = ReusableBottomSheetTitleLayoutBinding.bind(layoutHeaderView);
    android.widget.LinearLayout layoutWatchV1V2 = ViewBindings.findChildViewById(rootView, R.id.layout_watch_v1_v2);
    if (layoutWatchV1V2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_watch_v1_v2));
    }
    android.widget.LinearLayout layoutWatchV3 = ViewBindings.findChildViewById(rootView, R.id.layout_watch_v3);
    if (layoutWatchV3 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_watch_v3));
    }
    return new FragmentWatchVersionChooserBottomSheetBinding((android.widget.LinearLayout) rootView, layoutHeader, layoutWatchV1V2, layoutWatchV3);
  }
}
