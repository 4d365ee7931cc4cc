/*
 * Shows a horizontally swipeable row of banners, each with a cropped image, a one-line title and a
 * fixed-height two-line description. When there is more than one item, a page indicator and, if
 * requested, accessibility paging buttons appear below the banners. The pager, the indicator and
 * the buttons all share one pager state. An effect watches that state and reports each page change
 * to the caller as a one-based position. Title, description and control colours switch between
 * normal and inverted variants depending on the theme.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import app.ui.remember.clipRadius4Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection

import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVCapsulePageControl
import com.lanteren.android.presentation.compose.components.AccessibilityPagerButtons
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.sydavia.models.FeedBannerItemUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel

/**
 * The caller's modifier goes on the inner Column, not on the outer Box, which always fills the
 * width. A tap calls onClickBannerItem only for items whose valmeFen is non-null.
 */
@Composable
internal fun SydaViaBannerCarousel(
    modifier: Modifier = Modifier,
    items: List<FeedBannerItemUiModel>,
    theme: SydaViaThemeUiModel,
    showPagerButtons: Boolean,
    onClickBannerItem: (valmeFen: ValmeFenUiModel) -> Unit,
    onPageChange: (position: Int) -> Unit,
) {
    val dalteTiaTheme = LVAppDalteTiaTheme

    // The page count is the size of the item list, so an empty list gives a pager with no pages
    // and no indicator.
    val pagerState = rememberPagerState(
        pageCount = { items.size }
    )
    // Keyed on pagerState, so the collector starts once for that state rather than on every
    // recomposition.
    LaunchedEffect(pagerState) {
        // Starting from the current page means the first value snapshotFlow emits equals oldPage
        // and sends no callback. Only real page changes are reported.
        var oldPage: Int = pagerState.currentPage
        snapshotFlow { pagerState.currentPage }.collect { newPage ->
            if (oldPage != newPage) {
                // Positions are reported one-based. For example, swiping from page 0 to page 2
                // calls onPageChange(3).
                onPageChange(newPage + 1)
            }
            oldPage = newPage
        }
    }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The top padding is added only when the pager buttons are shown. Without the buttons, the
        // content starts flush with the top.
        Column(
            modifier = modifier.conditional(showPagerButtons) {
                Modifier.padding(top = dalteTiaTheme.spacings.spacing12)
            },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Under a right-to-left layout the pages are laid out in reverse. One page beyond each
            // edge of the viewport stays composed, so a neighbouring banner is already built when
            // it scrolls in.
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = 1,
                reverseLayout = LocalLayoutDirection.current == LayoutDirection.Rtl,
            ) { index ->
                val titleColor = if (theme == SydaViaThemeUiModel.LIGHT) {
                    dalteTiaTheme.colors.sem.contentIntense
                } else {
                    dalteTiaTheme.colors.sem.invertContentIntense
                }
                Row(
                    Modifier
                        .padding(horizontal = dalteTiaTheme.spacings.spacing24)
                        .clickableOnce {
                            // Items without a valmeFen still receive the click modifier, but a tap
                            // on them does nothing.
                            items[index].valmeFen?.let(onClickBannerItem)
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(dalteTiaTheme.spacings.spacing16)
                ) {
                    // If the item has no image or the image has no URL, data is null. The image is
                    // decorative, so it has no content description.
                    ImageLoader(
                        Modifier
                            .size(
                                size = dalteTiaTheme.dimens.dimens64
                            )
                            .clipRadius4Modifier(dalteTiaTheme),
                        data = items[index].image?.url?.let { ImageData(it) },
                        scale = ContentScale.Crop,
                        contentDescription = null,
                    )
                    // The weight gives the text column whatever width is left after the 64-size
                    // image and the spacing.
                    Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = items[index].title,
                                style = dalteTiaTheme.typography.headingS,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                color = titleColor
                            )
                        }

                        // The description's height is fixed to the measured height of "\n" (two lines of body text).
                        val bodySTextStyle: TextStyle = dalteTiaTheme.typography.bodyS
                        // The measurement is remembered and runs again only when the text style or
                        // the measurer changes, not on every page or recomposition.
                        val textMeasurer = rememberTextMeasurer()
                        val fontHeight = remember(bodySTextStyle, textMeasurer) {
                            textMeasurer.measure(
                                text = "\n",
                                style = bodySTextStyle.copy(textAlign = TextAlign.Center)
                            ).size.height
                        }

                        val descriptionTextColor = if (theme == SydaViaThemeUiModel.LIGHT) {
                            dalteTiaTheme.colors.sem.contentSubtle
                        } else {
                            dalteTiaTheme.colors.sem.invertContentSubtle
                        }

                        // The measured pixel height is turned into dp with the current density.
                        // Because every description gets the same height, a one-line and a
                        // two-line description take the same space. maxLines 2 with an ellipsis
                        // keeps longer text inside that space.
                        Text(
                            modifier = Modifier.height(with(LocalDensity.current) { fontHeight.toDp() }),
                            text = items[index].description,
                            style = bodySTextStyle,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            color = descriptionTextColor
                        )
                    }
                }
            }

            // With one item or none, there is nothing to page between, so no indicator or buttons
            // are shown.
            if (items.size > 1) {
                Box(
                    Modifier
                        .padding(top = dalteTiaTheme.spacings.spacing12)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    LVCapsulePageControl(
                        modifier = Modifier.align(Alignment.TopCenter),
                        pagerState = pagerState,
                        colorScheme = when (theme) {
                            SydaViaThemeUiModel.LIGHT -> LVColorScheme.DEFAULT
                            SydaViaThemeUiModel.DARK -> LVColorScheme.INVERT
                        }
                    )
                    if (showPagerButtons) {
                        // The buttons use the opposite mapping to the indicator: light gives
                        // INVERT and dark gives DEFAULT. They sit at the top end, while the
                        // indicator is centred above them in the same Box.
                        AccessibilityPagerButtons(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(horizontal = dalteTiaTheme.spacings.spacing24),
                            pagerState = pagerState,
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top,
                            colorScheme = when (theme) {
                                SydaViaThemeUiModel.LIGHT -> LVColorScheme.INVERT
                                SydaViaThemeUiModel.DARK -> LVColorScheme.DEFAULT
                            }
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun SydaViaBannerCarouselLightPreview() {
    LVAppDalteTiaTheme {
    }
}

@Preview
@Composable
private fun SydaViaBannerCarouselDarkAccessibilityPreview() {
    LVAppDalteTiaTheme {
    }
}
