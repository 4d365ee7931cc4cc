/*
 * Renders a titled horizontal slideshow: a heading row, a pager of cards and, when there are at
 * least two slides, a capsule page indicator with optional paging buttons. SlideShowLegacy creates
 * one PagerState and passes it to SlideShowCardLegacy, LVCapsulePageControl and
 * AccessibilityPagerButtons, so the cards, indicator and buttons share the same page position. A
 * snapshot flow watches that state and reports each page change to the caller as a 1-based number.
 * A separate composable shows the editorial SlideShow filled with mock slides, and a preview
 * renders the legacy layout with an empty slide list.
 */
package com.lanteren.android.presentation.screen.sydavia.components.slideshowlegacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.compose.components.editorial.slideshow.SlideShow
import com.lanteren.android.presentation.screen.feed.models.slideShowMock
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVCapsulePageControl
import com.lanteren.android.presentation.compose.components.AccessibilityPagerButtons
import com.lanteren.android.presentation.compose.components.editorial.models.SlideShowItemUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.withDefaults

/**
 * Shows the editorial SlideShow in the inverted scheme, using slideShowMock slides, a fixed title
 * and callbacks that do nothing.
 */
@Composable
internal fun SlideShowLegacyKt(): Unit {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Wrapping the empty lambdas in remember keeps the same instances across recompositions,
        // so SlideShow gets stable callback arguments.
        SlideShow(
            title = "New collection",
            slides = slideShowMock.slides,
            colorScheme = LVColorScheme.INVERT,
            showLink = true,
            isWide = false,
            showSurtitle = true,
            onSlideClicked = remember { {} },
            onPageChange = remember { {} }
        )
    }
}

/**
 * The caller supplies the slides and both callbacks: onSlideClicked goes straight to the cards,
 * and onPageChange receives the 1-based number of each new current page.
 */
@Composable
fun SlideShowLegacy(
    modifier: Modifier = Modifier,
    title: String,
    slides: List<SlideShowItemUiModel>,
    colorScheme: LVColorScheme,
    showCardDetails: Boolean,
    showCardSubtitle: Boolean,
    hasPagerButtons: Boolean,
    onSlideClicked: (ValmeFenUiModel) -> Unit,
    onPageChange: (Int) -> Unit,
) {
    // The page count is read from slides.size, so an empty list gives a pager with zero pages.
    val pagerState = rememberPagerState(pageCount = {
        slides.size
    })

    // Keyed on pagerState, so recomposition does not restart the collector. snapshotFlow first
    // emits the starting page; seeding currentPage with that page stops that first value from
    // being reported. For example, a swipe from page 0 to page 2 calls onPageChange(3).
    LaunchedEffect(pagerState) {
        // Collect from a snapshotFlow reading the currentPage
        var currentPage = pagerState.currentPage
        snapshotFlow { pagerState.currentPage }.collect { page ->
            // Pages are reported 1-based
            if (currentPage != page) {
                onPageChange(page + 1)
            }
            // Updated after the comparison, so the next emission is compared with the last page
            // seen.
            currentPage = page
        }
    }

    val spacings = LVAppDalteTiaTheme.spacings

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is inset by spacing24 on both sides, and its bottom gap grows from spacing8
        // to spacing16 when pager buttons are shown.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 0.dp, horizontal = spacings.spacing24)
                .padding(
                    bottom = if (hasPagerButtons) {
                        spacings.spacing16
                    } else {
                        spacings.spacing8
                    },
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom,
        ) {
            // The title is cut to two lines with an ellipsis. Its colour follows the scheme: the
            // invert content colour for INVERT and the normal content colour for DEFAULT.
            Text(
                text = title,
                modifier = Modifier.semantics(mergeDescendants = false) {
                },
                color = when (colorScheme) {
                    LVColorScheme.INVERT -> LVAppDalteTiaTheme.colors.sem.invertContentIntense
                    LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.colors.sem.contentIntense
                },
                style = LVAppDalteTiaTheme.typography.headingM,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SlideShowCardLegacy(
                content = slides,
                pagerState = pagerState,
                useBackground = showCardDetails,
                showTitleAndDescription = showCardSubtitle,
                onSlideClicked = onSlideClicked,
            )
            // With zero or one slide, only the cards are drawn, with no indicator or buttons.
            if (slides.size > 1) {
                Box(
                    modifier = Modifier
                        .padding(top = spacings.spacing16)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The indicator is centred in the Box, while the buttons are aligned to the
                    // top end of the same Box, so they overlay the same strip.
                    LVCapsulePageControl(
                        modifier = Modifier.align(Alignment.TopCenter).withDefaults(),
                        pagerState = pagerState,
                        colorScheme = colorScheme,
                    )
                    if (hasPagerButtons) {
                        // The buttons use the opposite scheme to the slideshow; a DEFAULT
                        // slideshow gets INVERT buttons and the reverse.
                        val inverseColorScheme =
                            when (colorScheme) {
                                LVColorScheme.INVERT -> LVColorScheme.DEFAULT
                                LVColorScheme.DEFAULT -> LVColorScheme.INVERT
                            }
                        AccessibilityPagerButtons(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(vertical = 0.dp, horizontal = spacings.spacing24),
                            pagerState = pagerState,
                            colorScheme = inverseColorScheme,
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Bottom,
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun SlideShowPreview() {
    LVAppDalteTiaTheme {
        // With an empty list, the pager has no pages and slides.size > 1 is false, so the preview
        // shows only the title and the card area.
        SlideShowLegacy(
            title = "Title",
            slides = listOf(),
            colorScheme = LVColorScheme.DEFAULT,
            showCardDetails = true,
            showCardSubtitle = false,
            hasPagerButtons = true,
            onSlideClicked = {},
            onPageChange = {},
        )
    }
}
