/*
 * Binds a two-button layout with a LinearLayout root; bind looks up both buttons and throws
 * NullPointerException naming the first missing id.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class FragmentMeltaLinBluetoothInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under the id button_next, not under an id matching the field name.
     */
    @NonNull
    public final Button buttonPrimary;

    /**
     * Found under the id button_back.
     */
    @NonNull
    public final Button buttonSecondary;

    /**
     * Fields are final and set only here, so a binding always refers to the views it was built
     * with.
     */
    public FragmentMeltaLinBluetoothInfoBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonPrimary,
            @NonNull Button buttonSecondary) {
        this.rootView = rootView;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeltaLinBluetoothInfoBinding bind(@NonNull View rootView) {
        // button_next is checked before button_back, so when both are missing the message names
        // button_next; the cast of the root to LinearLayout happens only after both are found.
        int id = R.id.button_next;
        Button buttonPrimary = ViewBindings.findChildViewById(rootView, id);
        if (buttonPrimary != null) {
            id = R.id.button_back;
            Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
            if (buttonSecondary != null) {
                return new FragmentMeltaLinBluetoothInfoBinding((LinearLayout) rootView, buttonPrimary, buttonSecondary);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
