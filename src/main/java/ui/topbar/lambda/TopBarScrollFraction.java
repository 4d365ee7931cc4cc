/*
 * Computes, on each invoke, the header state's content offset relative to a fixed threshold and
 * returns it as a boxed Float.
 */
package ui.topbar.lambda;

import com.lanteren.android.daltetia.ui.theme.molecules.topbar.HeaderTopBarState;
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVHeaderTopBarKt;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class TopBarScrollFraction implements Function0 {
    public final HeaderTopBarState state;
    public final float threshold;

    public TopBarScrollFraction(HeaderTopBarState state, float threshold) {
        this.state = state;
        this.threshold = threshold;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        float headerHeight = LVHeaderTopBarKt.lvHeaderTopBarHeight;
        HeaderTopBarState headerTopBarState = this.state;
        // A null state is treated as a content offset of 0 rather than causing a failure.
        float contentOffset = headerTopBarState != null ? headerTopBarState.getContentOffset$system_release() : 0.0f;
        float abs = Math.abs(RangesKt.c(contentOffset, 0.0f));
        float threshold = this.threshold;
        // Fraction of the threshold scrolled so far, capped at 1.
        return abs >= threshold ? Float.valueOf(1.0f) : Float.valueOf(abs / threshold);
    }
}
