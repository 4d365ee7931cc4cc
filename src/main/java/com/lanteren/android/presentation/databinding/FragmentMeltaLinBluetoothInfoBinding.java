package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout fragment_trunk_speaker_bluetooth_info. */
public final class FragmentMeltaLinBluetoothInfoBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.Button buttonBack;

  @NonNull
  public final android.widget.Button buttonNext;

  private FragmentMeltaLinBluetoothInfoBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.Button buttonBack, @NonNull android.widget.Button buttonNext) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeltaLinBluetoothInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeltaLinBluetoothInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trunk_speaker_bluetooth_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeltaLinBluetoothInfoBinding bind(@NonNull View rootView) {
    android.widget.Button buttonBack = ViewBindings.findChildViewById(rootView, R.id.button_back);
    if (buttonBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_back));
    }
    android.widget.Button buttonNext = ViewBindings.findChildViewById(rootView, R.id.button_next);
    if (buttonNext == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_next));
    }
    return new FragmentMeltaLinBluetoothInfoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, buttonBack, buttonNext);
  }
}
