/*
 * Restarts a small composable with a captured Modifier and flag mask, receiving the Composer and
 * changed mask on each call. Variant 0 calls SuccessAnimation with the flags ORed with 1 and
 * passed through updateChangedFlags, then returns Unit. Any other variant passes the raw flags to
 * recomposeOsaBottomSheetPrepare and returns whatever that call returns.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.orders.components.returns.legacy.LoadingAnimationKt;
import com.lanteren.android.presentation.screen.osa.list.components.OsaListBottomSheetScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenLambda implements Function2 {
    public final Modifier modifier;
    // Selects which composable body invoke runs
    public final int variant;
    public final int flags;

    /**
     * Parameter order is modifier, flags, variant, which differs from the field declaration order.
     */
    public ComposableScreenLambda(Modifier modifier, int flags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // The cast runs before the switch, so both branches require arg0 to be a Composer.
        Composer composer = (Composer) arg0;
        switch (this.variant) {
            case 0:
                ((Integer) arg1).intValue();
                // For example, flags 0b100 become 0b101 before updateChangedFlags.
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LoadingAnimationKt.SuccessAnimation(this.modifier, composer, newFlags);
                return Unit.INSTANCE;
            default:
                // Here the flags skip the OR with 1 and updateChangedFlags, and arg1 is never
                // read.
                return OsaListBottomSheetScreenKt.recomposeOsaBottomSheetPrepare(this.modifier, composer, this.flags);
        }
    }
}
