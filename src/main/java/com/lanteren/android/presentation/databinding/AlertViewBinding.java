/*
 * Holder for an alert view's root and its positive, negative and close buttons.
 */
package com.lanteren.android.presentation.databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AlertViewBinding implements ViewBinding {
    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * The arguments come in the order root, positive, close, negative, which differs from the
     * field order; dialogCenterButton is stored as positiveButton.
     */
    public AlertViewBinding(@NonNull RelativeLayout rootView, @NonNull Button dialogCenterButton, @NonNull ImageButton closeButton, @NonNull Button negativeButton) {
        this.rootView = rootView;
        this.positiveButton = dialogCenterButton;
        this.closeButton = closeButton;
        this.negativeButton = negativeButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
