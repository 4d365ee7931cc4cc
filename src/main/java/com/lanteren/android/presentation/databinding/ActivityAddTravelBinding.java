/*
 * Inflates or wraps the add-travel screen's view tree and holds direct references to its root and
 * seven named children. Both inflate overloads end in bind, which looks up each child by id,
 * throws a NullPointerException naming the missing resource if any is absent, and turns the three
 * included layouts into their own binding objects before calling the private constructor. Callers
 * get every field non-null or no binding at all.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout activity_add_travel. */
public final class ActivityAddTravelBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.FrameLayout addTravelContainer;

  @NonNull
  public final android.widget.Button confirmTravel;

  @NonNull
  public final android.widget.TextView confirmationEmail;

  /**
   * Included layouts are exposed as their own bindings, each built by its bind from the child view
   * found under its include id.
   */
  @NonNull
  public final ToolbarAddTravelBinding layoutToolbar;

  @NonNull
  public final ProgressOverlayBinding progressOverlay;

  @NonNull
  public final com.google.android.material.tabs.TabLayout travelTabLayout;

  @NonNull
  public final TravelCreationConfirmationBinding confirmationView;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAddTravelBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.FrameLayout addTravelContainer, @NonNull android.widget.Button confirmTravel, @NonNull android.widget.TextView confirmationEmail, @NonNull ToolbarAddTravelBinding layoutToolbar, @NonNull ProgressOverlayBinding progressOverlay, @NonNull com.google.android.material.tabs.TabLayout travelTabLayout, @NonNull TravelCreationConfirmationBinding confirmationView) {
    this.rootView = rootView;
    this.addTravelContainer = addTravelContainer;
    this.confirmTravel = confirmTravel;
    this.confirmationEmail = confirmationEmail;
    this.layoutToolbar = layoutToolbar;
    this.progressOverlay = progressOverlay;
    this.travelTabLayout = travelTabLayout;
    this.confirmationView = confirmationView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTravelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no layout parameters from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTravelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout parameters; the add happens
    // below and only when asked, and attachToParent set to true needs a non-null parent since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_add_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTravelBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
    // returns null when no view has the id.
    android.widget.FrameLayout addTravelContainer = ViewBindings.findChildViewById(rootView, R.id.add_travel_container);
    if (addTravelContainer == null) {
      // getResourceName turns the id into its package:type/name form so the message names the
      // missing view.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.add_travel_container));
    }
    android.widget.Button confirmTravel = ViewBindings.findChildViewById(rootView, R.id.confirm_travel);
    if (confirmTravel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirm_travel));
    }
    android.widget.TextView confirmationEmail = ViewBindings.findChildViewById(rootView, R.id.confirmation_email);
    if (confirmationEmail == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirmation_email));
    }
    View layoutToolbarView = ViewBindings.findChildViewById(rootView, R.id.layout_toolbar);
    if (layoutToolbarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_toolbar));
    }
    // The include's child view is handed to its own binding's bind; only the include's root has to
    // exist for the check above to pass.
    ToolbarAddTravelBinding layoutToolbar = ToolbarAddTravelBinding.bind(layoutToolbarView);
    View progressOverlayView = ViewBindings.findChildViewById(rootView, R.id.progress_overlay);
    if (progressOverlayView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_overlay));
    }
    ProgressOverlayBinding progressOverlay = ProgressOverlayBinding.bind(progressOverlayView);
    com.google.android.material.tabs.TabLayout travelTabLayout = ViewBindings.findChildViewById(rootView, R.id.travel_tab_layout);
    if (travelTabLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.travel_tab_layout));
    }
    View confirmationViewView = ViewBindings.findChildViewById(rootView, R.id.confirmation_view);
    if (confirmationViewView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirmation_view));
    }
    TravelCreationConfirmationBinding confirmationView = TravelCreationConfirmationBinding.bind(confirmationViewView);
    // Lookups run in field order, so the first absent view is the one reported; the cast happens
    // only after all of them succeed.
    return new ActivityAddTravelBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, addTravelContainer, confirmTravel, confirmationEmail, layoutToolbar, progressOverlay, travelTabLayout, confirmationView);
  }
}
