/*
 * Binds the version chooser bottom sheet: a LinearLayout root with a header include and two option
 * rows. bind finds all three in order and wraps the header in a
 * ReusableBottomSheetTitleLayoutBinding. It throws NullPointerException naming the first missing
 * id.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

public final class FragmentWatchVersionChooserBottomSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from layout_watch_v1_v2.
     */
    @NonNull
    public final LinearLayout optionFirst;

    /**
     * Filled from layout_watch_v3.
     */
    @NonNull
    public final LinearLayout optionSecond;

    @NonNull
    public final ReusableBottomSheetTitleLayoutBinding titleLayout;

    /**
     * The title binding comes first among the parameters, followed by the two options in lookup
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

    @NonNull
    public static FragmentWatchVersionChooserBottomSheetBinding bind(@NonNull View rootView) {
        // The order is layout_header, layout_watch_v1_v2, layout_watch_v3; with only the last one
        // absent, the message ends id/layout_watch_v3.
        int id = R.id.layout_header;
        View titleLayout = ViewBindings.findChildViewById(rootView, id);
        if (titleLayout != null) {
            id = R.id.layout_watch_v1_v2;
            LinearLayout optionFirst = ViewBindings.findChildViewById(rootView, id);
            if (optionFirst != null) {
                id = R.id.layout_watch_v3;
                LinearLayout optionSecond = ViewBindings.findChildViewById(rootView, id);
                if (optionSecond != null) {
                    // The header binding is created last, so its own missing-view error appears
                    // only once all outer views exist.
                    return new FragmentWatchVersionChooserBottomSheetBinding((LinearLayout) rootView, ReusableBottomSheetTitleLayoutBinding.bind(titleLayout), optionFirst, optionSecond);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
