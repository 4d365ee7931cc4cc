package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout fragment_list_view_bottom_sheet. */
public final class FragmentListViewBottomSheetBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final ReusableBottomSheetTitleLayoutBinding layoutHeader;

  @NonNull
  public final android.widget.ListView listView;

  private FragmentListViewBottomSheetBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ReusableBottomSheetTitleLayoutBinding layoutHeader, @NonNull android.widget.ListView listView) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.listView = listView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListViewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListViewBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_view_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListViewBottomSheetBinding bind(@NonNull View rootView) {
    View layoutHeaderView = ViewBindings.findChildViewById(rootView, R.id.layout_header);
    if (layoutHeaderView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_header));
    }
    ReusableBottomSheetTitleLayoutBinding layoutHeader = ReusableBottomSheetTitleLayoutBinding.bind(layoutHeaderView);
    android.widget.ListView listView = ViewBindings.findChildViewById(rootView, R.id.list_view);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list_view));
    }
    return new FragmentListViewBottomSheetBinding((android.widget.LinearLayout) rootView, layoutHeader, listView);
  }
}
