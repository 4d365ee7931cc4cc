/*
 * Renders SpotlightScreen with one fixed state: the slides from spotlightMock, the top zone
 * visible, video playing and a SpotlightContainerStateUiModel built entirely from its defaults.
 * Each of the fourteen callbacks is an empty lambda, so a tap, page change, refresh, retry or
 * mention-load event reaches the screen's handler and does nothing. No code here changes uiState
 * after it is built.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightContainerStateUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightViewState
import com.lanteren.android.presentation.screen.spotlight.models.spotlightMock

/**
 * uiState is created in the body without remember, so every run of the body builds a new
 * SpotlightViewState, and any of its fields not named here takes its default. The two-argument
 * callbacks are written { _, _ -> } because a Kotlin lambda with more than one parameter must
 * declare them. The one-argument ones can be a bare {} with an implicit it.
 */
internal val SpotlightScreenLambda1230817513: @Composable () -> Unit = {
        val uiState = SpotlightViewState(
        slides = spotlightMock.slides,
        topZoneVisible = true,
        videoPlaying = true,
        containerState = SpotlightContainerStateUiModel(),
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
