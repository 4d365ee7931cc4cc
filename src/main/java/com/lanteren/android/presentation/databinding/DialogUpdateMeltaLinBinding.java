package com.lanteren.android.presentation.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for the trunk speaker update dialog: root layout plus title, message and detail
 * text.
 */
public final class DialogUpdateMeltaLinBinding implements ViewBinding {
    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    public DialogUpdateMeltaLinBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView detailText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
