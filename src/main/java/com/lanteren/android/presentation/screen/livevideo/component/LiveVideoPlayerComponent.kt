/*
 * Shows an ExoPlayer full screen in a Compose Box and replaces the player's built-in controller
 * with its own overlay. Taps on the Box, wired through conditional with isClickable, toggle the
 * overlay, which hides itself after 3.5 seconds. The overlay offers play/pause and mute buttons. A
 * close button appears while the overlay is up or while a finger is down on the player. Lifecycle
 * events from the host owner are stored in state and applied to the player in the AndroidView
 * update block. The composable tracks playing and muted flags itself, so they stay in step with
 * the player only through the buttons and lifecycle branches here.
 */
package com.lanteren.android.presentation.screen.livevideo.component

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.delay

@Composable
fun LiveVideoPlayerComponent(
    videoPlayer: ExoPlayer,
    isClickable: Boolean,
    onClose: () -> Unit,
) {
    // Set by the PlayerView touch listener; it is true only while the latest event is a down or
    // move, so the close button shows during a press.
    var isTouching by remember { mutableStateOf(false) }
    var isControlsVisible by remember { mutableStateOf(false) }
    // Starts true without asking the player, so the first icon assumes playback is already
    // running.
    var isVideoPlaying by remember { mutableStateOf(true) }
    var isMuted by remember { mutableStateOf(false) }
    // Captured once at first composition and refreshed on every mute press, so unmuting restores
    // the level that was in place before muting.
    var unmutedVolume by remember { mutableStateOf(videoPlayer.volume) }

    // The initial ON_CREATE matches neither branch in update, so the player is untouched until a
    // pause or resume arrives.
    val lifecycleState = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner, so a new owner gets a fresh observer and onDispose removes the old one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            lifecycleState.value = event
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Restarts on every change of isControlsVisible; if the overlay is hidden before 3500 ms pass,
    // the key changes and the pending delay is cancelled.
    LaunchedEffect(isControlsVisible) {
        if (isControlsVisible) {
            delay(3500)
            isControlsVisible = false
        }
    }

    val dalteTia = LVAppDalteTiaTheme.colors.black500

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(dalteTia)
                .conditional(isClickable) {
                    // Each tap inverts visibility, so tapping while the overlay is shown hides it.
                    Modifier.clickableOnce {
                        isControlsVisible = !isControlsVisible
                    }
                },
        contentAlignment = Alignment.TopStart,
    ) {
        AndroidView(
            factory = { context ->
                PlayerView(context).apply {
                    // The factory runs only when the view is created, so the player is bound here
                    // once.
                    this.player = videoPlayer
                    useController = false // Hide default controller
                    this.setOnTouchListener { _, event ->
                        isTouching =
                            isClickable && (
                                event.action == android.view.MotionEvent.ACTION_DOWN ||
                                    event.action == android.view.MotionEvent.ACTION_MOVE
                            )
                        // Returning false leaves the event unconsumed, so the view's own touch
                        // handling still runs.
                        false
                    }
                }
            },
            modifier = Modifier.fillMaxSize().navigationBarsPadding(),
            update = { playerView ->
                when (lifecycleState.value) {
                    // Update reruns whenever state it reads changes, here lifecycleState and
                    // isControlsVisible; on pause the playing flag follows the player.
                    Lifecycle.Event.ON_PAUSE -> {
                        playerView.player?.pause()
                        isVideoPlaying = false
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        // Resume restarts playback only if the overlay is visible at that moment.
                        // For example, leaving and returning with the overlay hidden keeps the
                        // video paused until play is pressed.
                        if (isControlsVisible) {
                            playerView.player?.play()
                            isVideoPlaying = true
                        }
                    }
                    else -> Unit
                }
            },
        )

        if (isTouching || isControlsVisible) {
            LVIconButton(
                configuration = LVAppDalteTiaTheme.iconButtons.primaryFloating,
                iconRes = LVAppDalteTiaTheme.icons.close,
                contentDescription = stringResource(CoreR.string.alt_close),
                onClick = onClose,
                modifier =
                    Modifier
                        .align(Alignment.TopStart)
                        .navigationBarsPadding()
                        .padding(
                            start = LVAppDalteTiaTheme.spacings.spacing24,
                            top = LVAppDalteTiaTheme.spacings.spacing24,
                        ),
            )
        }

        // Controls Overlay
        AnimatedVisibility(
            visible = isControlsVisible,
            enter = fadeIn(),
            exit = fadeOut(),
            modifier =
                Modifier.fillMaxSize(),
        ) {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                LVIconButton(
                    configuration = LVAppDalteTiaTheme.iconButtons.primaryFloating,
                    iconRes =
                        if (isVideoPlaying) {
                            LVAppDalteTiaTheme.icons.pause
                        } else {
                            LVAppDalteTiaTheme.icons.play
                        },
                    onClick = {
                        (if (isVideoPlaying) videoPlayer.pause() else videoPlayer.play()).apply {
                            isControlsVisible = !isControlsVisible
                            isVideoPlaying = !isVideoPlaying
                        }
                    },
                    modifier =
                        Modifier
                            .align(Alignment.Center),
                )

                LVIconButton(
                    configuration = LVAppDalteTiaTheme.iconButtons.primaryFloating,
                    iconRes =
                        if (isMuted) {
                            LVAppDalteTiaTheme.icons.soundUnMute
                        } else {
                            LVAppDalteTiaTheme.icons.soundMute
                        },
                    onClick = {
                        if (!isMuted) unmutedVolume = videoPlayer.volume
                        videoPlayer.volume = if (isMuted) unmutedVolume else 0f
                        videoPlayer.apply {
                            // The apply on videoPlayer only scopes the block; both assignments
                            // change composable state, not the player.
                            isControlsVisible = !isControlsVisible
                            isMuted = !isMuted
                        }
                    },
                    modifier =
                        Modifier
                            .align(Alignment.TopEnd)
                            .padding(
                                top = LVAppDalteTiaTheme.spacings.spacing24,
                                end = LVAppDalteTiaTheme.spacings.spacing24,
                            ),
                )
            }
        }
    }
}
