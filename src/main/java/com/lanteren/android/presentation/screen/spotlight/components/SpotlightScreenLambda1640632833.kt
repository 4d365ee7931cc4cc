/*
 * Renders SpotlightScreen over the spotlightMock slides with a container state that has a top zone
 * and a fixed set of page-transition flags. transitionFromNextPage and transitionToPreviousPage
 * are true, while transitionFromPreviousPage and transitionToNextPage are false. topZoneVisible
 * and videoPlaying are not passed, so they take SpotlightViewState's defaults. All fourteen
 * callbacks are empty lambdas, so any event the screen raises is ignored and the state stays as
 * built.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightContainerStateUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightViewState
import com.lanteren.android.presentation.screen.spotlight.models.spotlightMock

/**
 * hasTopZone and all four transition flags are pinned explicitly, so flipping any one of them
 * hands SpotlightScreen a different combination to draw. Any field of
 * SpotlightContainerStateUiModel not named here keeps its default. The state is not remembered, so
 * it is rebuilt on each run of the body, with the same values each time.
 */
internal val SpotlightScreenLambda1640632833: @Composable () -> Unit = {
        val uiState = SpotlightViewState(
        slides = spotlightMock.slides,
        containerState =             SpotlightContainerStateUiModel(
                hasTopZone = true,
                transitionFromPreviousPage = false,
                transitionToNextPage = false,
                transitionFromNextPage = true,
                transitionToPreviousPage = true,
            ),
        )
        val onSlideActiveIndexChanged: (Int) -> Unit = {}
        val onTopZoneListChanged: (Int, String) -> Unit = { _, _ -> }
        val onAutomaticNextPageTriggered: () -> Unit = {}
        val onTapLeftRequested: (Int, String) -> Unit = { _, _ -> }
        val onTapRightWithDisabledRequested: () -> Unit = {}
        val onTapRightRequested: () -> Unit = {}
        val onTopZoneHiddenRequested: (Int) -> Unit = {}
        val onTopZoneClosedRequested: () -> Unit = {}
        val onSpotlightScreenClosedRequested: () -> Unit = {}
        val onRefreshRequested: () -> Unit = {}
        val onLoadSlideMentionsRequested: (Int, String) -> Unit = { _, _ -> }
        val onCategoryClicked: (String) -> Unit = {}
        val onMentionClicked: (String) -> Unit = {}
        val onVideoRetryRequested: (String) -> Unit = {}

        SpotlightScreen(
            uiState = uiState,
            onSlideActiveIndexChanged = onSlideActiveIndexChanged,
            onTopZoneListChanged = onTopZoneListChanged,
            onAutomaticNextPageTriggered = onAutomaticNextPageTriggered,
            onTapLeftRequested = onTapLeftRequested,
            onTapRightWithDisabledRequested = onTapRightWithDisabledRequested,
            onTapRightRequested = onTapRightRequested,
            onTopZoneHiddenRequested = onTopZoneHiddenRequested,
            onTopZoneClosedRequested = onTopZoneClosedRequested,
            onSpotlightScreenClosedRequested = onSpotlightScreenClosedRequested,
            onRefreshRequested = onRefreshRequested,
            onLoadSlideMentionsRequested = onLoadSlideMentionsRequested,
            onCategoryClicked = onCategoryClicked,
            onMentionClicked = onMentionClicked,
            onVideoRetryRequested = onVideoRetryRequested,
        )
}
