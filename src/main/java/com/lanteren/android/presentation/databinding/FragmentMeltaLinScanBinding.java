package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout fragment_trunk_speaker_scan. */
public final class FragmentMeltaLinScanBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.Button startPairingButton;

  @NonNull
  public final android.widget.ImageView imageCloseScreen;

  private FragmentMeltaLinScanBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.Button startPairingButton, @NonNull android.widget.ImageView imageCloseScreen) {
    this.rootView = rootView;
    this.startPairingButton = startPairingButton;
    this.imageCloseScreen = imageCloseScreen;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeltaLinScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeltaLinScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trunk_speaker_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeltaLinScanBinding bind(@NonNull View rootView) {
    android.widget.Button startPairingButton = ViewBindings.findChildViewById(rootView, R.id.start_pairing_button);
    if (startPairingButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.start_pairing_button));
    }
    android.widget.ImageView imageCloseScreen = ViewBindings.findChildViewById(rootView, R.id.image_close_screen);
    if (imageCloseScreen == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_close_screen));
    }
    return new FragmentMeltaLinScanBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, startPairingButton, imageCloseScreen);
  }
}
