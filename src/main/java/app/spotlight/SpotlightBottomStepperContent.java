/*
 * Replays a call to updateSpotlightSelector with the captured modifier, index, count, label,
 * enabled flag and previous and next callbacks, plus the Composer given to invoke. It returns that
 * function's result directly rather than Unit.
 */
package app.spotlight;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.spotlight.components.SpotlightBottomStepperKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SpotlightBottomStepperContent implements Function2 {
    public final Modifier modifier;
    public final int index;
    public final int count;
    public final String label;
    public final boolean isEnabled;
    public final Function1 onPrevious;
    public final Function1 onNext;
    /**
     * Only this first flag word gets bit 0 set and is passed through updateChangedFlags.
     * changedFlags2 is forwarded exactly as captured.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public SpotlightBottomStepperContent(Modifier modifier, int index, int count, String label, boolean isEnabled, Function1 onPrevious, Function1 onNext, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.index = index;
        this.count = count;
        this.label = label;
        this.isEnabled = isEnabled;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The Integer argument is checked only for null by getClass, which throws
        // NullPointerException before the selector runs. Its value is never read.
        return SpotlightBottomStepperKt.updateSpotlightSelector(this.modifier, this.index, this.count, this.label, this.isEnabled, this.onPrevious, this.onNext, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
    }
}
