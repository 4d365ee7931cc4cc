/*
 * Inflates the FAQ answer item, a LinearLayout root with one text view, and throws
 * NullPointerException if text_answer is absent.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class ItemFaqAnswerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView text;

    public ItemFaqAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFaqAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attaching, if requested, is done by the next
        // step and needs a non-null parent.
        View rootView = inflater.inflate(R.layout.item_faq_answer, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // This is the only lookup, so the message can only name text_answer.
        int id = R.id.text_answer;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text != null) {
            // The root must be a LinearLayout for this cast to succeed.
            return new ItemFaqAnswerBinding((LinearLayout) rootView, text);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
