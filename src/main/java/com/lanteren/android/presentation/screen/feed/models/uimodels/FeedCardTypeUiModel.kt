/*
 * Three feed card kinds, each carrying only its own data; being sealed, when-expressions over it
 * can be exhaustive.
 */
package com.lanteren.android.presentation.screen.feed.models.uimodels

import java.time.Instant

sealed class FeedCardTypeUiModel {
    data class Simple(
        val assetLayout: AssetLayoutUiModel = AssetLayoutUiModel.FULL_WIDTH
    ) : FeedCardTypeUiModel()

    /**
     * isOnCountdown is private, yet as a constructor property it still counts in equals, hashCode
     * and toString.
     */
    data class Event(
        val deadline: Instant?,
        private val isOnCountdown: Boolean
    ) : FeedCardTypeUiModel()

    data class Live(
        val liveInfo: LiveInfoUiModel,
        val format: LiveFormatUiModel,
        private val isOnCountdown: Boolean
    ) : FeedCardTypeUiModel()
}
