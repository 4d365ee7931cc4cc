package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout view_travel_tab. */
public final class ViewTravelTabBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView travelTabText;

  @NonNull
  public final android.widget.ImageView travelTabImage;

  private ViewTravelTabBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView travelTabText, @NonNull android.widget.ImageView travelTabImage) {
    this.rootView = rootView;
    this.travelTabText = travelTabText;
    this.travelTabImage = travelTabImage;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTravelTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTravelTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_travel_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTravelTabBinding bind(@NonNull View rootView) {
    android.widget.TextView travelTabText = ViewBindings.findChildViewById(rootView, R.id.travel_tab_text);
    if (travelTabText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.travel_tab_text));
    }
    android.widget.ImageView travelTabImage = ViewBindings.findChildViewById(rootView, R.id.travel_tab_image);
    if (travelTabImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.travel_tab_image));
    }
    return new ViewTravelTabBinding((android.widget.LinearLayout) rootView, travelTabText, travelTabImage);
  }
}
