/*
 * Shows a spotlight asset with tappable Lottie hotspot markers laid over it, placed at positions
 * given as fractions of the media. The media is a looping video when a valid video URL exists and
 * the screen is visible, and an image otherwise. SpotlightHotSpots records the container size and
 * the rendered media size into remembered state, then offsets each marker onto the cropped media
 * bounds. A single shared list of booleans controls which markers show: markers appear only after
 * the media reports ready, and tapping one hides the others until its animation ends.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.media3.common.util.UnstableApi
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoaderSubCompose
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightHotspotUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightThemeUiModel
import kotlinx.coroutines.delay

/**
 * Edge length of every marker; half of it is subtracted from both offsets so each marker is
 * centred on its computed point.
 */
val hotspotSize = 56.dp

/**
 * Draws one hotspot marker that stays on its first frame until tapped, then plays the theme's
 * Lottie animation through once per tap.
 */
@Composable
fun HotSpot(
    modifier: Modifier = Modifier,
    theme: SpotlightThemeUiModel,
    onAnimationStart: () -> Unit,
    onAnimationFinished: () -> Unit,
) {
    val animationRes =
        when (theme) {
            SpotlightThemeUiModel.DARK ->
                LVAppDalteTiaTheme.animations.hotspotDark
            SpotlightThemeUiModel.LIGHT ->
                LVAppDalteTiaTheme.animations.hotspotLight
        }
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes))
    // The marker stays still until the first tap sets this to true; plays counts restarts.
    val playing = remember { mutableStateOf(false) }
    val plays = remember { mutableStateOf(0) }
    // Changing plays inside key discards the finished animation state, so a replay starts from the
    // beginning instead of staying at progress 1.0.
    val animationState =
        key(plays.value) {
            animateLottieCompositionAsState(
                composition.value,
                isPlaying = playing.value,
                clipSpec = LottieClipSpec.Frame(1),
            )
        }
    // This check runs during composition, so the callback can fire on every recomposition while
    // progress stays at 1.0, not only once.
    if (animationState.value == 1.0f) onAnimationFinished()
    // The click handler calls onAnimationStart first, so the parent can hide the other markers; it
    // then restarts a finished animation by bumping plays and sets playing.
    LottieAnimation(
        composition = composition.value,
        progress = { animationState.value },
        modifier =
            modifier.size(hotspotSize).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    onAnimationStart()
                    if (animationState.value == 1.0f) plays.value++
                    playing.value = true
                },
            ),
    )
}

/**
 * Overlays the markers on the video or image and sequences their appearance from the visibility,
 * selection, enabled and locked flags.
 */
@OptIn(UnstableApi::class)
@Composable
fun SpotlightHotSpots(
    modifier: Modifier = Modifier,
    theme: SpotlightThemeUiModel,
    asset: AssetUiModel,
    hotspotList: List<SpotlightHotspotUiModel>,
    onHotspotClick: (Int) -> Unit,
    aspectRatio: Float,
    isSelected: Boolean = true,
    isEnabled: Boolean = true,
    isVisible: Boolean,
    isLocked: Boolean = true,
    onClick: () -> Unit = {},
) {
    val density = LocalDensity.current
    val context = LocalContext.current
    // Set to true by the video's onStarted or when the image painter succeeds; no marker is
    // revealed before this is true.
    val isImageReady = remember { mutableStateOf(false) }
    // The sizes are zero until layout measures the container and the media, so the offsets
    // computed below only become meaningful after the first measurement.
    val componentHeight = remember { mutableStateOf(0.dp) }
    val componentWidth = remember { mutableStateOf(0.dp) }
    val videoHeight = remember { mutableStateOf(0.dp) }
    val videoWidth = remember { mutableStateOf(0.dp) }
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // Remembered without a key, so its size comes from the first hotspotList; the indexing in the
    // marker loop relies on later lists having the same length.
    val isHotspotVisible = remember { mutableStateOf(hotspotList.map { false }) }
    val enableAnimation = remember { mutableStateOf(false) }
    val isActiveSelected = remember { mutableStateOf(false) }
    // Latches to true once the slot is selected and the media is ready; it stays true if
    // isSelected later turns false, and it resets only when readiness is lost.
    if (!isActiveSelected.value && isSelected && isImageReady.value) {
        isActiveSelected.value = true
    } else if (!isImageReady.value) {
        isActiveSelected.value = false
    }
    // Selected, disabled and locked starts the staggered reveal; enabled and locked shows all
    // markers at once; any other case changes nothing.
    LaunchedEffect(isVisible, isActiveSelected.value, isEnabled, isImageReady.value, isLocked) {
        if (isVisible && isImageReady.value) {
            if (isActiveSelected.value && !isEnabled && isLocked) {
                enableAnimation.value = true
            } else if (isEnabled && isLocked) isHotspotVisible.value = hotspotList.map { true }
        }
    }

    // Staggered reveal: all markers are made visible, and each fades in 150 ms after the previous
    // one. After hotspotList.size × 150 ms, onClick fires. With 4 markers the wait is 600 ms,
    // while the last fade starts at 450 ms. Resetting the flag removes the stagger delay from
    // later enter transitions.
    LaunchedEffect(enableAnimation.value) {
        if (enableAnimation.value) {
            isHotspotVisible.value = hotspotList.map { true }
            delay((hotspotList.size * 150).toLong())
            onClick()
            enableAnimation.value = false
        }
    }

    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // The constraints are written into state on each composition of this scope; only the width
        // is used, to centre the media horizontally.
        componentHeight.value = maxHeight
        componentWidth.value = maxWidth
        // Video is chosen only when the screen is visible; otherwise the image path runs and is
        // kept at alpha 0 while it is hidden.
        if (asset.video != null && asset.video.url.isValidNonBlankUrl() && isVisible) {
            // The player is remembered once per composition of this branch, and the measured video
            // size feeds the same state that the image path writes.
            LvVideoPlayer(
                modifier = Modifier.fillMaxSize().clipToBounds().onGloballyPositioned(
                    remember(density) {
                        { coordinates: LayoutCoordinates ->
                            videoHeight.value = with(density) { coordinates.size.height.toDp() }
                            videoWidth.value = with(density) { coordinates.size.width.toDp() }
                        }
                    },
                ),
                player = remember { LvExoPlayer(context).player },
                url = asset.video.url,
                onStarted = { isImageReady.value = true },
                loop = true,
                resizeMode = 4,
            )
        } else {
        // FillHeight together with centre alignment makes the image as tall as the container,
        // while its width follows the image's aspect ratio.
        ImageLoaderSubCompose(
            modifier =
                Modifier.fillMaxSize().alpha(
                    alpha = if (isVisible) LVAppDalteTiaTheme.opacity.opacity100 else LVAppDalteTiaTheme.opacity.opacity0,
                ),
            data = ImageData(
                asset.image?.url ?: ""
            ),
            onSuccess = {},
            onError = {},
            success = { painter ->
            Image(
                painter = painter,
                contentDescription = "Hotspot",
                contentScale = ContentScale.FillHeight,
                modifier =
                    Modifier.align(Alignment.Center)
                        .fillMaxHeight()
                        .onGloballyPositioned(
                            remember(density) {
                                { coordinates: LayoutCoordinates ->
                                    videoHeight.value = with(density) { coordinates.size.height.toDp() }
                                    videoWidth.value = with(density) { coordinates.size.width.toDp() }
                                }
                            },
                        ),
            )
            isImageReady.value = true
        })}

        // Maps the relative hotspot position onto the cropped media bounds.
        hotspotList.forEachIndexed { index, item ->
            val videoImageWidth = videoWidth.value.value
            val videoImageHeight = videoHeight.value.value
            val videoRatio = videoImageWidth / videoImageHeight
            val targetRatio = aspectRatio
            val screenWidth = componentWidth.value.value
            // Half the difference between the container width and the media width; it is negative
            // when the media is wider than the container.
            val dx = (screenWidth - videoImageWidth) / 2
            val (wVal, hVal) =
                if (targetRatio > videoRatio) {
                    val h = aspectRatio * videoImageHeight
                    val w = (h - videoImageWidth) / 2
                    // RTL mirrors the horizontal fraction as 1 − left; the vertical position is
                    // unchanged.
                    if (isRtl) {
                        Pair(
                            (1f - item.position.left) * h - w,
                            item.position.top * videoImageHeight,
                        )
                    } else {
                        Pair(
                            item.position.left * h - w,
                            item.position.top * videoImageHeight,
                        )
                    }
                } else {
                    // The reference frame is taller than the media, so w is its height and h is
                    // the half-overflow cropped from the top and bottom. For media 400×300 with
                    // aspectRatio 1.0: w=400, h=50, and top 0.5 gives 200−50=150.
                    val w = (videoImageWidth / aspectRatio)
                    val h = (w - videoImageHeight) / 2
                    if (isRtl) {
                        Pair(
                            (1f - item.position.left) * videoImageWidth,
                            item.position.top * w - h,
                        )
                    } else {
                        Pair(
                            item.position.left * videoImageWidth,
                            item.position.top * w - h,
                        )
                    }
                }

            // The raw dp numbers are combined as floats. dx shifts the marker into the centred
            // media, and half of hotspotSize is subtracted so the marker is centred on the point.
            AnimatedVisibility(
                visible = isHotspotVisible.value[index],
                modifier =
                    Modifier.offset(
                        ((wVal + dx) - (hotspotSize.value / 2)).dp,
                        (hVal - (hotspotSize.value / 2)).dp,
                    ),
                enter =
                    fadeIn(
                        animationSpec =
                            tween(
                                450,
                                delayMillis =
                                    if (enableAnimation.value) index * 150 else 0,
                            ),
                    ),
                exit = fadeOut(animationSpec = tween(450, delayMillis = 0)),
                content = {
                    HotSpot(
                        Modifier,
                        theme,
                        onAnimationStart =
                            remember(hotspotList, index, onHotspotClick, isHotspotVisible) {
                                {
                                    // Tapping shows only the tapped marker; onAnimationFinished
                                    // below makes every marker visible again when its animation
                                    // reaches the end.
                                    isHotspotVisible.value = hotspotList.mapIndexed { i, _ -> i == index }
                                    onHotspotClick(index)
                                }
                            },
                        onAnimationFinished =
                            remember(hotspotList, isHotspotVisible) {
                                {
                                    isHotspotVisible.value = hotspotList.map { true }
                                }
                            },
                    )
                },
            )
        }
    }
}

/**
 * The preview wraps nothing in the theme, so it renders an empty surface.
 */
@Preview
@Composable
private fun ImageSpotlightPreview() {
    LVAppDalteTiaTheme {
    }
}
