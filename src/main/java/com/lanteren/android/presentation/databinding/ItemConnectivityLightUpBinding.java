package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout item_connectivity_light_up. */
public final class ItemConnectivityLightUpBinding implements ViewBinding {
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final android.widget.TextView textLightUpName;

  @NonNull
  public final android.widget.TextView textLightUpPreset;

  @NonNull
  public final android.widget.ImageView imageLightUp;

  @NonNull
  public final android.widget.ImageView imageRemoveLightUp;

  private ItemConnectivityLightUpBinding(@NonNull androidx.cardview.widget.CardView rootView, @NonNull android.widget.TextView textLightUpName, @NonNull android.widget.TextView textLightUpPreset, @NonNull android.widget.ImageView imageLightUp, @NonNull android.widget.ImageView imageRemoveLightUp) {
    this.rootView = rootView;
    this.textLightUpName = textLightUpName;
    this.textLightUpPreset = textLightUpPreset;
    this.imageLightUp = imageLightUp;
    this.imageRemoveLightUp = imageRemoveLightUp;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectivityLightUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectivityLightUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_connectivity_light_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectivityLightUpBinding bind(@NonNull View rootView) {
    android.widget.TextView textLightUpName = ViewBindings.findChildViewById(rootView, R.id.text_light_up_name);
    if (textLightUpName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_light_up_name));
    }
    android.widget.TextView textLightUpPreset = ViewBindings.findChildViewById(rootView, R.id.text_light_up_preset);
    if (textLightUpPreset == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_light_up_preset));
    }
    android.widget.ImageView imageLightUp = ViewBindings.findChildViewById(rootView, R.id.image_light_up);
    if (imageLightUp == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_light_up));
    }
    android.widget.ImageView imageRemoveLightUp = ViewBindings.findChildViewById(rootView, R.id.image_remove_light_up);
    if (imageRemoveLightUp == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_remove_light_up));
    }
    return new ItemConnectivityLightUpBinding((androidx.cardview.widget.CardView) rootView, textLightUpName, textLightUpPreset, imageLightUp, imageRemoveLightUp);
  }
}
