/*
 * Wraps one operation on a modal bottom-sheet state as a Kotlin Function0, so it can be passed
 * wherever a no-argument callback is expected. The state and index are fixed at construction, and
 * each invoke performs exactly one call on that state and then returns Unit; the class keeps
 * nothing between calls. Indices 10 and 21 call hideSilently, indices 12, 13, 15 and 20 call hide
 * with an empty callback, and every other index calls show.
 */
package app.bottomsheet;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows or hides one modal bottom sheet; caseIndex picks the call and most indices simply show
 * it.
 */
public final class BottomSheetStateAction implements Function0 {
    /**
     * Never validated: a negative value or one above 22 has no case and goes to default, which
     * shows the sheet exactly like index 0.
     */
    public final int caseIndex;
    /**
     * All branches act on this one instance, so separate actions built around the same state drive
     * the same sheet.
     */
    public final LVModalBottomSheetState sheetState;

    /**
     * State comes first and index second here, the opposite order to MutableStateToggleAction's
     * constructor.
     */
    public BottomSheetStateAction(LVModalBottomSheetState sheetState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.sheetState = sheetState;
    }

    /**
     * Each call runs one branch and returns; nothing is cached, so invoking twice repeats the same
     * sheet call.
     */
    @Override
    public final Object invoke() {
        LVModalBottomSheetState sheetState = this.sheetState;
        switch (this.caseIndex) {
            case 0: {
                sheetState.show();
                return Unit.INSTANCE;
            }
            case 1: {
                sheetState.show();
                return Unit.INSTANCE;
            }
            case 2: {
                sheetState.show();
                return Unit.INSTANCE;
            }
            case 3: {
                sheetState.show();
                return Unit.INSTANCE;
            }
            case 4: {
                sheetState.show();
                return Unit.INSTANCE;
            }
            case 5: {
                sheetState.show();
                return Unit.INSTANCE;
            }
            case 6: {
                sheetState.show();
                return Unit.INSTANCE;
            }
            case 7: {
                sheetState.show();
                return Unit.INSTANCE;
            }
            case 8: {
                sheetState.show();
                return Unit.INSTANCE;
            }
            case 9: {
                sheetState.show();
                return Unit.INSTANCE;
            }
            case 10: {
                // Index 10 is one of only two indices (with 21) that use hideSilently, the sheet
                // call that takes no callback.
                sheetState.hideSilently();
                return Unit.INSTANCE;
            }
            case 11: {
                sheetState.show();
                return Unit.INSTANCE;
            }
            case 12: {
                // The companion read is unused; the following hide runs nothing once hidden.
                LVModalBottomSheetState.Companion companion = LVModalBottomSheetState.Companion;
                sheetState.hide(() -> Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 13: {
                LVModalBottomSheetState.Companion companion = LVModalBottomSheetState.Companion;
                // The callback passed here just returns Unit; no work of this class is attached to
                // it.
                sheetState.hide(() -> Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 14: {
                sheetState.show();
                return Unit.INSTANCE;
            }
            case 15: {
                LVModalBottomSheetState.Companion companion = LVModalBottomSheetState.Companion;
                sheetState.hide(() -> Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 16: {
                sheetState.show();
                return Unit.INSTANCE;
            }
            case 17: {
                sheetState.show();
                return Unit.INSTANCE;
            }
            case 18: {
                sheetState.show();
                return Unit.INSTANCE;
            }
            case 19: {
                sheetState.show();
                return Unit.INSTANCE;
            }
            case 20: {
                LVModalBottomSheetState.Companion companion = LVModalBottomSheetState.Companion;
                // Index 20 is the last of the four hide indices (12, 13, 15, 20), and all four
                // pass the same empty callback.
                sheetState.hide(() -> Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 21: {
                sheetState.hideSilently();
                return Unit.INSTANCE;
            }
            case 22: {
                sheetState.show();
                return Unit.INSTANCE;
            }
            default: {
                // Example: index 23 matches no case and lands here, giving the same show call as
                // index 22.
                sheetState.show();
                return Unit.INSTANCE;
            }
        }
    }
}
