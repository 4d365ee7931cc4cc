/*
 * Connects the audio player controller to the screen. The init block registers a listener, and
 * every callback from it replaces the whole UI state, while onEvent turns screen events into
 * controller commands. Each use case is used only through its audioPlayerController property. The
 * state flow is written from two places, the listener and the PlayerUiChange event. Because each
 * listener callback builds a fresh state, it overwrites any position that PlayerUiChange set
 * before it.
 */
package com.lanteren.android.presentation.screen.audioplayer

import androidx.lifecycle.ViewModel
import com.lanteren.android.domain.usecase.audioplayer.DestroyMediaControllerUseCase
import com.lanteren.android.domain.usecase.audioplayer.GetCurrentPositionUseCase
import com.lanteren.android.domain.usecase.audioplayer.PauseMediaUseCase
import com.lanteren.android.domain.usecase.audioplayer.PlayMediaUseCase
import com.lanteren.android.domain.usecase.audioplayer.ResumeMediaUseCase
import com.lanteren.android.domain.usecase.audioplayer.SeekToPositionUseCase
import com.lanteren.android.domain.usecase.audioplayer.SetMediaControllerCallbackUseCase
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerControllerUiState
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerEvent
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerItemUiModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class AudioPlayerViewModelImpl @Inject constructor(
    setMediaControllerCallbackUseCase: SetMediaControllerCallbackUseCase,
    private val getCurrentPositionUseCase: GetCurrentPositionUseCase,
    private val destroyMediaControllerUseCase: DestroyMediaControllerUseCase,
    private val playMediaUseCase: PlayMediaUseCase,
    private val pauseMediaUseCase: PauseMediaUseCase,
    private val resumeMediaUseCase: ResumeMediaUseCase,
    private val seekToPositionUseCase: SeekToPositionUseCase,
) : ViewModel(), AudioPlayerViewModel {

    /**
     * The interface declares this as a StateFlow, so callers going through AudioPlayerViewModel
     * can only read it. It starts in the default state (not ready, no media) until the first
     * listener callback arrives.
     */
    override val audioPlayerControllerUiState = MutableStateFlow(AudioPlayerControllerUiState())

    init {
        // The listener is registered once, when the view model is constructed. The item is copied
        // field by field, and a null item clears currentMedia.
        setMediaControllerCallbackUseCase.audioPlayerController.addListener { isReady, playerState, item, position, duration ->
            // A negative position counts as 0 and a duration of 0 or less as unknown.
            audioPlayerControllerUiState.value = AudioPlayerControllerUiState(
                isReady,
                playerState,
                item?.let { AudioPlayerItemUiModel(it.duration, it.url, it.image, it.title, it.subtitle) },
                if (position > 0L) position else 0L,
                if (duration > 0L) duration else null,
            )
        }
    }

    override fun destroyMediaController() {
        destroyMediaControllerUseCase.audioPlayerController.destroy()
    }

    override fun onEvent(event: AudioPlayerEvent) {
        when (event) {
            AudioPlayerEvent.Play -> playMediaUseCase.audioPlayerController.resume()
            AudioPlayerEvent.Pause -> pauseMediaUseCase.audioPlayerController.pause()
            AudioPlayerEvent.Resume -> resumeMediaUseCase.audioPlayerController.resume()
            // Skips 15000 forward from the position read at this moment, so from a position of
            // 20000 the seek target is 35000.
            AudioPlayerEvent.GoAhead -> {
                val position = getCurrentPositionUseCase.audioPlayerController.currentPosition
                seekToPositionUseCase.audioPlayerController.seekTo(position + 15000)
            }
            AudioPlayerEvent.GoBack -> {
                val position = getCurrentPositionUseCase.audioPlayerController.currentPosition
                seekToPositionUseCase.audioPlayerController.seekTo(position - 15000)
            }
            // Refreshes only currentPosition, because update copies the latest value and keeps all
            // its other fields.
            AudioPlayerEvent.PlayerUiChange ->
                audioPlayerControllerUiState.update {
                    it.copy(
                        currentPosition = getCurrentPositionUseCase.audioPlayerController.currentPosition
                    )
                }
            // Pausing before seeking to 0 leaves the player stopped at the start instead of
            // playing from there.
            AudioPlayerEvent.Reset -> {
                pauseMediaUseCase.audioPlayerController.pause()
                seekToPositionUseCase.audioPlayerController.seekTo(0)
            }
            is AudioPlayerEvent.SeekTo -> seekToPositionUseCase.audioPlayerController.seekTo(event.position)
        }
    }
}
