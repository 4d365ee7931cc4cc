package com.lanteren.android.presentation.screen.story.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

/**
 * Use to scroll to the next slide with Animation. The decision whether to scroll to the next slide
 * is in the caller.
 */
suspend fun scrollToNextSlide(pagerState: PagerState, currentSlideIndex: MutableIntState) {
    // Scrolls to whatever index the caller has already stored, so currentSlideIndex must be
    // updated before calling this.
    pagerState.animateScrollToPage(currentSlideIndex.intValue)
}
