package com.lanteren.android.presentation.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;
/** Binding for layout item_travel_header. */
public final class ItemTravelHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView itemTravelHeaderTravels;

  private ItemTravelHeaderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView itemTravelHeaderTravels) {
    this.rootView = rootView;
    this.itemTravelHeaderTravels = itemTravelHeaderTravels;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_travel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelHeaderBinding bind(@NonNull View rootView) {
    android.widget.TextView itemTravelHeaderTravels = ViewBindings.findChildViewById(rootView, R.id.item_travel_header_travels);
    if (itemTravelHeaderTravels == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_travel_header_travels));
    }
    return new ItemTravelHeaderBinding((android.widget.LinearLayout) rootView, itemTravelHeaderTravels);
  }
}
