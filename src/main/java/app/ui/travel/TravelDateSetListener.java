/*
 * Routes a date picked in a DatePickerDialog to the form fragment that owns the text field. Kind 0
 * goes to FlightFormFragment.setDateField, kind 1 to HotelFormFragment.showDate, and any other
 * kind to TrainFormFragment.applyDate. Each receives the field and the picked year, month and day.
 */
package app.ui.travel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.lanteren.android.presentation.screen.connectivity.travel.form.FlightFormFragment;
import com.lanteren.android.presentation.screen.connectivity.travel.form.HotelFormFragment;
import com.lanteren.android.presentation.screen.connectivity.travel.form.TrainFormFragment;

public final class TravelDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    /**
     * Typed only as Fragment, but its real class must match kind, otherwise the cast in onDateSet
     * throws ClassCastException.
     */
    public final Fragment fragment;
    public final EditText textField;

    public TravelDateSetListener(Fragment fragment, EditText editText, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.textField = editText;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        EditText editText = this.textField;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                FlightFormFragment.Companion companion = FlightFormFragment.Companion;
                ((FlightFormFragment) fragment).setDateField(editText, year, month, dayOfMonth);
                return;
            }
            case 1: {
                HotelFormFragment.Companion companion = HotelFormFragment.Companion;
                ((HotelFormFragment) fragment).showDate(editText, year, month, dayOfMonth);
                return;
            }
            default: {
                TrainFormFragment.Companion companion = TrainFormFragment.Companion;
                ((TrainFormFragment) fragment).applyDate(editText, year, month, dayOfMonth);
                return;
            }
        }
    }
}
