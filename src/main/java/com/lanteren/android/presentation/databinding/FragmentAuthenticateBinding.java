package com.lanteren.android.presentation.databinding;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The toolbar and progress overlay are nested bindings for included layouts; the web view is bound
 * directly.
 */
public final class FragmentAuthenticateBinding implements ViewBinding {
    @NonNull
    public final ProgressOverlayBinding progressOverlay;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ToolbarMyLvBinding toolbar;

    @NonNull
    public final WebView webView;

    public FragmentAuthenticateBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarMyLvBinding toolbar, @NonNull ProgressOverlayBinding progressOverlay, @NonNull WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progressOverlay = progressOverlay;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
