/*
 * Gives typed access to the airport list screen's view pager, search button, search field, tab
 * strip and included title toolbar. inflate creates the tree from its layout and hands it to bind,
 * which finds each view by id under the root, throws a NullPointerException with the resource name
 * for any that is missing, and wraps the toolbar include in its own binding before building the
 * object.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout activity_airport_list. */
public final class ActivityAirportListBinding implements ViewBinding {
  /**
   * Held privately and returned through getRoot as a ConstraintLayout, because bind casts the view
   * it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager airportListViewPager;

  @NonNull
  public final ImageView airportSearchButton;

  @NonNull
  public final EditText airportSearchText;

  /**
   * A binding rather than a view, since the toolbar comes from an included layout.
   */
  @NonNull
  public final ToolbarTitleBinding airportToolbar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Only bind calls this, once all five children are found.
   */
  private ActivityAirportListBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager airportListViewPager, @NonNull ImageView airportSearchButton, @NonNull EditText airportSearchText, @NonNull ToolbarTitleBinding airportToolbar, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.airportListViewPager = airportListViewPager;
    this.airportSearchButton = airportSearchButton;
    this.airportSearchText = airportSearchText;
    this.airportToolbar = airportToolbar;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters to the inflated root while attachToRoot
    // stays false; the explicit addView below attaches it only on request.
    View root = inflater.inflate(R.layout.activity_airport_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirportListBinding bind(@NonNull View rootView) {
    // Each lookup covers the views beneath rootView, so an id set on rootView itself is not found
    // here.
    ViewPager airportListViewPager = ViewBindings.findChildViewById(rootView, R.id.airport_list_view_pager);
    if (airportListViewPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.airport_list_view_pager));
    }
    ImageView airportSearchButton = ViewBindings.findChildViewById(rootView, R.id.airport_search_button);
    if (airportSearchButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.airport_search_button));
    }
    EditText airportSearchText = ViewBindings.findChildViewById(rootView, R.id.airport_search_text);
    if (airportSearchText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.airport_search_text));
    }
    View airportToolbarView = ViewBindings.findChildViewById(rootView, R.id.airport_toolbar);
    if (airportToolbarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.airport_toolbar));
    }
    // Binding the include happens before the tab lookup, so a missing tab layout is reported only
    // after the toolbar include was found.
    ToolbarTitleBinding airportToolbar = ToolbarTitleBinding.bind(airportToolbarView);
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
    if (tabLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tab_layout));
    }
    // A rootView that is not a ConstraintLayout throws ClassCastException here, after every lookup
    // has passed.
    return new ActivityAirportListBinding((ConstraintLayout) rootView, airportListViewPager, airportSearchButton, airportSearchText, airportToolbar, tabLayout);
  }
}
