/*
 * Defines the audio player screen's contract: a read-only player state stream, a call to destroy
 * the media controller, and one entry point for screen events.
 */
package com.lanteren.android.presentation.screen.audioplayer

import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerControllerUiState
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerEvent
import kotlinx.coroutines.flow.StateFlow

interface AudioPlayerViewModel {
    val audioPlayerControllerUiState: StateFlow<AudioPlayerControllerUiState>

    fun destroyMediaController()
    fun onEvent(event: AudioPlayerEvent)
}
