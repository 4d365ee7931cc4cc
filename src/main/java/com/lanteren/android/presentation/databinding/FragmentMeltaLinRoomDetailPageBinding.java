package com.lanteren.android.presentation.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;
/** Binding for layout fragment_trunk_speaker_room_detail_page. */
public final class FragmentMeltaLinRoomDetailPageBinding implements ViewBinding {
  @NonNull
  private final android.widget.RelativeLayout rootView;

  @NonNull
  public final ToolbarSimpleBinding toolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.lanteren.android.presentation.screen.connectivity.views.ClickableEditText editText;

  private FragmentMeltaLinRoomDetailPageBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull ToolbarSimpleBinding toolbar, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull com.lanteren.android.presentation.screen.connectivity.views.ClickableEditText editText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeltaLinRoomDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeltaLinRoomDetailPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trunk_speaker_room_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeltaLinRoomDetailPageBinding bind(@NonNull View rootView) {
    View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    }
    ToolbarSimpleBinding toolbar = ToolbarSimpleBinding.bind(toolbarView);
    androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    com.lanteren.android.presentation.screen.connectivity.views.ClickableEditText editText = ViewBindings.findChildViewById(rootView, R.id.edit_text);
    if (editText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_text));
    }
    return new FragmentMeltaLinRoomDetailPageBinding((android.widget.RelativeLayout) rootView, toolbar, recyclerView, editText);
  }
}
