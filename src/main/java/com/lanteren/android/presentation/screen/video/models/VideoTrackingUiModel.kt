package com.lanteren.android.presentation.screen.video.models

/**
 * Represents tracking events for video playback.
 */
sealed interface VideoTrackingUiModel {
    /**
     * Video playback started
     */
    data object VideoStarted : VideoTrackingUiModel

    /**
     * Video playback completed
     */
    data object VideoCompleted : VideoTrackingUiModel

    /**
     * Video milestone reached
     */
    data class MilestonePassed(val milestone: String) : VideoTrackingUiModel
}
