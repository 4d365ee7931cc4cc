package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout view_battery_level. */
public final class ViewBatteryLevelBinding implements ViewBinding {
  @NonNull
  private final android.widget.RelativeLayout rootView;

  @NonNull
  public final android.widget.TextView batteryLevelPercentage;

  @NonNull
  public final android.widget.ImageView batteryLevelImage;

  private ViewBatteryLevelBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull android.widget.TextView batteryLevelPercentage, @NonNull android.widget.ImageView batteryLevelImage) {
    this.rootView = rootView;
    this.batteryLevelPercentage = batteryLevelPercentage;
    this.batteryLevelImage = batteryLevelImage;
  }

  @Override
  @NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatteryLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatteryLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_battery_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatteryLevelBinding bind(@NonNull View rootView) {
    android.widget.TextView batteryLevelPercentage = ViewBindings.findChildViewById(rootView, R.id.batteryLevelText);
    if (batteryLevelPercentage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.batteryLevelText));
    }
    android.widget.ImageView batteryLevelImage = ViewBindings.findChildViewById(rootView, R.id.batteryLevelIcon);
    if (batteryLevelImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.batteryLevelIcon));
    }
    return new ViewBatteryLevelBinding((android.widget.RelativeLayout) rootView, batteryLevelPercentage, batteryLevelImage);
  }
}
