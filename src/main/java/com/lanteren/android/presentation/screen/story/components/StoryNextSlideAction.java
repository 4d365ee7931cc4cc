/*
 * A no-argument action that moves a story forward one slide, or closes it after the last slide.
 * Every call first runs callback. It then checks the shared slideIndex state against slideCount.
 * If a later slide exists, it raises the index and launches a coroutine in scope that scrolls
 * pagerState. Otherwise it passes LAST_SLIDE_CHECKED to onClose.
 */
package com.lanteren.android.presentation.screen.story.components;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableIntState;

import com.lanteren.android.presentation.screen.story.models.StoryCloseUiModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class StoryNextSlideAction implements Function0 {
    public final Function0 $callback;
    public final int $slideCount;
    public final CoroutineScope $scope;
    public final Function1 $onClose;
    public final MutableIntState $slideIndex$delegate;
    public final PagerState $pagerState;

    public StoryNextSlideAction(Function0 callback, int slideCount, CoroutineScope scope, Function1 onClose, MutableIntState slideIndex, PagerState pagerState) {
        this.$callback = callback;
        this.$slideCount = slideCount;
        this.$scope = scope;
        this.$onClose = onClose;
        this.$slideIndex$delegate = slideIndex;
        this.$pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        this.$callback.invoke();
        MutableIntState $slideIndex$delegate = this.$slideIndex$delegate;
        // With slideCount 5, index 3 passes because 3 < 4, and the index becomes 4. Index 4 fails
        // the check and closes the story. A slideCount of 0 gives a bound of -1, so index 0 closes
        // at once.
        if ($slideIndex$delegate.getIntValue() < this.$slideCount - 1) {
            // The index is raised synchronously, before the launch, so the state holder given to
            // the scroll block already holds the new value.
            $slideIndex$delegate.setIntValue($slideIndex$delegate.getIntValue() + 1);
            Function2<CoroutineScope, Continuation<? super Unit>, Object> block = (scope, continuation) -> StoryNextSlideScrollKt.scrollToNextSlide(this.$pagerState, this.$slideIndex$delegate, continuation);
            // scroll the pager in the composition scope with default context and start
            BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
            return Unit.INSTANCE;
        }
        // Reached when the index is at or past the last slide.
        StoryCloseUiModel model = StoryCloseUiModel.LAST_SLIDE_CHECKED;
        this.$onClose.invoke(model);
        return Unit.INSTANCE;
    }
}
