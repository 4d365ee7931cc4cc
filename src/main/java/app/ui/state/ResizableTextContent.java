/*
 * Captures text, modifier, size range, interval, line limit, step and styling for
 * ResizableText_8_C820o and reissues that call on each invoke with the supplied Composer. No value
 * is checked or converted here; each field reaches the callee exactly as it was passed to the
 * constructor.
 */
package app.ui.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import com.lanteren.android.daltetia.components.components.ResizableTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResizableTextContent implements Function2 {
    public final String $textValue;
    public final Modifier $modifier;
    /**
     * Held as a raw long and forwarded without unpacking.
     */
    public final long $sizeRange;
    public final int $sizeInterval;
    public final int $maxLines;
    public final int $step;
    public final TextStyle $style;
    public final TextAlign $textAlign;
    public final int $$changed;
    public final int $$default;

    public ResizableTextContent(String textValue, Modifier modifier, long sizeRange, int sizeInterval, int maxLines,
                         int step, TextStyle style, TextAlign textAlign, int changed, int defaults) {
        this.$textValue = textValue;
        this.$modifier = modifier;
        this.$sizeRange = sizeRange;
        this.$sizeInterval = sizeInterval;
        this.$maxLines = maxLines;
        this.$step = step;
        this.$style = style;
        this.$textAlign = textAlign;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // The changed mask gets bit 0 ORed in first, so a stored 6 becomes 7, and then passes
        // through updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Composer, the adjusted mask and $$default close the argument list, in that order.
        ResizableTextKt.ResizableText_8_C820o(this.$textValue, this.$modifier, this.$sizeRange, this.$sizeInterval,
                this.$maxLines, this.$step, this.$style, this.$textAlign, composer, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
