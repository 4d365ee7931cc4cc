/*
 * Result of loading one feed tab: a feed on success, or loading, or error; Success defaults to
 * FeedUiModel().
 */
package com.lanteren.android.presentation.screen.feed.models

import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedUiModel

sealed class FeedTabState {
    data class Success(val feed: FeedUiModel = FeedUiModel()) : FeedTabState()
    data object Loading : FeedTabState()
    data object Error : FeedTabState()
}
