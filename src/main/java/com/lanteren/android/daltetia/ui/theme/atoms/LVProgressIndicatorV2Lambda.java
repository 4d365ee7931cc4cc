/*
 * Captures every argument of LVProgressIndicatorV2_0cLKjW4 so the stepped indicator can be
 * composed again from a Composer alone. invoke replays the arguments in constructor order, with
 * the changed flags forced, and returns Unit.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LVProgressIndicatorV2Lambda implements Function2 {
    public final long $animationDelay;
    /**
     * A nullable Long, unlike the primitive $delay and $animationDelay, so a null value reaches
     * LVProgressIndicatorV2_0cLKjW4 unchanged.
     */
    public final Long $animationSpec;
    public final int $changedFlags;
    public final int $defaultFlags;
    public final long $delay;
    public final float $height;
    /**
     * Stored callback handed on to the indicator; invoke never calls it itself.
     */
    public final Function1 $onFinish;
    public final Modifier $modifier;
    public final int $numberOfSteps;
    public final int $stepsRemaining;
    public final int $step;

    public LVProgressIndicatorV2Lambda(Modifier modifier, int numberOfSteps, int step, int stepsRemaining, float height, long animationDelay, long delay, Long animationSpec, Function1 onFinish, int changedFlags, int defaultFlags) {
        this.$modifier = modifier;
        this.$numberOfSteps = numberOfSteps;
        this.$step = step;
        this.$stepsRemaining = stepsRemaining;
        this.$height = height;
        this.$animationDelay = animationDelay;
        this.$delay = delay;
        this.$animationSpec = animationSpec;
        this.$onFinish = onFinish;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // $changedFlags gets bit 0 set and passes through updateChangedFlags, while $defaultFlags
        // is forwarded exactly as captured.
        LVProgressIndicatorKt.LVProgressIndicatorV2_0cLKjW4(this.$modifier, this.$numberOfSteps, this.$step, this.$stepsRemaining, this.$height, this.$animationDelay, this.$delay, this.$animationSpec, this.$onFinish, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1), this.$defaultFlags);
        return Unit.INSTANCE;
    }
}
