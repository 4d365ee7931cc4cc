/*
 * Captures every argument of an LVAnimatedDigits_V_9fs2A call so the same call can be reissued
 * whenever invoke receives a Composer. Fields are fixed at construction; each invoke reuses them,
 * adjusts only a local copy of the changed mask and returns Unit.
 */
package app.ui.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.lanteren.android.daltetia.components.components.LVAnimatedDigitsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatedDigitsContent implements Function2 {
    public final Modifier $modifier;
    public final int $number;
    public final int $targetTextHeightPx;
    public final boolean $animateNumbers;
    public final TextStyle $textStyle;
    public final long $color;
    public final int $$changed;
    public final int $$default;

    public AnimatedDigitsContent(Modifier modifier, int number, int targetTextHeightPx, boolean animateNumbers,
                          TextStyle textStyle, long color, int changed, int defaults) {
        this.$modifier = modifier;
        this.$number = number;
        this.$targetTextHeightPx = targetTextHeightPx;
        this.$animateNumbers = animateNumbers;
        this.$textStyle = textStyle;
        this.$color = color;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Bit 0 is ORed into the stored mask before updateChangedFlags, so a stored 4 arrives as
        // 5; the field itself is never modified.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Argument order must match the callee's parameter order exactly, with composer placed
        // right after color.
        LVAnimatedDigitsKt.LVAnimatedDigits_V_9fs2A(this.$modifier, this.$number, this.$targetTextHeightPx,
                this.$animateNumbers, this.$textStyle, this.$color, composer, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
