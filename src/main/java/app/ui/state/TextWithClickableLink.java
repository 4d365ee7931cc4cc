/*
 * Stores every argument LVTextWithClickableLink_X_z6DiA takes, from the link start and end indexes
 * to the click callback, and reissues that call on each invoke with the given Composer. The click
 * callback is kept and forwarded, never run here, and invoke returns Unit.
 */
package app.ui.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.lanteren.android.daltetia.components.components.LVTextWithClickableLinkKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextWithClickableLink implements Function2 {
    /**
     * The start and end indexes are forwarded without any range or ordering check.
     */
    public final int $linkStartIndex;
    public final int $linkEndIndex;
    public final TextStyle $style;
    /**
     * $linkStyle and $interactionSource are raw long values passed straight through.
     */
    public final long $linkStyle;
    public final long $interactionSource;
    public final String $contentDescription;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public TextWithClickableLink(int linkStartIndex, int linkEndIndex, TextStyle style, long linkStyle,
                           long interactionSource, String contentDescription, Function0 onClick,
                           Modifier modifier, int changed, int defaults) {
        this.$linkStartIndex = linkStartIndex;
        this.$linkEndIndex = linkEndIndex;
        this.$style = style;
        this.$linkStyle = linkStyle;
        this.$interactionSource = interactionSource;
        this.$contentDescription = contentDescription;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Bit 0 is ORed into a copy of the stored mask, so 16 becomes 17, before
        // updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Modifier comes after onClick in this call, and composer follows it.
        LVTextWithClickableLinkKt.LVTextWithClickableLink_X_z6DiA(this.$linkStartIndex, this.$linkEndIndex,
                this.$style, this.$linkStyle, this.$interactionSource, this.$contentDescription, this.$onClick,
                this.$modifier, composer, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
