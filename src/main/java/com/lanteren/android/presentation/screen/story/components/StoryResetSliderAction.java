/*
 * Resets the progress-bar slider by building a coroutine block around the shared Animatable. The
 * block is passed to BuildersKt.c with the captured scope, and invoke returns that call's result
 * instead of Unit.
 */
package com.lanteren.android.presentation.screen.story.components;

import androidx.compose.animation.core.Animatable;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class StoryResetSliderAction implements Function0 {
    public final CoroutineScope $scope;
    public final Animatable $slider;

    public StoryResetSliderAction(Animatable slider, CoroutineScope scope) {
        this.$scope = scope;
        this.$slider = slider;
    }

    @Override
    public final Object invoke() {
        // A new block is built on every invoke, holding the slider and a null second argument.
        StoryProgressBarKt$StoryProgressBar$resetSlider$1$1$1 block = new StoryProgressBarKt$StoryProgressBar$resetSlider$1$1$1(this.$slider, null);
        // run the slider reset in the composition scope with default context and start
        return BuildersKt.c(this.$scope, null, null, block, 3);
    }
}
