/*
 * Binds the fragment_discover_connectivity layout, whose ConstraintLayout root holds a title, a
 * subtitle, an image and a play icon image. Both inflate overloads end in bind. bind looks up the
 * four children in field order and throws a NullPointerException naming the first missing id. It
 * then casts the root to ConstraintLayout.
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

/** Binding for layout fragment_discover_connectivity. */
public final class FragmentDiscoverConnectivityBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, a covariant narrowing of ViewBinding's View
   * return.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView textDiscoverTitle;

  @NonNull
  public final android.widget.TextView textDiscoverSubtitle;

  @NonNull
  public final android.widget.ImageView imageDiscover;

  @NonNull
  public final android.widget.ImageView imageDiscoverPlayIcon;

  private FragmentDiscoverConnectivityBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView textDiscoverTitle, @NonNull android.widget.TextView textDiscoverSubtitle, @NonNull android.widget.ImageView imageDiscover, @NonNull android.widget.ImageView imageDiscoverPlayIcon) {
    this.rootView = rootView;
    this.textDiscoverTitle = textDiscoverTitle;
    this.textDiscoverSubtitle = textDiscoverSubtitle;
    this.imageDiscover = imageDiscover;
    this.imageDiscoverPlayIcon = imageDiscoverPlayIcon;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverConnectivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverConnectivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, if given, only supplies layout params; attachToParent true
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_discover_connectivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverConnectivityBinding bind(@NonNull View rootView) {
    // Each lookup yields null when the id is absent under rootView. The generic result is assigned
    // to TextView, so a view of another class under this id throws ClassCastException rather than
    // the missing-view exception.
    android.widget.TextView textDiscoverTitle = ViewBindings.findChildViewById(rootView, R.id.text_discover_title);
    if (textDiscoverTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_discover_title));
    }
    android.widget.TextView textDiscoverSubtitle = ViewBindings.findChildViewById(rootView, R.id.text_discover_subtitle);
    if (textDiscoverSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_discover_subtitle));
    }
    android.widget.ImageView imageDiscover = ViewBindings.findChildViewById(rootView, R.id.image_discover);
    if (imageDiscover == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_discover));
    }
    // After this check all four children are known to be non-null, which the constructor's
    // @NonNull parameters rely on.
    android.widget.ImageView imageDiscoverPlayIcon = ViewBindings.findChildViewById(rootView, R.id.image_discover_play_icon);
    if (imageDiscoverPlayIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_discover_play_icon));
    }
    return new FragmentDiscoverConnectivityBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, textDiscoverTitle, textDiscoverSubtitle, imageDiscover, imageDiscoverPlayIcon);
  }
}
