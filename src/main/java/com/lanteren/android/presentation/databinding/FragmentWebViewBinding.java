/*
 * Holds the web view screen's views for callers, but unlike the other bindings it has no inflate
 * methods and does no lookups itself. bind hands the root to WebViewFragmentBindFunction and
 * returns whatever that function builds. The public constructor is what allows that outside
 * builder to create instances.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanteren.android.presentation.screen.webview.WebViewFragmentBindFunction;

/**
 * Binding for the web view screen (layout fragment_web_view); bind() finds its views through
 * WebViewFragmentBindFunction.
 */
public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarWebViewBinding fakeAppBarLayoutInclude;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final View webViewBackground;

  @NonNull
  public final FrameLayout webViewParentContainer;

  /**
   * Shown in the web view's place while a page loads: the layout's progress indicator.
   */
  @NonNull
  public final View exceptionFallbackLayout;

  /**
   * Takes eight views; exceptionFallbackLayout has no argument of its own and is filled from
   * progress.
   */
  public FragmentWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarWebViewBinding fakeAppBarLayoutInclude, @NonNull Button confirmButton,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout rootLayout, @NonNull WebView webView,
      @NonNull View webViewBackground, @NonNull FrameLayout webViewParentContainer) {
    this.rootView = rootView;
    this.fakeAppBarLayoutInclude = fakeAppBarLayoutInclude;
    this.confirmButton = confirmButton;
    this.progress = progress;
    this.rootLayout = rootLayout;
    this.webView = webView;
    this.webViewBackground = webViewBackground;
    this.webViewParentContainer = webViewParentContainer;
    // Same object as progress, so a visibility or state change made through either field reaches
    // the one ProgressBar.
    this.exceptionFallbackLayout = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // Checks for missing views, and any exceptions they throw, belong to the invoked function, not
    // to this class.
    return WebViewFragmentBindFunction.INSTANCE.invoke(rootView);
  }
}
