/*
 * Hosts the ExoPlayer and the MediaSession that AudioPlayerControllerImpl connects to. Both are
 * created in onCreate and released in onDestroy, and onGetSession hands the same session to every
 * controller, or null outside that window.
 */
package com.lanteren.android.data.audioplayer

import android.content.Intent
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

@UnstableApi
internal class AudioPlayerService : MediaSessionService() {

    private var mediaSession: MediaSession? = null

    private var player: ExoPlayer? = null

    /**
     * Each incoming item gets its URI rebuilt from its media id, which the controller sets to the
     * URL, and the list is returned at once.
     */
    private inner class MediaSessionCallback : MediaSession.Callback {
        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>
        ): ListenableFuture<MutableList<MediaItem>> =
            mediaItems.map{
                it.buildUpon()
                    .setUri(it.mediaId)
                    .build()
            }.toMutableList().let(Futures::immediateFuture)
    }

    public override fun onGetSession(
        controllerInfo: MediaSession.ControllerInfo
    ): MediaSession? = mediaSession

    override fun onCreate() {
        super.onCreate()
        val audioAttributes =
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .build()

        player =
            ExoPlayer
                .Builder(this)
                .build()
                .apply {
                    // Passing true lets the player manage audio focus; handling noisy audio pauses
                    // playback when output becomes noisy, such as headphones unplugging.
                    setAudioAttributes(audioAttributes, true)
                    setHandleAudioBecomingNoisy(true)
                }

        mediaSession = player?.let {
            MediaSession
                .Builder(this, it)
                .setCallback(MediaSessionCallback())
                .build()
        }
    }

    override fun onDestroy() {
        mediaSession?.run {
            // Here player is the session's own player; it is released before the session, and the
            // field is cleared so onGetSession returns null.
            player.pause()
            player.release()
            release()
            mediaSession = null
        }
        super.onDestroy()
    }

    override fun onTaskRemoved(intent: Intent?) {
        mediaSession?.run {
            // When the app's task is removed, playback that is set to play is stopped, and the
            // service stops itself whenever a session exists.
            if (player.playWhenReady) {
                player.stop()
            }
            stopSelf()
        }
    }
}
