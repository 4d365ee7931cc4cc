/*
 * Converts the bottom stepper height plus a captured dp offset into whole pixels using the
 * captured Density. It returns the result boxed as an Integer.
 */
package app.spotlight;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import com.lanteren.android.presentation.screen.spotlight.components.SpotlightBottomStepperKt;

import kotlin.jvm.functions.Function1;

public final class DpToPxConverter implements Function1 {
    // Selects which of the merged lambda bodies this instance runs
    public final int mode;
    public final Density density;
    public final float offset;

    public DpToPxConverter(Density density, float offset, int mode) {
        this.mode = mode;
        this.density = density;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object p1) {
        int mode = this.mode;
        ((Integer) p1).intValue();
        switch (mode) {
            case 0:
                // The sum is in dp and roundToPx scales it by the density. For example, a 64 dp
                // height plus an offset of 8 gives 72 dp, which at density 2.0 becomes 144 px. The
                // Integer argument is unboxed but not otherwise used.
                float height = Dp.constructor_impl(SpotlightBottomStepperKt.bottomStepperHeight + this.offset);
                return Integer.valueOf(this.density.roundToPx_0680j_4(height));
            // Every mode other than 0 lands here and computes the same value as case 0.
            default:
                float height2 = Dp.constructor_impl(SpotlightBottomStepperKt.bottomStepperHeight + this.offset);
                return Integer.valueOf(this.density.roundToPx_0680j_4(height2));
        }
    }
}
