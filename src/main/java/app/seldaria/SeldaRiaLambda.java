/*
 * Wraps the SeldaRia screen composable as a two-argument Kotlin function taking a Composer and an
 * int, the shape Compose uses to restart a composable during recomposition. It stores the two
 * actions, the two listeners and the caller's changed flags, then replays them into the composable
 * when invoked.
 */
package app.seldaria;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.account.seldaria.components.SeldaRiaComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Variant 0 delegates to recomposeSeldaRiaScreen; any other variant calls SeldaRiaComposable
 * itself.
 */
public final class SeldaRiaLambda implements Function2 {
    public final int variant;
    /**
     * Compose changed-bit flags from the first composition, reused on each restart.
     */
    public final int changedFlags;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final Function1 primaryListener;
    public final Function1 secondaryListener;

    public SeldaRiaLambda(Function0 primaryAction, Function0 secondaryAction, Function1 primaryListener, Function1 secondaryListener, int changedFlags, int variant) {
        this.variant = variant;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.primaryListener = primaryListener;
        this.secondaryListener = secondaryListener;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // Passes changedFlags unchanged and ignores p2.
                return SeldaRiaComposableKt.recomposeSeldaRiaScreen(this.primaryAction, this.secondaryAction, this.primaryListener, this.secondaryListener, (Composer) p1, this.changedFlags);
            default:
                // p1 must be a Composer and p2 a non-null Integer, or the casts and unboxing
                // throw.
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Bit 1 is ORed in before updateChangedFlags, as the Compose runtime expects on a
                // restart; for example, changedFlags 0 goes in as 1.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SeldaRiaComposableKt.SeldaRiaComposable(this.primaryAction, this.secondaryAction, this.primaryListener, this.secondaryListener, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
