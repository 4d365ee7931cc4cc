/*
 * Captures every argument of one AccessibilityArrowButton call so that Compose can restart exactly
 * that call during recomposition by invoking this object with a fresh composer and a changed
 * value.
 */
package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.presentation.compose.components.AccessibilityPagerButtonsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccessibilityArrowButtonContent implements Function2 {
    public final LVColorScheme colorScheme;
    public final String contentDescription;
    public final boolean enabled;
    public final int extraFlags;
    public final Modifier modifier;
    public final int notice;
    public final Function0 onClick;
    /**
     * Changed-bit mask of the original call, replayed on restart with bit 0 set; extraFlags is
     * passed through untouched right after it.
     */
    public final int changedFlags;

    public AccessibilityArrowButtonContent(Modifier modifier, int notice, LVColorScheme lVColorScheme, boolean enabled, String contentDescription, Function0 onClick, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.notice = notice;
        this.colorScheme = lVColorScheme;
        this.enabled = enabled;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 0 before updateChangedFlags marks the replayed call as forced, so the button
        // body runs again even if no argument is seen as changed.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        AccessibilityPagerButtonsKt.AccessibilityArrowButton(modifier, notice, colorScheme, enabled, contentDescription, onClick, composer, updateChangedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
