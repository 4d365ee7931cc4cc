/*
 * Gives typed, null-checked access to the views of the fragment_trunk_speaker_detail_page layout:
 * a nested toolbar binding, an image, an editable name field, a preset label, four buttons, an
 * inner layout, a divider and a progress bar. Both inflate overloads funnel into bind, which is
 * also the entry point when the root view already exists. bind resolves every view by ID under the
 * root, throws on the first one absent, and passes the results to the private constructor. The
 * instance holds only final references and never changes after construction.
 */
package com.lanteren.android.presentation.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;
/** Binding for layout fragment_trunk_speaker_detail_page. */
public final class FragmentMeltaLinDetailPageBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot; its LinearLayout type is what bind casts
   * the passed root to.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * A nested binding, not a view: bind finds the include's root by speaker_trunk_toolbar, and
   * ToolbarSimpleBinding.bind resolves that root's own children.
   */
  @NonNull
  public final ToolbarSimpleBinding speakerTrunkToolbar;

  @NonNull
  public final android.widget.ImageView trunkMainImage;

  @NonNull
  public final com.lanteren.android.presentation.screen.connectivity.views.ClickableEditText speakerName;

  @NonNull
  public final android.widget.TextView textSpeakerPreset;

  @NonNull
  public final android.widget.Button btnOpenSpotify;

  @NonNull
  public final android.widget.Button buttonResetDevice;

  @NonNull
  public final android.widget.LinearLayout dispositionLayout;

  @NonNull
  public final android.widget.Button btnOpenEqualizer;

  @NonNull
  public final android.view.View dividerFaq;

  @NonNull
  public final android.widget.Button btnFaq;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * Reached only from bind, with every argument already checked. The four Button parameters share
   * a type, so swapping two of them in the call from bind would still compile and wire the wrong
   * button.
   */
  private FragmentMeltaLinDetailPageBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ToolbarSimpleBinding speakerTrunkToolbar, @NonNull android.widget.ImageView trunkMainImage, @NonNull com.lanteren.android.presentation.screen.connectivity.views.ClickableEditText speakerName, @NonNull android.widget.TextView textSpeakerPreset, @NonNull android.widget.Button btnOpenSpotify, @NonNull android.widget.Button buttonResetDevice, @NonNull android.widget.LinearLayout dispositionLayout, @NonNull android.widget.Button btnOpenEqualizer, @NonNull android.view.View dividerFaq, @NonNull android.widget.Button btnFaq, @NonNull android.widget.ProgressBar progressBar) {
    this.rootView = rootView;
    this.speakerTrunkToolbar = speakerTrunkToolbar;
    this.trunkMainImage = trunkMainImage;
    this.speakerName = speakerName;
    this.textSpeakerPreset = textSpeakerPreset;
    this.btnOpenSpotify = btnOpenSpotify;
    this.buttonResetDevice = buttonResetDevice;
    this.dispositionLayout = dispositionLayout;
    this.btnOpenEqualizer = btnOpenEqualizer;
    this.dividerFaq = dividerFaq;
    this.btnFaq = btnFaq;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params from, so layout_width and
   * similar attributes on the layout's root are dropped; prefer the three-argument form when the
   * container is known.
   */
  @NonNull
  public static FragmentMeltaLinDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeltaLinDetailPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs; a
    // non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.fragment_trunk_speaker_detail_page, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing ID, so a layout lacking two views
   * reports only one per run; the message carries the full resource name, such as
   * <package>:id/trunk_main_image. ViewBindings.findChildViewById searches only below rootView, so
   * a root that is not a ViewGroup fails on the first lookup.
   */
  @NonNull
  public static FragmentMeltaLinDetailPageBinding bind(@NonNull View rootView) {
    View speakerTrunkToolbarView = ViewBindings.findChildViewById(rootView, R.id.speaker_trunk_toolbar);
    if (speakerTrunkToolbarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.speaker_trunk_toolbar));
    }
    ToolbarSimpleBinding speakerTrunkToolbar = ToolbarSimpleBinding.bind(speakerTrunkToolbarView);
    android.widget.ImageView trunkMainImage = ViewBindings.findChildViewById(rootView, R.id.trunk_main_image);
    if (trunkMainImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.trunk_main_image));
    }
    com.lanteren.android.presentation.screen.connectivity.views.ClickableEditText speakerName = ViewBindings.findChildViewById(rootView, R.id.speaker_name);
    if (speakerName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.speaker_name));
    }
    android.widget.TextView textSpeakerPreset = ViewBindings.findChildViewById(rootView, R.id.text_speaker_preset);
    if (textSpeakerPreset == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_speaker_preset));
    }
    android.widget.Button btnOpenSpotify = ViewBindings.findChildViewById(rootView, R.id.btn_open_spotify);
    if (btnOpenSpotify == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_open_spotify));
    }
    android.widget.Button buttonResetDevice = ViewBindings.findChildViewById(rootView, R.id.button_reset_device);
    if (buttonResetDevice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_reset_device));
    }
    android.widget.LinearLayout dispositionLayout = ViewBindings.findChildViewById(rootView, R.id.disposition_layout);
    if (dispositionLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.disposition_layout));
    }
    android.widget.Button btnOpenEqualizer = ViewBindings.findChildViewById(rootView, R.id.btn_open_equalizer);
    if (btnOpenEqualizer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_open_equalizer));
    }
    android.view.View dividerFaq = ViewBindings.findChildViewById(rootView, R.id.divider_faq);
    if (dividerFaq == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divider_faq));
    }
    android.widget.Button btnFaq = ViewBindings.findChildViewById(rootView, R.id.btn_faq);
    if (btnFaq == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_faq));
    }
    android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_bar));
    }
    // Throws ClassCastException if the supplied root is not a LinearLayout.
    return new FragmentMeltaLinDetailPageBinding((android.widget.LinearLayout) rootView, speakerTrunkToolbar, trunkMainImage, speakerName, textSpeakerPreset, btnOpenSpotify, buttonResetDevice, dispositionLayout, btnOpenEqualizer, dividerFaq, btnFaq, progressBar);
  }
}
