package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout toast_custom. */
public final class ToastCustomBinding implements ViewBinding {
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final android.widget.TextView toastText;

  @NonNull
  public final android.widget.ImageView toastIcon;

  private ToastCustomBinding(@NonNull androidx.cardview.widget.CardView rootView, @NonNull android.widget.TextView toastText, @NonNull android.widget.ImageView toastIcon) {
    this.rootView = rootView;
    this.toastText = toastText;
    this.toastIcon = toastIcon;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomBinding bind(@NonNull View rootView) {
    android.widget.TextView toastText = ViewBindings.findChildViewById(rootView, R.id.toast_text);
    if (toastText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toast_text));
    }
    android.widget.ImageView toastIcon = ViewBindings.findChildViewById(rootView, R.id.toast_icon);
    if (toastIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toast_icon));
    }
    return new ToastCustomBinding((androidx.cardview.widget.CardView) rootView, toastText, toastIcon);
  }
}
