/*
 * Reads the current progress of a LottieAnimatable each time it is invoked and returns it boxed as
 * a Float.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import com.airbnb.lottie.compose.LottieAnimatable;

import kotlin.jvm.functions.Function0;

public final class LottieProgressLambda implements Function0 {
    public final int $kind;
    public final LottieAnimatable animatable;

    public LottieProgressLambda(LottieAnimatable animatable, int kind) {
        this.$kind = kind;
        this.animatable = animatable;
    }

    @Override
    public final Object invoke() {
        // Every case reads the same value, so $kind only tells instances apart; a new kind needs
        // no branch of its own.
        switch (this.$kind) {
            case 0:
                return Float.valueOf(this.animatable.getProgress());
            case 1:
                return Float.valueOf(this.animatable.getProgress());
            case 2:
                return Float.valueOf(this.animatable.getProgress());
            default:
                return Float.valueOf(this.animatable.getProgress());
        }
    }
}
