package com.lanteren.android.presentation.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;
/** Binding for layout item_light_up_battery. */
public final class ItemLightUpBatteryBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imageBatteryLevelLeft;

  @NonNull
  public final android.widget.ImageView imageBatteryLevelRight;

  private ItemLightUpBatteryBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imageBatteryLevelLeft, @NonNull android.widget.ImageView imageBatteryLevelRight) {
    this.rootView = rootView;
    this.imageBatteryLevelLeft = imageBatteryLevelLeft;
    this.imageBatteryLevelRight = imageBatteryLevelRight;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLightUpBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLightUpBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_light_up_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightUpBatteryBinding bind(@NonNull View rootView) {
    android.widget.ImageView imageBatteryLevelLeft = ViewBindings.findChildViewById(rootView, R.id.image_battery_level_left);
    if (imageBatteryLevelLeft == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_battery_level_left));
    }
    android.widget.ImageView imageBatteryLevelRight = ViewBindings.findChildViewById(rootView, R.id.image_battery_level_right);
    if (imageBatteryLevelRight == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_battery_level_right));
    }
    return new ItemLightUpBatteryBinding((android.widget.LinearLayout) rootView, imageBatteryLevelLeft, imageBatteryLevelRight);
  }
}
