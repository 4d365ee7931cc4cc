/*
 * Binds the fragment_light_up_scan_bottom_sheet layout. Its LinearLayout root holds cancel and
 * confirm pairing Buttons, a confirmation ImageView, and TextViews for the device-found title and
 * the confirmation text. The inflate overloads turn the layout resource into views and pass the
 * root to bind. bind finds each child by ID and throws a NullPointerException naming the first
 * missing ID. The binding keeps only final references, so the same view objects are handed out for
 * as long as the binding lives.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout fragment_light_up_scan_bottom_sheet. */
public final class FragmentLightUpScanBottomSheetBinding implements ViewBinding {
  /**
   * Top-level LinearLayout, returned by getRoot and passed in as rootView when bind is called
   * directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancelPairing;

  @NonNull
  public final Button buttonConfirmPairing;

  @NonNull
  public final ImageView imageLightUpConfirmation;

  @NonNull
  public final TextView textDeviceFoundTitle;

  @NonNull
  public final TextView textLightUpConfirmation;

  private FragmentLightUpScanBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancelPairing, @NonNull Button buttonConfirmPairing, @NonNull ImageView imageLightUpConfirmation, @NonNull TextView textDeviceFoundTitle, @NonNull TextView textLightUpConfirmation) {
    this.rootView = rootView;
    this.buttonCancelPairing = buttonCancelPairing;
    this.buttonConfirmPairing = buttonConfirmPairing;
    this.imageLightUpConfirmation = imageLightUpConfirmation;
    this.textDeviceFoundTitle = textDeviceFoundTitle;
    this.textLightUpConfirmation = textLightUpConfirmation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root's layout_ attributes are not applied; whoever shows
   * the sheet attaches the returned root.
   */
  @NonNull
  public static FragmentLightUpScanBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightUpScanBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflated root, not the parent, is returned; parent
    // only serves to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_light_up_scan_bottom_sheet, parent, false);
    // When attaching, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a root inflated elsewhere, as long as it is a LinearLayout containing
   * all five IDs.
   */
  @NonNull
  public static FragmentLightUpScanBottomSheetBinding bind(@NonNull View rootView) {
    // Cancel and confirm buttons are looked up under separate IDs. Swapping them in the layout
    // would swap the fields without any error here.
    Button buttonCancelPairing = ViewBindings.findChildViewById(rootView, R.id.button_cancel_pairing);
    if (buttonCancelPairing == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_cancel_pairing));
    }
    Button buttonConfirmPairing = ViewBindings.findChildViewById(rootView, R.id.button_confirm_pairing);
    if (buttonConfirmPairing == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_confirm_pairing));
    }
    // Each missing ID throws right away with the name from getResourceName, so later lookups are
    // skipped.
    ImageView imageLightUpConfirmation = ViewBindings.findChildViewById(rootView, R.id.image_light_up_confirmation);
    if (imageLightUpConfirmation == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_light_up_confirmation));
    }
    TextView textDeviceFoundTitle = ViewBindings.findChildViewById(rootView, R.id.text_device_found_title);
    if (textDeviceFoundTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_device_found_title));
    }
    TextView textLightUpConfirmation = ViewBindings.findChildViewById(rootView, R.id.text_light_up_confirmation);
    if (textLightUpConfirmation == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_light_up_confirmation));
    }
    // The cast to LinearLayout runs only after all five children are found.
    return new FragmentLightUpScanBottomSheetBinding((LinearLayout) rootView, buttonCancelPairing, buttonConfirmPairing, imageLightUpConfirmation, textDeviceFoundTitle, textLightUpConfirmation);
  }
}
