/*
 * Captures a modifier, a SnackbarHostState and two masks, and when invoked with a Composer
 * composes internalSnackbarWithFlags for kind 0 or LVSnackbar for any other kind.
 */
package com.lanteren.android.daltetia.ui.theme.molecules;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SnackbarComposable implements Function2 {
    public final int changedBits;
    public final int defaultBits;
    public final SnackbarHostState hostState;
    /**
     * Only 0 is tested; every other value selects LVSnackbar.
     */
    public final int kind;
    public final Modifier modifier;

    public SnackbarComposable(Modifier modifier, SnackbarHostState hostState, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.hostState = hostState;
        this.changedBits = changed;
        this.defaultBits = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                // Masks are passed as stored and the helper's result is returned, unlike the
                // default branch.
                return LVSnackbarKt.internalSnackbarWithFlags(this.modifier, this.hostState, composer, this.changedBits, this.defaultBits);
            }
            default: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                // Unused read of the composition local.
                ProvidableCompositionLocal snackbarsLocal = LVSnackbarKt.LocalLVSnackbars;
                // The changed mask gets its lowest bit set and goes through updateChangedFlags,
                // defaultBits passes unchanged, and the branch returns Unit itself.
                LVSnackbarKt.LVSnackbar(this.modifier, this.hostState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
        }
    }
}
