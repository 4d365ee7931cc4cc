package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout fragment_connectivity. */
public final class FragmentConnectivityBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerConnectedObjects;

  @NonNull
  public final android.widget.LinearLayout layoutEmptyState;

  @NonNull
  public final android.widget.TextView textEmptyStateTitle;

  @NonNull
  public final android.widget.Button buttonPairNewObject;

  @NonNull
  public final android.widget.Button buttonSectionWatch;

  @NonNull
  public final android.widget.Button buttonSectionEarphone;

  @NonNull
  public final android.widget.Button buttonSectionKeepall;

  @NonNull
  public final android.widget.Button buttonSectionSneakers;

  @NonNull
  public final android.widget.Button buttonSectionTrunk;

  @NonNull
  public final android.widget.Button buttonSectionHorizon;

  @NonNull
  public final android.widget.ProgressBar progressLoading;

  private FragmentConnectivityBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerConnectedObjects, @NonNull android.widget.LinearLayout layoutEmptyState, @NonNull android.widget.TextView textEmptyStateTitle, @NonNull android.widget.Button buttonPairNewObject, @NonNull android.widget.Button buttonSectionWatch, @NonNull android.widget.Button buttonSectionEarphone, @NonNull android.widget.Button buttonSectionKeepall, @NonNull android.widget.Button buttonSectionSneakers, @NonNull android.widget.Button buttonSectionTrunk, @NonNull android.widget.Button buttonSectionHorizon, @NonNull android.widget.ProgressBar progressLoading) {
    this.rootView = rootView;
    this.recyclerConnectedObjects = recyclerConnectedObjects;
    this.layoutEmptyState = layoutEmptyState;
    this.textEmptyStateTitle = textEmptyStateTitle;
    this.buttonPairNewObject = buttonPairNewObject;
    this.buttonSectionWatch = buttonSectionWatch;
    this.buttonSectionEarphone = buttonSectionEarphone;
    this.buttonSectionKeepall = buttonSectionKeepall;
    this.buttonSectionSneakers = buttonSectionSneakers;
    this.buttonSectionTrunk = buttonSectionTrunk;
    this.buttonSectionHorizon = buttonSectionHorizon;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_connectivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectivityBinding bind(@NonNull View rootView) {
    androidx.recyclerview.widget.RecyclerView recyclerConnectedObjects = ViewBindings.findChildViewById(rootView, R.id.recycler_connected_objects);
    if (recyclerConnectedObjects == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_connected_objects));
    }
    android.widget.LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, R.id.layout_empty_state);
    if (layoutEmptyState == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_empty_state));
    }
    android.widget.TextView textEmptyStateTitle = ViewBindings.findChildViewById(rootView, R.id.text_empty_state_title);
    if (textEmptyStateTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_empty_state_title));
    }
    android.widget.Button buttonPairNewObject = ViewBindings.findChildViewById(rootView, R.id.button_pair_new_object);
    if (buttonPairNewObject == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_pair_new_object));
    }
    android.widget.Button buttonSectionWatch = ViewBindings.findChildViewById(rootView, R.id.button_section_watch);
    if (buttonSectionWatch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_section_watch));
    }
    android.widget.Button buttonSectionEarphone = ViewBindings.findChildViewById(rootView, R.id.button_section_earphone);
    if (buttonSectionEarphone == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_section_earphone));
    }
    android.widget.Button buttonSectionKeepall = ViewBindings.findChildViewById(rootView, R.id.button_section_keepall);
    if (buttonSectionKeepall == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_section_keepall));
    }
    android.widget.Button buttonSectionSneakers = ViewBindings.findChildViewById(rootView, R.id.button_section_sneakers);
    if (buttonSectionSneakers == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_section_sneakers));
    }
    android.widget.Button buttonSectionTrunk = ViewBindings.findChildViewById(rootView, R.id.button_section_trunk);
    if (buttonSectionTrunk == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_section_trunk));
    }
    android.widget.Button buttonSectionHorizon = ViewBindings.findChildViewById(rootView, R.id.button_section_horizon);
    if (buttonSectionHorizon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_section_horizon));
    }
    android.widget.ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, R.id.progress_loading);
    if (progressLoading == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_loading));
    }
    return new FragmentConnectivityBinding((android.widget.FrameLayout) rootView, recyclerConnectedObjects, layoutEmptyState, textEmptyStateTitle, buttonPairNewObject, buttonSectionWatch, buttonSectionEarphone, buttonSectionKeepall, buttonSectionSneakers, buttonSectionTrunk, buttonSectionHorizon, progressLoading);
  }
}
