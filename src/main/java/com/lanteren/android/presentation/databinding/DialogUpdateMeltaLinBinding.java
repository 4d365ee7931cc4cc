package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout dialog_update_melta_lin. */
public final class DialogUpdateMeltaLinBinding implements ViewBinding {
  @NonNull
  private final android.widget.RelativeLayout rootView;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final android.widget.TextView detailText;

  private DialogUpdateMeltaLinBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull android.widget.TextView titleText, @NonNull android.widget.TextView messageText, @NonNull android.widget.TextView detailText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateMeltaLinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateMeltaLinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_melta_lin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateMeltaLinBinding bind(@NonNull View rootView) {
    android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text));
    }
    android.widget.TextView messageText = ViewBindings.findChildViewById(rootView, R.id.message_text);
    if (messageText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.message_text));
    }
    android.widget.TextView detailText = ViewBindings.findChildViewById(rootView, R.id.detail_text);
    if (detailText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.detail_text));
    }
    return new DialogUpdateMeltaLinBinding((android.widget.RelativeLayout) rootView, titleText, messageText, detailText);
  }
}
