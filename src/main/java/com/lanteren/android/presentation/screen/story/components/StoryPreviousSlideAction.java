/*
 * A no-argument action that moves a story back one slide. Every call first runs callback. When
 * slideIndex is zero or less, it stops there and returns Unit. Otherwise it lowers the shared
 * index and launches a coroutine in scope that scrolls pagerState.
 */
package com.lanteren.android.presentation.screen.story.components;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class StoryPreviousSlideAction implements Function0 {
    public final Function0 $callback;
    public final CoroutineScope $scope;
    public final MutableIntState $slideIndex$delegate;
    public final PagerState $pagerState;

    public StoryPreviousSlideAction(Function0 callback, CoroutineScope scope, MutableIntState slideIndex, PagerState pagerState) {
        this.$callback = callback;
        this.$scope = scope;
        this.$slideIndex$delegate = slideIndex;
        this.$pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        this.$callback.invoke();
        MutableIntState $slideIndex$delegate = this.$slideIndex$delegate;
        // On the first slide, only callback runs: the index is left unchanged and nothing scrolls.
        if ($slideIndex$delegate.getIntValue() <= 0) {
            return Unit.INSTANCE;
        }

        // The index drops synchronously before the launch, so two quick taps from index 2 reach
        // index 0, not 1.
        $slideIndex$delegate.setIntValue($slideIndex$delegate.getIntValue() - 1);
        Function2<CoroutineScope, Continuation<? super Unit>, Object> block = (scope, continuation) -> StoryPreviousSlideScrollKt.scrollToPreviousSlide(this.$pagerState, this.$slideIndex$delegate, continuation);
        // scroll the pager in the composition scope with default context and start
        BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
