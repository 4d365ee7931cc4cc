/*
 * Builds the expanded podcast player panel: an elapsed and remaining time row, a seek slider, and
 * back, play/pause and forward buttons, with every playback change sent out through onEvent. A
 * local elapsed position starts from playerController.currentPosition and is copied from it again
 * whenever that value changes. While the state is PLAYING it also advances by one second per tick,
 * and the slider writes to the same value while it is dragged. Pressing the slider enlarges the
 * time labels and changes the slider padding through spring animations. Within two seconds of the
 * end, a tick or a slider release sends Reset instead of advancing or seeking.
 */
package com.lanteren.android.presentation.screen.telnetix.podcast.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.LayoutDirection
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.formatDuration
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerControllerUiState
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerEvent
import com.lanteren.android.presentation.screen.telnetix.models.SeekDirection
import com.lanteren.foundation.model.domain.model.audioplayer.PlayerState
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.delay

/**
 * Takes the duration in milliseconds, the same unit as currentPosition and the slider values. Seek
 * and play taps also call the tracking callbacks.
 */
@Composable
fun PodcastPlayer(
    modifier: Modifier = Modifier,
    playerController: AudioPlayerControllerUiState,
    duration: Long,
    onEvent: (AudioPlayerEvent) -> Unit,
    trackExpandedPlayerPlayClick: () -> Unit,
    trackSeekToEvent: (SeekDirection) -> Unit,
) {
    val context = LocalContext.current
    // The initial value is read only on the first composition, because remember has no key. Later
    // controller positions arrive through the effect below.
    val elapsedInMillis = remember { mutableLongStateOf(playerController.currentPosition) }

    // Sets the point treated as the end, for example 58000 for a 60000 ms duration. Positions at
    // or past it trigger Reset rather than a tick or a seek.
    val audioLengthThresholdMillis = duration - 2000L

    // Update elapsedInMillis when playerController.currentPosition changes externally
    LaunchedEffect(playerController.currentPosition) {
        // This effect restarts each time the controller reports a new position. It overwrites any
        // locally ticked or dragged value with the reported one.
        elapsedInMillis.longValue = playerController.currentPosition
    }

    val currentState = playerController.playerState
    // The effect is keyed on the player state, so any state change cancels the running ticker and
    // launches a new one. That new one returns at once unless the state is PLAYING.
    LaunchedEffect(currentState) {
        if (playerController.playerState != PlayerState.PLAYING) return@LaunchedEffect

        // Waits a full second before the first increment, so the displayed time only moves after
        // one second of playback.
        delay(1000)
        while (true) {
            // Example with a 60000 ms duration: 57000 advances to 58000, and on the next tick
            // 58000 is not below 58000, so Reset is sent.
            if (elapsedInMillis.longValue < audioLengthThresholdMillis) {
                elapsedInMillis.longValue = elapsedInMillis.longValue + 1000
            } else {
                onEvent(AudioPlayerEvent.Reset)
            }

            if (playerController.playerState != PlayerState.PLAYING) break

            delay(1000)
        }
    }

    // Set by the slider through onShouldIncreaseSizeChange while it is pressed. It drives both
    // spring animations.
    val isPressedSlider = remember { mutableStateOf(false) }
    // Scales the time labels to 1.3x while the slider is pressed, then springs back to 1x.
    val textVisibleSpringFloat by
        animateFloatAsState(
            targetValue = if (isPressedSlider.value) 1.3f else 1f,
            animationSpec =
                spring(
                    dampingRatio = 0.75f,
                    stiffness = 200f,
                ),
            label = "textScale",
        )
    val dalteTiaTheme = LVAppDalteTiaTheme

    // Used as horizontal padding, not height: spacing12 while pressed and spacing16 otherwise.
    val sliderHeightSpring by
        animateDpAsState(
            targetValue =
                if (isPressedSlider.value) {
                    dalteTiaTheme.spacings.spacing12
                } else {
                    dalteTiaTheme.spacings.spacing16
                },
            animationSpec =
                spring(
                    dampingRatio = 0.75f,
                    stiffness = 200f,
                ),
            label = "trackPadding",
        )
    // Forces left-to-right layout so the time labels, slider direction and back/forward buttons
    // keep their positions under right-to-left locales.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Time indicators
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = dalteTiaTheme.spacings.spacing24),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The semantics description repeats the formatted text so screen readers announce
                // the same time that is shown.
                Text(
                    text = elapsedInMillis.longValue.formatDuration(),
                    modifier = Modifier.scale(textVisibleSpringFloat).semantics {
                        contentDescription = elapsedInMillis.longValue.formatDuration()
                    },
                    color = dalteTiaTheme.invertContentIntenseColor(),
                    style = dalteTiaTheme.typography.labelXSRegular,
                )

                // Remaining time is passed as a negative number, for example 20000 - 60000 =
                // -40000 for formatDuration.
                Text(
                    text = (elapsedInMillis.longValue - duration).formatDuration(),
                    modifier = Modifier.scale(textVisibleSpringFloat)
                        .semantics {
                            contentDescription = (elapsedInMillis.longValue - duration).formatDuration()
                        },
                    color = dalteTiaTheme.invertContentIntenseColor(),
                    style = dalteTiaTheme.typography.labelXSRegular,
                )
            }

            // Value and maximum are milliseconds as Float. Dragging only updates the local
            // position; the seek is sent once, when the drag finishes.
            PodcastTrackSlider(
                modifier =
                    Modifier.fillMaxWidth()
                        .padding(horizontal = sliderHeightSpring),
                value = elapsedInMillis.longValue.toFloat(),
                maxValue = duration.toFloat(),
                enabled = true,
                onValueChange = { elapsedInMillis.longValue = it.toLong() },
                onValueChangeFinished = {
                    if (elapsedInMillis.longValue < audioLengthThresholdMillis) {
                        // Example for a 60000 ms duration: releasing at 30000 sends SeekTo(30000),
                        // while releasing at 59000 falls past the 58000 threshold and sends Reset.
                        onEvent(AudioPlayerEvent.SeekTo(elapsedInMillis.longValue))
                    } else {
                        onEvent(AudioPlayerEvent.Reset)
                    }
                },
                onShouldIncreaseSizeChange = { isPressedSlider.value = it },
            )
        }

        // Control button
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = dalteTiaTheme.spacings.spacing24),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 15 in the description is only a string argument, and the size of the jump is
            // decided by whoever handles GoBack. The tracking call follows the event.
            PodcastControlButton(
                iconRes = dalteTiaTheme.icons.back15,
                contentDescription =
                    context.getString(
                        CoreR.string.alt_back_audio,
                        "15",
                    ),
                size = dalteTiaTheme.dimens.dimens40,
                onClick = {
                    onEvent(AudioPlayerEvent.GoBack)
                    trackSeekToEvent(SeekDirection.LESS)
                },
            )

            Spacer(modifier = Modifier.width(dalteTiaTheme.spacings.spacing24))

            // The icon, the description and the click action all branch on the same PLAYING check,
            // so they always agree. Only the play branch calls trackExpandedPlayerPlayClick.
            PodcastControlButton(
                iconRes =
                    if (playerController.playerState == PlayerState.PLAYING) {
                        dalteTiaTheme.icons.pauseRounded
                    } else {
                        dalteTiaTheme.icons.playRounded
                    },
                contentDescription =
                    if (playerController.playerState == PlayerState.PLAYING) {
                        context.getString(
                            CoreR.string.alt_pause,
                        )
                    } else {
                        context.getString(
                            CoreR.string.alt_play,
                        )
                    },
                size = dalteTiaTheme.dimens.dimens64,
                onClick = {
                    if (playerController.playerState == PlayerState.PLAYING) {
                        onEvent(AudioPlayerEvent.Pause)
                    } else {
                        onEvent(AudioPlayerEvent.Play)
                        trackExpandedPlayerPlayClick()
                    }
                },
            )

            Spacer(modifier = Modifier.width(dalteTiaTheme.spacings.spacing24))

            // Mirrors the back button, sending GoAhead and then tracking PLUS.
            PodcastControlButton(
                iconRes = dalteTiaTheme.icons.forward15,
                contentDescription =
                    stringResource(
                        CoreR.string.alt_forward_audio,
                        "15",
                    ),
                size = dalteTiaTheme.dimens.dimens40,
                onClick = {
                    onEvent(AudioPlayerEvent.GoAhead)
                    trackSeekToEvent(SeekDirection.PLUS)
                },
            )
        }
    }
}
