/*
 * Drives a caller-owned ExoPlayer from composable arguments through keyed effects and shows it in
 * a PlayerView hosted by AndroidView. Each effect reruns only when its keys change: media is set
 * and prepared per player and url, play-when-ready and repeat mode per autoPlay and loop, volume
 * per isMuted. One listener per player reports first frame, first start and end through the latest
 * callbacks, and the first-frame flag it sets decides whether the placeholder still covers the
 * view.
 */
package com.lanteren.android.presentation.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader

/**
 * Plays [url] in the caller's player (the caller owns and releases it). The placeholder image
 * covers the view until the first frame is drawn; [onStarted] runs once when playback first
 * starts, [onEnded] each time the media ends. A given [aspectRatio] sizes the view.
 */
@SuppressLint("UnsafeOptInUsageError")
@Composable
fun LvVideoPlayer(
    player: ExoPlayer,
    url: String?,
    modifier: Modifier = Modifier,
    aspectRatio: Float? = null,
    placeholder: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    autoPlay: Boolean = true,
    loop: Boolean = false,
    isMuted: Boolean = false,
    showControls: Boolean = false,
    resizeMode: Int = AspectRatioFrameLayout.RESIZE_MODE_FIT,
    onClick: (() -> Unit)? = null,
    onStarted: (() -> Unit)? = null,
    onEnded: (() -> Unit)? = null,
    onFirstFrame: (() -> Unit)? = null,
) {
    // Keyed on player and url, so switching either shows the placeholder again until the new media
    // renders a frame.
    var hasFirstFrame by remember(player, url) { mutableStateOf(false) }
    // The listener is registered once per player, so it reads the callbacks through these states
    // to call the ones from the latest composition rather than the first.
    val started by rememberUpdatedState(onStarted)
    val ended by rememberUpdatedState(onEnded)
    val firstFrame by rememberUpdatedState(onFirstFrame)

    LaunchedEffect(player, url) {
        // A null url leaves whatever media the player already holds.
        if (url != null) {
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
        }
    }
    LaunchedEffect(player, autoPlay, loop) {
        player.playWhenReady = autoPlay
        // REPEAT_MODE_ONE replays the current item.
        player.repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }
    LaunchedEffect(player, isMuted) {
        player.volume = if (isMuted) 0f else 1f
    }
    DisposableEffect(player) {
        // Lives inside the effect, so onStarted fires once per player; a new url on the same
        // player does not fire it again.
        var hasStarted = false
        val listener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                hasFirstFrame = true
                firstFrame?.invoke()
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying && !hasStarted) {
                    hasStarted = true
                    started?.invoke()
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) ended?.invoke()
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }

    val sized = if (aspectRatio != null) modifier.aspectRatio(aspectRatio) else modifier
    // clickable is added only when onClick is given.
    Box(modifier = if (onClick != null) sized.clickable { onClick() } else sized) {
        // factory builds the PlayerView once; update runs again after recompositions, reapplying
        // player, controls and resize mode to that same view.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context -> PlayerView(context) },
            update = { view ->
                view.player = player
                view.useController = showControls
                view.resizeMode = resizeMode
            },
        )
        // Drawn after the AndroidView in the Box, so it lies on top of the video.
        if (!hasFirstFrame && placeholder != null) {
            ImageLoader(
                modifier = Modifier.fillMaxSize(),
                data = ImageData(placeholder),
                scale = contentScale,
            )
        }
    }
}
