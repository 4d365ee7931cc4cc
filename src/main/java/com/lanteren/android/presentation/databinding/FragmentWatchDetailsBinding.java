/*
 * Collects the views of the fragment_watch_details layout into one immutable object. These are a
 * toolbar include, an image, and two lists, each with a title, a see-all text and a progress bar.
 * There are also text fields for a flight address, sku and serial number with their labels.
 * inflate loads the layout and passes its root to bind, which looks up each of the seventeen child
 * views by id and wraps the toolbar include in LayoutWatchDetailsToolbarBinding. It throws
 * NullPointerException naming the first id it cannot find. The root must be a LinearLayout, unlike
 * the travel bindings, whose roots are ConstraintLayout.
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
/** Binding for layout fragment_watch_details. */
public final class FragmentWatchDetailsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as LinearLayout so callers get that type
   * without casting.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Nested binding for the include found at layout_toolbar; the toolbar's own views are reached
   * through it.
   */
  @NonNull
  public final LayoutWatchDetailsToolbarBinding layoutToolbar;

  @NonNull
  public final android.widget.TextView watchDetailsWatchfaceTitle;

  @NonNull
  public final android.widget.TextView watchDetailsTravelsTitle;

  @NonNull
  public final android.widget.TextView watchDetailsSeeAllTravels;

  /**
   * Typed as plain View, so bind accepts any view class at this id and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final android.view.View watchDetailsTravelsAdd;

  /**
   * The two lists are separate RecyclerView instances, and nothing here sets an adapter or layout
   * manager on either of them.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView travelRecyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView watchfaceRecyclerView;

  @NonNull
  public final android.widget.ImageView watchImage;

  @NonNull
  public final android.widget.TextView watchDetailsSeeAllWatchfaces;

  /**
   * The ProgressBar fields are only handed over; this class never changes their visibility or
   * progress.
   */
  @NonNull
  public final android.widget.ProgressBar watchDetailsTravelsLoader;

  @NonNull
  public final android.widget.ProgressBar watchDetailsWatchfaceLoader;

  /**
   * Also declared as plain View, so whatever widget class the layout uses at flight_address_card
   * is accepted.
   */
  @NonNull
  public final android.view.View flightAddressCard;

  @NonNull
  public final android.widget.TextView flightAddress;

  @NonNull
  public final android.widget.TextView sku;

  @NonNull
  public final android.widget.TextView serialNumber;

  /**
   * Label fields are bound separately from the value fields sku and serialNumber, so callers can
   * change each one on its own.
   */
  @NonNull
  public final android.widget.TextView skuLabel;

  @NonNull
  public final android.widget.TextView serialNumberLabel;

  /**
   * Private; arguments arrive from bind in the order its lookups ran, and each one was already
   * checked for null.
   */
  private FragmentWatchDetailsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull LayoutWatchDetailsToolbarBinding layoutToolbar, @NonNull android.widget.TextView watchDetailsWatchfaceTitle, @NonNull android.widget.TextView watchDetailsTravelsTitle, @NonNull android.widget.TextView watchDetailsSeeAllTravels, @NonNull android.view.View watchDetailsTravelsAdd, @NonNull androidx.recyclerview.widget.RecyclerView travelRecyclerView, @NonNull androidx.recyclerview.widget.RecyclerView watchfaceRecyclerView, @NonNull android.widget.ImageView watchImage, @NonNull android.widget.TextView watchDetailsSeeAllWatchfaces, @NonNull android.widget.ProgressBar watchDetailsTravelsLoader, @NonNull android.widget.ProgressBar watchDetailsWatchfaceLoader, @NonNull android.view.View flightAddressCard, @NonNull android.widget.TextView flightAddress, @NonNull android.widget.TextView sku, @NonNull android.widget.TextView serialNumber, @NonNull android.widget.TextView skuLabel, @NonNull android.widget.TextView serialNumberLabel) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.watchDetailsWatchfaceTitle = watchDetailsWatchfaceTitle;
    this.watchDetailsTravelsTitle = watchDetailsTravelsTitle;
    this.watchDetailsSeeAllTravels = watchDetailsSeeAllTravels;
    this.watchDetailsTravelsAdd = watchDetailsTravelsAdd;
    this.travelRecyclerView = travelRecyclerView;
    this.watchfaceRecyclerView = watchfaceRecyclerView;
    this.watchImage = watchImage;
    this.watchDetailsSeeAllWatchfaces = watchDetailsSeeAllWatchfaces;
    this.watchDetailsTravelsLoader = watchDetailsTravelsLoader;
    this.watchDetailsWatchfaceLoader = watchDetailsWatchfaceLoader;
    this.flightAddressCard = flightAddressCard;
    this.flightAddress = flightAddress;
    this.sku = sku;
    this.serialNumber = serialNumber;
    this.skuLabel = skuLabel;
    this.serialNumberLabel = serialNumberLabel;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout parameters at this point, and attaching happens on the next line.
    // A true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_watch_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after attaching, so a missing id throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentWatchDetailsBinding bind(@NonNull View rootView) {
    // findChildViewById searches below rootView rather than matching rootView itself. The toolbar
    // include is looked up first, so its absence is reported before any other missing id.
    View layoutToolbarView = ViewBindings.findChildViewById(rootView, R.id.layout_toolbar);
    if (layoutToolbarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_toolbar));
    }
    // Exceptions thrown by the nested bind for the toolbar's own views surface from this call.
    LayoutWatchDetailsToolbarBinding layoutToolbar = LayoutWatchDetailsToolbarBinding.bind(layoutToolbarView);
    android.widget.TextView watchDetailsWatchfaceTitle = ViewBindings.findChildViewById(rootView, R.id.watch_details_watchface_title);
    if (watchDetailsWatchfaceTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watch_details_watchface_title));
    }
    android.widget.TextView watchDetailsTravelsTitle = ViewBindings.findChildViewById(rootView, R.id.watch_details_travels_title);
    if (watchDetailsTravelsTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watch_details_travels_title));
    }
    android.widget.TextView watchDetailsSeeAllTravels = ViewBindings.findChildViewById(rootView, R.id.watch_details_see_all_travels);
    if (watchDetailsSeeAllTravels == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watch_details_see_all_travels));
    }
    // The generic View type here accepts whatever widget the layout places at
    // watch_details_travels_add.
    android.view.View watchDetailsTravelsAdd = ViewBindings.findChildViewById(rootView, R.id.watch_details_travels_add);
    if (watchDetailsTravelsAdd == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watch_details_travels_add));
    }
    androidx.recyclerview.widget.RecyclerView travelRecyclerView = ViewBindings.findChildViewById(rootView, R.id.travel_recycler_view);
    if (travelRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.travel_recycler_view));
    }
    androidx.recyclerview.widget.RecyclerView watchfaceRecyclerView = ViewBindings.findChildViewById(rootView, R.id.watchface_recycler_view);
    if (watchfaceRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watchface_recycler_view));
    }
    android.widget.ImageView watchImage = ViewBindings.findChildViewById(rootView, R.id.watch_image);
    if (watchImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watch_image));
    }
    android.widget.TextView watchDetailsSeeAllWatchfaces = ViewBindings.findChildViewById(rootView, R.id.watch_details_see_all_watchfaces);
    if (watchDetailsSeeAllWatchfaces == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watch_details_see_all_watchfaces));
    }
    android.widget.ProgressBar watchDetailsTravelsLoader = ViewBindings.findChildViewById(rootView, R.id.watch_details_travels_loader);
    if (watchDetailsTravelsLoader == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watch_details_travels_loader));
    }
    android.widget.ProgressBar watchDetailsWatchfaceLoader = ViewBindings.findChildViewById(rootView, R.id.watch_details_watchface_loader);
    if (watchDetailsWatchfaceLoader == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watch_details_watchface_loader));
    }
    android.view.View flightAddressCard = ViewBindings.findChildViewById(rootView, R.id.flight_address_card);
    if (flightAddressCard == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flight_address_card));
    }
    android.widget.TextView flightAddress = ViewBindings.findChildViewById(rootView, R.id.flight_address);
    if (flightAddress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flight_address));
    }
    // The sku and serial_number ids also appear in the watch settings binding, but each lookup is
    // scoped to the rootView passed in, so the two bindings never share views.
    android.widget.TextView sku = ViewBindings.findChildViewById(rootView, R.id.sku);
    if (sku == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sku));
    }
    android.widget.TextView serialNumber = ViewBindings.findChildViewById(rootView, R.id.serial_number);
    if (serialNumber == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.serial_number));
    }
    android.widget.TextView skuLabel = ViewBindings.findChildViewById(rootView, R.id.sku_label);
    if (skuLabel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sku_label));
    }
    android.widget.TextView serialNumberLabel = ViewBindings.findChildViewById(rootView, R.id.serial_number_label);
    if (serialNumberLabel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.serial_number_label));
    }
    // The LinearLayout cast comes last, so a wrong root type throws ClassCastException only after
    // all seventeen lookups have passed. Argument order must match the constructor's parameter
    // list exactly, because several neighbours share the TextView type and a swap would still
    // compile.
    return new FragmentWatchDetailsBinding((android.widget.LinearLayout) rootView, layoutToolbar, watchDetailsWatchfaceTitle, watchDetailsTravelsTitle, watchDetailsSeeAllTravels, watchDetailsTravelsAdd, travelRecyclerView, watchfaceRecyclerView, watchImage, watchDetailsSeeAllWatchfaces, watchDetailsTravelsLoader, watchDetailsWatchfaceLoader, flightAddressCard, flightAddress, sku, serialNumber, skuLabel, serialNumberLabel);
  }
}
