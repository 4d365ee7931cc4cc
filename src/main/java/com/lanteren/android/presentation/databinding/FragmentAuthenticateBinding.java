/*
 * View binding for layout fragment_authenticate, holding a toolbar, a progress overlay and a web
 * view. inflate optionally attaches the root and then calls bind, which looks up the three
 * children, throws if any is missing, and wraps the toolbar and overlay in their own bindings.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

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

    @NonNull
    public static FragmentAuthenticateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent only supplies layout params; with attachToParent
        // true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_authenticate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuthenticateBinding bind(@NonNull View rootView) {
        // The toolbar and progress overlay are plain Views here and are wrapped by their own bind
        // methods only after all three lookups succeed.
        View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        View progressOverlay = ViewBindings.findChildViewById(rootView, R.id.progress_overlay);
        WebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
        // The message names the layout, not which of the three views was missing.
        if (toolbar == null || progressOverlay == null || webView == null) {
            throw new NullPointerException("Missing required view in fragment_authenticate");
        }
        return new FragmentAuthenticateBinding((RelativeLayout) rootView, ToolbarMyLvBinding.bind(toolbar),
                ProgressOverlayBinding.bind(progressOverlay), webView);
    }
}
