/*
 * Holds typed references to the views of the fragment_travel_details layout so callers can reach
 * them without repeated lookups. Either inflate overload loads the layout and then calls bind.
 * bind finds each required view by id below the root and turns the two included layouts into their
 * own binding objects. It throws a NullPointerException naming the first id it cannot find. All
 * fields are final and set once by the private constructor, so an instance stays tied to one
 * inflated view tree.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout fragment_travel_details. */
public final class FragmentTravelDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to ConstraintLayout, so a root
   * of any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteTravelBtn;

  @NonNull
  public final Button editTravelBtn;

  /**
   * Wraps the view found at layout_toolbar, so the included toolbar's own views are reached
   * through this nested binding rather than through fields of this class.
   */
  @NonNull
  public final ToolbarTravelDetailsBinding layoutToolbar;

  /**
   * Same pattern for the progress_overlay include, bound with ProgressOverlayBinding.
   */
  @NonNull
  public final ProgressOverlayBinding progressOverlay;

  @NonNull
  public final Button shareTravelBtn;

  @NonNull
  public final FrameLayout travelDetailsContainer;

  @NonNull
  public final TextView travelDetailsName;

  @NonNull
  public final ImageView travelDetailsType;

  @NonNull
  public final Button validateEditBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentTravelDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button deleteTravelBtn, @NonNull Button editTravelBtn, @NonNull ToolbarTravelDetailsBinding layoutToolbar, @NonNull ProgressOverlayBinding progressOverlay, @NonNull Button shareTravelBtn, @NonNull FrameLayout travelDetailsContainer, @NonNull TextView travelDetailsName, @NonNull ImageView travelDetailsType, @NonNull Button validateEditBtn) {
    this.rootView = rootView;
    this.deleteTravelBtn = deleteTravelBtn;
    this.editTravelBtn = editTravelBtn;
    this.layoutToolbar = layoutToolbar;
    this.progressOverlay = progressOverlay;
    this.shareTravelBtn = shareTravelBtn;
    this.travelDetailsContainer = travelDetailsContainer;
    this.travelDetailsName = travelDetailsName;
    this.travelDetailsType = travelDetailsType;
    this.validateEditBtn = validateEditBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters from a
    // container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent only to build the
    // root's layout parameters, and attaching is done separately below. If attachToParent is true
    // while parent is null, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_travel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTravelDetailsBinding bind(@NonNull View rootView) {
    // findChildViewById searches below rootView, not rootView itself. Each result is checked
    // before the next lookup, so the exception reports the first missing id in this order, with
    // getResourceName giving the full package:type/name form.
    Button deleteTravelBtn = ViewBindings.findChildViewById(rootView, R.id.delete_travel_btn);
    if (deleteTravelBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.delete_travel_btn));
    }
    Button editTravelBtn = ViewBindings.findChildViewById(rootView, R.id.edit_travel_btn);
    if (editTravelBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_travel_btn));
    }
    View layoutToolbarView = ViewBindings.findChildViewById(rootView, R.id.layout_toolbar);
    if (layoutToolbarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_toolbar));
    }
    // The include's root view is turned into its own binding, and any exception from
    // ToolbarTravelDetailsBinding.bind propagates out of this method.
    ToolbarTravelDetailsBinding layoutToolbar = ToolbarTravelDetailsBinding.bind(layoutToolbarView);
    View progressOverlayView = ViewBindings.findChildViewById(rootView, R.id.progress_overlay);
    if (progressOverlayView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_overlay));
    }
    ProgressOverlayBinding progressOverlay = ProgressOverlayBinding.bind(progressOverlayView);
    Button shareTravelBtn = ViewBindings.findChildViewById(rootView, R.id.share_travel_btn);
    if (shareTravelBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.share_travel_btn));
    }
    FrameLayout travelDetailsContainer = ViewBindings.findChildViewById(rootView, R.id.travel_details_container);
    if (travelDetailsContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.travel_details_container));
    }
    TextView travelDetailsName = ViewBindings.findChildViewById(rootView, R.id.travel_details_name);
    if (travelDetailsName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.travel_details_name));
    }
    ImageView travelDetailsType = ViewBindings.findChildViewById(rootView, R.id.travel_details_type);
    if (travelDetailsType == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.travel_details_type));
    }
    Button validateEditBtn = ViewBindings.findChildViewById(rootView, R.id.validate_edit_btn);
    if (validateEditBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.validate_edit_btn));
    }
    // The cast runs only after every lookup succeeded, so a root that is not a ConstraintLayout
    // throws ClassCastException here instead of the missing-view error.
    return new FragmentTravelDetailsBinding((ConstraintLayout) rootView, deleteTravelBtn, editTravelBtn, layoutToolbar, progressOverlay, shareTravelBtn, travelDetailsContainer, travelDetailsName, travelDetailsType, validateEditBtn);
  }
}
