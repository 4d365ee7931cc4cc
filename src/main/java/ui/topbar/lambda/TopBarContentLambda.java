/*
 * Replays one top bar call, either LVMediumTopBar or LVStandardTopBar. Both targets take the same
 * argument list, so one set of captured fields serves either, and the variant number chosen at
 * construction decides which is called. As in the other lambdas here, the incoming changed value
 * is ignored. The stored changedFlags get bit 0 set and pass through updateChangedFlags,
 * defaultFlags go through as they are, and Unit is returned.
 */
package ui.topbar.lambda;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVMediumTopBarKt;
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class TopBarContentLambda implements Function2 {
    /**
     * Only 0 selects the medium top bar; every other value, including negatives, selects the
     * standard one.
     */
    public final int variant;
    public final Modifier modifier;
    public final LVColorScheme colorScheme;
    public final String title;
    public final String subtitle;
    public final Function0 onBackClick;
    public final Function4 actions;
    public final WindowInsets windowInsets;
    public final TopAppBarScrollBehavior scrollBehavior;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * variant comes last in the parameter list though it is the first field, so callers must put
     * it after defaultFlags.
     */
    public TopBarContentLambda(Modifier modifier, LVColorScheme colorScheme, String title, String subtitle, Function0 onBackClick, Function4 actions, WindowInsets windowInsets, TopAppBarScrollBehavior scrollBehavior, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.colorScheme = colorScheme;
        this.title = title;
        this.subtitle = subtitle;
        this.onBackClick = onBackClick;
        this.actions = actions;
        this.windowInsets = windowInsets;
        this.scrollBehavior = scrollBehavior;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Read once before the switch and shared by both branches; with changedFlags 6, either
        // call receives updateChangedFlags(7).
        int flags = this.changedFlags;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CubicBezierEasing cubicBezierEasing = LVMediumTopBarKt.topTitleAlphaEasing;
                LVMediumTopBarKt.LVMediumTopBar(this.modifier, this.colorScheme, this.title, this.subtitle, this.onBackClick, this.actions, this.windowInsets, this.scrollBehavior, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                // The standard branch repeats the same casts, so a non-Composer or non-Integer
                // argument throws ClassCastException here too.
                Composer standardComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                LVStandardTopBarKt.LVStandardTopBar(this.modifier, this.colorScheme, this.title, this.subtitle, this.onBackClick, this.actions, this.windowInsets, this.scrollBehavior, standardComposer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
