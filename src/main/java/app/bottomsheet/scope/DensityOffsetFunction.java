/*
 * Maps an Integer to a pixel offset using the stored Density. Select 0 returns the pixel size of
 * zero dp and ignores the input; any other select returns the negated sum of the input and
 * dismissThreshold in pixels.
 */
package app.bottomsheet.scope;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import com.lanteren.android.presentation.compose.components.LVNotificationKt;

import kotlin.jvm.functions.Function1;

public final class DensityOffsetFunction implements Function1 {
    public final int select;
    public final Density density;

    public DensityOffsetFunction(Density density, int select) {
        this.select = select;
        this.density = density;
    }

    @Override
    public final Object invoke(Object o) {
        float f;
        int n = ((Integer) o).intValue();
        switch (this.select) {
            case 0:
                f = Dp.constructor_impl(0);
                return Integer.valueOf(this.density.roundToPx_0680j_4(f));
            case 1:
                f = LVNotificationKt.dismissThreshold;
                // For example, input 200 with a threshold rounding to 48 px gives -248. Inputs
                // near Integer.MAX_VALUE wrap before the negation.
                return Integer.valueOf(-(n + this.density.roundToPx_0680j_4(f)));
            default:
                f = LVNotificationKt.dismissThreshold;
                return Integer.valueOf(-(n + this.density.roundToPx_0680j_4(f)));
        }
    }
}
