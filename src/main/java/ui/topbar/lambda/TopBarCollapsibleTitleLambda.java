/*
 * Holds the arguments of one TopBarCollapsibleTitle_ZkgLGzA call and replays it when invoked with
 * a Composer, returning Unit. The two colours are kept as raw long values and forwarded as they
 * are. Only the flags change: bit 0 of changedFlags is set before they go through
 * updateChangedFlags.
 */
package ui.topbar.lambda;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVMediumTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopBarCollapsibleTitleLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final long textColor;
    public final long contentColor;
    public final int changedFlags;

    public TopBarCollapsibleTitleLambda(Modifier modifier, String title, String subtitle, long textColor, long contentColor, int changedFlags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.textColor = textColor;
        this.contentColor = contentColor;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // A non-Composer first argument or a non-Integer second argument fails these casts; the
        // incoming changed value itself has no effect on the call.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        CubicBezierEasing cubicBezierEasing = LVMediumTopBarKt.topTitleAlphaEasing;
        LVMediumTopBarKt.TopBarCollapsibleTitle_ZkgLGzA(this.modifier, this.title, this.subtitle, this.textColor, this.contentColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
