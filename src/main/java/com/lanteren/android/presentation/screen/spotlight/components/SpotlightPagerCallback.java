/*
 * Single-argument callback taking a page number, whose behaviour and the types of its two Object
 * fields depend on kind. Kinds 0 and 1 read state as a SpotlightViewState, do nothing while videos
 * show without the outro player, and otherwise may launch a scroll coroutine before calling
 * onSkipClicked as a Function0. Any other kind treats state as a Function2 given the current and
 * requested page, and onSkipClicked as a PagerState handed to the launched block.
 */
package com.lanteren.android.presentation.screen.spotlight.components;

import androidx.compose.foundation.pager.PagerState;

import com.lanteren.android.presentation.screen.spotlight.models.SpotlightViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class SpotlightPagerCallback implements Function1 {
  /**
   * 0 and 1 select the guarded branches; every other value selects the default branch.
   */
  public final int $kind;

  public final Object $state;

  public final PagerState $pagerState;

  public final CoroutineScope $coroutineScope;

  public final Object $onSkipClicked;

  public SpotlightPagerCallback(Object state, PagerState pagerState, CoroutineScope coroutineScope, Object onSkipClicked, int kind) {
    this.$kind = kind;
    this.$state = state;
    this.$pagerState = pagerState;
    this.$coroutineScope = coroutineScope;
    this.$onSkipClicked = onSkipClicked;
  }

  @Override
  public final Object invoke(Object value) {
    CoroutineScope coroutineScope = this.$coroutineScope;
    Object onSkipClicked = this.$onSkipClicked;
    Object state = this.$state;
    PagerState pagerState = this.$pagerState;
    Integer page = (Integer) value;
    switch (this.$kind) {
      case 0: {
        int index = page;
        SpotlightViewState viewState = (SpotlightViewState) state;
        if (viewState.getContainerState().getShouldShowVideos() && !viewState.getContainerState().getShouldShowOutroPlayer()) {
          return Unit.INSTANCE;
        } else {
          // Kind 0 launches only when the current page is above 0; on page 0 no coroutine starts,
          // yet onSkipClicked is still called.
          if (pagerState.getCurrentPage() > 0) {
            BuildersKt.c(coroutineScope, null, null, new SpotlightScreenKt$SpotlightScreen$6$1$1(pagerState, index, null), 3);
          }

          ((Function0) onSkipClicked).invoke();
          return Unit.INSTANCE;
        }
      }
      case 1: {
        int index = page;
        SpotlightViewState viewState = (SpotlightViewState) state;
        if (viewState.getContainerState().getShouldShowVideos() && !viewState.getContainerState().getShouldShowOutroPlayer()) {
          return Unit.INSTANCE;
        } else {
          // Kind 1 launches while the current page is below the spotlight count, e.g. page 2 of 3
          // spotlights launches, page 3 does not.
          if (pagerState.getCurrentPage() < viewState.getSpotlights().size()) {
            BuildersKt.c(coroutineScope, null, null, new SpotlightScreenKt$SpotlightScreen$7$1$1(pagerState, index, null), 3);
          }

          ((Function0) onSkipClicked).invoke();
          return Unit.INSTANCE;
        }
      }
      default: {
        int index = page;
        Integer currentPage = pagerState.getCurrentPage();
        ((Function2) state).invoke(currentPage, page);
        // The block receives onSkipClicked cast to PagerState, not the pagerState field, which
        // only supplied the current page above.
        BuildersKt.c(coroutineScope, null, null, new SpotlightScreenKt$SpotlightScreen$5$1$1((PagerState) onSkipClicked, index, null), 3);
        return Unit.INSTANCE;
      }
    }
  }
}
