/*
 * Binds a layout with two cards under a LinearLayout root; bind finds card_speaker_gm and
 * card_speaker_pm and throws NullPointerException naming the first one that is absent.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class FragmentMeltaLinDeviceTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from card_speaker_gm.
     */
    @NonNull
    public final CardView cardFirst;

    /**
     * Filled from card_speaker_pm.
     */
    @NonNull
    public final CardView cardSecond;

    public FragmentMeltaLinDeviceTypeBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cardFirst,
            @NonNull CardView cardSecond) {
        this.rootView = rootView;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeltaLinDeviceTypeBinding bind(@NonNull View rootView) {
        // Checking stops at the first miss, so a root lacking both cards reports only
        // card_speaker_gm; the LinearLayout cast is reached only when both cards are present.
        int id = R.id.card_speaker_gm;
        CardView cardFirst = ViewBindings.findChildViewById(rootView, id);
        if (cardFirst != null) {
            id = R.id.card_speaker_pm;
            CardView cardSecond = ViewBindings.findChildViewById(rootView, id);
            if (cardSecond != null) {
                return new FragmentMeltaLinDeviceTypeBinding((LinearLayout) rootView, cardFirst, cardSecond);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
