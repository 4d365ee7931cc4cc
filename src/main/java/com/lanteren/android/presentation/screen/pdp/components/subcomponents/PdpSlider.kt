/*
 * Drives a HorizontalPager from a page count worked out from the slider flags, and watches its
 * current page to report swipes. The pager's page count also decides whether the line indicator
 * under the pager is shown. The try-on and AR buttons share a square box with the pager, so they
 * sit on top of the pictures. Taps are only forwarded for image pages.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil3.compose.AsyncImage
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.compose.components.LVPagerLineIndicator
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductImageUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductMediaUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductVideoUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.collections.immutable.ImmutableList

/**
 * The product's pictures, one page each (a video shows its placeholder picture), with a line
 * indicator under them, and the try-on and AR buttons over them when the product offers them.
 * Without [isSliderAvailable] only the first picture shows; [isSliderInteractive] lets the user swipe.
 * A swipe reports its direction (true for the next page), a tap the picture tapped.
 */
@Composable
fun PdpSlider(
    modifier: Modifier = Modifier,
    isSliderAvailable: Boolean,
    isSliderInteractive: Boolean,
    isTryOnAvailable: Boolean,
    isArAvailable: Boolean,
    images: ImmutableList<ProductMediaUiModel>,
    onArClick: () -> Unit,
    onTryOnClick: () -> Unit,
    onSliderSwipe: (isRightDirection: Boolean) -> Unit,
    onSliderImageClick: (ProductImageUiModel) -> Unit,
) {
    // Worked example: with 5 media, 5 pages when the slider is available, else 1; with no media,
    // coerceAtMost keeps 0 pages either way.
    val pageCount = if (isSliderAvailable) images.size else images.size.coerceAtMost(1)
    // The pager state is remembered across recompositions, so the page the user reached is kept;
    // it starts on page 0.
    val pagerState = rememberPagerState { pageCount }
    // Keyed on the pager state, so the watcher starts once and keeps running while this composable
    // stays in composition.
    LaunchedEffect(pagerState) {
        // Seeding with the current page keeps the first emission, the starting page, from being
        // reported as a swipe.
        var previous = pagerState.currentPage
        // snapshotFlow emits whenever currentPage changes, whatever moved the pager. Going from
        // page 2 to 3 reports true; going from 3 to 1 reports false.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (page != previous) onSliderSwipe(page > previous)
            // Each report compares against the last page seen, not the first one.
            previous = page
        }
    }
    // The indicator is placed under the square picture area, not over it.
    Column(modifier = modifier) {
        // aspectRatio(1f) makes the picture area as tall as it is wide.
        Box(modifier = Modifier.aspectRatio(1f)) {
            // With userScrollEnabled false the current page still shows, but drags are ignored.
            HorizontalPager(state = pagerState, userScrollEnabled = isSliderInteractive) { page ->
                val media = images[page]
                // Cropping fills the square whatever the picture's own proportions; the
                // transparent drawable shows while a picture loads.
                AsyncImage(
                    model = when (media) {
                        is ProductImageUiModel -> media.url
                        is ProductVideoUiModel -> media.placeHolder
                    },
                    contentDescription = (media as? ProductImageUiModel)?.name,
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(id = R.drawable.placeholder_transparent),
                    modifier = Modifier.fillMaxSize().clickable(enabled = media is ProductImageUiModel) {
                        // The cast holds because the click is enabled only for ProductImageUiModel
                        // pages; a video page ignores taps.
                        onSliderImageClick(media as ProductImageUiModel)
                    },
                )
            }
            // Bottom-end alignment puts the buttons in the lower right corner of the picture, with
            // try-on to the left of AR when both show.
            Row(modifier = Modifier.align(Alignment.BottomEnd).padding(LVAppDalteTiaTheme.spacings.spacing16)) {
                if (isTryOnAvailable) {
                    // The try-on button uses a core string and the AR button an app string, but
                    // both use the same small secondary style.
                    LVButton(configuration = LVAppDalteTiaTheme.buttons.secondarySmall, text = stringResource(CoreR.string.tryon_cta), onClick = onTryOnClick)
                }
                if (isArAvailable) {
                    LVButton(configuration = LVAppDalteTiaTheme.buttons.secondarySmall, text = stringResource(R.string.pdp_ar_badge), onClick = onArClick)
                }
            }
        }
        // Only two or more pages get an indicator, so a single picture, or a slider that isn't
        // available, shows none.
        if (pageCount > 1) LVPagerLineIndicator(pagerState, pageCount)
    }
}
