/*
 * Restart lambda shared by two composables that take the same arguments: a modifier, a dismiss
 * callback, a confirm callback and two flag ints. Variant 0 calls SpotlightOnboarding again. Every
 * other variant calls StoreModeExitConfirm. Both set bit 0 of the first flags and return Unit.
 */
package app.spotlight;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.spotlight.components.SpotlightOnboardingKt;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeExitConfirmKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SpotlightOverlayLambda implements Function2 {
    // selects which composable this lambda restarts
    public final int variant;
    /**
     * Both composables get this modifier and these two callbacks in the same order.
     */
    public final Modifier modifier;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    /**
     * Gets bit 0 set and passes through updateChangedFlags before each call.
     */
    public final int changed;
    /**
     * Forwarded as the final int argument without any processing.
     */
    public final int changed2;

    public SpotlightOverlayLambda(Modifier modifier, Function0 onDismiss, Function0 onConfirm, int changed, int changed2, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object forceArg) {
        int changed = this.changed;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer)composerArg;
                ((Integer)forceArg).intValue();
                float f = SpotlightOnboardingKt.LottieHeight;
                // For example, a changed value of 4 becomes 5 before updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SpotlightOnboardingKt.SpotlightOnboarding(this.modifier, this.onDismiss, this.onConfirm, composer, changedFlags, this.changed2);
                return Unit.INSTANCE;
            }
            // Any variant other than 0 lands here, so a wrong variant value shows the store-mode
            // exit confirmation instead of the onboarding.
            default: {
                Composer composer = (Composer)composerArg;
                ((Integer)forceArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                StoreModeExitConfirmKt.StoreModeExitConfirm(this.modifier, this.onDismiss, this.onConfirm, composer, changedFlags, this.changed2);
                return Unit.INSTANCE;
            }
        }
    }
}
