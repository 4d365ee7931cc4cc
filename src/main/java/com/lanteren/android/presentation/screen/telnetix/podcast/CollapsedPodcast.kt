/*
 * Draws the collapsed podcast player bar: artwork, one-line title and subtitle, and a play/pause
 * button. Everything sits inside the given shared-transition scope. The keys "bounds" and "image"
 * let Compose pair this bar and its artwork with elements under the same keys while the
 * AnimatedVisibility state changes. The composable holds no state of its own. The caller's
 * isPlaying picks the icon, the spoken label and which AudioPlayerEvent a tap sends. Layout
 * direction is read once so the text fades sit on whichever side the button ends up.
 */
package com.lanteren.android.presentation.screen.telnetix.podcast

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.SharedTransitionScope.ResizeMode.Companion.scaleToBounds
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import app.ui.remember.clipRadius8
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.invertContentSubtleColor
import com.lanteren.android.daltetia.components.fadeAtEdge
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerEvent
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerItemUiModel
import com.lanteren.android.presentation.screen.telnetix.podcast.components.PodcastControlButton
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The `with(sharedTransitionScope)` body is what puts sharedBounds, sharedElement and
 * rememberSharedContentState in scope. Those calls are only available inside a
 * SharedTransitionScope.
 */
@Composable
internal fun CollapsedPodcast(
    modifier: Modifier,
    isPlaying: Boolean,
    podcastItem: AudioPlayerItemUiModel,
    animatedVisibilityScope: AnimatedVisibilityScope,
    sharedTransitionScope: SharedTransitionScope,
    onEvent: (AudioPlayerEvent) -> Unit,
    trackCollapsedPlayerPlayClick: () -> Unit,
) = with(sharedTransitionScope) {
    // The button is aligned CenterEnd, which Compose places on the left in RTL, so this flag moves
    // the text fade to that side.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // Used only to resolve the play and pause content-description strings below.
    val context = LocalContext.current

    // The caller's modifier is applied before fillMaxWidth and sharedBounds. With scaleToBounds,
    // the content keeps its own layout and is scaled into the animating "bounds" box instead of
    // being measured again at every frame. The enter and exit fades cover the bar appearing and
    // disappearing.
    Box(modifier = modifier
            .fillMaxWidth()
            .sharedBounds(
                sharedContentState = rememberSharedContentState(key = "bounds"),
                animatedVisibilityScope = animatedVisibilityScope,
                enter = fadeIn(),
                exit = fadeOut(),
                resizeMode = scaleToBounds(),
            ), contentAlignment = Alignment.TopStart) {
        // Every ripple below, including the one on PodcastControlButton, takes this configuration
        // instead of the theme default.
        CompositionLocalProvider(LocalRippleConfiguration provides rememberPodcastRippleConfiguration()) {

            // view
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
                horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // image
                ImageLoader(
                    data = ImageData(podcastItem.image?.url.orEmpty()),
                    modifier = Modifier
                        .padding(vertical = LVAppDalteTiaTheme.spacings.spacing12)
                        .size(LVAppDalteTiaTheme.dimens.dimens64)
                        .sharedElement(
                            rememberSharedContentState(key = "image"),
                            animatedVisibilityScope = animatedVisibilityScope
                        )
                        .clipRadius8(),
                    scale = ContentScale.Crop,
                )

                // Overlays the text column and the button. The column fills the full width, so the
                // button is drawn on top of the text's end; the fades keep text from showing
                // through under it.
                Box {
                    // text part
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterStart)
                            .padding(end = LVAppDalteTiaTheme.spacings.spacing24),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Worked case for LTR: right gets dimens40 + dimens20 and rightEnd gets
                        // dimens40, while mode and leftStart are null. RTL mirrors this, with mode
                        // getting dimens40 and leftStart getting dimens40 + dimens20, and the
                        // right-side arguments null. maxLines = 1 keeps long titles on one line,
                        // so the edge fade hides the overflow.
                        Text(
                            text = podcastItem.title,
                            style = LVAppDalteTiaTheme.typography.labelSRegular,
                            color = invertContentIntenseColor(LVAppDalteTiaTheme),
                            modifier = Modifier.fillMaxWidth().fadeAtEdge(
                                // Clear under the button (40), then a 20 wide fade, at the trailing end.
                                mode = if (isRtl) LVAppDalteTiaTheme.dimens.dimens40 else null,
                                leftStart = if (isRtl) LVAppDalteTiaTheme.dimens.dimens40 + LVAppDalteTiaTheme.dimens.dimens20 else null,
                                right = if (isRtl) null else LVAppDalteTiaTheme.dimens.dimens40 + LVAppDalteTiaTheme.dimens.dimens20,
                                rightEnd = if (isRtl) null else LVAppDalteTiaTheme.dimens.dimens40,
                            ),
                            maxLines = 1,
                            textAlign = TextAlign.Start,
                        )
                        // Uses the same fade arguments as the title, so both lines fade out at the
                        // same horizontal point; only the colour differs.
                        Text(
                            text = podcastItem.subtitle,
                            style = LVAppDalteTiaTheme.typography.labelSRegular,
                            color = invertContentSubtleColor(LVAppDalteTiaTheme),
                            textAlign = TextAlign.Start,
                            maxLines = 1,
                            modifier = Modifier.fillMaxWidth().fadeAtEdge(
                                // Clear under the button (40), then a 20 wide fade, at the trailing end.
                                mode = if (isRtl) LVAppDalteTiaTheme.dimens.dimens40 else null,
                                leftStart = if (isRtl) LVAppDalteTiaTheme.dimens.dimens40 + LVAppDalteTiaTheme.dimens.dimens20 else null,
                                right = if (isRtl) null else LVAppDalteTiaTheme.dimens.dimens40 + LVAppDalteTiaTheme.dimens.dimens20,
                                rightEnd = if (isRtl) null else LVAppDalteTiaTheme.dimens.dimens40,
                            )
                        )
                    }

                    // btn
                    val icon = if (isPlaying) {
                        // The icon shows the action a tap will take: pause while playing, play
                        // otherwise.
                        LVAppDalteTiaTheme.icons.pauseRounded
                    } else {
                        LVAppDalteTiaTheme.icons.playRounded
                    }
                    // Follows the same isPlaying branch as the icon, so the spoken label always
                    // matches the drawn icon.
                    val contentDescription = if (isPlaying) {
                        context.getString(CoreR.string.alt_pause)
                    } else {
                        context.getString(CoreR.string.alt_play)
                    }
                    // minimumInteractiveComponentSize grows the touch target to the Material
                    // minimum when the dimens32 button is smaller. The drawn icon keeps its size.
                    PodcastControlButton(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .minimumInteractiveComponentSize(),
                        iconRes = icon,
                        contentDescription = contentDescription,
                        size = LVAppDalteTiaTheme.dimens.dimens32,
                        onClick = {
                            if (isPlaying) {
                                // The pause path makes no tracking call; only the play click is
                                // tracked.
                                onEvent(AudioPlayerEvent.Pause)
                            } else {
                                // Runs before the Resume event is sent. Both branches read
                                // isPlaying as it was when this lambda was built in the current
                                // composition.
                                trackCollapsedPlayerPlayClick()
                                onEvent(AudioPlayerEvent.Resume)
                            }
                        },
                    )
                }
            }
        }
    }
}
