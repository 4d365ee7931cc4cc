package com.lanteren.android.presentation.screen.story.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

/**
 * Use to scroll to the previous slide with Animation. The decision whether to scroll to the
 * previous slide is in the caller.
 */
suspend fun scrollToPreviousSlide(pagerState: PagerState, currentSlideIndex: MutableIntState) {
    // Same as the next scroll: the index must already be decremented by the caller, because this
    // only animates to the stored value.
    pagerState.animateScrollToPage(currentSlideIndex.intValue)
}
