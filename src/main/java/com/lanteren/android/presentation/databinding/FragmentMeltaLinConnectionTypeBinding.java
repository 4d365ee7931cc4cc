package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout fragment_trunk_speaker_connection_type. */
public final class FragmentMeltaLinConnectionTypeBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.cardview.widget.CardView cardBluetoothConnection;

  @NonNull
  public final androidx.cardview.widget.CardView cardWifiConnection;

  @NonNull
  public final android.widget.Button buttonBack;

  private FragmentMeltaLinConnectionTypeBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.cardview.widget.CardView cardBluetoothConnection, @NonNull androidx.cardview.widget.CardView cardWifiConnection, @NonNull android.widget.Button buttonBack) {
    this.rootView = rootView;
    this.cardBluetoothConnection = cardBluetoothConnection;
    this.cardWifiConnection = cardWifiConnection;
    this.buttonBack = buttonBack;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeltaLinConnectionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeltaLinConnectionTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trunk_speaker_connection_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeltaLinConnectionTypeBinding bind(@NonNull View rootView) {
    androidx.cardview.widget.CardView cardBluetoothConnection = ViewBindings.findChildViewById(rootView, R.id.card_bluetooth_connection);
    if (cardBluetoothConnection == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_bluetooth_connection));
    }
    androidx.cardview.widget.CardView cardWifiConnection = ViewBindings.findChildViewById(rootView, R.id.card_wifi_connection);
    if (cardWifiConnection == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_wifi_connection));
    }
    android.widget.Button buttonBack = ViewBindings.findChildViewById(rootView, R.id.button_back);
    if (buttonBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_back));
    }
    return new FragmentMeltaLinConnectionTypeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, cardBluetoothConnection, cardWifiConnection, buttonBack);
  }
}
