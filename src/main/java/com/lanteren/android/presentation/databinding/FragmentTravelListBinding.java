/*
 * Gives typed access to the views of the fragment_travel_list layout: an add button, a
 * RecyclerView, an empty-state text and two included layouts. inflate loads the layout, optionally
 * adds it to a parent, then hands it to bind. bind looks up each view by id and wraps the two
 * includes in their own bindings. It throws NullPointerException naming the first id it cannot
 * find.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout fragment_travel_list. */
public final class FragmentTravelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addNewTravel;

  @NonNull
  public final ToolbarTravelListBinding layoutToolbar;

  /**
   * Bound from the progress id, whereas the travel details binding finds the same
   * ProgressOverlayBinding type under progress_overlay.
   */
  @NonNull
  public final ProgressOverlayBinding progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView travelListEmptyState;

  /**
   * Private; only bind builds instances, after every argument has passed its null check.
   */
  private FragmentTravelListBinding(@NonNull ConstraintLayout rootView, @NonNull Button addNewTravel, @NonNull ToolbarTravelListBinding layoutToolbar, @NonNull ProgressOverlayBinding progress, @NonNull RecyclerView recyclerView, @NonNull TextView travelListEmptyState) {
    this.rootView = rootView;
    this.addNewTravel = addNewTravel;
    this.layoutToolbar = layoutToolbar;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.travelListEmptyState = travelListEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies the root's layout parameters here, and adding happens below.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_travel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelListBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order and stop at the first missing id, whose full resource name
    // goes into the exception message.
    Button addNewTravel = ViewBindings.findChildViewById(rootView, R.id.add_new_travel);
    if (addNewTravel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.add_new_travel));
    }
    View layoutToolbarView = ViewBindings.findChildViewById(rootView, R.id.layout_toolbar);
    if (layoutToolbarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_toolbar));
    }
    // layout_toolbar is bound as ToolbarTravelListBinding here, while the details binding reads
    // the same id as ToolbarTravelDetailsBinding, so each binding depends on the toolbar its own
    // layout includes.
    ToolbarTravelListBinding layoutToolbar = ToolbarTravelListBinding.bind(layoutToolbarView);
    View progressView = ViewBindings.findChildViewById(rootView, R.id.progress);
    if (progressView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress));
    }
    ProgressOverlayBinding progress = ProgressOverlayBinding.bind(progressView);
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    TextView travelListEmptyState = ViewBindings.findChildViewById(rootView, R.id.travel_list_empty_state);
    if (travelListEmptyState == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.travel_list_empty_state));
    }
    // The root is cast to ConstraintLayout only after every lookup passed, so a root of another
    // type throws ClassCastException rather than the missing-view error.
    return new FragmentTravelListBinding((ConstraintLayout) rootView, addNewTravel, layoutToolbar, progress, recyclerView, travelListEmptyState);
  }
}
