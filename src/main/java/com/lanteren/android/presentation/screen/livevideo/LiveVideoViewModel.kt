package com.lanteren.android.presentation.screen.livevideo

import androidx.media3.exoplayer.ExoPlayer
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoViewState
import kotlinx.coroutines.flow.StateFlow

/**
 * Screen contract of the live video page: the playback state and the player the screen attaches.
 */
interface LiveVideoViewModel {

    val viewState: StateFlow<LiveVideoViewState>

    fun reportPlayingChanged(contentId: String, isPlaying: Boolean)

    fun attachPlayer(player: ExoPlayer?)

    fun trackVideoEvent(contentId: String, milestone: String)

    fun getVideoInfo()
}
