/*
 * Inflates the pager indicator layout directly into a ViewPagerIndicator, which acts as the root,
 * and resolves its background and cursor children. There is no detached step: the layout's views
 * are added to the indicator before the lookups run. The binding stores the indicator itself as
 * root.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;
import com.lanteren.android.presentation.screen.connectivity.views.ViewPagerIndicator;

public final class ViewViewPagerIndicatorBinding
  implements ViewBinding
{
  @NonNull
  public final View indicatorBackground;
  @NonNull
  public final View indicatorCursor;
  @NonNull
  public final ViewGroup root;
  
  /**
   * root is typed as ViewGroup, so the ViewPagerIndicator passed to inflate can serve as root.
   */
  public ViewViewPagerIndicatorBinding(@NonNull ViewGroup root, @NonNull View indicatorBackground, @NonNull View indicatorCursor)
  {
    this.root = root;
    this.indicatorBackground = indicatorBackground;
    this.indicatorCursor = indicatorCursor;
  }
  
  @NonNull
  public static ViewViewPagerIndicatorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewPagerIndicator indicator)
  {
    // The layout is merged into the indicator, which becomes the root
    inflater.inflate(R.layout.view_view_pager_indicator, indicator);
    // The lookups search the indicator, which now holds the inflated views. If either lookup
    // fails, those views stay inside the indicator when the exception propagates.
    int id = R.id.indicator_background;
    View indicatorBackground = ViewBindings.findChildViewById(indicator, id);
    if (indicatorBackground != null)
    {
      id = R.id.indicator_cursor;
      View indicatorCursor = ViewBindings.findChildViewById(indicator, id);
      if (indicatorCursor != null) {
        // The indicator passed in becomes root, so getRoot returns that same object rather than a
        // view created by inflation.
        return new ViewViewPagerIndicatorBinding(indicator, indicatorBackground, indicatorCursor);
      }
    }
    String resourceName = indicator.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  @NonNull
  public View getRoot()
  {
    // Returned as View, although the stored field is a ViewGroup.
    return this.root;
  }
}
