/*
 * Inflates the travel item layout detached from any parent and resolves nine views from it: the
 * LinearLayout root, six text views and two image views. inflate looks up the eight children in a
 * fixed order and builds the binding only once every lookup has returned a view. The first missing
 * child ends the search, and its resource name goes into a NullPointerException. getRoot returns
 * the same LinearLayout that the inflated view was cast to.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class ItemTravelBinding
  implements ViewBinding
{
  @NonNull
  public final TextView date1;
  @NonNull
  public final TextView date1Title;
  @NonNull
  public final TextView date2;
  @NonNull
  public final TextView date2Title;
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final ImageView separationLine;
  @NonNull
  public final TextView subtitle;
  @NonNull
  public final TextView title;
  @NonNull
  public final ImageView type;
  
  /**
   * Only stores references and does no lookup, so a caller using it directly must pass views from
   * the same hierarchy. The parameter order (subtitle before title, type before separationLine)
   * differs from the field order, and arguments are matched by position.
   */
  public ItemTravelBinding(@NonNull LinearLayout root, @NonNull TextView date1, @NonNull TextView date1Title, @NonNull TextView date2, @NonNull TextView date2Title, @NonNull TextView subtitle, @NonNull TextView title, @NonNull ImageView type, @NonNull ImageView separationLine)
  {
    this.root = root;
    this.date1 = date1;
    this.date1Title = date1Title;
    this.date2 = date2;
    this.date2Title = date2Title;
    this.subtitle = subtitle;
    this.title = title;
    this.type = type;
    this.separationLine = separationLine;
  }
  
  @NonNull
  public static ItemTravelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent)
  {
    // With attachToRoot false, parent only supplies layout params and the layout's own root is
    // returned, which is why it can later be cast to LinearLayout.
    View view = inflater.inflate(R.layout.item_travel, parent, false);
    // The id is reassigned before each lookup so that, on failure, id names the first child that
    // was not found.
    int id = R.id.item_travel_date1;
    TextView date1 = (TextView)ViewBindings.findChildViewById(view, id);
    if (date1 != null)
    {
      id = R.id.item_travel_date1_title;
      TextView date1Title = (TextView)ViewBindings.findChildViewById(view, id);
      if (date1Title != null)
      {
        id = R.id.item_travel_date2;
        TextView date2 = (TextView)ViewBindings.findChildViewById(view, id);
        if (date2 != null)
        {
          id = R.id.item_travel_date2_title;
          TextView date2Title = (TextView)ViewBindings.findChildViewById(view, id);
          if (date2Title != null)
          {
            id = R.id.item_travel_subtitle;
            TextView subtitle = (TextView)ViewBindings.findChildViewById(view, id);
            if (subtitle != null)
            {
              id = R.id.item_travel_title;
              TextView title = (TextView)ViewBindings.findChildViewById(view, id);
              if (title != null)
              {
                id = R.id.item_travel_type;
                ImageView type = (ImageView)ViewBindings.findChildViewById(view, id);
                if (type != null)
                {
                  id = R.id.separation_line;
                  ImageView separationLine = (ImageView)ViewBindings.findChildViewById(view, id);
                  if (separationLine != null) {
                    // The cast runs only after all eight lookups have passed, so a root that is
                    // not a LinearLayout fails here with ClassCastException rather than with the
                    // missing-view message.
                    return new ItemTravelBinding((LinearLayout)view, date1, date1Title, date2, date2Title, subtitle, title, type, separationLine);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, if the subtitle is missing, id holds
    // item_travel_subtitle, the title, type and separation line lookups never run, and the message
    // ends with that resource name.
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
