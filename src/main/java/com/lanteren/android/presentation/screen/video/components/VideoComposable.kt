/*
 * Shows an ExoPlayer video screen driven by the view model's state. The player is built once and
 * kept across recompositions. Whenever the video or subtitle URL changes, it is loaded with that
 * video, optional VTT subtitles and the saved start position. It pauses and resumes with the
 * lifecycle and passes each batch of player events to the milestone callback. When the composable
 * leaves, the listener is removed and the player released.
 */
package com.lanteren.android.presentation.screen.video.components

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.google.common.collect.ImmutableList
import com.lanteren.android.presentation.compose.components.rememberLifecycleEvent
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.screen.video.VideoViewModel
import java.util.Locale

@Composable
fun VideoComposable(
    viewModel: VideoViewModel,
    onClose: () -> Unit,
    trackVideoMilestones: (player: Player, events: Player.Events) -> Unit
) {
    val viewState = viewModel.viewState.collectAsState()
    val context = LocalContext.current
    val event = rememberLifecycleEvent()

    val player = remember {
        ExoPlayer.Builder(context).build()
    }

    // Keyed on both URLs, so a change to either rebuilds the media item, while a change only to
    // videoPlayPosition does not reload; a null videoUrl skips loading entirely.
    LaunchedEffect(viewState.value.videoUrl, viewState.value.subtitlesUrl) {
        viewState.value.videoUrl?.let { url ->
            val mediaItem: MediaItem.Builder = MediaItem.Builder()
                .setUri(Uri.parse(url))

            // Subtitles are attached only when the URL passes isValidNonBlankUrl, tagged with the
            // device language and flagged default so they are selected.
            if (viewState.value.subtitlesUrl.isValidNonBlankUrl()) {
                val subtitles: MediaItem.SubtitleConfiguration =
                    MediaItem.SubtitleConfiguration.Builder(Uri.parse(viewState.value.subtitlesUrl ?: ""))
                        .setLanguage(Locale.getDefault().language)
                        .setMimeType(MimeTypes.TEXT_VTT)
                        .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                        .build()

                mediaItem.setSubtitleConfigurations(ImmutableList.copyOf(listOf(subtitles)))
            }

            player.setMediaItem(mediaItem.build())
            player.prepare()

            player.setMediaItem(mediaItem.build())
            // Seeking to the stored position makes playback continue from where the state left off
            // rather than from zero.
            player.seekTo(viewState.value.videoPlayPosition)
            player.playWhenReady = true
        }
    }

    // Reruns on each new lifecycle event; events other than pause and resume are ignored.
    LaunchedEffect(event) {
        if (event == Lifecycle.Event.ON_PAUSE) player.pause()
        if (event == Lifecycle.Event.ON_RESUME) player.play()
    }

    // The listener is added once per player and removed, with the player released, when the
    // composable leaves the composition.
    val currentTrackVideoMilestones = rememberUpdatedState(trackVideoMilestones)
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                // Reading the updated state calls the latest callback passed in, without
                // re-registering the listener.
                currentTrackVideoMilestones.value(player, events)
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }

    VideoPlayerComponent(videoPlayer = player, onClose = onClose)
}
