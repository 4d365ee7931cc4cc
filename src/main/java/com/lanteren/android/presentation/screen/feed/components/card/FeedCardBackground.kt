/*
 * Draws a feed card's media background with the caller's content stacked on top. An outer
 * transparent Box holds a clipped, clickable media box, then the content. The media box keeps the
 * given aspect ratio unless the card is full width, and can add a light scrim and an accent-tinted
 * overlay. It shows a cropped image, or else a video player, or neither.
 */
package com.lanteren.android.presentation.screen.feed.components.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.drawBrushOverlay
import com.lanteren.android.daltetia.ui.theme.lightScrim
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import androidx.compose.foundation.layout.fillMaxSize
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.model.common.AssetUiModel
import app.ui.remember.accentColor
@Composable
fun FeedCardBackground(
    modifier: Modifier = Modifier,
    aspectRatio: Float,
    model: AssetUiModel?,
    isFullWidth: Boolean,
    showScrim: Boolean,
    showOverlay: Boolean,
    isPlaying: Boolean,
    isDimmed: Boolean,
    player: LvExoPlayer? = null,
    onClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit
) {
    Box(modifier = modifier.background(color = Color.Transparent)) {
        // The aspect ratio is set before clipToBounds so the clip uses the sized bounds. The area
        // is clickable even when onClick is null; clicks then do nothing.
        Box(
            modifier = Modifier
                .conditional(!isFullWidth) { Modifier.aspectRatio(aspectRatio) }
                .clipToBounds()
                .clickable { onClick?.invoke() }
                .conditional(showScrim) { Modifier.drawBrushOverlay(lightScrim) }
                .conditional(showOverlay) {
                    // The accent overlay is stronger when dimmed: the theme's opacity75 is used
                    // instead of opacity50.
                    Modifier.drawBrushOverlay(
                        SolidColor(
                            accentColor(LVAppDalteTiaTheme).copy(
                                alpha = if (isDimmed) {
                                    LVAppDalteTiaTheme.opacity.opacity75
                                } else {
                                    LVAppDalteTiaTheme.opacity.opacity50
                                }
                            )
                        )
                    )
                },
        ) {
            // If neither branch matches, the box only shows the scrim or overlay modifiers that
            // are enabled.
            when {
                // The image is checked first, so an asset with both an image and a video shows
                // only the image.
                model?.image != null -> ImageLoader(
                    modifier = Modifier.fillMaxSize(),
                    data = ImageData(model.image.url),
                    scale = ContentScale.Crop
                )

                // Video needs a player as well as a video asset, and autoplays only while
                // isPlaying. Unlike the image, it gets the aspect ratio rather than fillMaxSize.
                model?.video != null && player != null -> LvVideoPlayer(
                    modifier = Modifier.conditional(!isFullWidth) { Modifier.aspectRatio(aspectRatio) },
                    player = player.player,
                    url = model.video.url,
                    placeholder = model.video.placeholder,
                    contentScale = ContentScale.Crop,
                    autoPlay = isPlaying,
                    onClick = { onClick?.invoke() }
                )
            }
        }
        // The content is emitted after the media box, so it draws above it in the outer Box.
        content()
    }
}
