package com.lanteren.android.presentation.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for the light-up dialog: root layout plus title and message text.
 */
public final class DialogLightUpBinding implements ViewBinding {
    @NonNull
    public final TextView messageText;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    public DialogLightUpBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
