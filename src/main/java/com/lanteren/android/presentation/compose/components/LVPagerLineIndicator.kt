package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

import kotlin.math.roundToInt

import app.ui.remember.accentColor
/**
 * A line-style pager indicator made of one segment per page.
 *
 * Segments of the pages before the current one (and the current one while the
 * offset fraction is not negative) are filled with [activeColor] at full opacity,
 * all other segments with [inactiveColor]. A sliding segment on top follows the
 * [PagerState]'s scroll position.
 *
 * @param pagerState The state holding the pager's scroll position.
 * @param pageCount The total number of pages.
 * @param modifier The modifier to be applied to the indicator container.
 * @param activeColor The color of the filled segments, drawn fully opaque.
 * @param inactiveColor The color of the remaining segments.
 * @param height The thickness of the line.
 */
@Composable
fun LVPagerLineIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    activeColor: Color = LVAppDalteTiaTheme.accentColor(),
    inactiveColor: Color = Color.Transparent,
    height: Dp = LVAppDalteTiaTheme.dimens.dimens2
) {
    // Starts at zero, so the width per block is zero until the Row below has reported its first
    // measured size.
    val density = LocalDensity.current
    var containerSize by remember { mutableStateOf(IntSize.Zero) }

    // The width of each block is derived from the container's measured width
    val blockWidth = with(density) { containerSize.width.toDp() } / pageCount

    // The slider is drawn in the same Box as the Row, so its x offset is counted from the Row's
    // start edge.
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        // One segment per page, filled up to the current page
        Row(
            modifier = Modifier.onGloballyPositioned { containerSize = it.size },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // These are read during composition, so the filled segments update as the current page
            // or the sign of the fraction changes.
            val currentPage = pagerState.currentPage
            val offset = pagerState.currentPageOffsetFraction

            for (pageIndex in 0 until pageCount) {
                // With a negative fraction the pager is moving back toward the previous page, so
                // the current page's segment stays unfilled and only the slider covers it.
                val isActiveBlock = if (offset >= 0f) {
                    pageIndex <= currentPage
                } else {
                    pageIndex < currentPage
                }

                // Equal weights split the Row evenly, which keeps each segment the same width as
                // blockWidth.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(height)
                        .background(if (isActiveBlock) activeColor.copy(alpha = 1f) else inactiveColor)
                )
            }
        }

        // The sliding indicator segment drawn on top
        Box(
            modifier = Modifier
                .offset {
                    // Read inside the offset lambda, so scrolling moves the slider at layout time
                    // without recomposing. Example: page 2 with a fraction of 0.5 and 40 px blocks
                    // gives x = 100 px.
                    val pageOffset = pagerState.currentPage + pagerState.currentPageOffsetFraction
                    IntOffset(
                        x = (pageOffset * blockWidth.toPx()).roundToInt(),
                        y = 0
                    )
                }
                .width(blockWidth)
                .height(height)
                .background(activeColor.copy(alpha = 1f))
        )
    }
}
