/*
 * Callback of two arguments that redraws one pager dot. It keeps the dot's state, page index, the
 * two colours, the enabled flag and a changed mask, and on invoke passes them with the supplied
 * Composer to LVCapsulePageControlKt.updateLVPagerDot, returning whatever that returns.
 */
package com.lanteren.android.daltetia.ui.theme.molecules;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CapsulePageControlLambda implements Function2 {
    public final PagerDotState state;
    public final int pageIndex;
    public final long activeColor;
    public final long inactiveColor;
    public final boolean enabled;
    public final int changedFlags;

    public CapsulePageControlLambda(PagerDotState state, int pageIndex, long activeColor, long inactiveColor, boolean enabled, int changedFlags) {
        this.state = state;
        this.pageIndex = pageIndex;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 a non-null Integer, or these casts throw; p2's value is not
        // read.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // changedFlags is passed exactly as stored, without setting its low bit or going through
        // updateChangedFlags as most cases in ComposableScreenLambda do.
        return LVCapsulePageControlKt.updateLVPagerDot(state, this.pageIndex, activeColor, inactiveColor, enabled, composer, this.changedFlags);
    }
}
