/*
 * Renders a carousel section as a horizontal pager of images or videos, each with a caption, plus
 * an optional page indicator and optional arrow buttons. TelneTixCarousel owns a single pager
 * state and hands each page's asset to CarouselAsset. The pager, the indicator and the buttons all
 * read and move that same state, so paging through any one of them updates the others. A one-shot
 * coroutine watches the same state and reports the first change of page.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.components.components.LVZoomableContentComponent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVCapsulePageControl
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.compose.components.AccessibilityPagerButtons
import com.lanteren.android.presentation.compose.toColor
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.telnetix.models.CarouselArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.SectionThemeUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixAssetUiModel
import kotlinx.coroutines.flow.first

/**
 * The carousel section: its assets one per page at the given aspect ratio, each with its caption.
 * A zoom on an image is reported through onVisibility; the page control shows while
 * isCarouselLinkEnabled holds, and the first move to another page calls onEvent. With simplified
 * navigation (isCliEnabled) arrow buttons move between the pages.
 */
@Composable
fun TelneTixCarousel(
    modifier: Modifier = Modifier,
    data: CarouselArticleSectionUiModel,
    ratio: Float,
    isAutoPlayDisabled: Boolean,
    onVisibility: (Boolean) -> Unit,
    isCarouselLinkEnabled: Boolean,
    isCliEnabled: Boolean,
    onEvent: () -> Unit,
) {
    // The page count is read through a lambda, so the pager follows the size of the asset list.
    val pagerState = rememberPagerState(pageCount = { data.assets.size })
    // Keyed on the remembered pager state, this coroutine starts once and is not relaunched on
    // recomposition. Since it stops after the first change, onEvent fires at most once per pager
    // state.
    LaunchedEffect(pagerState) {
        // The baseline is whatever page is current at launch, not 0. A pager position restored
        // from saved state therefore does not count as a move.
        val firstPage = pagerState.currentPage
        // first suspends until some page differs from the baseline, e.g. a swipe from page 0 to
        // page 1. Collection then ends, so swiping back to page 0 later is not observed.
        snapshotFlow { pagerState.currentPage }.first { page -> page != firstPage }
        // If the carousel leaves composition before any page change, the coroutine is cancelled
        // and this line is never reached.
        onEvent()
    }

    // The background falls back to the extra-light surface colour when the section has no main
    // theme or the theme has no background colour.
    Column(
        modifier = modifier
            .background(color = data.mainTheme?.backgroundColor?.toColor() ?: LVAppDalteTiaTheme.surfaceExtraLightColor)
            .padding(vertical = LVAppDalteTiaTheme.spacings.spacing24),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Pages are composed by index from the same list that gives the page count, so
        // data.assets[page] stays in range.
        HorizontalPager(state = pagerState) { page ->
            CarouselAsset(
                ratio = ratio,
                asset = data.assets[page],
                sectionTheme = data.mainTheme,
                isAutoPlayDisabled = isAutoPlayDisabled,
                onZoom = onVisibility,
            )
        }

        // The page control and the buttons only make sense with more than one asset.
        if (data.assets.size > 1) {
            Box(
                modifier = Modifier
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing12)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The indicator and the buttons are controlled independently, so both, either or
                // neither may show. They share the top of the box, one centred and one at the end.
                if (isCarouselLinkEnabled) {
                    LVCapsulePageControl(
                        modifier = Modifier.align(Alignment.TopCenter),
                        pagerState = pagerState,
                    )
                }
                if (isCliEnabled) {
                    AccessibilityPagerButtons(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
                        pagerState = pagerState,
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    )
                }
            }
        }
    }
}

/**
 * Draws one page. A valid image URL gives a zoomable image; otherwise a valid video URL gives a
 * muted video; otherwise the box stays empty at the given ratio. The caption follows only when it
 * is not blank.
 */
@Composable
private fun CarouselAsset(
    ratio: Float,
    asset: TelneTixAssetUiModel,
    sectionTheme: SectionThemeUiModel?,
    isAutoPlayDisabled: Boolean,
    onZoom: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
        horizontalAlignment = Alignment.Start,
    ) {
        // The box's height is its width divided by ratio, e.g. ratio 16/9 on a 360 dp width gives
        // 202.5 dp. Every page keeps that size, even an empty one.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(ratio)) {
            // The image wins over the video, as on the asset cards.
            val imageUrl = asset.image?.url?.takeIf { it.isValidNonBlankUrl() }
            if (imageUrl != null) {
                // scale, offsetX and offsetY are read from the receiver scope of this content
                // lambda. Applying them in graphicsLayer transforms the drawn image without
                // measuring it again.
                LVZoomableContentComponent(onZoom = onZoom) {
                    ImageLoader(
                        modifier = Modifier
                            .fillMaxSize()
                            .graphicsLayer(scaleX = scale, scaleY = scale, translationX = offsetX, translationY = offsetY),
                        data = ImageData(raw = imageUrl),
                        scale = ContentScale.Crop,
                    )
                }
            } else if (asset.video?.url?.isValidNonBlankUrl() == true) {
                // One player per page, kept across recompositions so playback does not restart.
                val lvExoPlayer = remember { LvExoPlayer(context) }
                // Sound is always off. Controls appear only when autoplay is disabled, so the user
                // can still start playback. asset.video is smart-cast to non-null here because the
                // branch condition already checked its url.
                LvVideoPlayer(
                    modifier = Modifier.fillMaxSize(),
                    player = lvExoPlayer.player,
                    url = asset.video.url,
                    placeholder = asset.video.placeholder,
                    isMuted = true,
                    showControls = isAutoPlayDisabled,
                    resizeMode = 4,
                )
            }
        }
        // The caption colour falls back to the subtle content colour when the section has no theme
        // or the theme has no text colour.
        if (asset.caption.isNotBlank()) {
            Text(
                modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing8),
                text = asset.caption,
                style = LVAppDalteTiaTheme.typography.labelSRegular,
                color = sectionTheme?.textColor?.toColor() ?: LVAppDalteTiaTheme.contentSubtleColor,
            )
        }
    }
}
