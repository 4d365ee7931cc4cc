/*
 * Replays one call of BottomScrollIndication_T042LqI. The instance holds every argument of that
 * call, and when Compose invokes it with a Composer it calls the composable again with the same
 * stored values, so a recomposition reproduces the original call.
 */
package quarovo.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.catalog.quarovo.components.BottomScrollIndicationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomScrollIndicationLambda implements Function2 {
    public final Modifier modifier;
    public final boolean visible;
    public final long color;
    public final float startOffset;
    public final float endOffset;
    public final int changedBits;
    public final int defaultBits;

    public BottomScrollIndicationLambda(Modifier modifier, boolean visible, long color, float startOffset, float endOffset, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.visible = visible;
        this.color = color;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set before updateChangedFlags, so a stored mask of 6 is sent as
        // updateChangedFlags(7). defaultBits goes through unchanged, and the Integer argument is
        // unboxed but its value is never used.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        BottomScrollIndicationKt.BottomScrollIndication_T042LqI(this.modifier, this.visible, this.color, this.startOffset, this.endOffset, composer, changedFlags, this.defaultBits);
        return Unit.INSTANCE;
    }
}
