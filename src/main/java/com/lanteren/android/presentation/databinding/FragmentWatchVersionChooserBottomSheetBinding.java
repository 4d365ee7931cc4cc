package com.lanteren.android.presentation.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the watch version chooser bottom sheet: a shared title binding and two option rows.
 */
public final class FragmentWatchVersionChooserBottomSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout optionFirst;

    @NonNull
    public final LinearLayout optionSecond;

    @NonNull
    public final ReusableBottomSheetTitleLayoutBinding titleLayout;

    /**
     * The title binding comes first in the parameters, then the two options in first and second
     * order.
     */
    public FragmentWatchVersionChooserBottomSheetBinding(@NonNull LinearLayout rootView,
            @NonNull ReusableBottomSheetTitleLayoutBinding titleLayout,
            @NonNull LinearLayout optionFirst,
            @NonNull LinearLayout optionSecond) {
        this.rootView = rootView;
        this.optionFirst = optionFirst;
        this.optionSecond = optionSecond;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
