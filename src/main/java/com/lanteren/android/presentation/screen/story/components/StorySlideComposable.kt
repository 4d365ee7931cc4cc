/*
 * Renders one story slide, an image or a video under a light scrim with a footer on top, and tells
 * the caller how long the progress bar should run for it. Only the slide whose slideIndex equals
 * selectedIndex reports a duration. Image slides report a fixed 15000 ms, and video slides report
 * the length read from the video's metadata once playback has begun. The start of playback comes
 * back through LvVideoPlayer's onStarted callback into isPlaying, which reruns the duration
 * effect.
 */
package com.lanteren.android.presentation.screen.story.components

import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.drawBrushOverlay
import com.lanteren.android.daltetia.ui.theme.lightScrim
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.screen.story.models.StoryAssetUiModel
import com.lanteren.android.presentation.screen.story.models.StorySlideUiModel
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.logger.LegacyLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The caller passes the slide's own position as slideIndex and the shown slide as selectedIndex,
 * so the same composable works for visible and off-screen slides in a pager.
 */
@Composable
@Suppress("LongMethod")
@SuppressLint("UnsafeOptInUsageError")
fun StorySlideComposable(
    modifier: Modifier = Modifier,
    slideIndex: Int,
    isPaused: Boolean,
    selectedIndex: Int,
    story: StorySlideUiModel,
    isSelected: Boolean,
    onOpenCtaStoryUrl: (String) -> Unit,
    onProgressBarDurationUpdated: (Long) -> Unit
) {

    val context = LocalContext.current

    val videoProgress = remember {
        mutableStateOf(false)
    }

    val isPlaying = remember {
        mutableStateOf(false)
    }

    // A player is created and remembered only when the asset has a video URL; otherwise exoPlayer
    // is null and the video branch below cannot be taken.
    val exoPlayer = story.asset?.video?.url?.let {
        remember { LvExoPlayer(context) }
    }

    if (slideIndex == selectedIndex) {
        // Keyed on the asset and isPlaying, so the effect first runs before playback, where the
        // isPlaying check drops the duration, and runs again after onStarted sets isPlaying to
        // true, which is when the duration is reported.
        LaunchedEffect(story.asset, isPlaying.value) {
            if (story.asset?.video?.url.isValidNonBlankUrl()) {

                videoProgress.value = true

                // The duration is read from the remote URL off the main thread; a failed read or a
                // non-numeric duration string leaves it null, so no duration is reported.
                val mediaMetadataRetriever = MediaMetadataRetriever()
                val duration = withContext(Dispatchers.IO) {
                    runCatching {
                        mediaMetadataRetriever.setDataSource(story.asset?.video?.url)
                        mediaMetadataRetriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_DURATION
                        )?.toLong()
                    }.getOrNull()
                }

                if (duration != null && isPlaying.value) {
                    onProgressBarDurationUpdated(duration)
                }

            }
        }
    }

    // Pausing only clears videoProgress; resuming does not set it again here, only a rerun of the
    // duration effect does.
    LaunchedEffect(isPaused) {
        if (isPaused) {
            videoProgress.value = false
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds(),
        contentAlignment = Alignment.TopStart
    ) {
        val asset = story.asset
        when {
            // The image branch comes first, so a slide with both a valid image URL and a valid
            // video URL always shows the image.
            story.asset?.image?.url?.isValidNonBlankUrl() == true -> {
                val newModifier = modifier.drawBrushOverlay(lightScrim)

                ImageLoader(
                    modifier = newModifier,
                    data = ImageData(
                        UrlFactory(LocalContext.current.createWrapper()).buildWidthImageUrl(
                            asset?.image?.url.orEmpty(),
                            ImageConfiguration.Background.Opaque()
                        )
                    ),
                    scale = ContentScale.Crop
                )

                // Image slides are shown for a fixed 15 seconds
                if (slideIndex == selectedIndex) {
                    // Called during composition rather than in an effect, so the callback fires
                    // again on each recomposition of the selected image slide, not just once.
                    onProgressBarDurationUpdated(15000L)
                }
            }

            // The `is LvExoPlayer` check also smart-casts the nullable player, so its player can
            // be passed without a null check.
            asset?.video?.url?.isValidNonBlankUrl() == true && exoPlayer is LvExoPlayer -> {
                val newModifier = modifier.drawBrushOverlay(lightScrim)

                LvVideoPlayer(
                    modifier = newModifier,
                    player = exoPlayer.player,
                    url = story.asset?.video?.url,
                    aspectRatio = (story.asset?.video?.let {
                        if (it.height != 0 && it.width != 0) {
                            it.width.toFloat() / it.height
                        } else null
                    }),
                    placeholder = story.asset!!.video!!.placeholder,
                    isMuted = false,
                    showControls = true,
                    loop = false,
                    resizeMode = 4,
                    onStarted = {
                        isPlaying.value = true
                    }
                )
            }

            else -> LegacyLogger.logSafeI(
                "StoryAssetAndSliderViewer",
                "asset image and video are empty. One asset is required"
            )
        }

        // The footer is drawn after the asset so it sits on top, whichever branch ran; it gets a
        // background only on the selected slide.
        StoryFooter(
            modifier = Modifier.align(Alignment.BottomCenter),
            story = story,
            withBackground = isSelected,
            ctaClicked = onOpenCtaStoryUrl
        )

    }
}

/**
 * Uses an image-only asset at index 0 with index 0 selected, so the preview takes the image branch
 * and the fixed 15-second report.
 */
@Composable
@Preview
private fun StoryAssetSlidePreview() {
    val selectedIndex = remember { mutableIntStateOf(0) }
    val asset = StoryAssetUiModel(
        image = AssetImageUiModel(
            url = "https://media.example/media/app-bo/28ad3f1a-fd1b-4afe-86be-5d90b79355fb.jpeg",
            width = 1368,
            height = 1094
        ),
        video = null
    )
    LVAppDalteTiaTheme {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            StorySlideComposable(
                modifier = Modifier.fillMaxSize(),
                slideIndex = 0,
                isPaused = false,
                isSelected = true,
                selectedIndex = selectedIndex.intValue,
                story = StorySlideUiModel(
                    id = "ID",
                    title = "Title",
                    description = "Description",
                    surtitle = "Surtitle",
                    asset = asset,
                    cta = null
                ),
                onOpenCtaStoryUrl = {},
                onProgressBarDurationUpdated = {}
            )
        }
    }
}
