/*
 * Shows a horizontal slideshow of caller-supplied pages inside the app theme, optionally under a
 * scrim. The public entry point passes its options to a private composable, which picks one of
 * three pagers. The first is a plain pager when parallaxFactor is NoParallax. The second is a
 * fallback pager that can center fixed-width pages, used when the pager's internal list state
 * can't be reached by reflection. The third wraps each page in a Box whose layout callback and
 * graphics layer share page and offset state, passing the chosen strength to the page lambdas.
 * Accessibility buttons can be overlaid on top of any of them.
 */
package com.lanteren.android.presentation.compose.components

import com.lanteren.android.daltetia.components.PagerPageLambda
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.withMediumScrim
import lambdas.PagerTabLambda
import lambdas.TranslationXLambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible

/**
 * Default pager component
 * If parallaxFactor is NoParallax, this component will use a default pager with no animation applied on pager page
 * If parallaxFactor is set to a severity, a parallax will be applied
 * pageWidth represents the width of the page when the parallax can't be applied (used to center a slideshow for example),
 * if null the page will not be centered and will fill available size
 */
@Composable
fun LVSlideShow(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    withScrim: Boolean = true,
    parallaxFactor: PagerParallaxFactor? = PagerParallaxFactor.NoParallax,
    pageWidth: Dp? = null,
    userScrollEnabled: Boolean = true,
    showButtons: Boolean = false,
    content: @Composable (PagerScope.(Int) -> Unit)
) {
    // The scrim is appended after the caller's modifier, so it is chained after the caller's size
    // and padding; withScrim = false adds nothing.
    LVAppDalteTiaTheme {
        LVSlideShowContent(
            modifier = modifier.then(if (withScrim) Modifier.withMediumScrim() else Modifier),
            parallaxFactor = parallaxFactor,
            pagerState = pagerState,
            pageWidth = pageWidth,
            userScrollEnabled = userScrollEnabled,
            showButtons = showButtons,
            content = content
        )
    }
}

/**
 * Holds the pager choice; every branch passes reverseLayout = isRtl, so page order follows the
 * layout direction.
 */
@Suppress("LongMethod")
@Composable
private fun LVSlideShowContent(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    parallaxFactor: PagerParallaxFactor? = PagerParallaxFactor.NoParallax,
    pageWidth: Dp? = null,
    userScrollEnabled: Boolean,
    showButtons: Boolean = false,
    content: @Composable (PagerScope.(Int) -> Unit)
) {
    // Used only by the fallback pager to center fixed-width pages.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    Box(modifier = modifier) {
        // A null parallaxFactor is not equal to NoParallax, so it takes the reflection branch
        // below, where strength falls to 0.
        if (parallaxFactor == PagerParallaxFactor.NoParallax) {
            HorizontalPager(
                modifier = Modifier.semantics(
                    properties = remember(pagerState) { PagerPageLambda(pagerState, 1) }
                ),
                state = pagerState,
                beyondViewportPageCount = 1,
                userScrollEnabled = userScrollEnabled,
                reverseLayout = isRtl,
                pageContent = content
            )
        } else {
            // Reads the pager's internal lazyListState through reflection
            val lazyListState: LazyListState? = remember {
                // Searches the runtime class's members for one named lazyListState; if none is
                // found or it isn't a KProperty1, the chain yields null.
                pagerState::class.members
                    .find { it.name == "lazyListState" }
                    ?.let {
                        it as? KProperty1<PagerState, *>
                    }
                    ?.apply {
                        // Lets get() read the property even when it is not public.
                        isAccessible = true
                    }
                    ?.get(pagerState) as LazyListState?
            }

            // If can't retrieve the lazyListState then fall back to using a pager without parallax
            if (lazyListState == null) {
                // Centers pages by padding every side with half the leftover width, e.g. a 400dp
                // screen and 300dp pageWidth give 50dp padding and a fixed 300dp page; with no
                // pageWidth, pages fill with zero padding.
                HorizontalPager(
                    contentPadding = pageWidth?.let { PaddingValues((screenWidth - pageWidth) / 2) }
                        ?: PaddingValues(0.dp, 0.dp),
                    pageSize = pageWidth?.let { PageSize.Fixed(it) } ?: PageSize.Fill,
                    state = pagerState,
                    beyondViewportPageCount = 1,
                    userScrollEnabled = userScrollEnabled,
                    reverseLayout = isRtl,
                    pageContent = content
                )
            } else {
                // Takes the index of the third visible item, e.g. visible indices 4, 5, 6 give 6;
                // with fewer than three visible items it is 0.
                val currentPage = remember {
                    derivedStateOf {
                        lazyListState.layoutInfo.visibleItemsInfo.getOrNull(2)?.index ?: 0
                    }
                }
                // One instance of this state and the two offsets below is shared by all pages'
                // lambdas, so positioning of one page can change values another page reads.
                val distance = remember { mutableStateOf(0F) }
                val loffset = remember { mutableStateOf(0F) }
                val roffset = remember { mutableStateOf(0F) }

                // Maps the factor to a strength passed to the translation lambda: Light 0.2,
                // Medium 0.4, Strong 0.6, anything else, including null, 0.
                val strength = remember {
                    when (parallaxFactor) {
                        PagerParallaxFactor.LightParallax -> 0.2F
                        PagerParallaxFactor.MediumParallax -> 0.4F
                        PagerParallaxFactor.StrongParallax -> 0.6F
                        else -> 0F
                    }
                }

                // The outer modifier is applied only to the surrounding Box, so its size and scrim
                // act once.
                HorizontalPager(
                    modifier = Modifier,
                    state = pagerState,
                    beyondViewportPageCount = 1,
                    userScrollEnabled = userScrollEnabled,
                    reverseLayout = isRtl,
                    pageContent = {
                        val percent = remember(it) { PagerTabLambda(it, currentPage, loffset, roffset, distance) }
                        val transformation =
                            remember(it, isRtl) {
                                // Keyed on the page index and direction, so a direction change
                                // rebuilds the transformation with the new isRtl.
                                TranslationXLambda(it, currentPage, strength, isRtl, loffset, roffset, distance)
                            }
                        Box(
                            modifier = Modifier
                                .onGloballyPositioned { percent(it) }
                                .graphicsLayer(transformation)
                        ) {
                            // Runs the caller's content with the pager's own scope, so pages
                            // receive the same receiver as in the other two pagers.
                            content.invoke(this@HorizontalPager, it)
                        }
                    }
                )
            }
        }

        // Buttons are drawn after the pager in the Box, so they sit over it, and only when there
        // is more than one page to move between.
        if (pagerState.pageCount > 1 && showButtons) {
            AccessibilityPagerButtons(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(LVAppDalteTiaTheme.spacings.spacing12),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                pagerState = pagerState
            )
        }
    }
}

/**
 * Previewed under an English and an Arabic locale, so both left-to-right and right-to-left page
 * order can be checked.
 */
@Preview(locale = "en")
@Preview(locale = "ar")
@Composable
private fun LVSlideShowPreview() {
    // A 350dp-wide three-page slideshow with default options: no parallax, no scrim, no buttons.
    LVAppDalteTiaTheme {
        LVSlideShow(
            modifier = Modifier
                .width(350.dp),
            pagerState = rememberPagerState { 3 },
            withScrim = false,
            content = {
                Box(Modifier.fillMaxSize())
            }
        )
    }
}

@Preview
@Composable
private fun LVSlideShowWithCapsulePageControlPreview() {
    // Fixes the height at 464dp instead of the width; the other options stay at their defaults, so
    // no buttons are shown.
    LVAppDalteTiaTheme {
        LVSlideShow(
            modifier = Modifier
                .height(464.dp),
            pagerState = rememberPagerState { 3 },
            withScrim = false,
            content = {
                Box(Modifier.fillMaxSize())
            }
        )
    }
}

@Preview
@Composable
private fun LVSlideShowWithLinePagerIndicatorPreview() {
    LVAppDalteTiaTheme {
        // The state is created outside LVSlideShow so the slideshow can be measured inside a
        // 250dp-high parent Box.
        val pagerState = rememberPagerState { 3 }

        Box(Modifier.height(250.dp)) {
            LVSlideShow(
                pagerState = pagerState,
                withScrim = false,
                content = {
                    Box(Modifier.fillMaxSize())
                }
            )
        }
    }
}
