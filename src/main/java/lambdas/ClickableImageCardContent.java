/*
 * Replays one LVClickableImageCard_AFY4PWA call for Compose recomposition, keeping both modifiers,
 * the float, the index, the two strings, the click callback and the two flag masks exactly as
 * first passed.
 */
package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.compose.components.LVClickableImageCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableImageCardContent implements Function2 {
    public final float aspectValue;
    public final Modifier contentModifier;
    public final int extraFlags;
    public final int imageIndex;
    public final Modifier modifier;
    public final Function0 onClick;
    public final String subtitle;
    public final String title;
    public final int changedFlags;

    /**
     * Parameters are stored in the order the card function takes them, so invoke hands them back
     * positionally without reordering.
     */
    public ClickableImageCardContent(Modifier modifier, Modifier modifier2, float f, int i, String str, String str2, Function0 function0, int i2, int i3) {
        this.modifier = modifier;
        this.contentModifier = modifier2;
        this.aspectValue = f;
        this.imageIndex = i;
        this.title = str;
        this.subtitle = str2;
        this.onClick = function0;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the saved mask to force the restarted call to run again, and the
        // incoming changed value is unboxed but ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        LVClickableImageCardKt.LVClickableImageCard_AFY4PWA(modifier, contentModifier, aspectValue, imageIndex, title, subtitle, onClick, composer, updateChangedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
