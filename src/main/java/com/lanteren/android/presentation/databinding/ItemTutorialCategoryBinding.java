/*
 * Inflates the tutorial category layout, which has a FrameLayout root, and resolves an image and
 * two text views from it. The view is added to parent before the children are looked up. If a
 * lookup then fails, the view stays in parent while the exception propagates. The lookups run in
 * the order icon, title, subtitle and stop at the first miss.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/**
 * Holds the root, the image and the two texts of a tutorial category card.
 */
public final class ItemTutorialCategoryBinding
  implements ViewBinding
{
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView firstText;
  @NonNull
  public final TextView secondText;
  
  public ItemTutorialCategoryBinding(@NonNull FrameLayout root, @NonNull ImageView image, @NonNull TextView firstText, @NonNull TextView secondText)
  {
    this.root = root;
    this.image = image;
    this.firstText = firstText;
    this.secondText = secondText;
  }
  
  @NonNull
  public static ItemTutorialCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.item_tutorial_category, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // id follows the current lookup. For example, if category_subtitle is missing, that name is
    // reported even though the icon and the title were found.
    int id = R.id.category_icon;
    // No cast is needed because findChildViewById infers ImageView from the assignment target.
    ImageView image = ViewBindings.findChildViewById(view, id);
    if (image != null)
    {
      id = R.id.category_title;
      TextView firstText = ViewBindings.findChildViewById(view, id);
      if (firstText != null)
      {
        id = R.id.category_subtitle;
        TextView secondText = ViewBindings.findChildViewById(view, id);
        if (secondText != null) {
          // The root is cast to FrameLayout only after all three children are found.
          return new ItemTutorialCategoryBinding((FrameLayout)view, image, firstText, secondText);
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  @NonNull
  public FrameLayout getRoot()
  {
    return this.root;
  }
}
