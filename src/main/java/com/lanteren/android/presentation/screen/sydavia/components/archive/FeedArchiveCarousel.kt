/*
 * Shows a titled, horizontally paged archive carousel over a second, tinted background pager that
 * follows the same page. Both pagers share one PagerState, and the background pager has user
 * scrolling turned off, so it moves only when the foreground pager or the accessibility buttons
 * change the page. Page changes are reported through onPageChange as 1-based numbers. Clicking an
 * item passes its valmeFen, when present, to onArchiveItemClicked. An optional wide banner image
 * sits below the pager.
 */
package com.lanteren.android.presentation.screen.sydavia.components.archive

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.components.pagerGraphicsLayer
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.AccessibilityPagerButtons
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.isVisibleOnScreen
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.screen.sydavia.models.FeedArchiveItemUiModel

@Composable
fun FeedArchiveCarousel(
    modifier: Modifier = Modifier,
    title: String? = null,
    assets: List<FeedArchiveItemUiModel>,
    backgroundImage: AssetImageUiModel?,
    shouldDisplayBackgroundArtworkOnlyFirstSlide: Boolean,
    isMobileAccessibilityA11: Boolean,
    isTablet: Boolean,
    onArchiveItemClicked: (ValmeFenUiModel) -> Unit,
    onPageChange: (Int) -> Unit,
) {
    // The page count is given as a lambda over assets, so an empty list yields zero pages and
    // neither pager composes any page content.
    val pagerState = rememberPagerState(
        pageCount = { assets.size },
    )

    // Wrapping the callback lets the long-lived effect below always call the latest onPageChange
    // without restarting when the caller passes a new lambda.
    val currentOnPageChange = rememberUpdatedState(onPageChange)
    // Keyed on pagerState, so collection starts once for this state and is not relaunched on
    // ordinary recomposition.
    LaunchedEffect(key1 = pagerState) {
        // Seeded with the starting page so the first emission, which equals it, does not report a
        // change that never happened.
        var previousPage = pagerState.currentPage
        snapshotFlow { pagerState.currentPage }.collect { currentPage ->
            if (previousPage != currentPage) {
                // Reported as 1-based: moving from page 0 to page 2 calls onPageChange(3).
                currentOnPageChange.value(currentPage + 1)
            }

            // Updated after every emission, so each report compares against the page shown just
            // before.
            previousPage = currentPage
        }
    }

    // Both pagers reverse their layout in right-to-left locales, so paging direction matches
    // reading direction and the two pagers stay aligned.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // The accent colour fills the area behind the background images while they load, or when an
    // item has no backgroundUrl.
    Box(
        modifier = modifier
            .background(color = LVAppDalteTiaTheme.colors.accentColor)
    ) {
        // Blurred background of the current page, shown behind the carousel
        HorizontalPager(
            modifier = Modifier
                .matchParentSize()
                .isVisibleOnScreen(),
            state = pagerState,
            beyondViewportPageCount = 2,
            reverseLayout = isRtl,
            userScrollEnabled = false,
        ) { page ->
            Box(
                modifier = Modifier
                    .pagerGraphicsLayer(pagerState = pagerState)
                    .fillMaxSize(),
            ) {
                // A null backgroundUrl gives null data, leaving only the accent colour and the
                // overlay for that page.
                ImageLoader(
                    modifier = Modifier.fillMaxSize(),
                    data = assets[page].backgroundUrl?.let { ImageData(it) },
                    scale = ContentScale.Crop,
                )

                // The 80% accent overlay dims the image so the title and cards stay readable on
                // top of it.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            color = LVAppDalteTiaTheme.colors.accentColor
                                .copy(alpha = 0.8f),
                        ),
                )
            }
        }

        Column {
            // The bottom gap is doubled, from spacing8 to spacing16, when accessibility buttons
            // are shown.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = LVAppDalteTiaTheme.spacings.spacing24)
                    .padding(
                        bottom = if (isMobileAccessibilityA11) {
                            LVAppDalteTiaTheme.spacings.spacing16
                        } else {
                            LVAppDalteTiaTheme.spacings.spacing8
                        },
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
            ) {
                // weight(1f) gives the title all the width the buttons do not need, pushing the
                // buttons to the end.
                SectionTitleArea(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            top = LVAppDalteTiaTheme.spacings.spacing48,
                            end = LVAppDalteTiaTheme.spacings.spacing56,
                        ),
                    title = title,
                )

                if (isMobileAccessibilityA11) {
                    // These buttons drive the shared pagerState, so they page both pagers at once.
                    AccessibilityPagerButtons(
                        modifier = Modifier.padding(start = LVAppDalteTiaTheme.spacings.spacing8),
                        pagerState = pagerState,
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Bottom,
                    )
                }
            }

            // Side content padding lets neighbouring cards peek in, and one page on each side of
            // the viewport is kept composed for smoother swipes.
            HorizontalPager(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {},
                state = pagerState,
                contentPadding = PaddingValues(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
                beyondViewportPageCount = 1,
                pageSpacing = LVAppDalteTiaTheme.spacings.spacing8,
                reverseLayout = isRtl,
            ) { page ->
                val valmeFenCallback: () -> Unit = remember(onArchiveItemClicked, assets, page) {
                    { assets[page].valmeFen?.let(onArchiveItemClicked) }
                }
                // Every card is forced to a 2:3 ratio through copy, whatever ratio the item
                // carries. The click callback is remembered per page and does nothing for items
                // without a valmeFen.
                FeedArchiveItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clipToBounds()
                        .semantics(mergeDescendants = false) {},
                    assets[page].copy(ratio = 2f / 3f),
                    shouldDisplayBackgroundArtworkOnlyFirstSlide,
                    isTablet,
                    valmeFenCallback,
                )
            }

            // Fixed 112 dp above and 136 dp below reserve space around the banner, whether or not
            // a banner is present.
            Box(
                modifier = Modifier
                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing40)
                    .padding(
                        top = 112.dp,
                        bottom = 136.dp,
                    )
                    .fillMaxWidth(),
            ) {
                // No banner is drawn when backgroundImage is null. When present, the image is
                // cropped to a wide strip and has a null contentDescription, so accessibility
                // services skip it.
                backgroundImage?.let { background ->
                    ImageLoader(
                        Modifier
                            .align(Alignment.Center)
                            .aspectRatio(9.464286f)
                            .isVisibleOnScreen(),
                        data = ImageData(background.url),
                        scale = ContentScale.Crop,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}

/**
 * A null title still renders as empty text, so the row keeps its height. Heading semantics let
 * screen readers jump to the section, and long titles are cut to two lines with an ellipsis.
 */
@Composable
private fun SectionTitleArea(
    modifier: Modifier = Modifier,
    title: String? = null,
) {
    Text(
        modifier = modifier
            .padding(start = LVAppDalteTiaTheme.spacings.spacing24)
            .semantics { heading() },
        text = title.orEmpty(),
        color = LVAppDalteTiaTheme.colors.invertContentIntenseColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = LVAppDalteTiaTheme.typography.headingM,
    )
}

/**
 * The preview uses an empty asset list, so it shows only the title, the accessibility buttons and
 * the accent background.
 */
@Preview
@Composable
private fun CarouselWithBackgroundPreview() {
    LVAppDalteTiaTheme {
        FeedArchiveCarousel(
            title = "classics",
            assets = emptyList(),
            backgroundImage = null,
            shouldDisplayBackgroundArtworkOnlyFirstSlide = false,
            isMobileAccessibilityA11 = true,
            isTablet = true,
            onArchiveItemClicked = {},
            onPageChange = { _ -> },
        )
    }
}
