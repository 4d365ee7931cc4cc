/*
 * Fetches a live video's details for the screen, exposes them as one combined view state, and
 * sends analytics hits for play/pause changes and milestones. Construction starts getVideoInfo,
 * whose result sets the stream URL and, by status, the live flag and playback state. The four
 * mutable flows are merged into viewState, and attachPlayer feeds the player flow. While the
 * status stays LIVE, the fetch repeats every 30 seconds until another status arrives or
 * viewModelScope is cancelled.
 */
package com.lanteren.android.presentation.screen.livevideo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.android.domain.usecase.video.GetLiveVideoUseCase
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoState
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoViewState
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.common.LiveVideoStatus
import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class LiveVideoViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getLiveVideoUseCase: GetLiveVideoUseCase,
    private val tracker: LiveVideoTracker,
) : ViewModel(), LiveVideoViewModel {

    /**
     * Null when the navigation argument is absent; getVideoInfo then asks for LiveVideoId.EMPTY
     * instead.
     */
    private val videoId: String? = savedStateHandle.get<LiveVideoIdUiModel>("VIDEO_ID")?.value

    private val playbackState = MutableStateFlow(LiveVideoState.LOADING)
    private val isLive = MutableStateFlow(false)
    private val streamUrl = MutableStateFlow<String?>(null)
    private val player = MutableStateFlow<ExoPlayer?>(null)

    /**
     * All four sources start with a value, so combine emits as soon as it is collected. Lazily
     * starts the upstream on the first subscriber and keeps it running for the life of
     * viewModelScope; before that, viewState holds the default LiveVideoViewState().
     */
    override val viewState: StateFlow<LiveVideoViewState> = combine(playbackState, isLive, streamUrl, player) { playbackState, isLive, streamUrl, player ->
        LiveVideoViewState(
            liveVideoState = playbackState,
            isLive = isLive,
            videoUrl = streamUrl,
            videoPlayer = player,
        )
    }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            LiveVideoViewState(),
        )

    init {
        getVideoInfo()
    }

    override fun reportPlayingChanged(contentId: String, isPlaying: Boolean) {
        // The status prefix is joined to "live" below, so isPlaying = true gives the label
        // "play_live" and false gives "pause_live".
        val status = if (isPlaying) "play_" else "pause_"
        Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/magazine/fashion_show/$contentId",
            eventLabel = "${status}live",
            eventCategory = "fashion_show",
            eventAction = "live",
            additionalProperties = listOf(AdditionalProperty.ContentId(contentId)),
        ).also { tracker.analytics.sendHit(it) }
    }

    override fun attachPlayer(player: ExoPlayer?) {
        this.player.value = player
    }

    /**
     * Uses the same screen and category as reportPlayingChanged, but the action "replay", and
     * passes the milestone through unchanged as the label.
     */
    override fun trackVideoEvent(contentId: String, milestone: String) {
        Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/magazine/fashion_show/$contentId",
            eventLabel = milestone,
            eventCategory = "fashion_show",
            eventAction = "replay",
            additionalProperties = listOf(AdditionalProperty.ContentId(contentId)),
        ).also { tracker.analytics.sendHit(it) }
    }

    override fun getVideoInfo() {
        viewModelScope.launch {
            // Only the success path updates state. On failure, nothing changes, so a failed first
            // call leaves playbackState at LOADING.
            getLiveVideoUseCase.getLiveVideo(videoId?.let(::LiveVideoId) ?: LiveVideoId.EMPTY)
                .onSuccess { liveVideo ->
                    streamUrl.value = liveVideo.streamUrl

                    // The URL is stored before branching, so every status carries the latest
                    // stream URL. isLive is true only in the LIVE branch.
                    when (liveVideo.liveVideoStatus) {
                        LiveVideoStatus.LIVE -> {
                            isLive.value = true
                            playbackState.value = LiveVideoState.LIVE_VIDEO_PLAYING
                            // After the wait, getVideoInfo launches a fresh coroutine and this one
                            // finishes. This keeps the poll going until a non-LIVE status ends the
                            // chain.
                            delay(30_000L) // Update the video every 30 seconds
                            getVideoInfo()
                        }
                        LiveVideoStatus.LIVE_UPCOMING -> {
                            isLive.value = false
                            playbackState.value = LiveVideoState.WAITING
                        }
                        LiveVideoStatus.LIVE_DONE -> {
                            isLive.value = false
                            playbackState.value = LiveVideoState.LIVE_SHOW_ENDED
                        }
                        LiveVideoStatus.LIVE_REPLAY -> {
                            isLive.value = false
                            playbackState.value = LiveVideoState.REPLAY_VIDEO_PLAYING
                        }
                    }
                }
        }
    }
}
