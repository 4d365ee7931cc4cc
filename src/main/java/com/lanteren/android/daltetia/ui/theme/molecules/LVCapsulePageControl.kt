package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.animation.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

/**
 * Custom PageControl for multiple images with animation
 *
 * @param modifier - padding, Align or position modifiers
 * @param pagerState - pager whose pages the dots follow
 * @param colorScheme - LVColorScheme.DEFAULT or INVERT
 * @param isVerticalPagerState - flag for Vertical/Horizontal PageControl
 */
@Composable
fun LVCapsulePageControl(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    colorScheme: LVColorScheme = LVColorScheme.INVERT,
    isVerticalPagerState: Boolean = false,
) {
    // Inactive dots use the accent colour at the theme's opacity50 alpha. The scheme picks the
    // normal or inverted accent.
    val backgroundColor = when (colorScheme) {
        LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.colors.sem.accent.copy(
            alpha = LVAppDalteTiaTheme.opacity.opacity50
        )

        LVColorScheme.INVERT -> LVAppDalteTiaTheme.colors.sem.invertAccent.copy(
            alpha = LVAppDalteTiaTheme.opacity.opacity50
        )
    }
    // Active dot colour: intense content colour, matched to the scheme.
    val redColor = when (colorScheme) {
        LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.colors.sem.contentIntense
        LVColorScheme.INVERT -> LVAppDalteTiaTheme.colors.sem.invertContentIntense
    }

    // Max page lesser then 2 is nothing to scroll
    if (pagerState.pageCount > 1) {
        // CenterStart keeps the dot group aligned to the start edge whatever size the modifier
        // gives the box.
        Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
            if (isVerticalPagerState) {
                // Vertical layout stacks dots top-down. LVPagerDot then swaps width and height so
                // the stretch runs along Y.
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                    // One dot per page. The count is read on each recomposition, so added or
                    // removed pages add or drop dots.
                    for (index in 0 until pagerState.pageCount) {
                        LVPagerDot(
                            state = rememberPagerDotState(pagerState = pagerState, index = index),
                            index = index,
                            inactiveColor = backgroundColor,
                            activeColor = redColor,
                            currentStateVertical = true
                        )
                    }
                }
            } else {
                // Horizontal layout lays dots from the start edge, with the stretch along X.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    for (index in 0 until pagerState.pageCount) {
                        LVPagerDot(
                            state = rememberPagerDotState(pagerState = pagerState, index = index),
                            index = index,
                            inactiveColor = backgroundColor,
                            activeColor = redColor,
                            currentStateVertical = false
                        )
                    }
                }
            }
        }
    }
}

/**
 * Placement of the dot at [index] within the pager:
 * First
 * Second
 * InBetween - every other page
 * SecondToLast
 * Last
 *
 * @param index - index of the dot
 */
fun PagerState.getPagerDotPlacement(index: Int): PagerDotState.Placement {
    // Branch order decides overlaps on short pagers. With pageCount 2, index 0 is First and index
    // 1 is Second. With pageCount 3, index 1 is Second, not SecondToLast. SecondToLast and Last
    // only apply from pageCount 4 up.
    return when (index) {
        // Index 0 is checked before the pageCount-based branches, so it is always First.
        0 -> PagerDotState.Placement.First
        1 -> PagerDotState.Placement.Second
        pageCount - 2 -> PagerDotState.Placement.SecondToLast
        pageCount - 1 -> PagerDotState.Placement.Last
        else -> PagerDotState.Placement.InBetween
    }
}

/**
 * Remembers the PagerDotState of one dot; it is recreated when [pagerState] changes
 *
 * @param pagerState - pagerState variable which has been passed to Pager Compose From PageControl parent constructor
 * @param index - index of the dot
 */
@Composable
fun rememberPagerDotState(
    pagerState: PagerState,
    index: Int
): PagerDotState {
    // The key is only pagerState, so a dot keeps the index it was first created with until a
    // different PagerState is passed. Each call site in the loop holds its own remembered slot.
    return remember(pagerState) {
        PagerDotState(
            pagerState = pagerState,
            position = index,
        )
    }
}

/**
 * Pager item
 *
 * @param state - DotState which has been created in PageControl parent constructor from rememberPagerDotState
 * @param index - index of this dot
 * @param inactiveColor - Color for Inactive pages
 * @param activeColor - Color for Active pages
 * @param currentStateVertical - flag for Vertical/Horizontal PageControl
 */
@Composable
private fun LVPagerDot(
    state: PagerDotState,
    index: Int,
    inactiveColor: Color,
    activeColor: Color,
    currentStateVertical: Boolean
) {
    // Animation color when you flipping app PageControl
    val colorState = remember { Animatable(inactiveColor) }
    // Read once here so it can key the effect below.
    val currentPage = state.currentPage
    // The effect restarts only when currentPage changes. It then reads state.currentPage again, so
    // the target colour follows the latest page.
    LaunchedEffect(currentPage) {
        colorState.animateTo(if (state.currentPage == index) activeColor else inactiveColor)
    }

    // Invisible dots are not drawn
    if (state.state != PagerDotState.State.Invisible) {
        // Dots next to the current page take the size of their state
        val animatedDotSize = if (state.currentPage - 1 <= state.position &&
            state.position <= state.currentPage + 1
        ) state.state.size.dp else state.dotSize.dp
        // Dots within one page of currentPage are stretched to dotSpacing along the pager axis.
        // Farther dots get the same length as their size, so they stay circular.
        val animatedDotWidth = if (state.currentPage - 1 <= state.position &&
            state.position <= state.currentPage + 1
        ) state.dotSpacing.dp else animatedDotSize

        // Spacing 4.dp and the dot's own padding
        Box(
            modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing4 + state.padding),
            contentAlignment = Alignment.TopStart
        ) {
            // The vertical layer uses transform origin (0, 0) and the horizontal one uses (1, 1).
            // This means scaling pulls the dot toward the top-left or the bottom-right
            // respectively.
            if (currentStateVertical) {
                Box(
                    modifier = Modifier
                        .graphicsLayer(remember(state) { PagerDotGraphicsLayer(state, 0) })
                        .height(animatedDotWidth)
                        .width(animatedDotSize)
                        .background(color = colorState.value, shape = CircleShape)
                        .align(Alignment.Center)
                )
            } else {
                Box(
                    modifier = Modifier
                        .graphicsLayer(remember(state) { PagerDotGraphicsLayer(state, 1) })
                        .height(animatedDotSize)
                        .width(animatedDotWidth)
                        .background(color = colorState.value, shape = CircleShape)
                        .align(Alignment.Center)
                )
            }
        }
    }
}

/**
 * Graphics layer of a pager dot
 *
 * @param state - DotState which has been created in PageControl parent constructor from rememberPagerDotState
 * @param alignment - 0 for the vertical PageControl, 1 for the horizontal one
 */
private fun PagerDotGraphicsLayer(state: PagerDotState, alignment: Int): GraphicsLayerScope.() -> Unit =
    {
        transformOrigin = if (alignment == 0) TransformOrigin(
            0f,
            0f
        ) else TransformOrigin(1f, 1f)
        scaleY = when (state.placement) {
            // The "near" test is the same window as in LVPagerDot: position within one of
            // currentPage. For edge placements, a near dot is squashed on Y by state.size /
            // dotSpacing. For example, a size of 4 with a spacing of 8 gives 0.5. Other dots use
            // dotSize / dotSpacing.
            PagerDotState.Placement.First, PagerDotState.Placement.Second, PagerDotState.Placement.SecondToLast, PagerDotState.Placement.Last -> when {
                state.currentPage - 1 <= state.position && state.position <= state.currentPage + 1 -> state.state.size / state.dotSpacing
                else -> state.dotSize / state.dotSpacing
            }

            // Near InBetween dots keep their full Y scale. Only far dots shrink to dotSize /
            // dotSpacing.
            PagerDotState.Placement.InBetween -> when {
                state.currentPage - 1 <= state.position && state.position <= state.currentPage + 1 -> 1f
                else -> state.dotSize / state.dotSpacing
            }
        }
        scaleX = when (state.placement) {
            // Last is grouped with InBetween, not with the other edge placements. So a near Last
            // dot shrinks on X, while First, Second and SecondToLast keep a scale of 1.
            PagerDotState.Placement.First, PagerDotState.Placement.Second, PagerDotState.Placement.SecondToLast -> when {
                state.currentPage - 1 <= state.position && state.position <= state.currentPage + 1 -> 1f
                else -> state.dotSize / state.dotSpacing
            }

            PagerDotState.Placement.Last, PagerDotState.Placement.InBetween -> when {
                state.currentPage - 1 <= state.position && state.position <= state.currentPage + 1 -> state.state.size / state.dotSpacing
                else -> state.dotSize / state.dotSpacing
            }
        }
    }
