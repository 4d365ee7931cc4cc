/*
 * Converts a float from the caller into a Dp size and a ratio. The input is divided by baseWidth,
 * and that ratio times density gives the Dp value stored in sizeState. The ratio itself, not the
 * Dp value, is passed to onSizeChanged after the state is written.
 */
package app.compose.content2;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Dp;

import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyVtoScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SliderDpUpdater implements Function1 {
    public final Function1 onSizeChanged;
    public final MutableState sizeState;

    public final float baseWidth;
    public final int density;

    public SliderDpUpdater(float baseWidth, int density, Function1 onSizeChanged, MutableState sizeState) {

                this.baseWidth = baseWidth;
                this.density = density;
                this.onSizeChanged = onSizeChanged;
                this.sizeState = sizeState;
    }

    @Override
    public final Object invoke(Object param) {
        float cameraButtonSize = BeautyVtoScreenKt.cameraButtonSize;
        // The argument must be a non-null Float. With baseWidth 300, density 48 and input 150, the
        // ratio is 0.5, the stored size is 24 dp, and onSizeChanged receives 0.5. A baseWidth of 0
        // gives an infinite or NaN ratio.
        float sliderWidth = (float) param;
        float newPosition = sliderWidth / this.baseWidth;
        float dpSize = ((float) this.density) * newPosition;
        Dp sliderDp = Dp.box_impl(Dp.constructor_impl(dpSize));
        MutableState state = this.sizeState;
        state.setValue(sliderDp);
        Function1 callback = this.onSizeChanged;
        Float positionFloat = Float.valueOf(newPosition);
        callback.invoke(positionFloat);
        return Unit.INSTANCE;
    }
}
