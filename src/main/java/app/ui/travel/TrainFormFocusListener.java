/*
 * Opens place search from a TrainFormFragment when the watched view gains focus, passing 9684 for
 * kind 0 and 9685 for any other kind.
 */
package app.ui.travel;

import android.view.View;

import com.lanteren.android.presentation.screen.connectivity.travel.form.TrainFormFragment;

public final class TrainFormFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final TrainFormFragment fragment;

    public TrainFormFocusListener(TrainFormFragment trainFormFragment, int kind) {
        this.kind = kind;
        this.fragment = trainFormFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        TrainFormFragment trainFormFragment = this.fragment;
        switch (kind) {
            case 0: {
                TrainFormFragment.Companion companion = TrainFormFragment.Companion;
                // Nothing happens on focus loss or while the view holds accessibility focus; only
                // a plain focus gain opens the search.
                if (hasFocus && !view.isAccessibilityFocused()) {
                    trainFormFragment.openPlaceSearch(9684);
                }
                return;
            }
            default: {
                TrainFormFragment.Companion companion = TrainFormFragment.Companion;
                if (hasFocus && !view.isAccessibilityFocused()) {
                    trainFormFragment.openPlaceSearch(9685);
                }
                return;
            }
        }
    }
}
