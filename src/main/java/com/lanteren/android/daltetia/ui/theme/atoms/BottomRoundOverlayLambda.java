/*
 * Holds the arguments for one LVBottomRoundOverlay call so it can be replayed as a Function2 given
 * a Composer. The Integer argument is cast but its value is unused.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomRoundOverlayLambda implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final int changed;
    public final int defaultFlags;

    public BottomRoundOverlayLambda(
            Modifier modifier, long color, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // Only changed gets the added 1 and the updateChangedFlags pass. defaultFlags is forwarded
        // exactly as captured.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        LVBottomRoundOverlayKt.LVBottomRoundOverlay_iJQMabo(
                modifier, color, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
