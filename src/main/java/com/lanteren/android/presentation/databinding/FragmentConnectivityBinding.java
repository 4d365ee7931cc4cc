/*
 * Holds typed references to the views of the fragment_connectivity layout: a list, a content
 * container with a title, five buttons and a progress bar. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves the nine required children in a fixed order and
 * throws a NullPointerException naming the first absent id. The root is cast to FrameLayout only
 * after every lookup succeeds, and because the constructor is private, every instance comes from
 * bind with all fields non-null.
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

/** Binding for layout fragment_connectivity. */
public final class FragmentConnectivityBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as FrameLayout, which narrows the View return type declared by
   * ViewBinding.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.LinearLayout contentContainer;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.Button buttonPairing;

  /**
   * Declared as Button, like the three fields after it. findChildViewById is generic, so if the
   * view under this id is not a Button, the assignment in bind throws ClassCastException instead
   * of the missing-view NullPointerException.
   */
  @NonNull
  public final android.widget.Button layoutPairWatch;

  @NonNull
  public final android.widget.Button layoutPairLightUpKeepAll;

  @NonNull
  public final android.widget.Button layoutPairLightUpSneakers;

  @NonNull
  public final android.widget.Button layoutPairMeltaLin;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  private FragmentConnectivityBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.LinearLayout contentContainer, @NonNull android.widget.TextView textTitle, @NonNull android.widget.Button buttonPairing, @NonNull android.widget.Button layoutPairWatch, @NonNull android.widget.Button layoutPairLightUpKeepAll, @NonNull android.widget.Button layoutPairLightUpSneakers, @NonNull android.widget.Button layoutPairMeltaLin, @NonNull android.widget.ProgressBar progressBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.contentContainer = contentContainer;
    this.textTitle = textTitle;
    this.buttonPairing = buttonPairing;
    this.layoutPairWatch = layoutPairWatch;
    this.layoutPairLightUpKeepAll = layoutPairLightUpKeepAll;
    this.layoutPairLightUpSneakers = layoutPairLightUpSneakers;
    this.layoutPairMeltaLin = layoutPairMeltaLin;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params; attaching is done by hand
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_connectivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectivityBinding bind(@NonNull View rootView) {
    // Lookups run in the same order as the fields, and a null at any step throws before later ids
    // are checked, so the message reports only the first missing one.
    androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    android.widget.LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
    if (contentContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content_container));
    }
    android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
    if (textTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_title));
    }
    android.widget.Button buttonPairing = ViewBindings.findChildViewById(rootView, R.id.button_pairing);
    if (buttonPairing == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_pairing));
    }
    android.widget.Button layoutPairWatch = ViewBindings.findChildViewById(rootView, R.id.layout_pair_watch);
    if (layoutPairWatch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_pair_watch));
    }
    android.widget.Button layoutPairLightUpKeepAll = ViewBindings.findChildViewById(rootView, R.id.layout_pair_light_up_keep_all);
    if (layoutPairLightUpKeepAll == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_pair_light_up_keep_all));
    }
    android.widget.Button layoutPairLightUpSneakers = ViewBindings.findChildViewById(rootView, R.id.layout_pair_light_up_sneakers);
    if (layoutPairLightUpSneakers == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_pair_light_up_sneakers));
    }
    android.widget.Button layoutPairMeltaLin = ViewBindings.findChildViewById(rootView, R.id.layout_pair_melta_lin);
    if (layoutPairMeltaLin == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_pair_melta_lin));
    }
    // progressBar is the last required child; reaching the constructor call means all nine lookups
    // returned non-null views.
    android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_bar));
    }
    // If rootView is not a FrameLayout, this cast throws ClassCastException, after the children
    // have already been found.
    return new FragmentConnectivityBinding((android.widget.FrameLayout) rootView, recyclerView, contentContainer, textTitle, buttonPairing, layoutPairWatch, layoutPairLightUpKeepAll, layoutPairLightUpSneakers, layoutPairMeltaLin, progressBar);
  }
}
