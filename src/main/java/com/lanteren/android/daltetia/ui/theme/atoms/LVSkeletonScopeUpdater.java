/*
 * Replays one of three skeleton composables (body, internal variant or title) with the captured
 * modifier, color scheme and InfiniteTransition. Unlike most updaters here, classId comes from the
 * caller as the last constructor argument. The body and title branches set bit 0 of changed, pass
 * it through updateChangedFlags and return Unit. The internal branch forwards the raw mask and
 * returns its callee's result.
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

public final class LVSkeletonScopeUpdater implements Function2 {
    public final int classId;
    public final Modifier updateModifier;
    public final LVColorScheme colorScheme;
    public final InfiniteTransition infiniteTransition;
    public final int changed;
    public final int defaults;

    /**
     * classId is supplied by the caller: 0 selects the body, 1 the internal variant, and any other
     * value, including negative ones, the title.
     */
    public LVSkeletonScopeUpdater(Modifier modifier, LVColorScheme colorScheme, InfiniteTransition infiniteTransition, int changed, int defaults, int classId) {
        this.classId = classId;
        this.updateModifier = modifier;
        this.colorScheme = colorScheme;
        this.infiniteTransition = infiniteTransition;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // classId selects which composable this restart lambda re-invokes
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ProvidableCompositionLocal compositionLocal = LVSkeletonKt.getLocalLVSkeleton();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LVSkeletonKt.LVSkeletonBody(this.updateModifier, this.colorScheme, this.infiniteTransition, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Passes changed as stored and returns invokeLVSkeletonInternal's result. Case 0
                // and the default branch instead set bit 0 and return Unit.
                return LVSkeletonKt.invokeLVSkeletonInternal(this.updateModifier, this.colorScheme, this.infiniteTransition, composer, this.changed, this.defaults);
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ProvidableCompositionLocal compositionLocal = LVSkeletonKt.getLocalLVSkeleton();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // All three branches receive the same captured transition instance, so body, title
                // and internal variant replay against one shared animation object.
                LVSkeletonKt.LVSkeletonTitle(this.updateModifier, this.colorScheme, this.infiniteTransition, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
