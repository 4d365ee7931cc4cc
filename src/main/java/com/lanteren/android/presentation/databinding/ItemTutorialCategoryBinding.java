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
 * One tutorial category card: its icon, title and subtitle.
 */
public final class ItemTutorialCategoryBinding
  implements ViewBinding
{
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final ImageView categoryIcon;
  @NonNull
  public final TextView categoryTitle;
  @NonNull
  public final TextView categorySubtitle;

  public ItemTutorialCategoryBinding(@NonNull FrameLayout root, @NonNull ImageView categoryIcon, @NonNull TextView categoryTitle, @NonNull TextView categorySubtitle)
  {
    this.root = root;
    this.categoryIcon = categoryIcon;
    this.categoryTitle = categoryTitle;
    this.categorySubtitle = categorySubtitle;
  }

  @NonNull
  public static ItemTutorialCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(R.layout.item_tutorial_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTutorialCategoryBinding bind(@NonNull View view)
  {
    int id = R.id.category_icon;
    ImageView icon = ViewBindings.findChildViewById(view, id);
    if (icon != null) {
      id = R.id.category_title;
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title != null) {
        id = R.id.category_subtitle;
        TextView subtitle = ViewBindings.findChildViewById(view, id);
        if (subtitle != null) {
          return new ItemTutorialCategoryBinding((FrameLayout) view, icon, title, subtitle);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public FrameLayout getRoot()
  {
    return this.root;
  }
}
