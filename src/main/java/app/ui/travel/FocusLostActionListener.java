/*
 * Runs a captured Function0 when the focus-change view gains input focus, unless the captured
 * EditText currently holds accessibility focus. The callback fires only when hasFocus is true, so
 * a loss of focus does nothing. Both kinds behave alike; kind only decides whether the flight or
 * the train companion is read.
 */
package app.ui.travel;

import android.view.View;
import android.widget.EditText;

import com.lanteren.android.presentation.screen.connectivity.travel.form.FlightFormFragment;
import com.lanteren.android.presentation.screen.connectivity.travel.form.TrainFormFragment;

import kotlin.jvm.functions.Function0;

public final class FocusLostActionListener implements View.OnFocusChangeListener {
    public final int kind;
    public final EditText view;
    public final Function0 onFocusLost;

    public FocusLostActionListener(EditText editText, Function0 onFocusLost, int kind) {
        this.kind = kind;
        this.view = editText;
        this.onFocusLost = onFocusLost;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        Function0 function0 = this.onFocusLost;
        // The accessibility check reads the EditText captured at construction rather than the view
        // argument, so attaching this listener to another view still tests the captured field.
        View editText = this.view;
        switch (kind) {
            case 0: {
                FlightFormFragment.Companion companion = FlightFormFragment.Companion;
                if (hasFocus && !editText.isAccessibilityFocused()) {
                    function0.invoke();
                }
                return;
            }
            default: {
                TrainFormFragment.Companion companion = TrainFormFragment.Companion;
                if (hasFocus && !editText.isAccessibilityFocused()) {
                    function0.invoke();
                }
                return;
            }
        }
    }
}
