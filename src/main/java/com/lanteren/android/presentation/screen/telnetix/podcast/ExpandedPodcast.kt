/*
 * Draws the full-screen podcast player as one centred column: a drag handle, square cover art, a
 * one-line scrolling title and subtitle, and the playback controls. Vertical drag deltas anywhere
 * on the column go to the caller through onDragAmountValueChange and onDragEnd, so the caller
 * decides what a drag does. The handle also offers an accessibility click that calls
 * onDragHandleClicked. The column bounds and the cover image take part in a shared-element
 * transition keyed "bounds" and "image", driven by the passed AnimatedVisibilityScope and
 * SharedTransitionScope. Player state and events pass straight through to PodcastPlayer.
 */
package com.lanteren.android.presentation.screen.telnetix.podcast

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.fadeAtEdge
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerControllerUiState
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerEvent
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerItemUiModel
import com.lanteren.android.presentation.screen.telnetix.models.SeekDirection
import com.lanteren.android.presentation.screen.telnetix.podcast.components.PodcastDraggableIndicator
import com.lanteren.android.presentation.screen.telnetix.podcast.components.PodcastPlayer
import app.ui.remember.clipRadius8
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.invertContentSubtleColor
@Composable
fun ExpandedPodcast(
	modifier: Modifier = Modifier,
	playerController: AudioPlayerControllerUiState,
	podcastItem: AudioPlayerItemUiModel,
	animatedVisibilityScope: AnimatedVisibilityScope,
	sharedTransitionScope: SharedTransitionScope,
	onEvent: (AudioPlayerEvent) -> Unit,
	onDragAmountValueChange: (Float) -> Unit,
	onDragEnd: () -> Unit,
	onDragHandleClicked: () -> Unit,
	trackExpandedPlayerPlayClick: () -> Unit,
	trackSeekToEvent: (SeekDirection) -> Unit,
) {
	// The context is read during composition so the semantics block below can resolve the string
	// resource for the accessibility action label.
	val context = LocalContext.current
	// The ripple override reaches every clickable descendant, including the controls inside
	// PodcastPlayer.
	CompositionLocalProvider(LocalRippleConfiguration provides rememberPodcastRippleConfiguration()) {
		// Using the theme as a receiver lets spacings, dimens and typography be referenced
		// unqualified below.
		with(LVAppDalteTiaTheme) {
			// This receiver is what makes sharedBounds, sharedElement and
			// rememberSharedContentState callable; a counterpart layout must use the same keys for
			// the transition to pair them.
			with(sharedTransitionScope) {
				Column(
					modifier = modifier
						.fillMaxSize()
						.sharedBounds(
							sharedContentState = rememberSharedContentState(key = "bounds"),
							animatedVisibilityScope = animatedVisibilityScope,
							resizeMode = SharedTransitionScope.ResizeMode.scaleToBounds(),
						)
						.pointerInput(Unit) {
							// Only the y component of each drag delta is reported, so horizontal
							// movement is ignored. Because the key is Unit, this detector is
							// started once and is not restarted on recomposition. A cancelled drag
							// does not call onDragEnd, since no onDragCancel is given.
							detectDragGestures(
								onDrag = { _, dragAmount -> onDragAmountValueChange(dragAmount.y) },
								onDragEnd = onDragEnd,
							)
						}
						.semantics {},
					verticalArrangement = Arrangement.Center,
					horizontalAlignment = Alignment.CenterHorizontally,
				) {
					PodcastDraggableIndicator(
						modifier = Modifier
							.padding(bottom = spacings.spacing48)
							.focusable()
							.semantics {
								role = Role.Button
								// Returning true marks the action as handled, giving screen-reader
								// users a tap alternative to dragging the handle.
								onClick(label = context.getString(R.string.podcast_drag_handle_action)) {
									onDragHandleClicked()
									true
								}
							},
					)

					// aspectRatio(1f) keeps the art square at the padded width, and Crop fills
					// that square without letterboxing.
					ImageLoader(
						modifier =
							Modifier
								.padding(horizontal = spacings.spacing24)
								.aspectRatio(1f)
								.sharedElement(
									sharedContentState = rememberSharedContentState(key = "image"),
									animatedVisibilityScope = animatedVisibilityScope,
								)
								.clipRadius8(),
						data = ImageData(podcastItem.image?.url.orEmpty()),
						scale = ContentScale.Crop,
						contentDescription = null,
					)

					// The edge fade is applied to the whole text row, so long marquee text fades
					// out at the sides instead of being cut hard.
					Row(
						modifier = Modifier
							.fillMaxWidth()
							.padding(top = spacings.spacing32, bottom = spacings.spacing32)
							.fadeAtEdge(
								mode = 0.dp,
								leftStart = dimens.dimens20,
								top = dimens.dimens40,
								bottom = dimens.dimens40,
								right = dimens.dimens20,
								rightEnd = 0.dp,
							),
						horizontalArrangement = Arrangement.Start,
						verticalAlignment = Alignment.Top,
					) {
						Column(
							modifier = Modifier.fillMaxWidth(),
							verticalArrangement = Arrangement.Top,
							horizontalAlignment = Alignment.CenterHorizontally,
						) {
							// With maxLines = 1, a title longer than the width scrolls
							// horizontally through basicMarquee rather than wrapping; the subtitle
							// below behaves the same way.
							Text(
								text = podcastItem.title,
								modifier = Modifier
									.padding(horizontal = spacings.spacing16)
									.basicMarquee(),
								color = invertContentIntenseColor,
								style = typography.headingM,
								textAlign = TextAlign.Center,
								maxLines = 1,
							)

							Text(
								text = podcastItem.subtitle,
								modifier = Modifier
									.padding(horizontal = spacings.spacing16)
									.basicMarquee(),
								color = invertContentSubtleColor(),
								style = typography.bodyM,
								textAlign = TextAlign.Center,
								maxLines = 1,
							)
						}
					}

					// Duration prefers the controller's totalDuration; when that is null, the
					// item's own duration is shown instead.
					PodcastPlayer(
						modifier = Modifier.fillMaxWidth(),
						playerController = playerController,
						duration = playerController.totalDuration ?: podcastItem.duration,
						onEvent = onEvent,
						trackExpandedPlayerPlayClick = trackExpandedPlayerPlayClick,
						trackSeekToEvent = trackSeekToEvent,
					)
				}
			}
		}
	}
}
