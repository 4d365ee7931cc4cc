/*
 * Routes a time picked in a TimePickerDialog to the form fragment that owns the text field. It
 * calls FlightFormFragment.setTimeField for kind 0 and TrainFormFragment.applyTime for any other
 * kind. The field and the picked hour and minute are passed straight through.
 */
package app.ui.travel;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.lanteren.android.presentation.screen.connectivity.travel.form.FlightFormFragment;
import com.lanteren.android.presentation.screen.connectivity.travel.form.TrainFormFragment;

public final class TravelTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final int kind;
    /**
     * Its actual class must be FlightFormFragment when kind is 0 and TrainFormFragment otherwise,
     * or the cast in onTimeSet throws ClassCastException.
     */
    public final Fragment fragment;
    public final EditText textField;

    public TravelTimeSetListener(Fragment fragment, EditText editText, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.textField = editText;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        EditText editText = this.textField;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                FlightFormFragment.Companion companion = FlightFormFragment.Companion;
                ((FlightFormFragment) fragment).setTimeField(editText, hourOfDay, minute);
                return;
            }
            default: {
                TrainFormFragment.Companion companion = TrainFormFragment.Companion;
                ((TrainFormFragment) fragment).applyTime(editText, hourOfDay, minute);
                return;
            }
        }
    }
}
