/*
 * Wraps one ExoPlayer and mirrors its playing and volume status into Compose states; the player is
 * built on AppModule's data cache when one exists.
 */
package com.lanteren.android.presentation.compose

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.lanteren.android.presentation.di.AppModule

@SuppressLint("UnsafeOptInUsageError")
class LvExoPlayer(context: Context) {
    /**
     * Falls back to a plain builder when cacheFactory or its dataCache is null.
     */
    val player = AppModule.cacheFactory?.run {
        dataCache?.let {
            ExoPlayer
                .Builder(context)
                .setMediaSourceFactory(DefaultMediaSourceFactory(it))
                .build()
        }
    } ?: ExoPlayer.Builder(context).build()

    val isPlaying = mutableStateOf(false)
    val hasSound = mutableStateOf(true)

    init {
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) {
                isPlaying.value = playing
            }

            override fun onVolumeChanged(volume: Float) {
                // Exactly 0 sets hasSound false; any positive volume sets it true. Both states
                // keep their initial values until a callback fires.
                hasSound.value = volume > 0
            }
        })
    }
}
