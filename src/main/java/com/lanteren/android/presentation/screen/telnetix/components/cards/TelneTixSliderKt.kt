/*
 * Renders a swipeable carousel of slides with a title and section colours, where each slide shows
 * a video or an image followed by an optional surtitle and a title. The outer composable owns one
 * LazyListState that both the carousel and a drag listener use, so swipe tracking can read which
 * slide was showing when a drag began. A slide tap first sends a click tracking event, then passes
 * the slide's ValmeFenUiModel to the caller's receiver lambda. The preview draws one slide with no
 * asset, which takes the image path.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSizeCardUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.compose.togglePlayPause
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.clipRadius8
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.components.components.LVFreeCarouselWithHint
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.LVPlayPauseButton
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.compose.toColor
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.telnetix.TelneTixHelper
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSlideUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSliderUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.SectionThemeUiModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Public entry point; articleType is attached to every tracking event it sends, and
 * onValmeFenClick may be null, in which case taps are still tracked but nothing else runs.
 */
@Composable
fun TelneTixSlider(
    section: TelneTixSliderUiModel,
    showControls: Boolean = false,
    onValmeFenClick: (ValmeFenUiModel.() -> Unit)? = {},
    trackEvent: (TelneTixTrackingUiModel) -> Unit,
    articleType: TelneTixType,
) {
    // Shared with LVFreeCarouselWithHint below; the effect reads its interaction stream and
    // firstVisibleItemIndex.
    val slideSliderState = rememberLazyListState()

    // Tracks a swipe event each time the user starts dragging the slider
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the collector starts once when the slider enters composition and keeps
        // running until it leaves, without restarting on recomposition.
        slideSliderState
            .interactionSource
            .interactions
            .collectLatest { interaction ->
                if (interaction is DragInteraction.Start) {
                    // The position is 1-based and taken when the drag starts, so it is the slide
                    // being swiped away from: index 0 of 5 slides gives position "1" and max "5".
                    val sliderPosition = (slideSliderState.firstVisibleItemIndex + 1).toString()
                    val sliderMax = section.slides.size.toString()

                    trackEvent(TelneTixTrackingUiModel.OnSwipeSliderEvent(articleType, sliderPosition, sliderMax))
                }
            }
    }

    // The background uses the section theme colour only when both mainTheme and its
    // backgroundColor are present, and otherwise falls back to the theme's extra-light surface.
    Column(
        modifier = Modifier
            .background(color = section.mainTheme?.backgroundColor?.toColor() ?: LVAppDalteTiaTheme.surfaceExtraLightColor)
            .padding(vertical = LVAppDalteTiaTheme.spacings.spacing40),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The heading is drawn only for a non-null title, so the carousel moves up when it is
        // absent.
        section.title?.let {
            Text(
                modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing8),
                text = it,
                style = LVAppDalteTiaTheme.typography.headingS,
            )
        }

        // Spacing values are passed as raw Float via .value. Each item's click lambda records
        // OnClickSliderEvent with the page title before invoking the caller's lambda, and `this`
        // there is the tapped slide's ValmeFenUiModel.
        LVFreeCarouselWithHint(
            state = slideSliderState,
            items = section.slides,
            visibleItems = 1,
            hintSize = 0.2f,
            horizontalPadding = LVAppDalteTiaTheme.spacings.spacing24.value,
            itemSpacing = LVAppDalteTiaTheme.spacings.spacing8.value,
            itemContent = { _, page ->
                TelneTixSlide(
                    slide = page,
                    sectionTheme = section.mainTheme,
                    showControls = showControls,
                    onValmeFenClick = {
                        trackEvent(TelneTixTrackingUiModel.OnClickSliderEvent(articleType, page.title))
                        onValmeFenClick?.invoke(this)
                    },
                )
            },
        )
    }
}

/**
 * Draws one slide. Its tap and the video player's tap both call onValmeFenClick with
 * slide.valmeFen.
 */
@Composable
private fun TelneTixSlide(
    slide: TelneTixSlideUiModel,
    sectionTheme: SectionThemeUiModel?,
    showControls: Boolean,
    onValmeFenClick: (ValmeFenUiModel.() -> Unit)?,
) {
    // Used both to create the player and as its remember key, so a new context builds a new
    // player.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .clickableOnce(onClick = { onValmeFenClick?.invoke(slide.valmeFen) }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Video is chosen only when a video URL passes isValidNonBlankUrl. Otherwise, including
        // when a video is present with an invalid URL, the image branch runs.
        if (slide.asset.video?.url?.isValidNonBlankUrl() == true) {
            // One player per slide composition, kept across recompositions while the context stays
            // the same.
            val videoPlayerState = remember(context) { LvExoPlayer(context) }

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The !! calls rely on the check above, which proved video and its url non-null.
                // The aspect ratio comes from TelneTixHelper for the slide's ratio, so video and
                // image slides of the same ratio get the same size.
                LvVideoPlayer(
                    modifier = Modifier
                        .aspectRatio(ratio = TelneTixHelper.aspectRatio(slide.ratio))
                        .clipRadius8(),
                    player = videoPlayerState.player,
                    autoPlay = true,
                    url = slide.asset.video!!.url,
                    placeholder = slide.asset.video!!.placeholder,
                    contentScale = ContentScale.Crop,
                    showControls = showControls,
                    resizeMode = 4,
                    onClick = { onValmeFenClick?.invoke(slide.valmeFen) },
                )
                // The overlay reads isPlaying.value, so the icon recomposes when playback state
                // changes, and the tap toggles the same player shown above.
                if (showControls) {
                    LVPlayPauseButton(
                        modifier = Modifier.align(Alignment.BottomEnd),
                        isPlaying = videoPlayerState.isPlaying.value,
                        onClick = videoPlayerState::togglePlayPause,
                    )
                }
            }
        } else {
            // data is null when there is no image URL, and ImageLoader still reserves the
            // aspect-ratio box.
            ImageLoader(
                modifier = Modifier
                    .aspectRatio(ratio = TelneTixHelper.aspectRatio(slide.ratio))
                    .clipRadius8(),
                data = slide.asset.image?.url?.let { ImageData(it) },
                scale = ContentScale.Crop,
            )
        }

        // The surtitle falls back to the subtle content colour, while the title below falls back
        // to the intense one. Both use the section textColor when it is set.
        slide.surtitle?.let {
            Text(
                modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing8),
                text = it,
                style = LVAppDalteTiaTheme.typography.labelSRegular,
                color = sectionTheme?.textColor?.toColor() ?: LVAppDalteTiaTheme.contentSubtleColor,
            )
        }

        Text(
            modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing8),
            text = slide.title,
            style = LVAppDalteTiaTheme.typography.headingS,
            color = sectionTheme?.textColor?.toColor() ?: LVAppDalteTiaTheme.contentIntenseColor,
        )
    }
}

/**
 * The asset has neither image nor video, so this preview shows the image branch with null data,
 * plus the surtitle and title.
 */
@Preview(showBackground = true)
@Composable
private fun TelneTixSlidePreview() {
    LVAppDalteTiaTheme {
        TelneTixSlide(
            slide = TelneTixSlideUiModel(
                title = "Title",
                surtitle = "Surtitle",
                asset = AssetUiModel(image = null, video = null),
                ratio = TelneTixSizeCardUiModel.FULLSCREEN,
                valmeFen = ValmeFenUiModel.Unknown,
            ),
            sectionTheme = null,
            showControls = true,
            onValmeFenClick = { },
        )
    }
}
