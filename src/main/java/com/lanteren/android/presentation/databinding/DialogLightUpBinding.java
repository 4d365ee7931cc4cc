package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout dialog_light_up. */
public final class DialogLightUpBinding implements ViewBinding {
  @NonNull
  private final android.widget.RelativeLayout rootView;

  @NonNull
  public final android.widget.TextView textProgressInfo;

  @NonNull
  public final android.widget.TextView textProgressPercentage;

  private DialogLightUpBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull android.widget.TextView textProgressInfo, @NonNull android.widget.TextView textProgressPercentage) {
    this.rootView = rootView;
    this.textProgressInfo = textProgressInfo;
    this.textProgressPercentage = textProgressPercentage;
  }

  @Override
  @NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLightUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLightUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_light_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLightUpBinding bind(@NonNull View rootView) {
    android.widget.TextView textProgressInfo = ViewBindings.findChildViewById(rootView, R.id.text_progress_info);
    if (textProgressInfo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_progress_info));
    }
    android.widget.TextView textProgressPercentage = ViewBindings.findChildViewById(rootView, R.id.text_progress_percentage);
    if (textProgressPercentage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_progress_percentage));
    }
    return new DialogLightUpBinding((android.widget.RelativeLayout) rootView, textProgressInfo, textProgressPercentage);
  }
}
