/*
 * Draws a card's media background at a fixed aspect ratio and lets callers layer their own content
 * over it. An inner box sized by aspectRatio shows an image if the model has one, or else a video
 * through the supplied player. That box adds a click handler only when onClick is given, and a
 * scrim only for two particular ratios.
 */
package com.lanteren.android.presentation.screen.sydavia.components.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.theme.drawBrushOverlay
import com.lanteren.android.daltetia.ui.theme.heroScrim
import com.lanteren.android.daltetia.ui.theme.withBottomScrim
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.extensions.imageContainer
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.model.common.AssetUiModel

@Composable
internal fun SydaViaCardBackground(
    modifier: Modifier = Modifier,
    aspectRatio: Float,
    model: AssetUiModel?,
    isMuted: Boolean,
    player: LvExoPlayer? = null,
    onClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier.background(Color.Transparent)
    ) {
        // The scrim checks use exact float equality, so 9f/16f (0.5625f) and 2f/3f (0.6666667f)
        // match, while a ratio such as 1f gets no scrim.
        Box(
            modifier = Modifier
                .aspectRatio(aspectRatio)
                .conditional(onClick != null) { Modifier.clickable { onClick?.invoke() } }
                .clipToBounds()
                // 9:16 cards get the hero scrim, 2:3 cards the bottom scrim
                .conditional(aspectRatio == 0.5625f) { Modifier.drawBrushOverlay(heroScrim) }
                .conditional(aspectRatio == 0.6666667f) { Modifier.withBottomScrim() }
        ) {
            // An image wins when the model has both an image and a video. If neither can be shown,
            // including a video with no player, the box stays empty but keeps its size.
            if (model?.image != null) {
                ImageLoader(
                    modifier = Modifier.imageContainer(),
                    data = ImageData(model.image.url),
                    scale = ContentScale.Crop,
                )
            } else if (model?.video != null && player != null) {
                // Taps on the video go to the same onClick, and they do nothing when it is null.
                LvVideoPlayer(
                    modifier = Modifier.aspectRatio(aspectRatio),
                    url = model.video.url,
                    player = player.player,
                    autoPlay = true,
                    placeholder = model.video.placeholder,
                    contentScale = ContentScale.Crop,
                    isMuted = isMuted,
                    resizeMode = 4,
                    onClick = { onClick?.invoke() },
                )
            }
        }
        // This is emitted after the media box in the same Box, so it draws on top of the media.
        content()
    }
}
