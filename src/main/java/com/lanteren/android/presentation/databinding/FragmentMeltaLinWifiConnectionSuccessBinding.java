package com.lanteren.android.presentation.databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the Wi-Fi connection success screen: an info block and a button.
 */
public final class FragmentMeltaLinWifiConnectionSuccessBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout layoutInfo;

    /**
     * The parameters take layoutInfo before button, which differs from the order the fields are
     * declared in.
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
}
