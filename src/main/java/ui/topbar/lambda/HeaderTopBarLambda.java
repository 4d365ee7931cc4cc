/*
 * Captures every argument of one LVHeaderTopBar call so that call can be replayed later as a
 * two-argument function taking a Composer and a changed value. invoke ignores the changed value it
 * receives. It passes the stored changedFlags with the lowest bit set, run through the Compose
 * runtime's updateChangedFlags, and the stored defaultFlags unchanged. Each replay returns Unit.
 */
package ui.topbar.lambda;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.HeaderTopBarState;
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVHeaderTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class HeaderTopBarLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final Function4 content;
    public final WindowInsets windowInsets;
    public final HeaderTopBarState state;
    public final LVColorScheme colorScheme;
    public final float minHeight;
    public final float maxHeight;
    /**
     * Bit flags as given to the original call; invoke sets bit 0 before reuse, so a stored value
     * of 4 is passed as updateChangedFlags(5).
     */
    public final int changedFlags;
    public final int defaultFlags;

    public HeaderTopBarLambda(Modifier modifier, String title, Function4 content, WindowInsets windowInsets, HeaderTopBarState state, LVColorScheme colorScheme, float minHeight, float maxHeight, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.title = title;
        this.content = content;
        this.windowInsets = windowInsets;
        this.state = state;
        this.colorScheme = colorScheme;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a Composer and the second an Integer, or the casts throw
        // ClassCastException; the Integer's value is read and discarded.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        float headerHeight = LVHeaderTopBarKt.lvHeaderTopBarHeight;
        LVHeaderTopBarKt.LVHeaderTopBar(this.modifier, this.title, this.content, this.windowInsets, this.state, this.colorScheme, this.minHeight, this.maxHeight, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
