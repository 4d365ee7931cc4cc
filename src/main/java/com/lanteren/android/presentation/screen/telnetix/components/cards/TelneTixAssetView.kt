/*
 * Renders one article section as a card: a background asset with a centered surtitle and title
 * drawn over it. The background is a zoomable image when the asset has a valid image URL, or else
 * a muted video with an optional play/pause button when it has a valid video URL. With neither,
 * only the text is drawn. AssetBlock wraps both kinds of background and adds a half-black gradient
 * only when the section has text to show on top. The section's ratio and the article type decide
 * the aspect ratio and padding, and mustBeScaled animates a zoom that only the video uses.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import app.ui.remember.invertContentIntenseColor
import android.annotation.SuppressLint
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.components.components.LVZoomableContentComponent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.withHalfBlackGradient
import com.lanteren.android.presentation.compose.LVPlayPauseButton
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.compose.toColor
import com.lanteren.android.presentation.extensions.withDefaults
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.telnetix.TelneTixHelper
import com.lanteren.android.presentation.screen.telnetix.models.AssetArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSizeCardUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType

@SuppressLint("UnsafeOptInUsageError")
@Composable
fun TelneTixAssetView(
    modifier: Modifier = Modifier,
    section: AssetArticleSectionUiModel,
    currentPosition: Int,
    articleType: TelneTixType,
    showControls: Boolean = false,
    playerActionTap: (() -> Unit)? = null,
    onZoomGestureDetected: (Boolean) -> Unit,
) {
    val context = LocalContext.current

    // Tweens between 1f and 1.2f over 500 ms each time mustBeScaled flips. For example, turning it
    // true grows the video from 1f to 1.2f in half a second. Only the video player reads this
    // value, so images are never scaled by it.
    val animatedScale by animateFloatAsState(
        targetValue = if (section.mustBeScaled) 1.2f else 1f,
        animationSpec = tween(durationMillis = 500),
        label = "card scale",
    )
    // Children stack in declaration order, asset first and text column second, so the text is
    // drawn over the asset. SEO landing pages get a bottom padding of spacing24, and every other
    // article type gets none.
    Box(
        modifier =
            modifier.conditional(
                articleType == TelneTixType.SEO_LANDING_PAGE,
            ) {
                Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing24)
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Background block
        section.asset?.let { asset ->
            // Image
            asset.image?.url
                ?.takeIf { it.isValidNonBlankUrl() }
                ?.let { imageUrl ->
                    AssetBlock(model = section) {
                        // Keyed on the incoming callback, so the zoom container receives the same
                        // lambda instance across recompositions until the parent passes a
                        // different callback.
                        val onZoomChanged:
                            (Boolean) -> Unit =
                            remember(onZoomGestureDetected) {
                                { isZooming -> onZoomGestureDetected(isZooming) }
                            }
                        LVZoomableContentComponent(
                            onZoom = onZoomChanged,
                        ) {
                            ImageLoader(
                                modifier =
                                    Modifier
                                        .conditional(
                                            articleType == TelneTixType.IMMERSIVE_ARTICLE &&
                                                section.ratio != TelneTixSizeCardUiModel.FULLSCREEN,
                                        ) {
                                            // The fixed aspect ratio is applied only to immersive
                                            // articles whose ratio is not FULLSCREEN, and
                                            // matchHeightConstraintsFirst makes it try to size
                                            // from the height before the width. In every other
                                            // case the image fills the available space, and
                                            // ContentScale.Crop fills that box by cropping instead
                                            // of letterboxing.
                                            Modifier.aspectRatio(
                                                ratio =
                                                    TelneTixHelper.aspectRatio(
                                                        ratio = section.ratio,
                                                    ),
                                                matchHeightConstraintsFirst = true,
                                            )
                                        }.fillMaxSize()
                                        // Apply scale and offset transformations
                                        .graphicsLayer(
                                            scaleX = scale,
                                            scaleY = scale,
                                            translationX = offsetX,
                                            translationY = offsetY,
                                        ),
                                data = ImageData(raw = imageUrl),
                                scale = ContentScale.Crop,
                            )
                        }
                    }
                }
                ?: run {
                    // Video
                    asset.video?.url
                        ?.takeIf { it.isValidNonBlankUrl() }
                        ?.let { videoUrl ->
                            Box {
                                // The image branch is chosen first: this video branch runs only
                                // when the image URL is null or fails isValidNonBlankUrl. A
                                // keyless remember keeps one player for as long as this branch
                                // stays in composition, even if videoUrl changes.
                                val lvExoPlayer = remember { LvExoPlayer(context) }

                                AssetBlock(model = section) {
                                    // A new lambda is built whenever currentPosition or
                                    // playerActionTap changes. If playerActionTap is null, taps do
                                    // nothing.
                                    val onPlayerActionTap: () -> Unit =
                                        remember(currentPosition, playerActionTap) {
                                            { playerActionTap?.invoke() }
                                        }
                                    // The video is always muted. For FULLSCREEN sections the
                                    // aspect ratio passed is null, while other ratios go through
                                    // TelneTixHelper.aspectRatio. clipToBounds keeps the 1.2f
                                    // animated scale from drawing outside the player's bounds.
                                    LvVideoPlayer(
                                        modifier =
                                            Modifier
                                                .fillMaxSize()
                                                .scale(animatedScale)
                                                .clipToBounds(),
                                        player = lvExoPlayer.player,
                                        aspectRatio =
                                            section.ratio
                                                .takeIf { it != TelneTixSizeCardUiModel.FULLSCREEN }
                                                ?.let { aspectRatio ->
                                                    TelneTixHelper.aspectRatio(
                                                        ratio = aspectRatio,
                                                    )
                                                },
                                        url = videoUrl,
                                        onClick = onPlayerActionTap,
                                        isMuted = true,
                                        showControls = showControls,
                                        resizeMode = 4,
                                    )
                                }
                                if (showControls) {
                                    // Read during composition so the button shows the current play
                                    // state each time this block recomposes.
                                    val isPlaying = lvExoPlayer.isPlaying.value
                                    // The lambda reads isPlaying at tap time instead of capturing
                                    // the isPlaying value above. It is keyed only on lvExoPlayer,
                                    // so a captured value would go stale and the button could call
                                    // play on a video that is already playing.
                                    val playPauseAction: () -> Unit =
                                        remember(lvExoPlayer) {
                                            {
                                                if (lvExoPlayer.isPlaying.value) {
                                                    lvExoPlayer.player.pause()
                                                } else {
                                                    lvExoPlayer.player.play()
                                                }
                                            }
                                        }
                                    // The button is declared after AssetBlock in the same Box, so
                                    // it sits on top of the video in the bottom-end corner.
                                    LVPlayPauseButton(
                                        modifier = Modifier.align(Alignment.BottomEnd),
                                        isPlaying = isPlaying,
                                        onClick = playPauseAction,
                                    )
                                }
                            }
                        }
                }
        }
        // Foreground block
        Column(
            modifier =
                Modifier
                    .withDefaults()
                    .align(alignment = Alignment.Center)
                    .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The column is declared after the background block, so it is drawn over the asset and
            // centered in the card.
            val theme: LVAppDalteTiaTheme = LVAppDalteTiaTheme
            // Surtitle
            val surtitleColor =
                section.mainTheme?.textColor?.toColor() ?: theme.colors.invertContentIntenseColor
            // A blank surtitle produces no Text at all, so it takes up no space or padding. The
            // surtitle is capped at two lines.
            if (section.surtitle.isNotBlank()) {
                Text(
                    text = section.surtitle,
                    modifier =
                        Modifier.padding(
                            start = theme.spacings.spacing24,
                            end = theme.spacings.spacing24,
                            bottom = theme.spacings.spacing4,
                        ),
                    color = surtitleColor,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style =
                        if (section.surtitleFont ==
                            com.lanteren.android.presentation.screen.telnetix.models.TelneTixFontUiModel.HANLEY_PRO
                        ) {
                            // Sections whose surtitle font is HANLEY_PRO keep the labelMRegular
                            // style but with a light font weight.
                            theme.typography.labelMRegular.copy(fontWeight = FontWeight.Light)
                        } else {
                            theme.typography.labelMRegular
                        },
                )
            }
            // Title
            if (section.title.isNotBlank()) {
                // The keyless remember gives the semantics block a stable instance. It marks the
                // title as a heading for accessibility services.
                val semantics: SemanticsPropertyReceiver.() -> Unit =
                    remember {
                        { heading() }
                    }
                // Unlike the surtitle, the title has no maxLines limit, and its wider bottom
                // padding of spacing24 separates it from the card's edge. HANLEY_PRO again
                // switches headingM to a light weight.
                Text(
                    text = section.title,
                    modifier =
                        Modifier
                            .padding(
                                start = theme.spacings.spacing24,
                                end = theme.spacings.spacing24,
                                bottom = theme.spacings.spacing24,
                            ).semantics(properties = semantics),
                    color = surtitleColor,
                    textAlign = TextAlign.Center,
                    style =
                        if (section.titleFont ==
                            com.lanteren.android.presentation.screen.telnetix.models.TelneTixFontUiModel.HANLEY_PRO
                        ) {
                            theme.typography.headingM.copy(fontWeight = FontWeight.Light)
                        } else {
                            theme.typography.headingM
                        },
                )
            }
        }
    }
}

/**
 * Wraps a background asset in a Box that content can align within through BoxScope, such as the
 * zoom container or video player.
 */
@Composable
private fun AssetBlock(
    model: AssetArticleSectionUiModel,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier =
            Modifier.conditional(
                model.title.isNotBlank() || model.surtitle.isNotBlank(),
            ) {
                Modifier.withHalfBlackGradient()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Content draws inside the modified Box, so the gradient modifier applies around whatever
        // asset is passed in.
        content()
    }
}

/**
 * Composes the app theme with showBackground enabled so the preview renders on a visible
 * background.
 */
@Preview(showBackground = true)
@Composable
private fun TelneTixAssetViewFullscreenPreview() {
    LVAppDalteTiaTheme {
    }
}
