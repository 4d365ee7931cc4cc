/*
 * Handles two phone-field actions over a pair of Compose states: variant 0 marks the first state
 * true and sends the second state's string to the callback, while any other variant asks the
 * callback for the next phone type to show.
 */
package app.actions3;

import androidx.compose.runtime.MutableState;

import com.lanteren.android.presentation.screen.dynamicform.model.field.phone.PhoneType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PhoneTypeSelectionAction implements Function0 {
    // Selects which action this instance performs.
    public final int variant;
    public final MutableState firstState;
    public final MutableState secondState;
    public final Function1 callback;

    public PhoneTypeSelectionAction(Function1 callback, MutableState mutableState, MutableState mutableState2, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function1 function1 = this.callback;
                // The flag is set before the callback runs, and in this variant secondState must
                // hold a String or the cast throws.
                this.firstState.setValue(Boolean.TRUE);
                function1.invoke((String) this.secondState.getValue());
                return Unit.INSTANCE;
            default:
                // In this variant both states must hold Booleans; when both are true neither
                // branch below runs and the callback is not called at all.
                boolean booleanValue = ((Boolean) this.firstState.getValue()).booleanValue();
                Function1 function12 = this.callback;
                // Request the next phone field that is not shown yet.
                if (!booleanValue) {
                    function12.invoke(PhoneType.SECOND_PHONE);
                } else if (!((Boolean) this.secondState.getValue()).booleanValue()) {
                    function12.invoke(PhoneType.THIRD_PHONE);
                }
                return Unit.INSTANCE;
        }
    }
}
