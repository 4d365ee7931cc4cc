/*
 * Binds a reusable bottom sheet title bar from an existing ConstraintLayout: two divider views, a
 * close button image and a title text. bind resolves the horizontal divider, the close button, the
 * title and the vertical divider in that order, and constructs the binding only after all four are
 * found. Otherwise the last id looked up names the missing view in a NullPointerException.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class ReusableBottomSheetTitleLayoutBinding
  implements ViewBinding
{
  @NonNull
  public final ImageView closeButton;
  /**
   * Both dividers are plain Views, and only their presence is required.
   */
  @NonNull
  public final View horizontalDivider;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final TextView title;
  @NonNull
  public final View verticalDivider;
  
  /**
   * The parameters follow the lookup order in bind, not the field declaration order.
   */
  public ReusableBottomSheetTitleLayoutBinding(@NonNull ConstraintLayout root, @NonNull View horizontalDivider, @NonNull ImageView closeButton, @NonNull TextView title, @NonNull View verticalDivider)
  {
    this.root = root;
    this.horizontalDivider = horizontalDivider;
    this.closeButton = closeButton;
    this.title = title;
    this.verticalDivider = verticalDivider;
  }
  
  @NonNull
  public static ReusableBottomSheetTitleLayoutBinding bind(@NonNull View view)
  {
    // id always holds the id of the most recent lookup, so the exception can report which view was
    // missing.
    int id = R.id.horizontal_divider;
    View horizontalDivider = ViewBindings.findChildViewById(view, id);
    if (horizontalDivider != null)
    {
      id = R.id.image_close_bottom_sheet;
      ImageView closeButton = (ImageView)ViewBindings.findChildViewById(view, id);
      if (closeButton != null)
      {
        id = R.id.text_bottom_sheet_title;
        TextView title = (TextView)ViewBindings.findChildViewById(view, id);
        if (title != null)
        {
          id = R.id.vertical_divider;
          View verticalDivider = ViewBindings.findChildViewById(view, id);
          if (verticalDivider != null) {
            return new ReusableBottomSheetTitleLayoutBinding((ConstraintLayout)view, horizontalDivider, closeButton, title, verticalDivider);
          }
        }
      }
    }
    // For example, if the title is missing, id is text_bottom_sheet_title and vertical_divider is
    // never looked up.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot()
  {
    return this.root;
  }
}
