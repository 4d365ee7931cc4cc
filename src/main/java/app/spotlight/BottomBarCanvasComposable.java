/*
 * Holds the arguments of one BottomBarCanvas_2D0uZ_s call: modifier, top and bottom padding,
 * colour, elevation and two flag words. When invoked with a Composer, it runs that call again with
 * the same values and returns Unit.
 */
package app.spotlight;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.spotlight.components.BottomBarCanvasSpotlightKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomBarCanvasComposable implements Function2 {
    public final Modifier modifier;
    public final float topPadding;
    public final float bottomPadding;
    public final long color;
    public final float elevation;
    /**
     * First change-flag word from the original call. invoke sets bit 0 and passes it through
     * updateChangedFlags before reuse, while changedFlags2 is forwarded exactly as stored.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public BottomBarCanvasComposable(Modifier modifier, float topPadding, float bottomPadding, long color, float elevation, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.color = color;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The Integer argument above is unboxed but its value is not used, so a null there throws
        // NullPointerException before the canvas is reached.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BottomBarCanvasSpotlightKt.BottomBarCanvas_2D0uZ_s(this.modifier, this.topPadding, this.bottomPadding, this.color, this.elevation, composer, updateChangedFlags, this.changedFlags2);
        return Unit.INSTANCE;
    }
}
