/*
 * Gives a typed view over one item_trunk_simple row: a LinearLayout root holding an inner layout,
 * an image, title and subtitle texts, a TrunkBatteryLevelView and a plain View named dragOverlay.
 * inflate builds the row and may attach it. bind resolves the six children by id in declaration
 * order, throws on the first one missing, and the private constructor stores the references.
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
/** Binding for layout item_trunk_simple. */
public final class ItemTrunkSimpleBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout speakerSimpleLayout;

  @NonNull
  public final android.widget.ImageView speakerSimpleImage;

  @NonNull
  public final android.widget.TextView speakerSimpleTitle;

  @NonNull
  public final android.widget.TextView speakerSimpleSubtitle;

  @NonNull
  public final com.lanteren.android.presentation.screen.connectivity.views.TrunkBatteryLevelView speakerTrunkBatteryLevel;

  /**
   * Declared as plain View, so whatever view carries drag_overlay is accepted; callers that need a
   * subtype must cast it themselves.
   */
  @NonNull
  public final android.view.View dragOverlay;

  /**
   * Private: instances come only from bind, after all six lookups have succeeded.
   */
  private ItemTrunkSimpleBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout speakerSimpleLayout, @NonNull android.widget.ImageView speakerSimpleImage, @NonNull android.widget.TextView speakerSimpleTitle, @NonNull android.widget.TextView speakerSimpleSubtitle, @NonNull com.lanteren.android.presentation.screen.connectivity.views.TrunkBatteryLevelView speakerTrunkBatteryLevel, @NonNull android.view.View dragOverlay) {
    this.rootView = rootView;
    this.speakerSimpleLayout = speakerSimpleLayout;
    this.speakerSimpleImage = speakerSimpleImage;
    this.speakerSimpleTitle = speakerSimpleTitle;
    this.speakerSimpleSubtitle = speakerSimpleSubtitle;
    this.speakerTrunkBatteryLevel = speakerTrunkBatteryLevel;
    this.dragOverlay = dragOverlay;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrunkSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the row gets no LayoutParams until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrunkSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row itself; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_trunk_simple, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in order. For example, if speaker_trunk_battery_level is missing, four views
   * resolve, the fifth throws a NullPointerException naming that id, and drag_overlay is never
   * looked up.
   */
  @NonNull
  public static ItemTrunkSimpleBinding bind(@NonNull View rootView) {
    android.widget.LinearLayout speakerSimpleLayout = ViewBindings.findChildViewById(rootView, R.id.speaker_simple_layout);
    if (speakerSimpleLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.speaker_simple_layout));
    }
    android.widget.ImageView speakerSimpleImage = ViewBindings.findChildViewById(rootView, R.id.speaker_simple_image);
    if (speakerSimpleImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.speaker_simple_image));
    }
    android.widget.TextView speakerSimpleTitle = ViewBindings.findChildViewById(rootView, R.id.speaker_simple_title);
    if (speakerSimpleTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.speaker_simple_title));
    }
    android.widget.TextView speakerSimpleSubtitle = ViewBindings.findChildViewById(rootView, R.id.speaker_simple_subtitle);
    if (speakerSimpleSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.speaker_simple_subtitle));
    }
    com.lanteren.android.presentation.screen.connectivity.views.TrunkBatteryLevelView speakerTrunkBatteryLevel = ViewBindings.findChildViewById(rootView, R.id.speaker_trunk_battery_level);
    if (speakerTrunkBatteryLevel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.speaker_trunk_battery_level));
    }
    // Typed as View, so any class passes here. The typed lookups above throw ClassCastException at
    // assignment if their id sits on a view of another class.
    android.view.View dragOverlay = ViewBindings.findChildViewById(rootView, R.id.drag_overlay);
    if (dragOverlay == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.drag_overlay));
    }
    // The cast throws ClassCastException if the row's root is not a LinearLayout.
    return new ItemTrunkSimpleBinding((android.widget.LinearLayout) rootView, speakerSimpleLayout, speakerSimpleImage, speakerSimpleTitle, speakerSimpleSubtitle, speakerTrunkBatteryLevel, dragOverlay);
  }
}
