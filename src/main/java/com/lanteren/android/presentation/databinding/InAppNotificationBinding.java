/*
 * Holds a CardView root and its text view; it has no bind or inflate method, so a containing
 * binding constructs it from views it has already found.
 */
package com.lanteren.android.presentation.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class InAppNotificationBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView notificationText;

    public InAppNotificationBinding(@NonNull CardView rootView, @NonNull TextView notificationText) {
        this.rootView = rootView;
        this.notificationText = notificationText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
