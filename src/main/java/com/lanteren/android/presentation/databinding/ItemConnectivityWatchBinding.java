package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout item_connectivity_watch. */
public final class ItemConnectivityWatchBinding implements ViewBinding {
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final android.widget.TextView textWatchName;

  @NonNull
  public final android.widget.ImageView imageWatch;

  @NonNull
  public final android.widget.TextView textWatchFlightAddress;

  @NonNull
  public final android.widget.ImageView imageRemoveWatch;

  private ItemConnectivityWatchBinding(@NonNull androidx.cardview.widget.CardView rootView, @NonNull android.widget.TextView textWatchName, @NonNull android.widget.ImageView imageWatch, @NonNull android.widget.TextView textWatchFlightAddress, @NonNull android.widget.ImageView imageRemoveWatch) {
    this.rootView = rootView;
    this.textWatchName = textWatchName;
    this.imageWatch = imageWatch;
    this.textWatchFlightAddress = textWatchFlightAddress;
    this.imageRemoveWatch = imageRemoveWatch;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectivityWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectivityWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_connectivity_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectivityWatchBinding bind(@NonNull View rootView) {
    android.widget.TextView textWatchName = ViewBindings.findChildViewById(rootView, R.id.text_watch_name);
    if (textWatchName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_watch_name));
    }
    android.widget.ImageView imageWatch = ViewBindings.findChildViewById(rootView, R.id.image_watch);
    if (imageWatch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_watch));
    }
    android.widget.TextView textWatchFlightAddress = ViewBindings.findChildViewById(rootView, R.id.text_watch_flight_address);
    if (textWatchFlightAddress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_watch_flight_address));
    }
    android.widget.ImageView imageRemoveWatch = ViewBindings.findChildViewById(rootView, R.id.image_remove_watch);
    if (imageRemoveWatch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_remove_watch));
    }
    return new ItemConnectivityWatchBinding((androidx.cardview.widget.CardView) rootView, textWatchName, imageWatch, textWatchFlightAddress, imageRemoveWatch);
  }
}
