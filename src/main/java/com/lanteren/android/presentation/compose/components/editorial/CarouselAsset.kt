/*
 * Renders one carousel item as a cropped video or still image at a given aspect ratio and corner
 * shape. It picks video only when the asset has a video with a valid non-blank URL; otherwise it
 * falls back to the image. In the video branch, one remembered player object is shared by the
 * video surface and the optional play/pause button, so the button reads and drives the same
 * playback. Clicks on the video are forwarded to onVideoClicked.
 */
package com.lanteren.android.presentation.compose.components.editorial

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.drawBrushOverlay
import com.lanteren.android.daltetia.ui.theme.lightScrim
import com.lanteren.android.presentation.compose.LVPlayPauseButton
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.feed.models.assetWithImageMock

/**
 * The caller's modifier goes on the outer Box for video but on the image itself for the fallback,
 * so sizing modifiers act on different nodes in each branch.
 */
@Composable
fun CarouselAsset(
    modifier: Modifier = Modifier,
    asset: AssetUiModel,
    aspectRatio: Float,
    cornerRadius: Shape,
    showControls: Boolean,
    onVideoClicked: () -> Unit,
) {
    val context = LocalContext.current
    val video = asset.video
    val videoUrl = video?.url

    // videoUrl is checked for null on its own so it smart-casts to a non-null String. A video
    // whose URL is blank or invalid falls through to the image branch.
    if (video != null && videoUrl != null && videoUrl.isValidNonBlankUrl()) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // remember keeps one player across recompositions; without it each recomposition would
            // build a new player.
            val externalAudioPlayer =
                remember { LvExoPlayer(context) }

            LvVideoPlayer(
                modifier =
                    Modifier
                        .aspectRatio(aspectRatio)
                        .clip(cornerRadius)
                        .conditional(showControls) {
                            // The scrim is drawn only when showControls is true, so without
                            // controls the video is shown unshaded.
                            Modifier.drawBrushOverlay(lightScrim)
                        },
                player = externalAudioPlayer.player,
                url = videoUrl,
                showControls = true,
                placeholder = video.placeholder,
                contentScale = ContentScale.Crop,
                resizeMode = 4,
                onClick = { onVideoClicked() },
            )
            if (showControls) {
                LVPlayPauseButton(
                    modifier =
                        Modifier
                            .align(Alignment.BottomEnd)
                            .padding(LVAppDalteTiaTheme.spacings.spacing8),
                    isPlaying = externalAudioPlayer.isPlaying.value,
                    onClick = {
                        if (externalAudioPlayer.isPlaying.value) {
                            // The branch reads isPlaying at click time, so each tap flips the
                            // current state.
                            externalAudioPlayer.player.pause()
                        } else {
                            externalAudioPlayer.player.play()
                        }
                    },
                )
            }
        }
    } else {
        // When the asset has no image or the image has no URL, data is null.
        ImageLoader(
            modifier =
                modifier
                    .aspectRatio(aspectRatio)
                    .clip(cornerRadius),
            data = asset.image?.url?.let { ImageData(raw = it) },
            scale = ContentScale.Crop,
            contentDescription = null,
        )
    }
}

/**
 * The mock asset drives the image branch, so only the fallback shows in preview.
 */
@Composable
@Preview
private fun CarouselAssetPreview() {
    LVAppDalteTiaTheme {
        CarouselAsset(
            asset = assetWithImageMock,
            aspectRatio = 2 / 3f,
            cornerRadius = LVAppDalteTiaTheme.shapes.radius8,
            showControls = false,
            onVideoClicked = {},
        )
    }
}
