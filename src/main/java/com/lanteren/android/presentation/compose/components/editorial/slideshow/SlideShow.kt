/*
 * Renders an editorial slideshow: a title row, a card of slides, and, when there is more than one
 * slide, a page indicator plus pager buttons on wide layouts. One PagerState created here is
 * handed to SlideShowCard, LVCapsulePageControl and AccessibilityPagerButtons, so all three read
 * and drive the same current page. Page changes are observed from that state and reported to the
 * caller as 1-based numbers. The colour scheme sets the title colour and is flipped for the pager
 * buttons.
 */
package com.lanteren.android.presentation.compose.components.editorial.slideshow

import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.renvivel.perfectlib.photo.template.b0
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVCapsulePageControl
import com.lanteren.android.presentation.compose.components.AccessibilityPagerButtons
import com.lanteren.android.presentation.compose.components.editorial.models.SlideShowItemUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.isVisibleOnScreen

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SlideShow(
    modifier: Modifier = Modifier,
    title: String,
    slides: List<SlideShowItemUiModel>,
    colorScheme: LVColorScheme,
    showSurtitle: Boolean,
    showLink: Boolean,
    isWide: Boolean,
    onSlideClicked: (ValmeFenUiModel) -> Unit,
    onPageChange: (Int) -> Unit,
) {
    // The page count is read through a lambda over slides.size, so an empty list gives zero pages,
    // as in the preview below.
    val pagerState = rememberPagerState(pageCount = { slides.size })

    // Reports the 1-based page number each time the visible page changes
    LaunchedEffect(pagerState) {
        // Seeded with the starting page so the value snapshotFlow emits on first collection is not
        // reported. Opening on index 0 emits 0 with no callback, and a later swipe to index 2
        // calls onPageChange(3).
        var currentPage = pagerState.currentPage
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (currentPage != page) {
                onPageChange(page + 1)
            }
            // Stored after each emission so the next comparison is against the last page seen.
            currentPage = page
        }
    }

    // Exhaustive over both schemes, so a new LVColorScheme value needs a branch here and in the
    // flip for the pager buttons.
    val textColor =
        when (colorScheme) {
            LVColorScheme.INVERT -> LVAppDalteTiaTheme.invertContentIntenseColor()
            LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.contentIntenseColor()
        }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
            .padding(
                bottom = if (isWide) LVAppDalteTiaTheme.spacings.spacing16 else LVAppDalteTiaTheme.spacings.spacing8
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // Heading semantics let screen readers jump to the title, and long titles are cut at
            // two lines with an ellipsis.
            Text(
                modifier = Modifier.semantics { heading() },
                text = title,
                style = LVAppDalteTiaTheme.typography.headingS,
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SlideShowCard(
                content = slides,
                pagerState = pagerState,
                onSlideClicked = onSlideClicked
            )
            // With zero or one slide only the card is shown, since there is nothing to page
            // between.
            if (slides.size > 1) {
                Box(
                    modifier = Modifier
                        .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Centred in the Box while the buttons align to TopEnd in the same Box, so the
                    // two overlap in one row instead of stacking.
                    LVCapsulePageControl(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .isVisibleOnScreen(),
                        pagerState = pagerState,
                        colorScheme = colorScheme
                    )

                    // The pager buttons appear only on wide layouts; narrow ones rely on the
                    // indicator and swiping.
                    if (isWide) {
                        AccessibilityPagerButtons(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
                            pagerState = pagerState,
                            colorScheme = when (colorScheme) {
                                LVColorScheme.DEFAULT -> LVColorScheme.INVERT
                                LVColorScheme.INVERT -> LVColorScheme.DEFAULT
                            },
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Bottom
                        )
                    }
                }
            }
        }
    }
}

/**
 * Previews the empty case, which shows only the title and a zero-page card with no indicator.
 */
@Preview
@Composable
private fun SlideShowPreview() {
    LVAppDalteTiaTheme {
        SlideShow(
            title = "An amazing slideshow",
            slides = mutableListOf(),
            colorScheme = LVColorScheme.INVERT,
            showSurtitle = false,
            showLink = false,
            isWide = false,
            onSlideClicked = {},
            onPageChange = {}
        )
    }
}
