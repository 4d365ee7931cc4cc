/*
 * Shows the "For You" feed tab, cross-fading between a loading skeleton, an error screen with
 * retry, and the populated feed according to the tab state held in the view state. The caller owns
 * all state and actions and passes them in as a view state plus callbacks; this composable only
 * picks the screen and forwards those callbacks. The list scroll state is kept here, above the
 * animation, so the feed can reuse it whenever it is shown.
 */
package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.feed.models.CalendarEventData
import com.lanteren.android.presentation.screen.feed.models.FeedTabState
import com.lanteren.android.presentation.screen.feed.models.FeedViewState
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveFormatUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Holds no state of its own except the list scroll position; each user action goes straight to a
 * caller-supplied lambda.
 */
@Composable
internal fun FeedForYouScreen(
    viewState: FeedViewState,
    isRefreshing: Boolean,
    snackbarHostState: SnackbarHostState,
    fetchFeedForYou: () -> Unit,
    onOrdersClicked: (TransactionUiModel, TransactionItemUiModel) -> Unit,
    onScrollUpLimitReached: (Boolean) -> Unit,
    onScrollStopped: () -> Unit,
    onLoginClicked: () -> Unit,
    onRegisterClicked: () -> Unit,
    onCardCountdownFinished: (String) -> Unit,
    onCardNotifyMeClicked: (String) -> Unit,
    onCreateAnAlert: (CalendarEventData) -> Unit,
    onCardLiveClicked: (LiveVideoIdUiModel, LiveFormatUiModel) -> Unit,
    onLinkClicked: (ValmeFenUiModel) -> Unit,
    onProductItemClicked: (SkuIdUiModel) -> Unit,
) {
    // Remembered outside AnimatedContent so it is not discarded when the Success branch leaves
    // composition during Loading or Error, letting the feed reuse the same scroll state when it
    // comes back.
    val listState = rememberLazyListState()

    // Keyed on the tab state, so a new fade runs only when that value changes. During a fade the
    // old and new branches are composed at once, and each reads its own forYouState rather than
    // viewState.feedForYou.
    AnimatedContent(
        viewState.feedForYou,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
    ) { forYouState ->
        when (forYouState) {
            is FeedTabState.Loading -> FeedForYouLoadingScreen(viewState.userName, viewState.formattedDate)
            is FeedTabState.Error -> FeedErrorScreen(snackbarHostState, fetchFeedForYou)
            is FeedTabState.Success -> {
                // Read from the lambda's Success value, so a feed that is fading out keeps showing
                // its own items.
                val feedForYou = forYouState.feed
                // Gets the whole view state and the shared list state along with the feed items.
                FeedForYouSuccessScreen(
                    lazyListState = listState,
                    viewState = viewState,
                    feed = feedForYou,
                    onOrdersClicked = onOrdersClicked,
                    onScrollUpLimitReached = onScrollUpLimitReached,
                    onScrollStopped = onScrollStopped,
                    onRetry = onLoginClicked,
                    onDismiss = onRegisterClicked,
                    isPersonalized = isRefreshing,
                    onCountdownFinished = onCardCountdownFinished,
                    onNotifyMeClicked = onCardNotifyMeClicked,
                    onCreateAnAlert = onCreateAnAlert,
                    onLinkClicked = onLinkClicked,
                    onLiveClicked = onCardLiveClicked,
                    onProductItemClicked = onProductItemClicked,
                )
            }
        }
    }
}
