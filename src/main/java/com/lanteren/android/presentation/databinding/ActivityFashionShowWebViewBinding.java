/*
 * View binding for layout activity_fashion_show_web_view, with a close button, progress bar, web
 * view and container. Both inflate overloads lead to bind, which finds all four children and
 * throws a single NullPointerException if any is missing.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class ActivityFashionShowWebViewBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final WebView webView;

    public ActivityFashionShowWebViewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull ProgressBar progressBar, @NonNull WebView webView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.webView = webView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFashionShowWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFashionShowWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when attachToParent is true, so the parent only
        // supplies layout params; attaching is done by addView below, which throws
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_fashion_show_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing child throws while the root is already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityFashionShowWebViewBinding bind(@NonNull View rootView) {
        // All four lookups run before any of them is checked.
        AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        WebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
        FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        // One combined check: the message names the layout, not which of the four views was
        // missing.
        if (closeButton == null || progressBar == null || webView == null || container == null) {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.activity_fashion_show_web_view));
        }
        // The root is cast to FrameLayout here; any other root type throws ClassCastException.
        return new ActivityFashionShowWebViewBinding((FrameLayout) rootView, closeButton, progressBar, webView, container);
    }
}
