/*
 * Captures the arguments of one StoreModeHomeSlideshow call and re-runs that call with the stored
 * modifier, slide width, slide list and padding whenever it is invoked with a Composer.
 */
package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.storemode.components.StoreModeHomeSlideshowKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StoreModeHomeSlideshowContent implements Function2 {
    /**
     * Changed bits from the captured call; bit 0 is set before they are passed on again.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final float horizontalPadding;
    public final Modifier modifier;
    public final float slideWidth;
    public final List slides;

    public StoreModeHomeSlideshowContent(Modifier modifier, float f, List list, float f2, int i, int i2) {
        this.modifier = modifier;
        this.slideWidth = f;
        this.slides = list;
        this.horizontalPadding = f2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        float f = StoreModeHomeSlideshowKt.gradientHeight;
        // p0 must be a Composer; defaultFlags goes through unchanged, while changedFlags 6 becomes
        // updateChangedFlags(7).
        StoreModeHomeSlideshowKt.StoreModeHomeSlideshow_DzVHIIc(this.modifier, this.slideWidth, this.slides, this.horizontalPadding, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
