package com.lanteren.android.presentation.databinding;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for the fashion show web view screen.
 */
public final class ActivityFashionShowWebViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final WebView webView;

    /**
     * The close button is taken in but not stored, so callers cannot reach it through this
     * binding.
     */
    public ActivityFashionShowWebViewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull ProgressBar progressBar, @NonNull WebView webView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
