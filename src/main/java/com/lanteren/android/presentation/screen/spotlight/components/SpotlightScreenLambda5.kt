/*
 * Renders SpotlightScreen with a container state that has a top zone, transitionFromNextPage and
 * transitionToPreviousPage set, and transitionFromPreviousPage and transitionToNextPage cleared.
 * It also passes a downloadedSlideIds set holding the ids of the first two spotlightMock slides.
 * Slides from index 2 onward are left out of that set, so the screen gets slides both in and out
 * of it at once. Every callback is an empty lambda, and nothing here changes viewState after it is
 * built.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightContainerStateUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightViewState
import com.lanteren.android.presentation.screen.spotlight.models.spotlightMock

/**
 * slides[0] and slides[1] need spotlightMock.slides to hold at least two entries; with fewer, the
 * indexing throws when the body runs. For example, for slides with ids a, b and c,
 * downloadedSlideIds is {a, b}. If the first two ids were equal, the set would hold just one. The
 * hidden, closed and screen-closed callbacks have shorter local names but are passed to the
 * onTopZoneHiddenRequested, onTopZoneClosedRequested and onSpotlightScreenClosedRequested
 * parameters.
 */
internal val SpotlightScreenLambda5: @Composable () -> Unit = {
        val slides = spotlightMock.slides
        val containerState = SpotlightContainerStateUiModel(
            hasTopZone = true,
            transitionFromPreviousPage = false,
            transitionToNextPage = false,
            transitionFromNextPage = true,
            transitionToPreviousPage = true,
        )
        val viewState = SpotlightViewState(
            slides = slides,
            containerState = containerState,
                downloadedSlideIds = setOf(spotlightMock.slides[0].id, spotlightMock.slides[1].id),
        )
        val onSlideActiveIndexChanged: (Int) -> Unit = {}
        val onTopZoneListChanged: (Int, String) -> Unit = { _, _ -> }
        val onAutomaticNextPageTriggered: () -> Unit = {}
        val onTapLeftRequested: (Int, String) -> Unit = { _, _ -> }
        val onTapRightWithDisabledRequested: () -> Unit = {}
        val onTapRightRequested: () -> Unit = {}
        val onTopZoneHidden: (Int) -> Unit = {}
        val onTopZoneClosed: () -> Unit = {}
        val onSpotlightScreenClosed: () -> Unit = {}
        val onRefreshRequested: () -> Unit = {}
        val onLoadSlideMentionsRequested: (Int, String) -> Unit = { _, _ -> }
        val onCategoryClicked: (String) -> Unit = {}
        val onMentionClicked: (String) -> Unit = {}
        val onVideoRetryRequested: (String) -> Unit = {}

        SpotlightScreen(
            uiState = viewState,
            onSlideActiveIndexChanged = onSlideActiveIndexChanged,
            onTopZoneListChanged = onTopZoneListChanged,
            onAutomaticNextPageTriggered = onAutomaticNextPageTriggered,
            onTapLeftRequested = onTapLeftRequested,
            onTapRightWithDisabledRequested = onTapRightWithDisabledRequested,
            onTapRightRequested = onTapRightRequested,
            onTopZoneHiddenRequested = onTopZoneHidden,
            onTopZoneClosedRequested = onTopZoneClosed,
            onSpotlightScreenClosedRequested = onSpotlightScreenClosed,
            onRefreshRequested = onRefreshRequested,
            onLoadSlideMentionsRequested = onLoadSlideMentionsRequested,
            onCategoryClicked = onCategoryClicked,
            onMentionClicked = onMentionClicked,
            onVideoRetryRequested = onVideoRetryRequested,
        )
}
