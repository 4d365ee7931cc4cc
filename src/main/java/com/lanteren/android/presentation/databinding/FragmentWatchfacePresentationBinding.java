/*
 * Gives callers a typed handle on the inflated fragment_watchface_presentation layout, so its
 * eleven named child views are reached through final fields instead of repeated id lookups. Both
 * inflate overloads end in bind. bind looks up each required view by id beneath the root, throws
 * on the first one missing, and hands the results to the private constructor. The toolbar entry is
 * itself a nested binding: its view is found here and passed to
 * LayoutWatchDetailsToolbarBinding.bind, so a gap inside that sub-layout also makes this bind
 * fail. Once built, the object only holds references and does no further lookups.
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
/** Binding for layout fragment_watchface_presentation. */
public final class FragmentWatchfacePresentationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to FrameLayout, so the layout's top element
   * must be a FrameLayout or the cast throws ClassCastException.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Holds the included toolbar as its own binding rather than a bare View, so that sub-layout's
   * fields are reached through layoutToolbar.
   */
  @NonNull
  public final LayoutWatchDetailsToolbarBinding layoutToolbar;

  @NonNull
  public final androidx.core.widget.NestedScrollView watchfacePresentationScroll;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 watchfacePresentationAssetTopPager;

  @NonNull
  public final com.lanteren.android.presentation.screen.connectivity.views.ViewPagerIndicator watchfacePresentationIndicatorTop;

  @NonNull
  public final android.widget.ImageView watchStrap;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 watchfacePresentationAssetBottomPager;

  @NonNull
  public final com.lanteren.android.presentation.screen.connectivity.views.ViewPagerIndicator watchfacePresentationIndicatorBottom;

  @NonNull
  public final android.widget.TextView watchfacePresentationText;

  @NonNull
  public final android.widget.FrameLayout watchfacePresentationVideoContainer;

  @NonNull
  public final android.widget.ImageView watchfacePresentationVideo;

  @NonNull
  public final android.widget.Button watchfacePresentationButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentWatchfacePresentationBinding(@NonNull android.widget.FrameLayout rootView, @NonNull LayoutWatchDetailsToolbarBinding layoutToolbar, @NonNull androidx.core.widget.NestedScrollView watchfacePresentationScroll, @NonNull androidx.viewpager2.widget.ViewPager2 watchfacePresentationAssetTopPager, @NonNull com.lanteren.android.presentation.screen.connectivity.views.ViewPagerIndicator watchfacePresentationIndicatorTop, @NonNull android.widget.ImageView watchStrap, @NonNull androidx.viewpager2.widget.ViewPager2 watchfacePresentationAssetBottomPager, @NonNull com.lanteren.android.presentation.screen.connectivity.views.ViewPagerIndicator watchfacePresentationIndicatorBottom, @NonNull android.widget.TextView watchfacePresentationText, @NonNull android.widget.FrameLayout watchfacePresentationVideoContainer, @NonNull android.widget.ImageView watchfacePresentationVideo, @NonNull android.widget.Button watchfacePresentationButton) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.watchfacePresentationScroll = watchfacePresentationScroll;
    this.watchfacePresentationAssetTopPager = watchfacePresentationAssetTopPager;
    this.watchfacePresentationIndicatorTop = watchfacePresentationIndicatorTop;
    this.watchStrap = watchStrap;
    this.watchfacePresentationAssetBottomPager = watchfacePresentationAssetBottomPager;
    this.watchfacePresentationIndicatorBottom = watchfacePresentationIndicatorBottom;
    this.watchfacePresentationText = watchfacePresentationText;
    this.watchfacePresentationVideoContainer = watchfacePresentationVideoContainer;
    this.watchfacePresentationVideo = watchfacePresentationVideo;
    this.watchfacePresentationButton = watchfacePresentationButton;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchfacePresentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchfacePresentationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. That way inflate returns the new root itself
    // rather than the parent, and the parent, when given, still supplies matching LayoutParams.
    // The explicit addView below then does the attaching.
    View root = inflater.inflate(R.layout.fragment_watchface_presentation, parent, false);
    // Precondition: attachToParent true needs a non-null parent, otherwise parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentWatchfacePresentationBinding bind(@NonNull View rootView) {
    // The include is fetched as a plain View first, because the nested binding's bind needs that
    // sub-layout's root.
    View layoutToolbarView = ViewBindings.findChildViewById(rootView, R.id.layout_toolbar);
    if (layoutToolbarView == null) {
      // getResourceName turns the integer id into its qualified resource name, so the exception
      // message names the view rather than a number.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_toolbar));
    }
    // Delegates to the nested binding, which runs its own required lookups and can throw from
    // inside this call.
    LayoutWatchDetailsToolbarBinding layoutToolbar = LayoutWatchDetailsToolbarBinding.bind(layoutToolbarView);
    androidx.core.widget.NestedScrollView watchfacePresentationScroll = ViewBindings.findChildViewById(rootView, R.id.watchface_presentation_scroll);
    if (watchfacePresentationScroll == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watchface_presentation_scroll));
    }
    androidx.viewpager2.widget.ViewPager2 watchfacePresentationAssetTopPager = ViewBindings.findChildViewById(rootView, R.id.watchface_presentation_asset_top_pager);
    if (watchfacePresentationAssetTopPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watchface_presentation_asset_top_pager));
    }
    com.lanteren.android.presentation.screen.connectivity.views.ViewPagerIndicator watchfacePresentationIndicatorTop = ViewBindings.findChildViewById(rootView, R.id.watchface_presentation_indicator_top);
    if (watchfacePresentationIndicatorTop == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watchface_presentation_indicator_top));
    }
    android.widget.ImageView watchStrap = ViewBindings.findChildViewById(rootView, R.id.watch_strap);
    if (watchStrap == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watch_strap));
    }
    androidx.viewpager2.widget.ViewPager2 watchfacePresentationAssetBottomPager = ViewBindings.findChildViewById(rootView, R.id.watchface_presentation_asset_bottom_pager);
    if (watchfacePresentationAssetBottomPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watchface_presentation_asset_bottom_pager));
    }
    com.lanteren.android.presentation.screen.connectivity.views.ViewPagerIndicator watchfacePresentationIndicatorBottom = ViewBindings.findChildViewById(rootView, R.id.watchface_presentation_indicator_bottom);
    if (watchfacePresentationIndicatorBottom == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watchface_presentation_indicator_bottom));
    }
    android.widget.TextView watchfacePresentationText = ViewBindings.findChildViewById(rootView, R.id.watchface_presentation_text);
    if (watchfacePresentationText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watchface_presentation_text));
    }
    android.widget.FrameLayout watchfacePresentationVideoContainer = ViewBindings.findChildViewById(rootView, R.id.watchface_presentation_video_container);
    if (watchfacePresentationVideoContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watchface_presentation_video_container));
    }
    android.widget.ImageView watchfacePresentationVideo = ViewBindings.findChildViewById(rootView, R.id.watchface_presentation_video);
    if (watchfacePresentationVideo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watchface_presentation_video));
    }
    android.widget.Button watchfacePresentationButton = ViewBindings.findChildViewById(rootView, R.id.watchface_presentation_button);
    if (watchfacePresentationButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watchface_presentation_button));
    }
    // The cast comes last, so a wrong root type is reported only after all eleven lookups have
    // succeeded.
    return new FragmentWatchfacePresentationBinding((android.widget.FrameLayout) rootView, layoutToolbar, watchfacePresentationScroll, watchfacePresentationAssetTopPager, watchfacePresentationIndicatorTop, watchStrap, watchfacePresentationAssetBottomPager, watchfacePresentationIndicatorBottom, watchfacePresentationText, watchfacePresentationVideoContainer, watchfacePresentationVideo, watchfacePresentationButton);
  }
}
