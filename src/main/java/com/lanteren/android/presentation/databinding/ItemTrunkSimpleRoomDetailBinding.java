/*
 * Gives a typed view over item_trunk_simple_room_detail: a LinearLayout root with an inner layout,
 * two ImageViews, two text views and a TrunkBatteryLevelView. inflate may attach the row to a
 * parent before binding. bind resolves the six ids beneath the root, fails on the first one
 * missing, and the private constructor keeps the references. The id speaker_trunk_battery_level
 * also appears in item_trunk_simple, but each lookup is confined to the root it is given.
 */
package com.lanteren.android.presentation.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;
/** Binding for layout item_trunk_simple_room_detail. */
public final class ItemTrunkSimpleRoomDetailBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout roomDeviceLayout;

  @NonNull
  public final android.widget.ImageView roomDeviceImage;

  @NonNull
  public final android.widget.TextView roomDeviceTitle;

  @NonNull
  public final android.widget.TextView roomDeviceSubtitle;

  /**
   * Typed as ImageView, so the view carrying btn_room_remove_device must be an ImageView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final android.widget.ImageView btnRoomRemoveDevice;

  @NonNull
  public final com.lanteren.android.presentation.screen.connectivity.views.TrunkBatteryLevelView speakerTrunkBatteryLevel;

  /**
   * Private, so only bind builds instances, after every lookup is non-null.
   */
  private ItemTrunkSimpleRoomDetailBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout roomDeviceLayout, @NonNull android.widget.ImageView roomDeviceImage, @NonNull android.widget.TextView roomDeviceTitle, @NonNull android.widget.TextView roomDeviceSubtitle, @NonNull android.widget.ImageView btnRoomRemoveDevice, @NonNull com.lanteren.android.presentation.screen.connectivity.views.TrunkBatteryLevelView speakerTrunkBatteryLevel) {
    this.rootView = rootView;
    this.roomDeviceLayout = roomDeviceLayout;
    this.roomDeviceImage = roomDeviceImage;
    this.roomDeviceTitle = roomDeviceTitle;
    this.roomDeviceSubtitle = roomDeviceSubtitle;
    this.btnRoomRemoveDevice = btnRoomRemoveDevice;
    this.speakerTrunkBatteryLevel = speakerTrunkBatteryLevel;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrunkSimpleRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: no LayoutParams are generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrunkSimpleRoomDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so inflate returns this row, with the parent only supplying LayoutParams.
    View root = inflater.inflate(R.layout.item_trunk_simple_room_detail, parent, false);
    // Precondition: attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is layout, image, title, subtitle, remove button, battery level. For example, with
   * btn_room_remove_device absent, four views are found, then a NullPointerException names that id
   * and the battery view is never searched.
   */
  @NonNull
  public static ItemTrunkSimpleRoomDetailBinding bind(@NonNull View rootView) {
    android.widget.LinearLayout roomDeviceLayout = ViewBindings.findChildViewById(rootView, R.id.room_device_layout);
    if (roomDeviceLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.room_device_layout));
    }
    android.widget.ImageView roomDeviceImage = ViewBindings.findChildViewById(rootView, R.id.room_device_image);
    if (roomDeviceImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.room_device_image));
    }
    android.widget.TextView roomDeviceTitle = ViewBindings.findChildViewById(rootView, R.id.room_device_title);
    if (roomDeviceTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.room_device_title));
    }
    android.widget.TextView roomDeviceSubtitle = ViewBindings.findChildViewById(rootView, R.id.room_device_subtitle);
    if (roomDeviceSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.room_device_subtitle));
    }
    android.widget.ImageView btnRoomRemoveDevice = ViewBindings.findChildViewById(rootView, R.id.btn_room_remove_device);
    if (btnRoomRemoveDevice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_room_remove_device));
    }
    // Same id as in ItemTrunkSimpleBinding. The search covers only this rootView's descendants, so
    // a row of the other layout elsewhere in the screen is never matched.
    com.lanteren.android.presentation.screen.connectivity.views.TrunkBatteryLevelView speakerTrunkBatteryLevel = ViewBindings.findChildViewById(rootView, R.id.speaker_trunk_battery_level);
    if (speakerTrunkBatteryLevel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.speaker_trunk_battery_level));
    }
    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ItemTrunkSimpleRoomDetailBinding((android.widget.LinearLayout) rootView, roomDeviceLayout, roomDeviceImage, roomDeviceTitle, roomDeviceSubtitle, btnRoomRemoveDevice, speakerTrunkBatteryLevel);
  }
}
