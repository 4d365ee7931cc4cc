/*
 * Chooses the body of the discover tab from the discover tab state in the feed view state, and
 * cross-fades between a loading placeholder, an error view with a retry button, and the loaded
 * feed. Data comes in through the view state and leaves through the callbacks, which are passed on
 * unchanged. The retry button calls fetchFeedDiscover, and the loaded screen receives every other
 * callback. One list scroll state is created above the animation and handed to the loaded screen.
 */
package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.feed.models.CalendarEventData
import com.lanteren.android.presentation.screen.feed.models.FeedTabState
import com.lanteren.android.presentation.screen.feed.models.FeedViewState
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveFormatUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * The refresh flag is not read anywhere except in the success branch, where it is passed as the
 * a11yEnabled argument.
 */
@Composable
fun FeedDiscoverScreen(
    viewState: FeedViewState,
    isRefreshing: Boolean,
    snackbarHostState: SnackbarHostState,
    fetchFeedDiscover: () -> Unit,
    onScrollUpLimitReached: (Boolean) -> Unit,
    onScrollStopped: () -> Unit,
    onCardCountdownFinished: (contentId: String) -> Unit,
    onCardNotifyMeClicked: (contentId: String) -> Unit,
    onCreateAnAlert: (event: CalendarEventData) -> Unit,
    onCardLiveClicked: (id: LiveVideoIdUiModel, format: LiveFormatUiModel) -> Unit,
    onLinkClicked: (link: ValmeFenUiModel) -> Unit,
    onProductItemClicked: (data: SkuIdUiModel) -> Unit,
) {
    // This is remembered outside the AnimatedContent lambda, so every Success content gets the
    // same scroll state, including when a refreshed feed replaces an earlier one. If it were
    // created inside the lambda, each target state would get its own scroll position.
    val listState: LazyListState = rememberLazyListState()

    // A transition runs only when the new tab state is not equal to the current one. During the
    // fade, the outgoing content and the incoming content are both composed.
    AnimatedContent(
        targetState = viewState.feedDiscover,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
    ) { state ->
        when (state) {
            is FeedTabState.Loading -> {
                FeedDiscoverLoadingScreen()
            }

            is FeedTabState.Error -> {
                // The snackbar host is passed through to the error view, and the retry button
                // calls the same fetch that the caller supplies.
                FeedErrorScreen(
                    snackbarHostState = snackbarHostState,
                    onActionClicked = fetchFeedDiscover
                )
            }

            is FeedTabState.Success -> {
                // Only the feed comes from the animated state, which during a fade may still be
                // the outgoing value. The colour scheme, the last viewed products and the
                // accessibility settings are always read from the current view state.
                FeedDiscoverSuccessScreen(
                    lazyListState = listState,
                    scheme = viewState.colorScheme,
                    feed = state.feed,
                    lastViewedProducts = viewState.lastViewedProducts,
                    a11yEnabled = isRefreshing,
                    a11ySettings = viewState.a11ySettings,
                    onScrollUpLimitReached = onScrollUpLimitReached,
                    onScrollStopped = onScrollStopped,
                    onCountdownFinished = onCardCountdownFinished,
                    onNotifyMeClicked = onCardNotifyMeClicked,
                    onCreateAnAlert = onCreateAnAlert,
                    onLiveClicked = onCardLiveClicked,
                    onLinkClicked = onLinkClicked,
                    onProductItemClicked = onProductItemClicked,
                )
            }
        }
    }
}
