/*
 * Binds the fragment_trunk_speaker_standard_bottom_sheet_layout layout, whose root is a
 * ConstraintLayout, to five final fields: title and subtitle labels, an image, and back and next
 * buttons. The inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * view by ID, throws NullPointerException on the first one missing, and builds the instance
 * through the private constructor.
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

/** Binding for layout fragment_trunk_speaker_standard_bottom_sheet_layout. */
public final class FragmentMeltaLinStandardBottomSheetLayoutBinding implements ViewBinding {
  /**
   * ConstraintLayout here, so getRoot and the cast in bind use that type; changing the layout's
   * root element means changing all three.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.TextView textSubtitle;

  @NonNull
  public final android.widget.ImageView imageVisual;

  @NonNull
  public final android.widget.Button buttonBack;

  @NonNull
  public final android.widget.Button buttonNext;

  /**
   * textTitle and textSubtitle share a type, as do buttonBack and buttonNext, so their order in
   * the call from bind must match this parameter list or the views are silently swapped.
   */
  private FragmentMeltaLinStandardBottomSheetLayoutBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView textTitle, @NonNull android.widget.TextView textSubtitle, @NonNull android.widget.ImageView imageVisual, @NonNull android.widget.Button buttonBack, @NonNull android.widget.Button buttonNext) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.imageVisual = imageVisual;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeltaLinStandardBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root rather than parent;
   * when attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentMeltaLinStandardBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trunk_speaker_standard_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing ID, e.g. reporting <package>:id/text_subtitle even if button_next
   * is missing too.
   */
  @NonNull
  public static FragmentMeltaLinStandardBottomSheetLayoutBinding bind(@NonNull View rootView) {
    android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
    if (textTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_title));
    }
    android.widget.TextView textSubtitle = ViewBindings.findChildViewById(rootView, R.id.text_subtitle);
    if (textSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_subtitle));
    }
    android.widget.ImageView imageVisual = ViewBindings.findChildViewById(rootView, R.id.image_visual);
    if (imageVisual == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_visual));
    }
    android.widget.Button buttonBack = ViewBindings.findChildViewById(rootView, R.id.button_back);
    if (buttonBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_back));
    }
    android.widget.Button buttonNext = ViewBindings.findChildViewById(rootView, R.id.button_next);
    if (buttonNext == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_next));
    }
    // Throws ClassCastException when the supplied root is not a ConstraintLayout.
    return new FragmentMeltaLinStandardBottomSheetLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, textTitle, textSubtitle, imageVisual, buttonBack, buttonNext);
  }
}
