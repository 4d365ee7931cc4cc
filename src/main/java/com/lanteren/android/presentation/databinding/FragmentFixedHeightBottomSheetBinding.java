package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout fragment_fixed_height_bottom_sheet. */
public final class FragmentFixedHeightBottomSheetBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final ReusableBottomSheetTitleLayoutBinding header;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  private FragmentFixedHeightBottomSheetBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ReusableBottomSheetTitleLayoutBinding header, @NonNull androidx.recyclerview.widget.RecyclerView list) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFixedHeightBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixedHeightBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fixed_height_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixedHeightBottomSheetBinding bind(@NonNull View rootView) {
    View headerView = ViewBindings.findChildViewById(rootView, R.id.header);
    if (headerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.header));
    }
    ReusableBottomSheetTitleLayoutBinding header = ReusableBottomSheetTitleLayoutBinding.bind(headerView);
    androidx.recyclerview.widget.RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list));
    }
    return new FragmentFixedHeightBottomSheetBinding((android.widget.LinearLayout) rootView, header, list);
  }
}
