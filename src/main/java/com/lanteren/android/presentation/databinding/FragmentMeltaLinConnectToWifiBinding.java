/*
 * Binds the fragment_trunk_speaker_connect_to_wifi layout. Its LinearLayout root contains an
 * ImageView, a TextView named wifiListSpinner, a ClickableEditText for the password, a
 * ProgressBar, and back and next Buttons. The inflate overloads load the layout and pass its root
 * to bind. bind checks each ID in declaration order, throwing a NullPointerException with the
 * resource name at the first absent one, and only then casts the root and builds the binding. All
 * fields are final, so a binding always points at the same six child views.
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
/** Binding for layout fragment_trunk_speaker_connect_to_wifi. */
public final class FragmentMeltaLinConnectToWifiBinding implements ViewBinding {
  /**
   * Root LinearLayout, available to callers only through getRoot.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imageView;

  /**
   * Declared as a TextView despite its name, so only TextView methods are available on it, not a
   * Spinner adapter.
   */
  @NonNull
  public final android.widget.TextView wifiListSpinner;

  /**
   * Uses the app's own ClickableEditText class; the view at edit_wifi_password must be that class
   * or a subclass, or using this field fails with ClassCastException.
   */
  @NonNull
  public final com.lanteren.android.presentation.screen.connectivity.views.ClickableEditText editWifiPassword;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.Button buttonBack;

  @NonNull
  public final android.widget.Button buttonNext;

  private FragmentMeltaLinConnectToWifiBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imageView, @NonNull android.widget.TextView wifiListSpinner, @NonNull com.lanteren.android.presentation.screen.connectivity.views.ClickableEditText editWifiPassword, @NonNull android.widget.ProgressBar progressBar, @NonNull android.widget.Button buttonBack, @NonNull android.widget.Button buttonNext) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.wifiListSpinner = wifiListSpinner;
    this.editWifiPassword = editWifiPassword;
    this.progressBar = progressBar;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeltaLinConnectToWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeltaLinConnectToWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value; a non-null parent only shapes
    // its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_trunk_speaker_connect_to_wifi, parent, false);
    // Manual attach; a null parent here makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeltaLinConnectToWifiBinding bind(@NonNull View rootView) {
    // Lookups follow field order, so with several IDs absent the exception names image_view first.
    android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_view));
    }
    android.widget.TextView wifiListSpinner = ViewBindings.findChildViewById(rootView, R.id.wifi_list_spinner);
    if (wifiListSpinner == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.wifi_list_spinner));
    }
    // The result is checked only for null here; a view of another class under this ID would fail
    // on the cast at this assignment instead.
    com.lanteren.android.presentation.screen.connectivity.views.ClickableEditText editWifiPassword = ViewBindings.findChildViewById(rootView, R.id.edit_wifi_password);
    if (editWifiPassword == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_wifi_password));
    }
    android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_bar));
    }
    android.widget.Button buttonBack = ViewBindings.findChildViewById(rootView, R.id.button_back);
    if (buttonBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_back));
    }
    // Next and back are separate IDs, and each is null-checked on its own.
    android.widget.Button buttonNext = ViewBindings.findChildViewById(rootView, R.id.button_next);
    if (buttonNext == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_next));
    }
    // Casts rootView to LinearLayout only after all six children have been found.
    return new FragmentMeltaLinConnectToWifiBinding((android.widget.LinearLayout) rootView, imageView, wifiListSpinner, editWifiPassword, progressBar, buttonBack, buttonNext);
  }
}
