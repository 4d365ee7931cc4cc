/*
 * Inflates the FAQ question item, a ConstraintLayout root with an indicator image and a question
 * text, and binds both or throws NullPointerException naming the first missing id.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class ItemFaqQuestionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from image_indicator.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    public ItemFaqQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFaqQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; it must be non-null when attachToParent
        // is true, since the next step adds the view to it.
        View rootView = inflater.inflate(R.layout.item_faq_question, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // image_indicator is checked first, so a root lacking both views reports image_indicator.
        int id = R.id.image_indicator;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.text_question;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                // The root is cast to ConstraintLayout only after both lookups succeed.
                return new ItemFaqQuestionBinding((ConstraintLayout) rootView, icon, text);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
