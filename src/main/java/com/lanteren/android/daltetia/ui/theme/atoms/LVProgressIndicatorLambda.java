/*
 * Captures every argument of LVProgressIndicator_nBX6wN0 so the indicator can be composed again
 * from a Composer alone. invoke replays the arguments in the stored order, with the changed flags
 * forced, and returns Unit.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LVProgressIndicatorLambda implements Function2 {
    public final AnimationSpec $animationSpec;
    public final int $changedFlags;
    public final int $defaultFlags;
    public final long $delay;
    public final int $index;
    public final Modifier $modifier;
    public final int $numberOfSteps;
    public final int $resIdReference;
    public final long $step;

    public LVProgressIndicatorLambda(Modifier modifier, int index, int resIdReference, int numberOfSteps, long step, long delay, AnimationSpec animationSpec, int changedFlags, int defaultFlags) {
        this.$modifier = modifier;
        this.$index = index;
        this.$resIdReference = resIdReference;
        this.$numberOfSteps = numberOfSteps;
        this.$step = step;
        this.$delay = delay;
        this.$animationSpec = animationSpec;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit of $changedFlags is set before updateChangedFlags, while $defaultFlags
        // goes through as stored. Parameters that took defaults at the first call therefore take
        // them again.
        LVProgressIndicatorKt.LVProgressIndicator_nBX6wN0(this.$modifier, this.$index, this.$resIdReference, this.$numberOfSteps, this.$step, this.$delay, this.$animationSpec, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1), this.$defaultFlags);
        return Unit.INSTANCE;
    }
}
