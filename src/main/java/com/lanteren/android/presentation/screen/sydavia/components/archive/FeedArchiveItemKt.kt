/*
 * Draws one archive feed card in Compose: a clipped, rounded box sized by the item's ratio,
 * stacking a media layer, a bottom title band and an optional play button in that order, so later
 * layers paint over earlier ones. The media layer shows the image when its URL is valid and
 * otherwise falls back to a looping video. The video needs an LvExoPlayer, which is created only
 * when the item has a video URL. The video layer and the overlay play button share that one player
 * instance.
 */
package com.lanteren.android.presentation.screen.sydavia.components.archive

import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.media3.common.util.UnstableApi
import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.withMediumScrim
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.sydavia.components.FeedOverlayPlayButton
import com.lanteren.android.presentation.screen.sydavia.models.FeedArchiveItemUiModel

/**
 * Renders a sample item with both the background band and the play button turned on, inside the
 * app theme.
 */
@Preview
@Composable
private fun ArchiveItemComposablePreview() {
    LVAppDalteTiaTheme {
        FeedArchiveItem(
            item = FeedArchiveItemUiModel(
                ratio = 3.30f,
                imageUrl = "https://images.example/img.jpg",
                title = "Final two models for:",
                videoUrl = "https://media.example/video.jpg",
                videoPlaceHolder = null, backgroundUrl = null, valmeFen = null,
            ),
            showPlayButton = true,
            showBackground = true
        )
    }
}

@OptIn(UnstableApi::class)
@Composable
fun FeedArchiveItem(
    modifier: Modifier = Modifier,
    item: FeedArchiveItemUiModel,
    showBackground: Boolean,
    showPlayButton: Boolean,
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // The player stays null when videoUrl is null, and every later player-dependent branch relies
    // on that.
    var player: LvExoPlayer? = null

    if (item.videoUrl != null) {
        // remember keeps the same player across recompositions, so playback state is not rebuilt
        // on each frame.
        player = remember { LvExoPlayer(context) }
    }

    // The outer box takes its height from item.ratio; for example, a ratio of 3.30 makes the card
    // 3.3 times wider than it is tall.
    Box(
        modifier = modifier
            .aspectRatio(item.ratio)
            .clip(LVAppDalteTiaTheme.shapes.radius8)
            .clickableOnce(onClick = { onClick() })
            .clipToBounds()
    ) {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .withMediumScrim()
        ) {
            // A valid image URL takes precedence, so the video is not drawn even when a player
            // exists.
            if (item.imageUrl?.isValidNonBlankUrl() == true) {
                // An aspectRatio of 0.6666667 makes the media about two units wide for every three
                // tall, and Crop fills that area.
                ImageLoader(
                    modifier = Modifier.aspectRatio(0.6666667f),
                    data = ImageData(item.imageUrl),
                    scale = ContentScale.Crop
                )
            } else {
                // The null check on player also lets it be read as non-null inside this branch.
                if (item.videoUrl?.isValidNonBlankUrl() == true && player != null) {

                    // The video loops, shows its controls only when the play button is enabled,
                    // and passes its own clicks to the card's onClick.
                    LvVideoPlayer(
                        modifier = Modifier.aspectRatio(0.6666667f),
                        player = player.player,
                        url = item.videoUrl,
                        loop = true,
                        placeholder = item.videoPlaceHolder,
                        contentScale = ContentScale.Crop,
                        showControls = showPlayButton,
                        resizeMode = 4,
                        onClick = { onClick() },
                    )

                }
            }
        }

        // The title band is pinned to the bottom-left. The larger end inset leaves space on the
        // right, where the play button is aligned.
        Box(
            Modifier
                .fillMaxWidth()
                .conditional(showBackground) {
                    // The translucent accent background is added only when showBackground is true.
                    // Because it comes before the padding, it also fills the padded area.
                    Modifier
                        .background(
                            LVAppDalteTiaTheme.accentColor().copy(alpha = LVAppDalteTiaTheme.opacity.opacity75)
                        )
                }
                .align(Alignment.BottomStart)
                .padding(
                    start = LVAppDalteTiaTheme.spacings.spacing16,
                    top = LVAppDalteTiaTheme.spacings.spacing32,
                    end = LVAppDalteTiaTheme.spacings.spacing56,
                    bottom = LVAppDalteTiaTheme.spacings.spacing32
                )
        ) {
            // Long titles are cut to two lines and end in an ellipsis.
            Text(
                text = item.title,
                color = LVAppDalteTiaTheme.invertContentIntenseColor(),
                style = LVAppDalteTiaTheme.typography.headingS,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }

        // The button depends only on showPlayButton and the player. It can therefore appear over
        // an image whenever the item also has a video URL.
        if (showPlayButton && player != null) {
            FeedOverlayPlayButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = LVAppDalteTiaTheme.spacings.spacing12,
                        bottom = LVAppDalteTiaTheme.spacings.spacing24,
                    ),
                lvExoPlayer = player
            )
        }
    }
}
