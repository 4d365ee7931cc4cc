package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout item_faq_question. */
public final class ItemFaqQuestionBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView textQuestion;

  @NonNull
  public final android.widget.ImageView imageIndicator;

  private ItemFaqQuestionBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView textQuestion, @NonNull android.widget.ImageView imageIndicator) {
    this.rootView = rootView;
    this.textQuestion = textQuestion;
    this.imageIndicator = imageIndicator;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_faq_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqQuestionBinding bind(@NonNull View rootView) {
    android.widget.TextView textQuestion = ViewBindings.findChildViewById(rootView, R.id.text_question);
    if (textQuestion == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_question));
    }
    android.widget.ImageView imageIndicator = ViewBindings.findChildViewById(rootView, R.id.image_indicator);
    if (imageIndicator == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_indicator));
    }
    return new ItemFaqQuestionBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, textQuestion, imageIndicator);
  }
}
