/*
 * Replays a slideshow composable with a captured modifier, text, item list, color scheme, three
 * flags and two callbacks; variant 0 selects the legacy slideshow and any other value the current
 * one, both called with identical arguments. Each invoke reads only the final fields set in the
 * constructor, so repeated invokes pass the same values.
 */
package app.slideshow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.presentation.compose.components.editorial.slideshow.SlideShowKt;
import com.lanteren.android.presentation.screen.sydavia.components.slideshowlegacy.SlideShowLegacyKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SlideShowComposable implements Function2 {
    // Selects the legacy or the current slideshow.
    public final int variant;
    public final Modifier modifier;
    public final String text;
    public final List items;
    public final LVColorScheme colorScheme;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final int changed;
    public final int defaults;

    /**
     * Variant is the last parameter and changed and defaults precede it, so the remaining
     * constructor arguments line up one to one with the callee's parameters, apart from the
     * Composer inserted before the flags.
     */
    public SlideShowComposable(Modifier modifier, String text, List items, LVColorScheme lVColorScheme, boolean firstFlag, boolean secondFlag, boolean thirdFlag, Function1 firstCallback, Function1 secondCallback, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.text = text;
        this.items = items;
        this.colorScheme = lVColorScheme;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Modifier modifier = this.modifier;
                String str = this.text;
                List list = this.items;
                // Sets the lowest bit before updateChangedFlags, so a stored 16 becomes 17;
                // defaults travels unchanged as the final argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SlideShowLegacyKt.SlideShowLegacy(modifier, str, list, this.colorScheme, this.firstFlag, this.secondFlag, this.thirdFlag, this.firstCallback, this.secondCallback, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            // Any variant other than 0 lands here, so a value such as 2 renders the current
            // slideshow rather than failing.
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Modifier modifier2 = this.modifier;
                String str2 = this.text;
                List list2 = this.items;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SlideShowKt.SlideShow(modifier2, str2, list2, this.colorScheme, this.firstFlag, this.secondFlag, this.thirdFlag, this.firstCallback, this.secondCallback, composer2, updateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
