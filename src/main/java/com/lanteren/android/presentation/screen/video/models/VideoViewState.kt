/*
 * Holds video and subtitle addresses plus a start position, zero by default.
 */
package com.lanteren.android.presentation.screen.video.models

data class VideoViewState(
    val videoUrl: String? = null,
    val subtitlesUrl: String? = null,
    val videoPlayPosition: Long = 0L
)
