/*
 * View binding for a dialog with two text views. bind looks them up in order and throws, naming
 * the missing id, if either is absent.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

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

    @NonNull
    public static DialogLightUpBinding bind(@NonNull View rootView) {
        // The text_progress_info view becomes titleText and text_progress_percentage becomes
        // messageText.
        int id = R.id.text_progress_info;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.text_progress_percentage;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                return new DialogLightUpBinding((RelativeLayout) rootView, titleText, messageText);
            }
        }
        // id holds the lookup that failed, which is text_progress_percentage only when the first
        // view was found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
