package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout fragment_trunk_speaker_wifi_connection_success. */
public final class FragmentMeltaLinWifiConnectionSuccessBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.Button buttonOpenSpotify;

  @NonNull
  public final android.widget.Button buttonOpenLearnMore;

  private FragmentMeltaLinWifiConnectionSuccessBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.Button buttonOpenSpotify, @NonNull android.widget.Button buttonOpenLearnMore) {
    this.rootView = rootView;
    this.buttonOpenSpotify = buttonOpenSpotify;
    this.buttonOpenLearnMore = buttonOpenLearnMore;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeltaLinWifiConnectionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeltaLinWifiConnectionSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trunk_speaker_wifi_connection_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeltaLinWifiConnectionSuccessBinding bind(@NonNull View rootView) {
    android.widget.Button buttonOpenSpotify = ViewBindings.findChildViewById(rootView, R.id.button_open_spotify);
    if (buttonOpenSpotify == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_open_spotify));
    }
    android.widget.Button buttonOpenLearnMore = ViewBindings.findChildViewById(rootView, R.id.button_open_learn_more);
    if (buttonOpenLearnMore == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_open_learn_more));
    }
    return new FragmentMeltaLinWifiConnectionSuccessBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, buttonOpenSpotify, buttonOpenLearnMore);
  }
}
