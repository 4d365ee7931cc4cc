/*
 * Bundles the views of the fragment_watch_settings layout into one object. These are a toolbar
 * include, a progress overlay include, flight address and title texts, and a watch name with an
 * edit button and an EditText. The rest are sku and serial number texts and the watchTutorialBtn,
 * watchFaqBtn and unpairBtn views. inflate loads the layout and passes its root to bind, which
 * looks up fourteen views by id and builds nested bindings for the two includes. It throws
 * NullPointerException naming the first id not found. Fields are final and never reassigned, so
 * one instance stays tied to a single inflation.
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
/** Binding for layout fragment_watch_settings. */
public final class FragmentWatchSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot as LinearLayout; the final cast in bind requires that root type.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * This include is found under watch_settings_toolbar_layout rather than the layout_toolbar id
   * that the other three bindings use.
   */
  @NonNull
  public final LayoutWatchSettingsToolbarBinding watchSettingsToolbarLayout;

  @NonNull
  public final android.widget.TextView flightAddressLabel;

  @NonNull
  public final android.widget.TextView flightAddress;

  @NonNull
  public final android.widget.TextView watchTitle;

  @NonNull
  public final android.widget.TextView servicesTitle;

  /**
   * watchName and watchNameEditText are separate views, and nothing here copies text between them
   * or switches which one is shown.
   */
  @NonNull
  public final android.widget.TextView watchName;

  /**
   * Plain View, like the three action views below, so any widget type at these ids is accepted.
   */
  @NonNull
  public final android.view.View editWatchNameBtn;

  @NonNull
  public final android.widget.EditText watchNameEditText;

  /**
   * Same ProgressOverlayBinding type and progress_overlay id as in the travel details binding, but
   * bound from this layout's own root.
   */
  @NonNull
  public final ProgressOverlayBinding progressOverlay;

  @NonNull
  public final android.widget.TextView sku;

  @NonNull
  public final android.widget.TextView serialNumber;

  @NonNull
  public final android.view.View watchTutorialBtn;

  @NonNull
  public final android.view.View watchFaqBtn;

  @NonNull
  public final android.view.View unpairBtn;

  /**
   * Private; only bind calls it, passing the arguments in the order its lookups ran.
   */
  private FragmentWatchSettingsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull LayoutWatchSettingsToolbarBinding watchSettingsToolbarLayout, @NonNull android.widget.TextView flightAddressLabel, @NonNull android.widget.TextView flightAddress, @NonNull android.widget.TextView watchTitle, @NonNull android.widget.TextView servicesTitle, @NonNull android.widget.TextView watchName, @NonNull android.view.View editWatchNameBtn, @NonNull android.widget.EditText watchNameEditText, @NonNull ProgressOverlayBinding progressOverlay, @NonNull android.widget.TextView sku, @NonNull android.widget.TextView serialNumber, @NonNull android.view.View watchTutorialBtn, @NonNull android.view.View watchFaqBtn, @NonNull android.view.View unpairBtn) {
    this.rootView = rootView;
    this.watchSettingsToolbarLayout = watchSettingsToolbarLayout;
    this.flightAddressLabel = flightAddressLabel;
    this.flightAddress = flightAddress;
    this.watchTitle = watchTitle;
    this.servicesTitle = servicesTitle;
    this.watchName = watchName;
    this.editWatchNameBtn = editWatchNameBtn;
    this.watchNameEditText = watchNameEditText;
    this.progressOverlay = progressOverlay;
    this.sku = sku;
    this.serialNumber = serialNumber;
    this.watchTutorialBtn = watchTutorialBtn;
    this.watchFaqBtn = watchFaqBtn;
    this.unpairBtn = unpairBtn;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached and without layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater uses it only to build layout parameters. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_watch_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes before bind, so when an id is missing the root is left inside parent as the
    // exception propagates.
    return bind(root);
  }

  @NonNull
  public static FragmentWatchSettingsBinding bind(@NonNull View rootView) {
    // findChildViewById searches rootView's descendants, not rootView itself. The checks run in
    // this order, so the message names the first missing id as a full package:type/name string.
    View watchSettingsToolbarLayoutView = ViewBindings.findChildViewById(rootView, R.id.watch_settings_toolbar_layout);
    if (watchSettingsToolbarLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watch_settings_toolbar_layout));
    }
    LayoutWatchSettingsToolbarBinding watchSettingsToolbarLayout = LayoutWatchSettingsToolbarBinding.bind(watchSettingsToolbarLayoutView);
    android.widget.TextView flightAddressLabel = ViewBindings.findChildViewById(rootView, R.id.flight_address_label);
    if (flightAddressLabel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flight_address_label));
    }
    android.widget.TextView flightAddress = ViewBindings.findChildViewById(rootView, R.id.flight_address);
    if (flightAddress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flight_address));
    }
    android.widget.TextView watchTitle = ViewBindings.findChildViewById(rootView, R.id.watch_title);
    if (watchTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watch_title));
    }
    android.widget.TextView servicesTitle = ViewBindings.findChildViewById(rootView, R.id.services_title);
    if (servicesTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.services_title));
    }
    android.widget.TextView watchName = ViewBindings.findChildViewById(rootView, R.id.watch_name);
    if (watchName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watch_name));
    }
    android.view.View editWatchNameBtn = ViewBindings.findChildViewById(rootView, R.id.edit_watch_name_btn);
    if (editWatchNameBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_watch_name_btn));
    }
    // Typed as EditText, so the view at watch_name_edit_text must be an EditText or a subclass;
    // any other widget fails with ClassCastException at this assignment.
    android.widget.EditText watchNameEditText = ViewBindings.findChildViewById(rootView, R.id.watch_name_edit_text);
    if (watchNameEditText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watch_name_edit_text));
    }
    View progressOverlayView = ViewBindings.findChildViewById(rootView, R.id.progress_overlay);
    if (progressOverlayView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_overlay));
    }
    // Any exception from the overlay's own lookups surfaces from this call, after the toolbar and
    // the earlier views have already been found.
    ProgressOverlayBinding progressOverlay = ProgressOverlayBinding.bind(progressOverlayView);
    android.widget.TextView sku = ViewBindings.findChildViewById(rootView, R.id.sku);
    if (sku == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sku));
    }
    android.widget.TextView serialNumber = ViewBindings.findChildViewById(rootView, R.id.serial_number);
    if (serialNumber == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.serial_number));
    }
    android.view.View watchTutorialBtn = ViewBindings.findChildViewById(rootView, R.id.watch_tutorial_btn);
    if (watchTutorialBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watch_tutorial_btn));
    }
    android.view.View watchFaqBtn = ViewBindings.findChildViewById(rootView, R.id.watch_faq_btn);
    if (watchFaqBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watch_faq_btn));
    }
    android.view.View unpairBtn = ViewBindings.findChildViewById(rootView, R.id.unpair_btn);
    if (unpairBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.unpair_btn));
    }
    // The LinearLayout cast runs after all fourteen lookups. Several adjacent parameters share the
    // TextView or View type, so argument order must follow the constructor exactly, or views land
    // in the wrong fields without a compile error.
    return new FragmentWatchSettingsBinding((android.widget.LinearLayout) rootView, watchSettingsToolbarLayout, flightAddressLabel, flightAddress, watchTitle, servicesTitle, watchName, editWatchNameBtn, watchNameEditText, progressOverlay, sku, serialNumber, watchTutorialBtn, watchFaqBtn, unpairBtn);
  }
}
