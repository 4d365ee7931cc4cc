/*
 * Replays one of two composables, the color dot icon or the beauty dual separator, from the
 * captured modifier, size, one extra object and the two flag masks. classId, set by the
 * constructor, chooses the branch and fixes what updateContext holds: a ConfigurationColorDot for
 * 0 and a Function1 for 1. Each replay sets bit 0 of the changed mask, passes it through
 * updateChangedFlags and forwards defaults unchanged, returning Unit.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationColorDot;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyDualSeparatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LVColorDotIconUpdater implements Function2 {
    public final int classId;
    public final Modifier updateModifier;
    public final float size;
    /**
     * Typed as Object because its type depends on classId. invoke casts it back to the type that
     * classId's constructor stored.
     */
    public final Object updateContext;
    public final int changed;
    public final int defaults;

    /**
     * classId 1 has no case label and is handled by the default branch.
     */
    public LVColorDotIconUpdater(Modifier updateModifier, float size, Function1 updateContext, int changed, int defaults) {
        this.classId = 1;
        this.updateModifier = updateModifier;
        this.size = size;
        this.updateContext = updateContext;
        this.changed = changed;
        this.defaults = defaults;
    }

    public LVColorDotIconUpdater(ConfigurationColorDot configurationColorDot, Modifier updateModifier, float size, int changed, int defaults) {
        this.classId = 0;
        this.updateContext = configurationColorDot;
        this.updateModifier = updateModifier;
        this.size = size;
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
                ProvidableCompositionLocal compositionLocal = LVColorDotIconKt.LocalLVColorDotIcons;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The configuration is passed before the modifier, following LVColorDotIcon's
                // parameter order. The classId 0 constructor also takes it first.
                LVColorDotIconKt.LVColorDotIcon_6a0pyJM((ConfigurationColorDot) this.updateContext, this.updateModifier, this.size, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The Function1 comes last, after the modifier and size, matching the classId 1
                // constructor's parameter order.
                BeautyDualSeparatorKt.BeautyDualSeparator(this.updateModifier, this.size, (Function1) this.updateContext, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
