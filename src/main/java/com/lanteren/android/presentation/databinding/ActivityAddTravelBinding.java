package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout activity_add_travel. */
public final class ActivityAddTravelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addTravelContainer;

  @NonNull
  public final Button confirmTravel;

  @NonNull
  public final TextView confirmationEmail;

  @NonNull
  public final ToolbarAddTravelBinding layoutToolbar;

  @NonNull
  public final ProgressOverlayBinding progressOverlay;

  @NonNull
  public final TabLayout travelTabLayout;

  private ActivityAddTravelBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout addTravelContainer, @NonNull Button confirmTravel, @NonNull TextView confirmationEmail, @NonNull ToolbarAddTravelBinding layoutToolbar, @NonNull ProgressOverlayBinding progressOverlay, @NonNull TabLayout travelTabLayout) {
    this.rootView = rootView;
    this.addTravelContainer = addTravelContainer;
    this.confirmTravel = confirmTravel;
    this.confirmationEmail = confirmationEmail;
    this.layoutToolbar = layoutToolbar;
    this.progressOverlay = progressOverlay;
    this.travelTabLayout = travelTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTravelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTravelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTravelBinding bind(@NonNull View rootView) {
    FrameLayout addTravelContainer = ViewBindings.findChildViewById(rootView, R.id.add_travel_container);
    if (addTravelContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.add_travel_container));
    }
    Button confirmTravel = ViewBindings.findChildViewById(rootView, R.id.confirm_travel);
    if (confirmTravel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirm_travel));
    }
    TextView confirmationEmail = ViewBindings.findChildViewById(rootView, R.id.confirmation_email);
    if (confirmationEmail == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirmation_email));
    }
    View layoutToolbarView = ViewBindings.findChildViewById(rootView, R.id.layout_toolbar);
    if (layoutToolbarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_toolbar));
    }
    ToolbarAddTravelBinding layoutToolbar = ToolbarAddTravelBinding.bind(layoutToolbarView);
    View progressOverlayView = ViewBindings.findChildViewById(rootView, R.id.progress_overlay);
    if (progressOverlayView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_overlay));
    }
    ProgressOverlayBinding progressOverlay = ProgressOverlayBinding.bind(progressOverlayView);
    TabLayout travelTabLayout = ViewBindings.findChildViewById(rootView, R.id.travel_tab_layout);
    if (travelTabLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.travel_tab_layout));
    }
    return new ActivityAddTravelBinding((ConstraintLayout) rootView, addTravelContainer, confirmTravel, confirmationEmail, layoutToolbar, progressOverlay, travelTabLayout);
  }
}
