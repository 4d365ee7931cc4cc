/*
 * Records the arguments of an LVFadingText_XEu76tw call and reissues that call whenever invoke
 * receives a Composer, returning Unit. The two stored int masks fill different positions in that
 * call, so their order matters.
 */
package app.ui.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import com.lanteren.android.daltetia.components.components.LVFadingTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FadingTextContent implements Function2 {
    public final Modifier $modifier;
    public final String $description;
    public final TextStyle $style;
    public final long $color;
    public final TextAlign $textAlign;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public FadingTextContent(Modifier modifier, String description, TextStyle style, long color, TextAlign textAlign,
                      int changed, int changed1, int defaults) {
        this.$modifier = modifier;
        this.$description = description;
        this.$style = style;
        this.$color = color;
        this.$textAlign = textAlign;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // The mask passed as the changed flags is built from $$changed1, not $$changed: bit 0 is
        // ORed in, so a stored 2 becomes 3, and then updateChangedFlags runs.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1);
        // $$changed is forwarded as a plain argument right after textAlign, ahead of the composer.
        LVFadingTextKt.LVFadingText_XEu76tw(this.$modifier, this.$description, this.$style, this.$color,
                this.$textAlign, this.$$changed, composer, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
