/*
 * Shows an audio player that switches between a padded collapsed bar and a full-screen expanded
 * view, animated by AnimatedContent inside a SharedTransitionLayout so both states can pass the
 * same transition scopes to their content. The caller owns isExpanded; this code only reports
 * intent through onExpandedPodcastOpen and onExpandedPodcastDragDown, each paired here with
 * AudioPlayerEvent.PlayerUiChange. The isSwipedUp flag and the offsetY animatable sit above the
 * transition, so both states share them: an upward drag on the bar sets the flag, drags in the
 * expanded view move the offset, and the drag end either closes or springs back. Tracking goes out
 * through trackEvent.
 */
package com.lanteren.android.presentation.screen.telnetix.podcast

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.RippleDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset

import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerControllerUiState
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerEvent
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerItemUiModel
import com.lanteren.android.presentation.screen.audioplayer.mock.audioPlayerItemMock
import com.lanteren.android.presentation.screen.telnetix.models.SeekDirection
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.foundation.model.domain.model.audioplayer.PlayerState

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun PodcastComposable(
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    articleKey: String,
    articleType: TelneTixType,
    playerController: AudioPlayerControllerUiState,
    podcastItem: AudioPlayerItemUiModel,
    onEvent: (AudioPlayerEvent) -> Unit,
    onExpandedPodcastOpen: () -> Unit,
    onExpandedPodcastDragDown: () -> Unit,
    trackEvent: (TelneTixTrackingUiModel) -> Unit,
) {

    // Composition-bound scope, needed because Animatable's snapTo and animateTo suspend while the
    // gesture and click callbacks do not.
    val scope = rememberCoroutineScope()
    // True only after the bar was opened by an upward drag; cleared whenever an expanded drag ends
    // without closing.
    var isSwipedUp by remember { mutableStateOf(false) }
    // Vertical offset of the expanded view, reset to 0 on every open so a new expansion never
    // starts where the last drag left it.
    val offsetY = remember { Animatable(0f) }
    // Read from the current configuration; its numeric value is the close threshold for the
    // expanded drag.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    Box(modifier = modifier) {
        SharedTransitionLayout {
            // The lambda's expanded parameter is the state being drawn, which can differ from
            // isExpanded while the transition runs.
            AnimatedContent(
                targetState = isExpanded,
                label = "expanded_transition",
            ) { expanded ->
                when (expanded) {

                    // Expanded state
                    true -> {
                        // The lambda form of offset reads offsetY at placement, so moving the view
                        // during a drag does not need recomposition.
                        val parentModifier = modifier
                            .fillMaxSize()
                            .offset { IntOffset(0, offsetY.value.roundToInt()) }
                            .background(
                                LVAppDalteTiaTheme.colors.sem.invertSurfaceLight.copy(
                                    alpha = LVAppDalteTiaTheme.opacity.opacity95
                                )
                            )
                            .skipToLookaheadSize()

                        // Arguments are positional, so their order must match ExpandedPodcast's
                        // parameter list.
                        ExpandedPodcast(
                            parentModifier,
                            playerController,
                            podcastItem,
                            this@AnimatedContent,
                            this@SharedTransitionLayout,
                            onEvent,
                            { dragAmount: Float ->
                                scope.launch {
                                    // Adds each drag amount to the running offset with no
                                    // clamping, so upward drags can push it below 0.
                                    offsetY.snapTo(offsetY.value + dragAmount)
                                }
                            },
                            {
                                // Closes only when both hold: the view was opened by an upward
                                // swipe and the offset has reached screenHeight.value. With a
                                // height of 800, an offset of 820 closes, while 400 or any drag
                                // after a click-open resets the flag and animates back to 0.
                                if (isSwipedUp && offsetY.value >= screenHeight.value) {
                                    onExpandedPodcastDragDown()
                                    onEvent(AudioPlayerEvent.PlayerUiChange)
                                } else {
                                    isSwipedUp = false
                                    scope.launch {
                                        offsetY.animateTo(0f)
                                    }
                                }
                            },
                            onExpandedPodcastDragDown,
                            {
                                // Play tracking for the expanded view carries no article data,
                                // unlike the collapsed bar's event.
                                trackEvent(TelneTixTrackingUiModel.OnExpandedPlayerPlayEvent)
                            },
                            { direction: SeekDirection ->
                                trackEvent(TelneTixTrackingUiModel.OnPlusOrLessButtonClickEvent(direction))
                            },
                        )
                    }

                    // Collapsed state
                    false -> {
                        // The padding comes before the click and drag modifiers, so only the area
                        // inside the padding reacts to touch.
                        val collapsedPosition = modifier
                            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing56)

                        // A tap opens the expanded view the same way an upward drag does but
                        // leaves isSwipedUp false.
                        val draggingModifier = collapsedPosition
                            .clickableOnce(onClick = {
                                onExpandedPodcastOpen()
                                onEvent(AudioPlayerEvent.PlayerUiChange)
                                scope.launch {
                                    offsetY.snapTo(0f)
                                }
                            })
                            .pointerInput(Unit) {
                                // Per-gesture guard, reset in onDragStart, so one continuous
                                // upward drag opens the player once, not on every move event.
                                var openedThisDrag = false
                                detectDragGestures(
                                    onDragStart = { openedThisDrag = false },
                                    onDrag = { change, dragAmount ->
                                        if (isSwipedUp && (change.previousPosition.y - change.position.y) < 0) {
                                            // Once swiped up, move events going downward (current
                                            // y greater than previous y) are ignored entirely.
                                            return@detectDragGestures
                                        }

                                        if (dragAmount.y < 0 && !openedThisDrag) {
                                            // Set before the callbacks so later move events in the
                                            // same drag skip this block.
                                            openedThisDrag = true
                                            onExpandedPodcastOpen()
                                            onEvent(AudioPlayerEvent.PlayerUiChange)
                                            isSwipedUp = true
                                            scope.launch {
                                                offsetY.snapTo(0f)
                                            }
                                        }
                                    },
                                )
                            }
                            .clip(LVAppDalteTiaTheme.shapes.radius16)
                            .background(
                                color = LVAppDalteTiaTheme.colors.sem.invertSurfaceLight
                                    .copy(alpha = LVAppDalteTiaTheme.opacity.opacity75)
                            )
                            .skipToLookaheadSize()

                        // Receives the same animated and shared transition scopes as the expanded
                        // branch.
                        CollapsedPodcast(
                            modifier = draggingModifier,
                            isPlaying = playerController.playerState == PlayerState.PLAYING,
                            podcastItem = podcastItem,
                            animatedVisibilityScope = this@AnimatedContent,
                            sharedTransitionScope = this@SharedTransitionLayout,
                            trackCollapsedPlayerPlayClick = remember(trackEvent, articleKey, articleType) {
                                {
                                    // The lambda is remembered on trackEvent, articleKey and
                                    // articleType, so CollapsedPodcast gets the same instance
                                    // until one of them changes.
                                    trackEvent(
                                        TelneTixTrackingUiModel.OnCollapsedPlayerPlayEvent(
                                            articleKey = articleKey,
                                            articleType = articleType,
                                        )
                                    )
                                }
                            },
                            onEvent = onEvent,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview of the bar state inside the app theme.
 */
@Composable
@Preview
private fun PodcastCollapsedComposablePreview() {
    LVAppDalteTiaTheme {
        PodcastPreviewContent(isExpanded = false)
    }
}

/**
 * Preview of the full-screen state inside the app theme.
 */
@Preview
@Composable
private fun PodcastExpandedComposablePreview() {
    LVAppDalteTiaTheme {
        PodcastPreviewContent(isExpanded = true)
    }
}

// Sample player for the previews, collapsed or expanded.
@Composable
private fun PodcastPreviewContent(isExpanded: Boolean) {
    // Empty callbacks mean taps and drags in a preview never change isExpanded.
    PodcastComposable(
        isExpanded = isExpanded,
        articleKey = "articleKey",
        articleType = TelneTixType.IMMERSIVE_ARTICLE,
        playerController = AudioPlayerControllerUiState(),
        podcastItem = audioPlayerItemMock,
        onEvent = {},
        onExpandedPodcastOpen = {},
        onExpandedPodcastDragDown = {},
        trackEvent = {},
    )
}

/**
 * Builds a ripple configuration coloured with the theme's surfaceLight and the default ripple
 * alpha.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberPodcastRippleConfiguration(): RippleConfiguration {
    val outlineLightDefaultColor = LVAppDalteTiaTheme.colors.sem.surfaceLight
    // Keyed on the colour, so a new configuration is built only when the theme colour changes.
    return remember(outlineLightDefaultColor) {
        RippleConfiguration(
            color = outlineLightDefaultColor,
            rippleAlpha = RippleDefaults.RippleAlpha,
        )
    }
}
