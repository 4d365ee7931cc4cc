/*
 * Gives typed access to the preview screen layout: cancel and send buttons, the previewed image, a
 * main action view and a progress area with its bar. inflate creates the layout and passes its
 * root to bind, which looks up all six views in a fixed order, stops at the first that is missing
 * and otherwise returns a holder whose fields stay fixed for the life of that view tree. No view
 * here is optional, so every field is non-null once bind returns.
 */
package com.lanmezo.mediacapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanmezo.mediacapture.R;

public final class FragmentPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton cancel;

    /**
     * Typed as a plain View, so the lookup makes no cast and whatever kind of view carries this id
     * in the layout is accepted.
     */
    @NonNull
    public final View mainAction;

    @NonNull
    public final AppCompatImageView preview;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * A second ConstraintLayout found below the root, distinct from rootView.
     */
    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final MaterialButton send;

    @NonNull
    public static FragmentPreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentPreviewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean isAttachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind expects; adding
        // it to viewGroup afterwards needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.fragment_preview, viewGroup, false);
        if (isAttachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton cancel, @NonNull View mainAction,
            @NonNull AppCompatImageView preview, @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout progressLayout, @NonNull MaterialButton send) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.mainAction = mainAction;
        this.preview = preview;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.send = send;
    }

    @NonNull
    public static FragmentPreviewBinding bind(@NonNull View rootView) {
        // Holds the id most recently searched for; since each lookup only proceeds when the
        // previous one succeeded, it names the first missing view, for example R.id.progressBar if
        // cancel, mainAction and preview exist but no progress bar does.
        int id;
        id = R.id.cancel;
        MaterialButton cancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (cancel != null) {
            id = R.id.mainAction;
            View mainAction = ViewBindings.findChildViewById(rootView, id);
            if (mainAction != null) {
                id = R.id.preview;
                AppCompatImageView preview = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (preview != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        id = R.id.progressLayout;
                        ConstraintLayout progressLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (progressLayout != null) {
                            id = R.id.send;
                            MaterialButton send = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                            if (send != null) {
                                return new FragmentPreviewBinding((ConstraintLayout) rootView,
                                        cancel, mainAction, preview, progressBar, progressLayout,
                                        send);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
