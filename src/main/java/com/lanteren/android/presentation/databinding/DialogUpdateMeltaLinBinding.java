/*
 * View binding for a dialog with title, message and detail text views. bind looks them up one
 * after another and throws, naming the first missing id, when one is absent.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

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

    @NonNull
    public static DialogUpdateMeltaLinBinding bind(@NonNull View rootView) {
        // Each lookup runs only if the previous one succeeded, and id is advanced just before each
        // attempt.
        int id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                id = R.id.detail_text;
                TextView detailText = ViewBindings.findChildViewById(rootView, id);
                if (detailText != null) {
                    return new DialogUpdateMeltaLinBinding((RelativeLayout) rootView, titleText, messageText, detailText);
                }
            }
        }
        // If message_text is absent, for example, id is still message_text and detail_text is
        // never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
