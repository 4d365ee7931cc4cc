/*
 * Shows an ExoPlayer full screen inside a Compose layout, with its own close, play/pause and mute
 * buttons in place of the player's built-in controller. Compose state holds whether the player is
 * muted, whether it is playing, and which buttons are visible. A lifecycle observer and a player
 * listener write into that state. Those changes then drive recomposition and the AndroidView
 * update block. Two flags control visibility: a tap on the video toggles the close button alone,
 * while toggleControl shows every button and clears itself after 3.5 seconds.
 */
package com.lanteren.android.presentation.screen.video.components

import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton
import kotlinx.coroutines.delay

@OptIn(UnstableApi::class)
@Composable
fun VideoPlayerComponent(
    videoPlayer: ExoPlayer,
    onClose: () -> Unit
) {
    // Starts unmuted and only the mute button changes it, so a volume set on videoPlayer elsewhere
    // is not reflected in the icon.
    val isMuted = remember { mutableStateOf(false) }
    // Starts true before the player reports anything; the listener below overwrites it on the
    // first isPlaying change.
    val isVideoPlaying = remember { mutableStateOf(true) }
    // While true, the play/pause and mute overlay and the close button are shown, and the timer
    // below sets it back to false.
    val toggleControl = remember { mutableStateOf(false) }
    // Flipped by taps on the video itself; it shows only the close button and has no timer, so it
    // stays until the next tap.
    val showControls = remember { mutableStateOf(false) }
    // Holds the latest lifecycle event, and the update block reads it so each new event reruns
    // that block; the initial ON_CREATE falls into its else branch.
    val event = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner, so a new owner gets a fresh observer and the old one is removed in
    // onDispose.
    DisposableEffect(key1 = lifecycleOwner) {
        val lifecycleEventObserver = LifecycleEventObserver { _, it ->
            event.value = it
        }

        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
        }
    }

    // Keeps the play/pause icon in step with the player, whoever starts or stops playback.
    DisposableEffect(key1 = videoPlayer) {
        val playerListener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                isVideoPlaying.value = isPlaying
            }
        }
        videoPlayer.addListener(playerListener)
        onDispose {
            videoPlayer.removeListener(playerListener)
        }
    }

    // Hide the controls again after 3.5 seconds
    LaunchedEffect(toggleControl.value) {
        // Setting the flag to false before the delay ends changes the key and cancels this
        // coroutine. For example, a pause at t=0 shows the overlay until t=3.5 s.
        if (toggleControl.value) {
            delay(3500L)
            toggleControl.value = false
        }
    }

    Box(
        modifier = Modifier.fillMaxSize()
            .background(color = LVAppDalteTiaTheme.colors.black500),
        contentAlignment = Alignment.TopStart
    ) {
        // The factory builds the view once, while update runs again whenever state it reads, here
        // event, changes.
        AndroidView(
            factory = { context ->
                PlayerView(context).apply {
                    // The built-in controller is turned off because the Compose buttons below
                    // replace it.
                    useController = false
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    player = videoPlayer
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    hideController()
                    // Taps alternate the close button on and off; they do not touch toggleControl.
                    setOnClickListener {
                        showControls.value = !showControls.value
                    }
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            // Follows the host lifecycle: pauses playback when the screen goes to the background
            update = { playerView ->
                when (event.value) {
                    // Playback is stopped and the overlay is shown with the play icon, so on
                    // return the user sees a play button until the 3.5 s timer hides it.
                    Lifecycle.Event.ON_PAUSE -> {
                        playerView.onPause()
                        playerView.player?.pause()
                        isVideoPlaying.value = false
                        toggleControl.value = true
                    }
                    // Only the view is resumed and playback is not restarted, so the user restarts
                    // it with the play button.
                    Lifecycle.Event.ON_RESUME -> playerView.onResume()
                    else -> Unit
                }
            }
        )
        // Either flag is enough, so the close button also appears whenever the overlay is up.
        if (showControls.value || toggleControl.value) {
            LVIconButton(
                modifier = Modifier.align(Alignment.TopStart)
                    .navigationBarsPadding()
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing24,
                        top = LVAppDalteTiaTheme.spacings.spacing24
                    ),
                configuration = LVAppDalteTiaTheme.iconButtons.primaryFloating,
                iconRes = LVAppDalteTiaTheme.icons.close,
                onClick = onClose
            )
        }
        AnimatedVisibility(
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut(),
            visible = toggleControl.value
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                LVIconButton(
                    modifier = Modifier.align(Alignment.Center),
                    configuration = LVAppDalteTiaTheme.iconButtons.primaryFloating,
                    iconRes = if (isVideoPlaying.value) {
                        LVAppDalteTiaTheme.icons.pause
                    } else {
                        LVAppDalteTiaTheme.icons.play
                    },
                    onClick = {
                        if (videoPlayer.isPlaying) {
                            videoPlayer.pause()
                            toggleControl.value = !toggleControl.value
                            isVideoPlaying.value = videoPlayer.isPlaying
                        } else {
                            videoPlayer.play()
                            toggleControl.value = !toggleControl.value
                            isVideoPlaying.value = videoPlayer.isPlaying
                        }
                    }
                )
                LVIconButton(
                    modifier = Modifier.align(Alignment.TopEnd)
                        .padding(
                            top = LVAppDalteTiaTheme.spacings.spacing24,
                            end = LVAppDalteTiaTheme.spacings.spacing24
                        ),
                    configuration = LVAppDalteTiaTheme.iconButtons.primaryFloating,
                    iconRes = if (isMuted.value) {
                        LVAppDalteTiaTheme.icons.soundUnMute
                    } else {
                        LVAppDalteTiaTheme.icons.soundMute
                    },
                    onClick = {
                        if (isMuted.value) {
                            isMuted.value = false
                            videoPlayer.volume = 1f
                            toggleControl.value = !toggleControl.value
                        } else {
                            isMuted.value = true
                            videoPlayer.volume = 0f
                            toggleControl.value = !toggleControl.value
                        }
                    }
                )
            }
        }
    }
}
