/*
 * Holds the player screen state. The defaults describe a controller that is not ready yet, with no
 * media, a position of 0 and an unknown duration.
 */
package com.lanteren.android.presentation.screen.audioplayer.model

import com.lanteren.foundation.model.domain.model.audioplayer.PlayerState

data class AudioPlayerControllerUiState(
    val isMediaControllerReady: Boolean = false,
    val playerState: PlayerState? = null,
    val currentMedia: AudioPlayerItemUiModel? = null,
    val currentPosition: Long = 0,
    val totalDuration: Long? = null
)
