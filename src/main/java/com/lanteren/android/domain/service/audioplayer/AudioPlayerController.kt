/*
 * Declares playback control for audio items: load, seek, pause, resume, stop and destroy. State is
 * reported through listener callbacks.
 */
package com.lanteren.android.domain.service.audioplayer

import com.lanteren.foundation.model.domain.model.audioplayer.AudioPlayerItem
import com.lanteren.foundation.model.domain.model.audioplayer.PlayerState

interface AudioPlayerController {
    fun loadItems(audioPlayerItem: AudioPlayerItem)
    fun seekTo(positionInMillis: Long)
    fun pause()
    fun resume()
    fun stop()
    /**
     * The callback receives a Boolean, a PlayerState, the current item or null, and two Long
     * values.
     */
    fun addListener(callback: (Boolean, PlayerState, AudioPlayerItem?, Long, Long) -> Unit)

    fun destroy()

    val mediaControllerCallback: ((Boolean, PlayerState, AudioPlayerItem?, Long, Long) -> Unit)?

    val currentPosition: Long
}
