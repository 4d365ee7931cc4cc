/*
 * Describes a live video by its required id and status; the countdown instant, stream URL, format
 * and replay video are optional and default to null.
 */
package com.lanteren.android.presentation.screen.feed.models.uimodels

import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoStatusUiModel

import java.time.Instant

data class LiveInfoUiModel(
    val id: LiveVideoIdUiModel,
    val status: LiveVideoStatusUiModel,
    val countdownTimestamp: Instant? = null,
    val streamUrl: String? = null,
    val format: LiveFormatUiModel? = null,
    val replayVideo: String? = null
)
