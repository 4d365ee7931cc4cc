/*
 * Shows the spotlight slides in a horizontal pager, one SpotlightHotSpots per page, and passes the
 * container state and animation flags down to each page. The caller owns the PagerState and the
 * list. The pager's page count comes from that state, not from the list, so pages with no matching
 * slide render nothing. Swiping is allowed or blocked from the container state.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightContainerStateUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightSlideUiModel

/**
 * Preview with an empty slide list and a one-page pager state, so the single page takes the empty
 * branch and draws nothing.
 */
@Preview
@Composable
private fun PreviewSpotlightList() {
    LVAppDalteTiaTheme {
        SpotlightList(
            modifier = Modifier,
            spotlightList = listOf<SpotlightSlideUiModel>(),
            onHotSpotClick = {},
            animateHotspots = false,
            containerState = SpotlightContainerStateUiModel(),
            pagerState = rememberPagerState(pageCount = { 1 }),
            hotspotAlreadyAnimatedTab = setOf(),
            onHotspotAnimationOneByOneFinished = {},
        )
    }
}

@Composable
fun SpotlightList(
    modifier: Modifier = Modifier,
    spotlightList: List<SpotlightSlideUiModel>,
    onHotSpotClick: (index: Int) -> Unit,
    containerState: SpotlightContainerStateUiModel,
    animateHotspots: Boolean,
    pagerState: PagerState,
    hotspotAlreadyAnimatedTab: Set<String>,
    onHotspotAnimationOneByOneFinished: () -> Unit
) {
    // Wrapping currentPage in derivedStateOf means reads of it only trigger recomposition when the
    // page index changes.
    val currentPageState =
        remember { derivedStateOf { pagerState.currentPage } }

    // beyondViewportPageCount = 1 keeps one neighbouring page composed on each side. Swiping is
    // blocked while videos show, unless the outro player is showing: shouldShowVideos true with
    // outro false gives false, and every other combination gives true.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        beyondViewportPageCount = 1,
        userScrollEnabled = !containerState.shouldShowVideos || containerState.shouldShowOutroPlayer
    ) { page ->
        if (spotlightList.isNotEmpty() && page < spotlightList.size)
            // Guards against the pager having more pages than slides. For example, a page count of
            // 3 with 2 slides leaves page 2 blank.
            with(spotlightList[page]) {
                // isSelected is true only for the current page once scrolling has stopped, so
                // mid-swipe every page is unselected. isEnabled depends on whether this slide's id
                // is in the set of already-animated tabs. The caller's animation-finished callback
                // is passed in as onClick.
                SpotlightHotSpots(
                    modifier = Modifier.fillMaxSize(),
                    theme = theme,
                    asset = asset,
                    hotspotList = hotspots,
                    onHotspotClick = onHotSpotClick,
                    aspectRatio = this.assetRatio,
                    isSelected = page == currentPageState.value && !pagerState.isScrollInProgress,
                    isEnabled = hotspotAlreadyAnimatedTab.contains(this.id),
                    isVisible = containerState.shouldShowBackground,
                    isLocked = animateHotspots,
                    onClick = onHotspotAnimationOneByOneFinished
                )
            }
    }
}
