/*
 * Holds a digit, an animate flag, a text style and a color, and passes them with the supplied
 * Composer to oneAnimatedDigit each time invoke is called.
 */
package app.ui.state;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import com.lanteren.android.daltetia.components.components.LVAnimatedDigitsKt;

import kotlin.jvm.functions.Function2;

public final class AnimatedDigitLabel implements Function2 {
    public final char $digit;
    public final boolean $animate;
    public final TextStyle $textStyle;
    public final long $color;
    public final int $$changed;

    public AnimatedDigitLabel(char digit, boolean animate, TextStyle textStyle, long color, int changed) {
        this.$digit = digit;
        this.$animate = animate;
        this.$textStyle = textStyle;
        this.$color = color;
        this.$$changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Unlike the other wrappers here, the stored changed mask goes through as is, with no bit
        // added and no updateChangedFlags call, and the callee's result is returned instead of
        // Unit.
        return LVAnimatedDigitsKt.oneAnimatedDigit(this.$digit, this.$animate, this.$textStyle, this.$color,
                composer, this.$$changed);
    }
}
