/*
 * Inflates a travel tab layout with a LinearLayout root and resolves an AppCompatImageView icon
 * and a TextView label from it. When attachToParent is true, the inflated view is added to parent
 * before the two lookups run. The binding is created only after both lookups succeed; otherwise a
 * NullPointerException names the missing id.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/**
 * Holds the root, the icon and the label of a travel tab.
 */
public final class ViewTravelTabBinding
  implements ViewBinding
{
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final AppCompatImageView icon;
  @NonNull
  public final TextView label;
  
  public ViewTravelTabBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView icon, @NonNull TextView label)
  {
    this.root = root;
    this.icon = icon;
    this.label = label;
  }
  
  @NonNull
  public static ViewTravelTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // The view is inflated detached, so attaching depends only on the addView call below, and
    // parent is dereferenced only when attachToParent is true.
    View view = inflater.inflate(R.layout.view_travel_tab, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    int id = R.id.travel_tab_image;
    // The generic lookup infers AppCompatImageView, so the view at travel_tab_image must be of
    // that type or a subclass, or the assignment throws ClassCastException.
    AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
    if (icon != null)
    {
      id = R.id.travel_tab_text;
      TextView label = ViewBindings.findChildViewById(view, id);
      if (label != null) {
        return new ViewTravelTabBinding((LinearLayout)view, icon, label);
      }
    }
    // id names the last lookup attempted. For example, a missing travel_tab_text is reported after
    // the icon has been found.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot()
  {
    return this.root;
  }
}
