/*
 * Registers the two feed tabs as Navigation Compose destinations and forwards one shared set of
 * screen state and callbacks to each tab's content. Both destinations read the same FeedViewState
 * and isRefreshing flag. Only the ForYou destination receives the order, scroll-to-top and error
 * callbacks, which the Discover destination is not given.
 */
package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.screen.feed.models.FeedViewState

internal fun NavGraphBuilder.feedNavGraph(
    state: FeedViewState,
    isRefreshing: Boolean,
    snackbarHostState: SnackbarHostState,
    onRefresh: () -> Unit,
    onItemClick: (FeedItemUiModel) -> Unit,
    onBack: () -> Unit,
    onTabSelected: (FeedType) -> Unit,
    onSearch: (String) -> Unit,
    onFilter: (String) -> Unit,
    onSectionAction: (String, SectionActionUi) -> Unit,
    onShare: (FeedItemUiModel) -> Unit,
    onFavorite: (FeedItemUiModel) -> Unit,
    onDismiss: () -> Unit,
    onOrderAction: (OrderActionType, String) -> Unit,
    onScrollTop: () -> Unit,
    onError: () -> Unit,
) {
    // The route is the serializable FeedRoutes.Discover object, so the destination is matched by
    // type rather than by a route string.
    composable<FeedRoutes.Discover> {
        FeedDiscoverNavContent(
            state = state,
            isRefreshing = isRefreshing,
            snackbarHostState = snackbarHostState,
            onRefresh = onRefresh,
            onItemClick = onItemClick,
            onBack = onBack,
            onTabSelected = onTabSelected,
            onSearch = onSearch,
            onFilter = onFilter,
            onSectionAction = onSectionAction,
            onShare = onShare,
            onFavorite = onFavorite,
        )
    }
    composable<FeedRoutes.ForYou> {
        // Named arguments map the caller's callbacks onto parameters of the For You content whose
        // names do not always match, so check both sides when rewiring one.
        FeedForYouNavContent(
            state = state,
            isRefreshing = isRefreshing,
            snackbarHostState = snackbarHostState,
            onRetry = onDismiss,
            onOrderAction = onOrderAction,
            onItemClick = onItemClick,
            onBack = onBack,
            onScrollTop = onScrollTop,
            onDismiss = onError,
            onTabSelected = onTabSelected,
            onSearch = onSearch,
            onFilter = onFilter,
            onSectionAction = onSectionAction,
            onShare = onShare,
            onFavorite = onFavorite,
        )
    }
}
