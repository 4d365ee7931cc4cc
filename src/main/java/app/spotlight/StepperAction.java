/*
 * Moves a stepper by one position and reports the new index through onIndexChange, or does nothing
 * when the step would leave the allowed range. Mode 0 and the default both step forward and mode 1
 * steps back. Each mode uses its own bound check.
 */
package app.spotlight;

import com.lanteren.android.presentation.screen.spotlight.components.SpotlightBottomStepperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StepperAction implements Function0 {
    // Selects which of the merged lambda bodies this instance runs
    public final int mode;
    public final int current;
    public final int last;
    public final Function1 onIndexChange;

    public StepperAction(int current, int last, Function1 onIndexChange, int mode) {
        this.mode = mode;
        this.current = current;
        this.last = last;
        this.onIndexChange = onIndexChange;
    }

    @Override
    public final Object invoke() {
        Function1 onIndexChange = this.onIndexChange;
        int last = this.last;
        int current = this.current;
        switch (mode) {
            case 0:
                float height = SpotlightBottomStepperKt.getBottomStepperHeight();
                // Steps forward while current is below last. With last 3, current 2 sends 3 and
                // current 3 sends nothing, so this mode can reach last itself.
                if (current < last) {
                    onIndexChange.invoke(Integer.valueOf(current + 1));
                }
                return Unit.INSTANCE;
            case 1:
                int previous = current - 1;
                // Steps back only to an index in 0 to last - 1. With current 0 the candidate -1 is
                // dropped, and with current 2 the callback receives 1.
                if (previous >= 0 && previous < last) {
                    onIndexChange.invoke(Integer.valueOf(previous));
                }
                return Unit.INSTANCE;
            default:
                int next = current + 1;
                // The next index must stay strictly below last, so with last 3 the highest index
                // sent is 2, one less than mode 0 allows.
                if (next >= 0 && next < last) {
                    onIndexChange.invoke(Integer.valueOf(next));
                }
                return Unit.INSTANCE;
        }
    }
}
