/*
 * Binds the fragment_connectivity_section_detail layout: a toolbar, a section title, a hero image,
 * device info text, pairing and FAQ buttons, a card container, and a Spotify block with its own
 * title and learn-more button. Both inflate overloads end in bind, which callers can also call
 * with an inflated root. bind checks ten ids in order, wraps the toolbar view with
 * ToolbarSimpleBinding, and throws a NullPointerException naming the first missing id. The root is
 * cast to LinearLayout last, after all children are resolved.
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

/** Binding for layout fragment_connectivity_section_detail. */
public final class FragmentConnectivitySectionDetailBinding implements ViewBinding {
  /**
   * Returned from getRoot with the concrete LinearLayout type, covariantly overriding
   * ViewBinding's View return.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * This is a nested binding rather than a view; bind builds it from the view under
   * R.id.layout_toolbar before any other lookup.
   */
  @NonNull
  public final ToolbarSimpleBinding layoutToolbar;

  @NonNull
  public final android.widget.TextView textSectionTitle;

  @NonNull
  public final android.widget.ImageView imageSectionHero;

  @NonNull
  public final android.widget.TextView textDeviceInfo;

  @NonNull
  public final android.widget.Button buttonPairing;

  @NonNull
  public final android.widget.Button buttonFaq;

  @NonNull
  public final android.widget.LinearLayout layoutSectionCardContainer;

  /**
   * The Spotify container and the two views after it are each looked up from rootView like all the
   * others, not from inside this container, so bind only requires them to be somewhere under
   * rootView.
   */
  @NonNull
  public final android.widget.LinearLayout layoutSpotifySection;

  @NonNull
  public final android.widget.TextView textSpotifyTitle;

  @NonNull
  public final android.widget.Button buttonOpenLearnMore;

  private FragmentConnectivitySectionDetailBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ToolbarSimpleBinding layoutToolbar, @NonNull android.widget.TextView textSectionTitle, @NonNull android.widget.ImageView imageSectionHero, @NonNull android.widget.TextView textDeviceInfo, @NonNull android.widget.Button buttonPairing, @NonNull android.widget.Button buttonFaq, @NonNull android.widget.LinearLayout layoutSectionCardContainer, @NonNull android.widget.LinearLayout layoutSpotifySection, @NonNull android.widget.TextView textSpotifyTitle, @NonNull android.widget.Button buttonOpenLearnMore) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.textSectionTitle = textSectionTitle;
    this.imageSectionHero = imageSectionHero;
    this.textDeviceInfo = textDeviceInfo;
    this.buttonPairing = buttonPairing;
    this.buttonFaq = buttonFaq;
    this.layoutSectionCardContainer = layoutSectionCardContainer;
    this.layoutSpotifySection = layoutSpotifySection;
    this.textSpotifyTitle = textSpotifyTitle;
    this.buttonOpenLearnMore = buttonOpenLearnMore;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectivitySectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectivitySectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the explicit addView below does it when attachToParent is
    // true, which therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_connectivity_section_detail, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a missing-view exception from bind leaves root already
      // in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectivitySectionDetailBinding bind(@NonNull View rootView) {
    // The toolbar is found as a plain View because only its included binding is kept; a missing
    // toolbar stops binding before any other id is checked.
    View layoutToolbarView = ViewBindings.findChildViewById(rootView, R.id.layout_toolbar);
    if (layoutToolbarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_toolbar));
    }
    // Hands the included toolbar to ToolbarSimpleBinding.bind; any exception from that call
    // propagates out of this bind before the remaining nine lookups run.
    ToolbarSimpleBinding layoutToolbar = ToolbarSimpleBinding.bind(layoutToolbarView);
    android.widget.TextView textSectionTitle = ViewBindings.findChildViewById(rootView, R.id.text_section_title);
    if (textSectionTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_section_title));
    }
    android.widget.ImageView imageSectionHero = ViewBindings.findChildViewById(rootView, R.id.image_section_hero);
    if (imageSectionHero == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_section_hero));
    }
    android.widget.TextView textDeviceInfo = ViewBindings.findChildViewById(rootView, R.id.text_device_info);
    if (textDeviceInfo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_device_info));
    }
    android.widget.Button buttonPairing = ViewBindings.findChildViewById(rootView, R.id.button_pairing);
    if (buttonPairing == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_pairing));
    }
    android.widget.Button buttonFaq = ViewBindings.findChildViewById(rootView, R.id.button_faq);
    if (buttonFaq == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_faq));
    }
    android.widget.LinearLayout layoutSectionCardContainer = ViewBindings.findChildViewById(rootView, R.id.layout_section_card_container);
    if (layoutSectionCardContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_section_card_container));
    }
    android.widget.LinearLayout layoutSpotifySection = ViewBindings.findChildViewById(rootView, R.id.layout_spotify_section);
    if (layoutSpotifySection == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_spotify_section));
    }
    android.widget.TextView textSpotifyTitle = ViewBindings.findChildViewById(rootView, R.id.text_spotify_title);
    if (textSpotifyTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_spotify_title));
    }
    // This is the last of the ten required lookups; once it passes, every field will be non-null.
    android.widget.Button buttonOpenLearnMore = ViewBindings.findChildViewById(rootView, R.id.button_open_learn_more);
    if (buttonOpenLearnMore == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_open_learn_more));
    }
    // A root that is not a LinearLayout throws ClassCastException here, and only after all lookups
    // succeed.
    return new FragmentConnectivitySectionDetailBinding((android.widget.LinearLayout) rootView, layoutToolbar, textSectionTitle, imageSectionHero, textDeviceInfo, buttonPairing, buttonFaq, layoutSectionCardContainer, layoutSpotifySection, textSpotifyTitle, buttonOpenLearnMore);
  }
}
