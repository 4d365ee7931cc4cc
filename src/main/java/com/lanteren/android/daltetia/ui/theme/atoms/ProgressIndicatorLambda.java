/*
 * Function2 over a Composer and an Integer that calls updateStepV2 with the stored modifier,
 * timings, animation spec, step state and finish callback, then returns whatever that call
 * returns.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorLambda implements Function2 {
    public final FiniteAnimationSpec $animationSpec;
    public final int $changedFlags;
    public final int $defaultFlags;
    public final long $delay;
    public final Function0 $onFinish;
    public final Modifier $modifier;
    public final StepState $state;
    /**
     * A long passed as the second argument of updateStepV2, ahead of $delay.
     */
    public final long $text;

    public ProgressIndicatorLambda(Modifier modifier, long text, long delay, FiniteAnimationSpec animationSpec, StepState state, Function0 onFinish, int changedFlags, int defaultFlags) {
        this.$modifier = modifier;
        this.$text = text;
        this.$delay = delay;
        this.$animationSpec = animationSpec;
        this.$state = state;
        this.$onFinish = onFinish;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The changed argument is only null-checked, and the stored flags go through without the
        // forced bit being set here.
        return LVProgressIndicatorKt.updateStepV2(this.$modifier, this.$text, this.$delay, this.$animationSpec, this.$state, this.$onFinish, composer, this.$changedFlags, this.$defaultFlags);
    }
}
