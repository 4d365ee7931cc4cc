package com.lanteren.android.presentation.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;
/** Binding for layout item_faq_category. */
public final class ItemFaqCategoryBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imageFaqCategory;

  @NonNull
  public final android.widget.TextView textFaqCategoryTitle;

  private ItemFaqCategoryBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imageFaqCategory, @NonNull android.widget.TextView textFaqCategoryTitle) {
    this.rootView = rootView;
    this.imageFaqCategory = imageFaqCategory;
    this.textFaqCategoryTitle = textFaqCategoryTitle;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_faq_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqCategoryBinding bind(@NonNull View rootView) {
    android.widget.ImageView imageFaqCategory = ViewBindings.findChildViewById(rootView, R.id.image_faq_category);
    if (imageFaqCategory == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_faq_category));
    }
    android.widget.TextView textFaqCategoryTitle = ViewBindings.findChildViewById(rootView, R.id.text_faq_category_title);
    if (textFaqCategoryTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_faq_category_title));
    }
    return new ItemFaqCategoryBinding((android.widget.LinearLayout) rootView, imageFaqCategory, textFaqCategoryTitle);
  }
}
