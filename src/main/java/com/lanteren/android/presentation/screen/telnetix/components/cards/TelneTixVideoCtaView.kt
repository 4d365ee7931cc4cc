/*
 * Draws a call-to-action card: a background image or autoplaying video, with a centred surtitle,
 * title and icon button on top. An image with a valid URL always wins. The video is tried only
 * when there is no such image, and with neither the text sits over nothing. Both kinds of
 * background go through AssetBlock, which adds a gradient and a whole-card tap target only when
 * there is text. onCtaClick carries taps, the button and video end back to the caller. For the
 * card at index 0 only, onPrimaryClick and onSecondaryClick fire when media loads or starts
 * playing.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import com.lanteren.android.presentation.compose.togglePlayPause
import android.annotation.SuppressLint
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton
import com.lanteren.android.daltetia.ui.theme.withHalfBlackGradient
import com.lanteren.android.presentation.compose.LVPlayPauseButton
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.extensions.withDefaults
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.screen.telnetix.TelneTixHelper
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixFontUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSizeCardUiModel
import com.lanteren.android.presentation.screen.telnetix.models.VideoCtaArticleSectionUiModel

@SuppressLint("UnsafeOptInUsageError")
@Composable
fun TelneTixVideoCtaView(
    modifier: Modifier = Modifier,
    ctaSection: VideoCtaArticleSectionUiModel,
    index: Int,
    showControls: Boolean = false,
    onCtaClick: (VideoCtaArticleSectionUiModel) -> Unit,
    onPrimaryClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null
) {
    val context = LocalContext.current

    // The scale eases between 1.0 and 1.2 over 500 ms whenever mustBeScaled flips. For example, it
    // grows from 1.0 to 1.2 when the flag turns true. Only the image branch applies it, so video
    // backgrounds never zoom.
    val cardSize by animateFloatAsState(
        targetValue = if (ctaSection.mustBeScaled) {
            1.2f
        } else {
            1.0f
        },
        animationSpec = tween(
            durationMillis = 500
        ),
        label = "card scale",
    )

    Box(
        modifier = modifier
    ) {
        ctaSection.asset?.let { asset ->
            when {
                // Image takes priority even when asset.video also holds a valid URL.
                asset.image?.url != null && asset.image?.url?.isValidNonBlankUrl() == true -> {
                    AssetBlock(cta = ctaSection, onCtaClick = onCtaClick) {
                        com.lanteren.android.presentation.imageloading.compose.ImageLoader(
                            modifier = Modifier
                                .then(
                                    if (ctaSection.ratio != TelneTixSizeCardUiModel.FULLSCREEN) {
                                        // Non-fullscreen ratios size the image from
                                        // TelneTixHelper.aspectRatio, and the true argument tries
                                        // height constraints first. FULLSCREEN adds no ratio and
                                        // lets fillMaxSize decide.
                                        Modifier.aspectRatio(
                                            TelneTixHelper.aspectRatio(
                                                ctaSection.ratio
                                            ),
                                            true
                                        )
                                    } else {
                                        Modifier
                                    }
                                )
                                .fillMaxSize()
                                .scale(cardSize)
                                .clickableOnce {
                                    // Tapping the image reports the section, on top of any tap
                                    // handler AssetBlock adds.
                                    onCtaClick(ctaSection)
                                },
                            data = ImageData(asset.image!!.url),
                            scale = ContentScale.Crop,
                            onSuccess = {
                                if (index == 0) {
                                    // Runs when the image finishes loading, not on a tap, and only
                                    // for the first card.
                                    onPrimaryClick?.invoke()
                                }
                            }
                        )
                    }
                }

                else -> {
                    // Reached only without a valid image URL. If the video URL is also invalid, no
                    // background is composed.
                    if (asset.video?.url?.isValidNonBlankUrl() == true) {
                        Box(modifier = Modifier) {
                            // remember keeps the same player across recompositions, so playback is
                            // not rebuilt each frame. The same instance feeds both the video view
                            // and the play/pause button, so the button acts on what is on screen.
                            val exoPlayer = remember { LvExoPlayer(context) }
                            AssetBlock(cta = ctaSection, onCtaClick = onCtaClick) {
                                // Autoplays immediately. When playback ends it reports the section
                                // through onCtaClick, the same way a tap does.
                                LvVideoPlayer(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .clipToBounds(),
                                    player = exoPlayer.player,
                                    url = asset.video?.url,
                                    showControls = showControls,
                                    autoPlay = true,
                                    aspectRatio = if (ctaSection.ratio != TelneTixSizeCardUiModel.FULLSCREEN) {
                                        // Non-fullscreen cards pass the computed ratio to the
                                        // player. FULLSCREEN passes null and relies on
                                        // fillMaxSize.
                                        TelneTixHelper.aspectRatio(ctaSection.ratio)
                                    } else {
                                        null
                                    },
                                    resizeMode = 4,
                                    onEnded = {
                                        onCtaClick(ctaSection)
                                    },
                                    onFirstFrame = {
                                        if (index == 0) {
                                            // On the first rendered frame the first card fires
                                            // onPrimaryClick, matching the image branch's load
                                            // callback.
                                            onPrimaryClick?.invoke()
                                        }
                                    },
                                    onStarted = {
                                        if (index == 0) {
                                            // The start of playback fires onSecondaryClick, again
                                            // only for index 0.
                                            onSecondaryClick?.invoke()
                                        }
                                    }
                                )
                            }
                            // The button is aligned to the bottom end of the Box that wraps the
                            // video. It reads isPlaying.value while composing, and each press
                            // toggles the shared player.
                            if (showControls) {
                                LVPlayPauseButton(
                                    modifier = Modifier.align(Alignment.BottomEnd),
                                    isPlaying = exoPlayer.isPlaying.value,
                                    onClick = {
                                        exoPlayer.togglePlayPause()
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
        // Declared after the asset inside the outer Box, so it draws on top of the background and
        // is centred over it.
        Column(
            modifier = Modifier
                .withDefaults()
                .align(Alignment.Center)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // One inverted content colour serves both texts so they contrast with the darkened
            // media.
            val textColor = LVAppDalteTiaTheme.colors.sem.invertContentIntense
            // A blank surtitle is skipped entirely. Otherwise it wraps to at most two lines.
            if (ctaSection.surtitle.isNotBlank()) {
                Text(
                    text = ctaSection.surtitle,
                    modifier = Modifier.padding(
                        start = LVAppDalteTiaTheme.spacings.spacing24,
                        end = LVAppDalteTiaTheme.spacings.spacing24,
                        bottom = LVAppDalteTiaTheme.spacings.spacing4
                    ),
                    color = textColor,
                    maxLines = 2,
                    textAlign = TextAlign.Center,
                    style = if (ctaSection.surtitleFont == TelneTixFontUiModel.HANLEY_PRO) {
                        // HANLEY_PRO gets a light-weight copy of labelMRegular. Every other font
                        // keeps the theme style unchanged.
                        LVAppDalteTiaTheme.typography.labelMRegular.copy(fontWeight = FontWeight.Light)
                    } else {
                        LVAppDalteTiaTheme.typography.labelMRegular
                    }
                )
            }
            // A blank title is omitted. A present title is marked as a heading for accessibility
            // services and has no line limit.
            if (ctaSection.title.isNotBlank()) {
                Text(
                    text = ctaSection.title,
                    modifier = Modifier
                        .padding(
                            start = LVAppDalteTiaTheme.spacings.spacing24,
                            end = LVAppDalteTiaTheme.spacings.spacing24,
                            bottom = LVAppDalteTiaTheme.spacings.spacing24
                        )
                        .semantics { heading() },
                    color = textColor,
                    textAlign = TextAlign.Center,
                    style = if (ctaSection.titleFont == TelneTixFontUiModel.HANLEY_PRO) {
                        // The same light-weight rule as the surtitle, applied to headingM.
                        LVAppDalteTiaTheme.typography.headingM.copy(fontWeight = FontWeight.Light)
                    } else {
                        LVAppDalteTiaTheme.typography.headingM
                    }
                )
            }
            // The button is always shown, even with no text or asset. Its icon depends on
            // ctaSection.video, a field separate from the asset.video used for playback above.
            LVIconButton(
                configuration = LVAppDalteTiaTheme.iconButtons.secondaryInvert,
                iconRes = if (ctaSection.video != null) {
                    LVAppDalteTiaTheme.icons.play
                } else {
                    LVAppDalteTiaTheme.icons.chevronRight
                }
            ) {
                onCtaClick(ctaSection)
            }
        }
    }
}

/**
 * Wraps either background. With a title or surtitle it adds the half-black gradient and a click
 * that reports the section over the whole box. Without text it is a plain Box, and any tap
 * handling comes only from the content itself, such as the image's clickableOnce.
 */
@Composable
private fun AssetBlock(
    cta: VideoCtaArticleSectionUiModel,
    onCtaClick: (VideoCtaArticleSectionUiModel) -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // Either text is enough. For example, an empty title with a surtitle of "New" gives true.
    val hasText = cta.title.isNotBlank() || cta.surtitle.isNotBlank()
    Box(modifier = Modifier
        .conditional(
            condition = hasText,
            modify = {
                Modifier.withHalfBlackGradient().then(
                    Modifier.clickable(
                        onClick = {
                            onCtaClick(cta)
                        }
                    )
                )
            }
        )
    ) {
        // The content lambda runs in BoxScope, so callers could align children within this box.
        content()
    }
}
