/*
 * Gives a typed view of one item_trunk_room row: a LinearLayout root holding an inner LinearLayout
 * and three text views. Inflation may attach the row to a parent. bind then finds the four
 * children by id beneath the root, and the private constructor keeps them in final fields.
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
/** Binding for layout item_trunk_room. */
public final class ItemTrunkRoomBinding implements ViewBinding {
  /**
   * Distinct from speakerRoomLayout: this is the outer view passed to bind, while
   * speakerRoomLayout must be found beneath it, because findChildViewById does not match the root
   * itself.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout speakerRoomLayout;

  @NonNull
  public final android.widget.TextView speakerRoomCount;

  @NonNull
  public final android.widget.TextView speakerRoomTitle;

  @NonNull
  public final android.widget.TextView speakerRoomSubtitle;

  /**
   * Private, so the only way to get an instance is bind, which has already checked all four
   * children for null.
   */
  private ItemTrunkRoomBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout speakerRoomLayout, @NonNull android.widget.TextView speakerRoomCount, @NonNull android.widget.TextView speakerRoomTitle, @NonNull android.widget.TextView speakerRoomSubtitle) {
    this.rootView = rootView;
    this.speakerRoomLayout = speakerRoomLayout;
    this.speakerRoomCount = speakerRoomCount;
    this.speakerRoomTitle = speakerRoomTitle;
    this.speakerRoomSubtitle = speakerRoomSubtitle;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrunkRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrunkRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the row itself is returned, not the parent; the parent, when
    // given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_trunk_room, parent, false);
    // Requires a non-null parent when true, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrunkRoomBinding bind(@NonNull View rootView) {
    android.widget.LinearLayout speakerRoomLayout = ViewBindings.findChildViewById(rootView, R.id.speaker_room_layout);
    if (speakerRoomLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.speaker_room_layout));
    }
    android.widget.TextView speakerRoomCount = ViewBindings.findChildViewById(rootView, R.id.speaker_room_count);
    if (speakerRoomCount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.speaker_room_count));
    }
    android.widget.TextView speakerRoomTitle = ViewBindings.findChildViewById(rootView, R.id.speaker_room_title);
    if (speakerRoomTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.speaker_room_title));
    }
    android.widget.TextView speakerRoomSubtitle = ViewBindings.findChildViewById(rootView, R.id.speaker_room_subtitle);
    if (speakerRoomSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.speaker_room_subtitle));
    }
    // The cast throws ClassCastException if the row's root is not a LinearLayout.
    return new ItemTrunkRoomBinding((android.widget.LinearLayout) rootView, speakerRoomLayout, speakerRoomCount, speakerRoomTitle, speakerRoomSubtitle);
  }
}
