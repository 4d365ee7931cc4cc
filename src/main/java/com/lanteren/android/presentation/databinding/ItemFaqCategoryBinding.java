/*
 * Inflates the FAQ category item and binds its icon and title from a LinearLayout root, throwing
 * NullPointerException that names the first missing id.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class ItemFaqCategoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    public ItemFaqCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFaqCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout parameters without attaching; when attachToParent is true, the
        // next step adds the view and needs a non-null parent.
        View rootView = inflater.inflate(R.layout.item_faq_category, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // image_faq_category is checked before text_faq_category_title; id follows each step, so
        // the message names the view that failed.
        int id = R.id.image_faq_category;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.text_faq_category_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                // Reached only when both views exist; the root cast requires a LinearLayout.
                return new ItemFaqCategoryBinding((LinearLayout) rootView, icon, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
