/*
 * Binds a layout holding a back button and two connection choice cards under a LinearLayout root.
 * bind checks the three ids in a fixed order and builds the binding only when all of them exist.
 * Otherwise it throws NullPointerException with the resource name of the first missing id.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class FragmentMeltaLinConnectionTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final CardView cardFirst;

    @NonNull
    public final CardView cardSecond;

    /**
     * Arguments are taken in the same order as the lookups in bind: button, first card, second
     * card.
     */
    public FragmentMeltaLinConnectionTypeBinding(@NonNull LinearLayout rootView,
            @NonNull Button button,
            @NonNull CardView cardFirst,
            @NonNull CardView cardSecond) {
        this.rootView = rootView;
        this.button = button;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeltaLinConnectionTypeBinding bind(@NonNull View rootView) {
        // The lookup order is button_back, card_bluetooth_connection, card_wifi_connection,
        // filling button, cardFirst and cardSecond; id tracks each step, so a missing Wi-Fi card
        // gives a message ending id/card_wifi_connection.
        int id = R.id.button_back;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.card_bluetooth_connection;
            CardView cardFirst = ViewBindings.findChildViewById(rootView, id);
            if (cardFirst != null) {
                id = R.id.card_wifi_connection;
                CardView cardSecond = ViewBindings.findChildViewById(rootView, id);
                if (cardSecond != null) {
                    return new FragmentMeltaLinConnectionTypeBinding((LinearLayout) rootView, button, cardFirst, cardSecond);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
