/*
 * Lays out one step of an application tip as a vertical stack: a centered title, a centered
 * description, then a single square media slot. That slot shows a video with a play/pause button
 * over its bottom-left corner when the step's video URL passes isValidNonBlankUrl. Otherwise it
 * falls back to the step's image if there is one, and shows nothing if neither applies. One
 * remembered player wrapper feeds both the video view and the button, so both act on the same
 * player.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components.applicationtips

import androidx.annotation.OptIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import app.ui.remember.contentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.withMediumScrim
import com.lanteren.android.presentation.compose.LVPlayPauseButton
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.StepByStepUiModel

@OptIn(UnstableApi::class)
@Composable
fun ApplicationTipsStepByStep(
    modifier: Modifier = Modifier,
    stepByStep: StepByStepUiModel,
) {
    // The context is read here, in composable scope, because the remember block below is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stepByStep.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing16)
                .then(
                    if (stepByStep.title.isNotEmpty()) {
                        // A non-empty title is exposed to accessibility services as a heading; an
                        // empty one gets an empty content description instead of the heading role.
                        Modifier.semantics { heading() }
                    } else {
                        Modifier.semantics { contentDescription = "" }
                    }
                ),
            color = LVAppDalteTiaTheme.contentIntenseColor,
            textAlign = TextAlign.Center,
            style = LVAppDalteTiaTheme.typography.labelSMedium
        )

        Text(
            text = stepByStep.description,
            modifier = Modifier
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
            color = LVAppDalteTiaTheme.contentIntenseColor,
            textAlign = TextAlign.Center,
            style = LVAppDalteTiaTheme.typography.headingM
        )

        val video = stepByStep.asset?.video
        // The null check lets Kotlin treat video and its url as non-null, and the second test
        // rejects URLs that fail isValidNonBlankUrl, so an unusable video URL falls through to the
        // image branch.
        if (video?.url != null && video.url.isValidNonBlankUrl()) {
            // remember keeps the same player wrapper across recompositions, so a new player is not
            // built each time this step redraws.
            val exoPlayerWrapper = remember { LvExoPlayer(context) }

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The video is square (aspect ratio 1) and uses zoom resize mode, so footage of
                // another shape is cropped to fill the square; clipToBounds keeps the zoomed frame
                // inside it.
                LvVideoPlayer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clipToBounds()
                        .withMediumScrim(),
                    player = exoPlayerWrapper.player,
                    url = video.url,
                    aspectRatio = 1f,
                    placeholder = video.placeholder,
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                )
                // Declared after the video inside the Box, so it draws on top of it at the
                // bottom-left corner. The icon follows the wrapper's isPlaying state, while the
                // click reads the player's own isPlaying to choose between pause and play.
                LVPlayPauseButton(
                    modifier = Modifier.align(Alignment.BottomStart),
                    isPlaying = exoPlayerWrapper.isPlaying.value,
                    onClick = {
                        if (exoPlayerWrapper.player.isPlaying) {
                            exoPlayerWrapper.player.pause()
                        } else {
                            exoPlayerWrapper.player.play()
                        }
                    },
                )
            }

        } else if (stepByStep.asset?.image != null) {
            // This square, cropped image is shown only when there is no usable video URL and the
            // asset has an image.
            ImageLoader(
                modifier = Modifier
                    .aspectRatio(1f),
                data = ImageData(stepByStep.asset.image.url),
                scale = ContentScale.Crop,
            )
        }
    }
}
