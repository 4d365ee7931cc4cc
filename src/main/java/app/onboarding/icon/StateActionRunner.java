/*
 * Turns a MutableState and a Function1 into a no-argument action, with kind choosing how the state
 * value is passed on. Kind 0 and any value not matched by a case send an IconLauncherType, kinds 1
 * and 5 a String, and kind 4 a TimeSlotUiModel only when one is set. Kind 2 flips a Boolean first,
 * and kind 3 hands both to PreferenceSwitchKt.toggleState.
 */
package app.onboarding.icon;

import android.graphics.PathMeasure;

import androidx.compose.runtime.MutableState;

import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitchLegalState;
import com.lanteren.android.presentation.compose.components.PreferenceSwitchKt;
import com.lanteren.android.presentation.model.onboarding.IconLauncherType;
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel;
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingIconComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateActionRunner implements Function0 {
    public final int kind;
    public final Function1 onChange;
    public final MutableState valueState;

    /**
     * The two constructors differ only in parameter order, and both take kind as the last
     * argument.
     */
    public StateActionRunner(MutableState mutableState, Function1 function1, int i) {
        this.kind = i;
        this.valueState = mutableState;
        this.onChange = function1;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function1 function1 = this.onChange;
        MutableState mutableState = this.valueState;
        switch (i) {
            case 0:
                PathMeasure pathMeasure = OnboardingIconComposableKt.pathMeasure;
                function1.invoke((IconLauncherType) mutableState.getValue());
                return Unit.INSTANCE;
            case 1:
                function1.invoke((String) mutableState.getValue());
                return Unit.INSTANCE;
            case 2:
                // The stored Boolean is inverted and written back before onChange runs, so the
                // callback gets the new value: false becomes true and onChange(true) is called.
                mutableState.setValue(((Boolean) mutableState.getValue()).booleanValue() ^ true);
                Boolean bool = (Boolean) mutableState.getValue();
                bool.getClass();
                function1.invoke(bool);
                return Unit.INSTANCE;
            case 3:
                PreferenceSwitchKt.toggleState(function1, mutableState, (LVSwitchLegalState) mutableState.getValue());
                // Only this branch returns Boolean.TRUE instead of Unit.INSTANCE.
                return Boolean.TRUE;
            case 4:
                TimeSlotUiModel timeSlotUiModel = (TimeSlotUiModel) mutableState.getValue();
                // A null selection skips the callback entirely.
                if (timeSlotUiModel != null) {
                    function1.invoke(timeSlotUiModel);
                }
                return Unit.INSTANCE;
            case 5:
                function1.invoke((String) mutableState.getValue());
                return Unit.INSTANCE;
            default:
                function1.invoke((IconLauncherType) mutableState.getValue());
                return Unit.INSTANCE;
        }
    }

    public StateActionRunner(Function1 function1, MutableState mutableState, int i) {
        this.kind = i;
        this.onChange = function1;
        this.valueState = mutableState;
    }
}
