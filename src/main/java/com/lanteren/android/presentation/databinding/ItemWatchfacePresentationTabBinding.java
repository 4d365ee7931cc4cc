/*
 * Binds a watch face presentation tab from an existing view: a LinearLayout root that holds an
 * icon, an indicator and a label. bind resolves them in the order icon, indicator, label and
 * throws a NullPointerException naming the first missing id. The constructor is therefore reached
 * only when all three are present, and the root is cast last.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.lanteren.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemWatchfacePresentationTabBinding
  implements ViewBinding
{
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView label;
  /**
   * Typed as a plain View, so any view class can act as the indicator in the layout; bind checks
   * only that it is present.
   */
  @NonNull
  public final View indicator;
  @NonNull
  public final LinearLayout root;
  
  /**
   * The argument order root, icon, indicator, label differs from the field declaration order.
   */
  public ItemWatchfacePresentationTabBinding(@NonNull LinearLayout root, @NonNull ImageView icon, @NonNull View indicator, @NonNull TextView label) {
    this.root = root;
    this.icon = icon;
    this.indicator = indicator;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static ItemWatchfacePresentationTabBinding bind(@NonNull View rootView) {
    ImageView icon = ViewBindings.findChildViewById(rootView, R.id.item_watchface_tab_icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_watchface_tab_icon));
    }
    // The indicator is checked after the icon, so if both are missing the message names the icon
    // id.
    View indicator = ViewBindings.findChildViewById(rootView, R.id.item_watchface_tab_indicator);
    if (indicator == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_watchface_tab_indicator));
    }
    TextView label = ViewBindings.findChildViewById(rootView, R.id.item_watchface_tab_label);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_watchface_tab_label));
    }
    return new ItemWatchfacePresentationTabBinding((LinearLayout) rootView, icon, indicator, label);
  }
}
