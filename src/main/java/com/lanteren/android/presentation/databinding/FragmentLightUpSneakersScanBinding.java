/*
 * Binds the fragment_light_up_sneakers_scan layout, a ConstraintLayout with a start-pairing
 * Button, close and visual ImageViews and a title TextView. Callers either inflate through one of
 * the two inflate overloads or bind an existing root. Both paths end in bind, which resolves each
 * ID among the root's descendants and throws on the first absence. Its IDs and structure are the
 * same as those in FragmentLightUpKeepAllScanBinding, differing only in the layout resource that
 * inflate loads.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout fragment_light_up_sneakers_scan. */
public final class FragmentLightUpSneakersScanBinding implements ViewBinding {
  /**
   * Private root; getRoot is the only way out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under button_start_pairing; the other three fields likewise take the IDs used by the
   * keep-all scan binding.
   */
  @NonNull
  public final Button buttonStartPairing;

  @NonNull
  public final ImageView imageCloseScreen;

  @NonNull
  public final ImageView imagePairingVisual;

  @NonNull
  public final TextView textPairingTitle;

  private FragmentLightUpSneakersScanBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonStartPairing, @NonNull ImageView imageCloseScreen, @NonNull ImageView imagePairingVisual, @NonNull TextView textPairingTitle) {
    this.rootView = rootView;
    this.buttonStartPairing = buttonStartPairing;
    this.imageCloseScreen = imageCloseScreen;
    this.imagePairingVisual = imagePairingVisual;
    this.textPairingTitle = textPairingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a null parent with no attach; the root is returned detached and has no
   * parent-derived LayoutParams.
   */
  @NonNull
  public static FragmentLightUpSneakersScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightUpSneakersScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the layout root comes back.
    View root = inflater.inflate(R.layout.fragment_light_up_sneakers_scan, parent, false);
    // Attaching is separate; it requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightUpSneakersScanBinding bind(@NonNull View rootView) {
    // The first of four lookups; each one either yields a view or throws a NullPointerException
    // naming the absent ID.
    Button buttonStartPairing = ViewBindings.findChildViewById(rootView, R.id.button_start_pairing);
    if (buttonStartPairing == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_start_pairing));
    }
    ImageView imageCloseScreen = ViewBindings.findChildViewById(rootView, R.id.image_close_screen);
    if (imageCloseScreen == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_close_screen));
    }
    ImageView imagePairingVisual = ViewBindings.findChildViewById(rootView, R.id.image_pairing_visual);
    if (imagePairingVisual == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_pairing_visual));
    }
    TextView textPairingTitle = ViewBindings.findChildViewById(rootView, R.id.text_pairing_title);
    if (textPairingTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_pairing_title));
    }
    // Throws ClassCastException if rootView is not a ConstraintLayout, after the child lookups
    // have passed.
    return new FragmentLightUpSneakersScanBinding((ConstraintLayout) rootView, buttonStartPairing, imageCloseScreen, imagePairingVisual, textPairingTitle);
  }
}
