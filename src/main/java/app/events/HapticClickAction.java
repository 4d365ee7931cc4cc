/*
 * Wraps a click action with haptic feedback; the variant decides the feedback type and whether it
 * fires before or after the action.
 */
package app.events;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticClickAction implements Function0 {
    public final int variant;
    public final Function0 action;
    public final HapticFeedback hapticFeedback;

    /**
     * The two-argument form always builds variant 1: action first, then a long-press vibration.
     */
    public HapticClickAction(Function0 action, HapticFeedback hapticFeedback) {
        this.variant = 1;
        this.action = action;
        this.hapticFeedback = hapticFeedback;
    }

    /**
     * Any variant other than 1 gives a context-click vibration before the action.
     */
    public HapticClickAction(HapticFeedback hapticFeedback, Function0 action, int variant) {
        this.variant = variant;
        this.hapticFeedback = hapticFeedback;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        HapticFeedback hapticFeedback = this.hapticFeedback;
        Function0 action = this.action;
        switch (variant) {
            case 0:
                hapticFeedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getContextClick_5zf0vsI());
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                action.invoke();
                // In variant 1 the feedback comes after the action, so it does not fire if the
                // action throws.
                hapticFeedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
                return Unit.INSTANCE;
            // Identical to case 0.
            default:
                hapticFeedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getContextClick_5zf0vsI());
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
