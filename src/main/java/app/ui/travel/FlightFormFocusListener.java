/*
 * Opens the airport list for a FlightFormFragment field when that field gains focus. The kind
 * decides the number passed to openAirportList: 7896 for kind 0 and 7897 for any other kind.
 */
package app.ui.travel;

import android.view.View;

import com.lanteren.android.presentation.screen.connectivity.travel.form.FlightFormFragment;

public final class FlightFormFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final FlightFormFragment fragment;

    public FlightFormFocusListener(FlightFormFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        FlightFormFragment flightFormFragment = this.fragment;
        switch (kind) {
            case 0: {
                FlightFormFragment.Companion companion = FlightFormFragment.Companion;
                // Only a focus gain on a view without accessibility focus opens the list; losing
                // focus, or holding accessibility focus, does nothing.
                if (hasFocus && !view.isAccessibilityFocused()) {
                    flightFormFragment.openAirportList(7896);
                }
                return;
            }
            default: {
                FlightFormFragment.Companion companion = FlightFormFragment.Companion;
                if (hasFocus && !view.isAccessibilityFocused()) {
                    flightFormFragment.openAirportList(7897);
                }
                return;
            }
        }
    }
}
