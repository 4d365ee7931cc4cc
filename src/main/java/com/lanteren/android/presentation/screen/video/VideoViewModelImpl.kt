/*
 * Turns a video screen's saved-state arguments into an observable view state and reports playback
 * analytics. Initialization copies the URLs, start position and tracking origin from
 * SavedStateHandle into mutable state flows, and three of those flows are combined into the
 * VideoViewState the screen observes. The player side calls trackVideoMilestones with each batch
 * of events. That method uses one-shot flags to pick at most one event to report and launches
 * sendTrackingEvent, which builds a Hit from the stored content id and tracking origin.
 */
package com.lanteren.android.presentation.screen.video

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.video.models.VideoTrackingUiModel
import com.lanteren.android.presentation.screen.video.models.VideoViewState
import com.lanteren.android.presentation.utils.TrackingFrom
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class VideoViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val tracker: AnalyticsTracker,
    private val logger: Logger
) :
    ViewModel(),
    VideoViewModel {
    /**
     * The action strings become the hit's eventAction, and the percentages scale the player's
     * duration into milestone positions.
     */
    companion object {
        private const val ANALYTICS_CATEGORY = "video"
        private const val ANALYTICS_TYPE = "video"
        private const val VIDEO_START_EVENT = "video_started"
        private const val VIDEO_MILESTONE_EVENT_25 = "milestone_25"
        private const val VIDEO_MILESTONE_EVENT_50 = "milestone_50"
        private const val VIDEO_MILESTONE_EVENT_75 = "milestone_75"
        private const val VIDEO_FINISH_EVENT = "video_completed"
        private const val NUMBER_PERCENT_25 = 25
        private const val NUMBER_PERCENT_50 = 50
        private const val NUMBER_PERCENT_75 = 75
        private const val NUMBER_PERCENT_100 = 100
        private const val VIDEO_LOG_TAG = "VideoActivity"
    }

    /*
    *
    * Tracking
    *
    * */
    private var hasStarted = false
    /**
     * Each flag is set to true once and never reset, so each event is reported at most once for
     * the life of this ViewModel.
     */
    private var hasCompleted = false
    private var hasReached25 = false
    private var hasReached50 = false
    private var hasReached75 = false
    /**
     * Assigned only in init from the launch arguments, and either may be null; the hit then
     * carries a null screen or label.
     */
    private val trackingFrom: TrackingFrom?
    private val trackingName: String?

    private fun sendTrackingEvent(model: VideoTrackingUiModel) {
        // Prefers the explicit or URL-derived id, then the full video URL, then an empty string,
        // so a hit is still sent with no identifying data.
        val contentId = contentIdFlow.value ?: videoUrlFlow.value ?: ""
        val screen = trackingFrom?.eventScreen
        val action = when (model) {
            is VideoTrackingUiModel.VideoStarted -> {
                VIDEO_START_EVENT
            }

            is VideoTrackingUiModel.VideoCompleted -> {
                VIDEO_FINISH_EVENT
            }

            is VideoTrackingUiModel.MilestonePassed -> {
                model.milestone
            }
        }
        // Screen and label come from the launch arguments, while the category and content type are
        // both the fixed "video" constant.
        val hit: Hit = Hit.EventHit.DefaultEventHit(
            eventScreen = screen,
            eventLabel = trackingName,
            eventCategory = ANALYTICS_CATEGORY,
            eventAction = action,
            additionalProperties = listOf(
                AdditionalProperty.ContentType(ANALYTICS_TYPE),
                AdditionalProperty.ContentId(contentId)
            )
        )
        tracker.sendHit(hit)
    }
    /*
    *
    * Flow
    *
    * */
    private val contentIdFlow = MutableStateFlow<String?>(null)
    private val videoUrlFlow = MutableStateFlow<String?>(null)
    private val srtUrlFlow = MutableStateFlow<String?>(null)
    private val playPositionFlow = MutableStateFlow<Long>(0L)

    /**
     * contentIdFlow is left out of this combination, so it feeds only analytics. Lazily starts
     * collecting at the first subscriber, and the all-null initial value shows until combine
     * emits.
     */
    private val viewStateFlow: StateFlow<VideoViewState> = combine(
        videoUrlFlow,
        srtUrlFlow,
        playPositionFlow
    ) { videoUrl, subtitlesUrl, videoPlayPosition ->
        VideoViewState(
            videoUrl = videoUrl,
            subtitlesUrl = subtitlesUrl,
            videoPlayPosition = videoPlayPosition
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = VideoViewState(
            videoUrl = null,
            subtitlesUrl = null,
            videoPlayPosition = 0
        )
    )

    override val viewState: StateFlow<VideoViewState>
        get() = viewStateFlow

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the flow properties it writes to.
     */
    init {
        val videoUrl = savedStateHandle.get<String?>("extra_url")
        val videoId = savedStateHandle.get<String?>("identifier")
        trackingFrom = savedStateHandle.get<TrackingFrom?>("extra_tracking_from")
        trackingName = savedStateHandle.get<String?>("VIDEO_TRACKING_NAME")
        val subtitlesUrl = savedStateHandle.get<String?>("extra_url_srt")
        // The position argument is read as an Int and widened to Long, and a missing value becomes
        // 0.
        val currentPosition = savedStateHandle.get<Int?>("EXTRA_CURRENT_PLAY_POSITION")
        videoUrlFlow.value = videoUrl
        srtUrlFlow.value = subtitlesUrl
        playPositionFlow.value = currentPosition?.toLong() ?: 0
        /*
         * Without an explicit identifier, take the numeric video id from the player URL
         */
        if (videoId != null) {
            contentIdFlow.value = videoId
        } else {
            // Captures the first numeric path segment after /mp4/, so a matching URL whose path is
            // /mp4/123/456/abc yields "123". Because of the $ anchor, a URL with a trailing query
            // string does not match and contentIdFlow stays null.
            val pVideoId = Pattern.compile(
                "^https?://player.media.example/mp4/(\\d+)/\\d+/[a-zA-Z\\d]+$"
            )
            val mVideoId = if (videoUrl != null) pVideoId.matcher(videoUrl) else null
            if (mVideoId != null && mVideoId.find()) {
                contentIdFlow.value = mVideoId.group(1)
            }
        }
    }

    override fun trackVideoMilestones(player: Player, events: Player.Events) {
        // Reports the start, each milestone and the completion once, at most one per player event
        if (player.isPlaying) {
            // Milestones are evaluated only when the batch holds one of these state-change events,
            // not on position progress alone.
            if (events.containsAny(
                    Player.EVENT_IS_LOADING_CHANGED,
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED,
                    Player.EVENT_IS_PLAYING_CHANGED
                )
            ) {
                // Integer arithmetic on the duration: for a duration of 200000, milestone25 =
                // 50000, milestone50 = 100000, milestone75 = 150000 and milestone90 = 180000.
                val milestone25 = (player.duration * NUMBER_PERCENT_25) / NUMBER_PERCENT_100
                val milestone50 = (player.duration * NUMBER_PERCENT_50) / NUMBER_PERCENT_100
                val milestone75 = (player.duration * NUMBER_PERCENT_75) / NUMBER_PERCENT_100
                val milestone90 = (player.duration * 90) / NUMBER_PERCENT_100
                // The else-if chain sends at most one event per call. If playback is first seen
                // past 50%, the start is sent now, and the 25% and 50% milestones follow on the
                // next two qualifying calls.
                if (player.currentPosition > 0 && !hasStarted) {
                    hasStarted = true
                    // The flag is set before launching, so a repeat call made before the coroutine
                    // runs cannot send the start twice.
                    viewModelScope.launch {
                        sendTrackingEvent(VideoTrackingUiModel.VideoStarted)
                        logger.logSafeD(VIDEO_LOG_TAG, "Video started")
                    }
                } else if (player.currentPosition > milestone25 && !hasReached25) {
                    hasReached25 = true
                    trackMilestone(VIDEO_MILESTONE_EVENT_25)
                } else if (player.currentPosition > milestone50 && !hasReached50) {
                    hasReached50 = true
                    trackMilestone(VIDEO_MILESTONE_EVENT_50)
                } else if (player.currentPosition > milestone75 && !hasReached75) {
                    hasReached75 = true
                    trackMilestone(VIDEO_MILESTONE_EVENT_75)
                } else if (player.currentPosition > milestone90 && !hasCompleted) {
                    hasCompleted = true
                    viewModelScope.launch {
                        sendTrackingEvent(VideoTrackingUiModel.VideoCompleted)
                        logger.logSafeD(VIDEO_LOG_TAG, "Video completed")
                    }
                }
            }
        }
    }

    /**
     * Repeats the launch-and-log pattern used inline for start and completion, passing the
     * milestone string through as the hit's eventAction.
     */
    private fun trackMilestone(milestone: String) {
        viewModelScope.launch {
            sendTrackingEvent(VideoTrackingUiModel.MilestonePassed(milestone))
            logger.logSafeD(VIDEO_LOG_TAG, "Milestone passed: $milestone")
        }
    }
}
