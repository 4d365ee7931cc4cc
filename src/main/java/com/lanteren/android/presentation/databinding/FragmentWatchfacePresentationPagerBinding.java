package com.lanteren.android.presentation.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;
/** Binding for layout fragment_watchface_presentation_pager. */
public final class FragmentWatchfacePresentationPagerBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final ToolbarSimpleBinding layoutToolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView watchfacePresentationList;

  private FragmentWatchfacePresentationPagerBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ToolbarSimpleBinding layoutToolbar, @NonNull androidx.recyclerview.widget.RecyclerView watchfacePresentationList) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.watchfacePresentationList = watchfacePresentationList;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchfacePresentationPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchfacePresentationPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_watchface_presentation_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchfacePresentationPagerBinding bind(@NonNull View rootView) {
    View layoutToolbarView = ViewBindings.findChildViewById(rootView, R.id.layout_toolbar);
    if (layoutToolbarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_toolbar));
    }
    ToolbarSimpleBinding layoutToolbar = ToolbarSimpleBinding.bind(layoutToolbarView);
    androidx.recyclerview.widget.RecyclerView watchfacePresentationList = ViewBindings.findChildViewById(rootView, R.id.watchface_presentation_list);
    if (watchfacePresentationList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watchface_presentation_list));
    }
    return new FragmentWatchfacePresentationPagerBinding((android.widget.LinearLayout) rootView, layoutToolbar, watchfacePresentationList);
  }
}
