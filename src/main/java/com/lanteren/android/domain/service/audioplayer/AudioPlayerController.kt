package com.lanteren.android.domain.service.audioplayer

import app.callbacks5.FilterOrAudioPlayerCallback
import com.lanteren.foundation.model.domain.model.audioplayer.AudioPlayerItem
import com.lanteren.foundation.model.domain.model.audioplayer.PlayerState

interface AudioPlayerController {
    /**
     * Position is a Long, the same unit as seekTo.
     */
    val currentPosition: Long
    /**
     * Nullable: absent when no callback is set.
     */
    val mediaControllerCallback:
        ((
            isPlaying: Boolean,
            state: PlayerState,
            item: AudioPlayerItem,
            current: Long,
            total: Long
        ) -> Unit)?

    fun loadItem(item: AudioPlayerItem)
    fun resume()
    fun pause()
    fun stop()
    fun addListener(listener: FilterOrAudioPlayerCallback)
    fun seekTo(position: Long)
    /**
     * A destroyed controller should not be reused.
     */
    fun destroy()
}
