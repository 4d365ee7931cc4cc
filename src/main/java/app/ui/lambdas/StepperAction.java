/*
 * Runs a callback with a step index derived from an index captured at construction. The index
 * never changes after that, so invoking the same object repeatedly sends the same value each time
 * rather than stepping further.
 */
package app.ui.lambdas;

import com.lanteren.android.presentation.screen.spotlight.components.SpotlightBottomStepperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Passes a captured index to a callback. Mode 2 steps back only while the index is above zero,
 * mode 9 steps back and mode 10 steps forward; all other modes pass the index unchanged.
 */
public final class StepperAction implements Function0 {
    public final int mode;
    public final Function1 onIndexChange;
    public final int index;

    public StepperAction(int index, int mode, Function1 onIndexChange) {
        this.mode = mode;
        this.onIndexChange = onIndexChange;
        this.index = index;
    }

    /**
     * The two-argument form fixes mode 2, the guarded step back.
     */
    public StepperAction(int index, Function1 onIndexChange) {
        this.mode = 2;
        this.index = index;
        this.onIndexChange = onIndexChange;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                onIndexChange.invoke(index);
                return Unit.INSTANCE;
            case 1:
                onIndexChange.invoke(index);
                return Unit.INSTANCE;
            case 2: {
                float stepperSize = SpotlightBottomStepperKt.getBottomStepperHeight();
                // Index 3 sends 2; index 0 sends nothing, so the callback is skipped instead of
                // receiving -1.
                if (index > 0) {
                    onIndexChange.invoke(index - 1);
                }
                return Unit.INSTANCE;
            }
            case 3:
                onIndexChange.invoke(index);
                return Unit.INSTANCE;
            case 4:
                onIndexChange.invoke(index);
                return Unit.INSTANCE;
            case 5:
                onIndexChange.invoke(index);
                return Unit.INSTANCE;
            case 6:
                onIndexChange.invoke(index);
                return Unit.INSTANCE;
            case 7:
                onIndexChange.invoke(index);
                return Unit.INSTANCE;
            case 8:
                onIndexChange.invoke(index);
                return Unit.INSTANCE;
            case 9:
                // Unguarded: index 0 sends -1 here, unlike mode 2.
                onIndexChange.invoke(index - 1);
                return Unit.INSTANCE;
            case 10:
                // No upper bound is applied; the callback receives index + 1 even past its last
                // step.
                onIndexChange.invoke(index + 1);
                return Unit.INSTANCE;
            // Modes 0, 1 and 3 to 8 behave exactly like this default.
            default:
                onIndexChange.invoke(index);
                return Unit.INSTANCE;
        }
    }
}
