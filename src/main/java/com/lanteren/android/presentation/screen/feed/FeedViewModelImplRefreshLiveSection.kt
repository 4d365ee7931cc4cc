/*
 * Re-fetches one live video and swaps its card into the discover and for-you feeds that are
 * already loaded, leaving the rest of each feed as it is. The result is mapped once to a live-info
 * UI model and a UI id, and both tab updates reuse those two values. If the fetch fails, neither
 * tab changes.
 */
package com.lanteren.android.presentation.screen.feed

import com.lanteren.android.presentation.screen.feed.models.FeedTabState
import com.lanteren.android.presentation.screen.feed.models.mappers.toLiveInfoUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import kotlinx.coroutines.flow.update

/**
 * To make sure to refresh only LiveVideo card in FEED
 */
internal suspend fun FeedViewModelImpl.refreshLiveSection(videoId: String?) {
    // A null videoId is still requested, as LiveVideoId.EMPTY, instead of skipping the call.
    val id = videoId?.let { LiveVideoId(it) } ?: LiveVideoId.EMPTY

    liveVideoUseCase.getLiveVideo(id)
        .onSuccess { liveInfo ->
            val liveInfoUiModel = liveInfo.toLiveInfoUiModel()
            val liveVideoId = with(LiveVideoIdUiModel) { liveInfo.liveVideoId.toUiModel() }

            discoverTabState.update {
                // Tabs that are not Success are returned unchanged, so a refresh never turns a
                // loading or error tab into a loaded one.
                if (it is FeedTabState.Success) {
                    FeedTabState.Success(
                        replaceLiveCardInFeed(it.feed, liveVideoId, liveInfoUiModel),
                    )
                } else {
                    it
                }
            }

            forYouTabState.update {
                if (it is FeedTabState.Success) {
                    FeedTabState.Success(
                        replaceLiveCardInFeed(it.feed, liveVideoId, liveInfoUiModel),
                    )
                } else {
                    it
                }
            }
        }
}
