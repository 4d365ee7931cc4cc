/*
 * Gives a typed view of one item_connectivity_melta_lin card: a CardView root holding two text
 * views, an image and a TrunkBatteryLevelView. inflate builds the hierarchy and may add it to a
 * parent. bind then looks up the four children by id, fails on the first one missing, and passes
 * them to the private constructor.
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

/** Binding for layout item_connectivity_melta_lin. */
public final class ItemConnectivityMeltaLinBinding implements ViewBinding {
  /**
   * bind casts the root to CardView, so the layout's top element must be a CardView, or
   * ClassCastException is thrown after the four lookups have passed.
   */
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final android.widget.TextView textTrunkTitle;

  @NonNull
  public final android.widget.TextView textTrunkSubtitle;

  @NonNull
  public final android.widget.ImageView imageTrunk;

  @NonNull
  public final com.lanteren.android.presentation.screen.connectivity.views.TrunkBatteryLevelView viewTrunkBatteryLevel;

  /**
   * Private: only bind creates instances, after every lookup has returned non-null.
   */
  private ItemConnectivityMeltaLinBinding(@NonNull androidx.cardview.widget.CardView rootView, @NonNull android.widget.TextView textTrunkTitle, @NonNull android.widget.TextView textTrunkSubtitle, @NonNull android.widget.ImageView imageTrunk, @NonNull com.lanteren.android.presentation.screen.connectivity.views.TrunkBatteryLevelView viewTrunkBatteryLevel) {
    this.rootView = rootView;
    this.textTrunkTitle = textTrunkTitle;
    this.textTrunkSubtitle = textTrunkSubtitle;
    this.imageTrunk = imageTrunk;
    this.viewTrunkBatteryLevel = viewTrunkBatteryLevel;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectivityMeltaLinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the card gets no LayoutParams from inflation and
    // keeps none until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectivityMeltaLinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the card itself; a parent, when given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_connectivity_melta_lin, parent, false);
    // A caller passing true must also pass a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectivityMeltaLinBinding bind(@NonNull View rootView) {
    android.widget.TextView textTrunkTitle = ViewBindings.findChildViewById(rootView, R.id.text_trunk_title);
    if (textTrunkTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_trunk_title));
    }
    android.widget.TextView textTrunkSubtitle = ViewBindings.findChildViewById(rootView, R.id.text_trunk_subtitle);
    if (textTrunkSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_trunk_subtitle));
    }
    android.widget.ImageView imageTrunk = ViewBindings.findChildViewById(rootView, R.id.image_trunk);
    if (imageTrunk == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_trunk));
    }
    com.lanteren.android.presentation.screen.connectivity.views.TrunkBatteryLevelView viewTrunkBatteryLevel = ViewBindings.findChildViewById(rootView, R.id.view_trunk_battery_level);
    if (viewTrunkBatteryLevel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_trunk_battery_level));
    }
    return new ItemConnectivityMeltaLinBinding((androidx.cardview.widget.CardView) rootView, textTrunkTitle, textTrunkSubtitle, imageTrunk, viewTrunkBatteryLevel);
  }
}
