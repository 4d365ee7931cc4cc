/*
 * Holds the live video screen state: the playback phase, a live flag, the stream URL and the
 * player. Equality, hashing and text output are written by hand over all four fields.
 */
package com.lanteren.android.presentation.screen.livevideo.models

import androidx.media3.exoplayer.ExoPlayer

class LiveVideoViewState(
    val liveVideoState: LiveVideoState = LiveVideoState.WAITING,
    private val isLive: Boolean = false,
    val videoUrl: String? = null,
    val videoPlayer: ExoPlayer? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveVideoViewState) return false

        if (liveVideoState != other.liveVideoState) return false
        if (isLive != other.isLive) return false
        if (videoUrl != other.videoUrl) return false
        if (videoPlayer != other.videoPlayer) return false

        return true
    }

    /**
     * Each null field adds 0, so equal states always hash alike.
     */
    override fun hashCode(): Int {
        var result = liveVideoState.hashCode()
        result = 31 * result + isLive.hashCode()
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (videoPlayer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LiveVideoViewState(liveVideoState=$liveVideoState, isLive=$isLive, videoUrl=$videoUrl, videoPlayer=$videoPlayer)"
    }


}
