/*
 * A plain JVM test over AudioPlayerViewModelImpl, whose seven use cases all share one hand-written
 * controller. That controller records seek, pause and resume calls and keeps the callback the view
 * model registers when it is built. The test invokes that callback to push a player update and
 * checks the resulting UI state. It then sends four events and compares the recorded calls in
 * order.
 */
package com.lanteren.android.presentation.screen.audioplayer

import com.lanteren.android.domain.service.audioplayer.AudioPlayerController
import com.lanteren.android.domain.usecase.audioplayer.DestroyMediaControllerUseCase
import com.lanteren.android.domain.usecase.audioplayer.GetCurrentPositionUseCase
import com.lanteren.android.domain.usecase.audioplayer.PauseMediaUseCase
import com.lanteren.android.domain.usecase.audioplayer.PlayMediaUseCase
import com.lanteren.android.domain.usecase.audioplayer.ResumeMediaUseCase
import com.lanteren.android.domain.usecase.audioplayer.SeekToPositionUseCase
import com.lanteren.android.domain.usecase.audioplayer.SetMediaControllerCallbackUseCase
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerEvent
import com.lanteren.foundation.model.domain.model.audioplayer.AudioPlayerItem
import com.lanteren.foundation.model.domain.model.audioplayer.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AudioPlayerViewModelImplTest {

    /**
     * Controller calls in the order they arrive, such as "seek 55000".
     */
    private val calls = mutableListOf<String>()
    /**
     * Set only by addListener; it must be registered while the view model is built, or listener!!
     * in the test throws.
     */
    private var listener: ((Boolean, PlayerState, AudioPlayerItem?, Long, Long) -> Unit)? = null

    private val controller = object : AudioPlayerController {
        override fun loadItems(audioPlayerItem: AudioPlayerItem) = Unit
        override fun seekTo(positionInMillis: Long) { calls += "seek $positionInMillis" }
        override fun pause() { calls += "pause" }
        override fun resume() { calls += "resume" }
        override fun stop() = Unit
        override fun addListener(callback: (Boolean, PlayerState, AudioPlayerItem?, Long, Long) -> Unit) { listener = callback }
        override fun destroy() = Unit
        override val mediaControllerCallback get() = listener
        // Fixed at 40000 ms; the skip events seek from it: 40000 + 15000 = 55000 forward and 40000
        // − 15000 = 25000 back.
        override val currentPosition = 40_000L
    }

    /**
     * Declared after controller, so the controller already exists when this initializer runs.
     */
    private val viewModel = AudioPlayerViewModelImpl(
        SetMediaControllerCallbackUseCase(controller),
        GetCurrentPositionUseCase(controller),
        DestroyMediaControllerUseCase(controller),
        PlayMediaUseCase(controller),
        PauseMediaUseCase(controller),
        ResumeMediaUseCase(controller),
        SeekToPositionUseCase(controller),
    )

    @Test
    fun playerUpdatesReachTheStateAndControlsDriveThePlayer() {
        val item = AudioPlayerItem(120_000L, "https://audio/1.mp3", null, "Title", "Sub")
        // A negative position counts as 0 and an unknown (0) duration as none.
        listener!!(true, PlayerState.PLAYING, item, -5L, 0L)
        val state = viewModel.audioPlayerControllerUiState.value
        assertEquals(PlayerState.PLAYING, state.playerState)
        assertEquals("Title", state.currentMedia?.title)
        assertEquals(0L, state.currentPosition)
        assertNull(state.totalDuration)

        viewModel.onEvent(AudioPlayerEvent.Play)
        viewModel.onEvent(AudioPlayerEvent.GoAhead)
        viewModel.onEvent(AudioPlayerEvent.GoBack)
        viewModel.onEvent(AudioPlayerEvent.Reset)
        // Play reaches the player as resume, GoAhead as seek 55000, GoBack as seek 25000, and
        // Reset as pause followed by seek 0.
        assertEquals(listOf("resume", "seek 55000", "seek 25000", "pause", "seek 0"), calls)
    }
}
