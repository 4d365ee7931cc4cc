/*
 * Replays the skeleton image composable with the captured modifier, size, color scheme and
 * InfiniteTransition, returning Unit. There is only one callee, so there is no classId. The replay
 * sets bit 0 of the stored changed mask, passes it through updateChangedFlags and forwards
 * defaults unchanged.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LVSkeletonImageScopeUpdater implements Function2 {
    public final Modifier updateModifier;
    public final float size;
    public final LVColorScheme colorScheme;
    /**
     * The same InfiniteTransition instance is handed back on every replay; this class never
     * creates a new one.
     */
    public final InfiniteTransition infiniteTransition;
    public final int changed;
    public final int defaults;

    public LVSkeletonImageScopeUpdater(Modifier modifier, float size, LVColorScheme colorScheme, InfiniteTransition infiniteTransition, int changed, int defaults) {
        this.updateModifier = modifier;
        this.size = size;
        this.colorScheme = colorScheme;
        this.infiniteTransition = infiniteTransition;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        ProvidableCompositionLocal compositionLocal = LVSkeletonKt.getLocalLVSkeleton();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Argument order is modifier, size, color scheme, transition, then composer and the two
        // masks, exactly as the constructor took them.
        LVSkeletonKt.LVSkeletonImage(this.updateModifier, this.size, this.colorScheme, this.infiniteTransition, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
