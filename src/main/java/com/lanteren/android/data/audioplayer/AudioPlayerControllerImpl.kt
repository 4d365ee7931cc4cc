/*
 * Drives audio playback in AudioPlayerService through a media3 MediaController that starts
 * connecting as soon as this object is built. Every command reads the controller through a getter
 * that yields null until the connection future has completed successfully, so calls made before
 * that do nothing. Once connected, the single registered callback first gets a stopped report,
 * then a full snapshot of state, item, position and duration after each batch of player events.
 * Items travel as MediaItems whose media id carries the URL, and destroy tears down the controller
 * and drops the callback.
 */
package com.lanteren.android.data.audioplayer

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.MoreExecutors
import com.lanteren.android.domain.service.audioplayer.AudioPlayerController
import com.lanteren.foundation.model.domain.model.audioplayer.AudioPlayerItem
import com.lanteren.foundation.model.domain.model.audioplayer.PlayerState
import com.lanteren.foundation.model.domain.model.common.AssetImage

internal class AudioPlayerControllerImpl(context: Context) :
    AudioPlayerController {

    /**
     * The listener runs on whichever thread completes the future, or at once if it is already
     * done, whether the connection succeeds, fails or is cancelled.
     */
    private val mediaControllerFuture = MediaController
        .Builder(
            context,
            SessionToken(
                context,
                ComponentName(context, AudioPlayerService::class.java)
            )
        )
        .buildAsync()
        .also {
            it.addListener(
                Runnable { notifyStopped() },
                MoreExecutors.directExecutor()
            )
        }

    /**
     * Recomputed on each access: null while the future is pending or cancelled, and also when get
     * throws because the connection failed.
     */
    private val mediaController: MediaController?
        get() = runCatching {
            mediaControllerFuture.let {
                if (it.isDone && !it.isCancelled) {
                    it.get()
                } else null
            }
        }.getOrNull()

    /**
     * Arguments are a flag that every call here passes as true, then the state, the current item,
     * and the position and duration in milliseconds. Only one callback is kept.
     */
    override var mediaControllerCallback: ((Boolean, PlayerState, AudioPlayerItem?, Long, Long) -> Unit)? = null
        private set

    override fun loadItems(audioPlayerItem: AudioPlayerItem) {
        audioPlayerItem.toMediaItem().let {
            // Preparing and then pausing loads the item without starting playback; resume starts
            // it.
            mediaController?.setMediaItem(it)
            mediaController?.run {
                prepare()
                pause()
            }
        }
    }

    override val currentPosition: Long
        get() = mediaController?.currentPosition ?: 0L

    override fun seekTo(positionInMillis: Long) {
        mediaController?.seekTo(positionInMillis)
    }

    override fun pause() {
        mediaController?.pause()
    }

    override fun resume() {
        mediaController?.play()
    }

    override fun stop() {
        mediaController?.run {
            stop()
            clearMediaItems()
        }
    }

    override fun addListener(callback: (Boolean, PlayerState, AudioPlayerItem?, Long, Long) -> Unit) {
        // Replaces any earlier callback; one set after the connection completes misses the stopped
        // report, which is sent only once.
        mediaControllerCallback = callback
    }

    // Runs once the controller is connected: reports a stopped state, then forwards player events
    private fun notifyStopped() {
        // Skipped when the connection failed, so no player listener is attached and the callback
        // is never called.
        if (mediaController != null) {
            mediaControllerCallback?.invoke(
                true,
                PlayerState.STOPPED,
                null,
                0L,
                0L
            )
            mediaController?.addListener(object : Player.Listener {

                override fun onEvents(player: Player, events: Player.Events) {
                    // Position is clamped into zero to duration. An unknown (negative) duration
                    // counts as 0, so the position then reports 0 as well.
                    mediaControllerCallback?.invoke(
                        true,
                        player.toPlayerState(),
                        player.currentMediaItem?.toAudioPlayerItem(),
                        player
                            .currentPosition
                            .coerceAtLeast(0L)
                            .coerceAtMost(player.duration.coerceAtLeast(0L)),
                        player
                            .duration
                            .coerceAtLeast(0L)
                    )
                }
            })
        }
    }

    override fun destroy() {
        // Stops and releases the connected controller, then drops the callback and hands the
        // future back to media3, which also covers a connection still pending.
        mediaController?.stop()
        mediaController?.release()
        mediaControllerCallback = null
        MediaController.releaseFuture(mediaControllerFuture)
    }

    /**
     * The URL becomes the media id as well as the URI, because the service rebuilds each item's
     * URI from its id; title, subtitle, artwork and duration go into the metadata.
     */
    private fun AudioPlayerItem.toMediaItem() =
        MediaItem
            .Builder()
            .setMediaId(url!!)
            .setUri(url?.let(Uri::parse))
            .setMediaMetadata(
                MediaMetadata
                    .Builder()
                    .setTitle(title)
                    .setArtist(subtitle)
                    .setSubtitle(subtitle)
                    .setArtworkUri(
                        image?.url?.let(Uri::parse)
                    )
                    .setDurationMs(duration)
                    .build()
            )
            .build()

    /**
     * Reverse mapping for events: a missing duration becomes 0, missing text becomes empty, and
     * the image carries 0 for both sizes.
     */
    private fun MediaItem.toAudioPlayerItem(): AudioPlayerItem =
        AudioPlayerItem(
            duration = mediaMetadata.durationMs ?: 0L,
            url = mediaId,
            image = AssetImage(
                url = mediaMetadata.artworkUri?.toString().orEmpty(),
                0,
                0
            ),
            title = mediaMetadata.title?.toString().orEmpty(),
            subtitle = mediaMetadata.subtitle?.toString().orEmpty()
        )

    /**
     * Idle and ended both map to stopped; otherwise playWhenReady on the connected controller
     * decides, so a buffering item that is set to play reports playing.
     */
    private fun Player.toPlayerState() = when {
        playbackState == Player.STATE_IDLE -> PlayerState.STOPPED
        playbackState == Player.STATE_ENDED -> PlayerState.STOPPED
        mediaController?.playWhenReady == true -> PlayerState.PLAYING
        else -> PlayerState.PAUSED
    }
}
