/*
 * Shows a full-width pager of store images under a tinted overlay, with a bottom gradient and page
 * indicator, or a plain accent-colored fill when no images are given. The image list is filtered
 * once per input list, and that filtered list drives both the pager's page count and each page's
 * content. The slideshow's pager state is shared with the page control so the indicator follows
 * swipes.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.ui.remember.accentColor
import com.lanteren.android.daltetia.components.getScreenHeightInDp
import com.lanteren.android.daltetia.components.getScreenWidthInDp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.withMediumScrim
import com.lanteren.android.daltetia.ui.theme.molecules.LVCapsulePageControl
import com.lanteren.android.presentation.compose.components.LVSlideShow
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.common.AssetImage

import kotlin.math.roundToInt

@Composable
fun StoreModeHomeSlideshow(
    modifier: Modifier = Modifier,
    offset: Dp,
    storeImages: List<Asset>,
    scrimAlpha: Float
) {
    val theme = LVAppDalteTiaTheme
    // The height is the rounded screen height minus offset, plus dimens16; for example, an 800.4dp
    // screen rounds to 800dp, and an offset of 300dp gives 500dp plus dimens16.
    Box(
        modifier = modifier
            .width(getScreenWidthInDp().roundToInt().dp)
            .height(theme.dimens.dimens16 + (getScreenHeightInDp().roundToInt().dp - offset))
    ) {
        if (storeImages.isNotEmpty()) {
            // Keyed on storeImages so the filter only reruns when a new list arrives, keeping page
            // indices stable across recompositions.
            val images = remember(storeImages) {
                storeImages.filter { it.image?.url.isValidNonBlankUrl() }
            }
            // The page count lambda reads the filtered list, so the page indices used below always
            // index into images rather than storeImages.
            val state = rememberPagerState(pageCount = {
                images.size
            })
            // The scrim strength is taken from scrimAlpha, so a value of 0 leaves the images
            // untinted and 1 covers them fully with the accent color.
            val color = theme.accentColor.copy(alpha = scrimAlpha)
            Box(
                modifier = Modifier.drawWithContent {
                    drawContent()
                    // Drawn after drawContent so the tint lies on top of the slideshow rather than
                    // behind it.
                    drawRect(color)
                }
            ) {
                LVSlideShow(
                    pagerState = state,
                ) { index ->
                    ImageLoader(
                        modifier = Modifier,
                        data = images[index].image?.url?.let { ImageData(raw = it) },
                        scale = ContentScale.Crop,
                    )
                }
            }
            // Declared after the slideshow so it stacks above it inside the outer Box, pinned to
            // the bottom edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.CenterVertically)
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.BottomCenter,
            ) {
                // Scrim
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(gradientHeight)
                        .withMediumScrim()
                )

                // Shares state with LVSlideShow, so the indicator reflects the page being shown.
                LVCapsulePageControl(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = theme.spacings.spacing24),
                    pagerState = state,
                )
            }
        } else {
            // Fills the sized outer Box with the accent color when the input list is empty.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(theme.accentColor)
            )
        }
    }
}

@Composable
@Preview
private fun StoreModeHomeSlideshowPreview() {
    LVAppDalteTiaTheme {
        // Renders a single asset with a 300dp offset and a half-strength tint.
        StoreModeHomeSlideshow(
            offset = 300.dp,
            storeImages = listOf(
                Asset(
                    AssetImage(
                        url = "", width = 100, height = 100
                    ), video = null
                )
            ),
            scrimAlpha = 0.5f
        )
    }
}

/**
 * Height of the bottom gradient behind the page control.
 */
private val gradientHeight = 80.dp
