package com.lanteren.foundation.model.domain.model.connectivity.sync

/**
 * The Watch Tutorial class is used to represent a watch tutorial.
 * A tutorial may have a video, in which case the [videoUrl] field is available.
 * A tutorial video may have subtitles, in which case the [videoSubtitlesUrl] field is available.
 *
 * @property id The tutorial's unique id.
 * @property title The tutorial's title.
 * @property videoUrl The tutorial's video URL.
 * @property videoSubtitlesUrl The tutorial's video subtitles URL.
 */
data class WatchTutorial(
        val id: String,
        val title: String,
        val videoUrl: String?,
        val videoSubtitlesUrl: String?
)
