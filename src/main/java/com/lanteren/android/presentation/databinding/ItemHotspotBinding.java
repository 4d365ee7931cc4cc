package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout item_hotspot. */
public final class ItemHotspotBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textNameHotspot;

  @NonNull
  public final android.widget.TextView textLocationHotspot;

  @NonNull
  public final android.widget.ImageView imageIconHotspot;

  private ItemHotspotBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textNameHotspot, @NonNull android.widget.TextView textLocationHotspot, @NonNull android.widget.ImageView imageIconHotspot) {
    this.rootView = rootView;
    this.textNameHotspot = textNameHotspot;
    this.textLocationHotspot = textLocationHotspot;
    this.imageIconHotspot = imageIconHotspot;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotspotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hotspot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotspotBinding bind(@NonNull View rootView) {
    android.widget.TextView textNameHotspot = ViewBindings.findChildViewById(rootView, R.id.text_name_hotspot);
    if (textNameHotspot == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_name_hotspot));
    }
    android.widget.TextView textLocationHotspot = ViewBindings.findChildViewById(rootView, R.id.text_location_hotspot);
    if (textLocationHotspot == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_location_hotspot));
    }
    android.widget.ImageView imageIconHotspot = ViewBindings.findChildViewById(rootView, R.id.image_icon_hotspot);
    if (imageIconHotspot == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_icon_hotspot));
    }
    return new ItemHotspotBinding((android.widget.LinearLayout) rootView, textNameHotspot, textLocationHotspot, imageIconHotspot);
  }
}
