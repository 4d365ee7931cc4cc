package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout fragment_recycler_view_bottom_sheet. */
public final class FragmentRecyclerViewBottomSheetBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final ReusableBottomSheetTitleLayoutBinding layoutHeader;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerList;

  private FragmentRecyclerViewBottomSheetBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ReusableBottomSheetTitleLayoutBinding layoutHeader, @NonNull androidx.recyclerview.widget.RecyclerView recyclerList) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerViewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerViewBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recycler_view_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerViewBottomSheetBinding bind(@NonNull View rootView) {
    View layoutHeaderView = ViewBindings.findChildViewById(rootView, R.id.layout_header);
    if (layoutHeaderView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_header));
    }
    ReusableBottomSheetTitleLayoutBinding layoutHeader = ReusableBottomSheetTitleLayoutBinding.bind(layoutHeaderView);
    androidx.recyclerview.widget.RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, R.id.recycler_list);
    if (recyclerList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_list));
    }
    return new FragmentRecyclerViewBottomSheetBinding((android.widget.LinearLayout) rootView, layoutHeader, recyclerList);
  }
}
