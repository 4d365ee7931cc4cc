/*
 * Gives typed access to the two buttons, the image and the three text views of the
 * fragment_sneaker_scan_tutorial_step layout. Both inflate overloads inflate that layout and
 * delegate to bind. bind checks the six children in declaration order and throws a
 * NullPointerException naming the first missing id. It then casts the root to LinearLayout to
 * build the binding.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout fragment_sneaker_scan_tutorial_step. */
public final class FragmentBravoTorTutorialStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ImageView imageVisual;

  @NonNull
  public final TextView textSteps;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected every
   * null argument.
   */
  private FragmentBravoTorTutorialStepBinding(@NonNull LinearLayout rootView, @NonNull Button buttonBack, @NonNull Button buttonNext, @NonNull ImageView imageVisual, @NonNull TextView textSteps, @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
    this.imageVisual = imageVisual;
    this.textSteps = textSteps;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBravoTorTutorialStepBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent: the root carries no container layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBravoTorTutorialStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so attachment follows only attachToParent; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_sneaker_scan_tutorial_step, parent, false);
    if (attachToParent) {
      // root is added before bind runs, so if bind then throws for a missing view, root has
      // already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBravoTorTutorialStepBinding bind(@NonNull View rootView) {
    // All six ids are required and none is optional, so a layout variant lacking any one of them
    // cannot be bound.
    Button buttonBack = ViewBindings.findChildViewById(rootView, R.id.button_back);
    if (buttonBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_back));
    }
    Button buttonNext = ViewBindings.findChildViewById(rootView, R.id.button_next);
    if (buttonNext == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_next));
    }
    ImageView imageVisual = ViewBindings.findChildViewById(rootView, R.id.image_visual);
    if (imageVisual == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_visual));
    }
    TextView textSteps = ViewBindings.findChildViewById(rootView, R.id.text_steps);
    if (textSteps == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_steps));
    }
    TextView textSubtitle = ViewBindings.findChildViewById(rootView, R.id.text_subtitle);
    if (textSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_subtitle));
    }
    TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
    if (textTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_title));
    }
    // The cast is deferred until every child is found; a root of another type raises
    // ClassCastException at this point.
    return new FragmentBravoTorTutorialStepBinding((LinearLayout) rootView, buttonBack, buttonNext, imageVisual, textSteps, textSubtitle, textTitle);
  }
}
