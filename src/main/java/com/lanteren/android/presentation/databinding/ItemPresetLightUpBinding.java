package com.lanteren.android.presentation.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;
/** Binding for layout item_preset_light_up. */
public final class ItemPresetLightUpBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView imagePreset;

  @NonNull
  public final android.widget.ImageView imagePresetSelectedIcon;

  @NonNull
  public final android.widget.TextView textPresetName;

  private ItemPresetLightUpBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView imagePreset, @NonNull android.widget.ImageView imagePresetSelectedIcon, @NonNull android.widget.TextView textPresetName) {
    this.rootView = rootView;
    this.imagePreset = imagePreset;
    this.imagePresetSelectedIcon = imagePresetSelectedIcon;
    this.textPresetName = textPresetName;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPresetLightUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPresetLightUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preset_light_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPresetLightUpBinding bind(@NonNull View rootView) {
    android.widget.ImageView imagePreset = ViewBindings.findChildViewById(rootView, R.id.image_preset);
    if (imagePreset == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_preset));
    }
    android.widget.ImageView imagePresetSelectedIcon = ViewBindings.findChildViewById(rootView, R.id.image_preset_selected_icon);
    if (imagePresetSelectedIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_preset_selected_icon));
    }
    android.widget.TextView textPresetName = ViewBindings.findChildViewById(rootView, R.id.text_preset_name);
    if (textPresetName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_preset_name));
    }
    return new ItemPresetLightUpBinding((android.widget.FrameLayout) rootView, imagePreset, imagePresetSelectedIcon, textPresetName);
  }
}
