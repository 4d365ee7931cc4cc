/*
 * Binds a LinearLayout root holding an info row and a button; bind looks both up and throws
 * NullPointerException with the resource name of the first missing id.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class FragmentMeltaLinWifiConnectionSuccessBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from the second id that bind looks up.
     */
    @NonNull
    public final Button button;

    /**
     * A LinearLayout found under button_open_learn_more, despite the button-style id.
     */
    @NonNull
    public final LinearLayout layoutInfo;

    /**
     * The info layout precedes the button in the parameters.
     */
    public FragmentMeltaLinWifiConnectionSuccessBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutInfo,
            @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
        this.layoutInfo = layoutInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeltaLinWifiConnectionSuccessBinding bind(@NonNull View rootView) {
        // The learn-more view is checked before the button, so a root missing both reports
        // button_open_learn_more.
        int id = R.id.button_open_learn_more;
        LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
        if (layoutInfo != null) {
            id = R.id.button_open_spotify;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                return new FragmentMeltaLinWifiConnectionSuccessBinding((LinearLayout) rootView, layoutInfo, button);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
