package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout fragment_trunk_speaker_device_type. */
public final class FragmentMeltaLinDeviceTypeBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.cardview.widget.CardView cardSpeakerGm;

  @NonNull
  public final androidx.cardview.widget.CardView cardSpeakerPm;

  private FragmentMeltaLinDeviceTypeBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.cardview.widget.CardView cardSpeakerGm, @NonNull androidx.cardview.widget.CardView cardSpeakerPm) {
    this.rootView = rootView;
    this.cardSpeakerGm = cardSpeakerGm;
    this.cardSpeakerPm = cardSpeakerPm;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeltaLinDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeltaLinDeviceTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trunk_speaker_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeltaLinDeviceTypeBinding bind(@NonNull View rootView) {
    androidx.cardview.widget.CardView cardSpeakerGm = ViewBindings.findChildViewById(rootView, R.id.card_speaker_gm);
    if (cardSpeakerGm == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_speaker_gm));
    }
    androidx.cardview.widget.CardView cardSpeakerPm = ViewBindings.findChildViewById(rootView, R.id.card_speaker_pm);
    if (cardSpeakerPm == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_speaker_pm));
    }
    return new FragmentMeltaLinDeviceTypeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, cardSpeakerGm, cardSpeakerPm);
  }
}
