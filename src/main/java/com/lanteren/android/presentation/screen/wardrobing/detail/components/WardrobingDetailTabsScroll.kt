/*
 * Suspends until the pager has jumped, with no animation, to the index selected in the segmented
 * control, so it must run inside a coroutine.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.components

import androidx.compose.foundation.pager.PagerState
import com.lanteren.android.daltetia.ui.theme.molecules.SegmentedControlState

suspend fun scrollToSelectedSegment(
    pagerState: PagerState,
    segmentedControlState: SegmentedControlState
) {
    pagerState.scrollToPage(page = segmentedControlState.currentIndex)
}
