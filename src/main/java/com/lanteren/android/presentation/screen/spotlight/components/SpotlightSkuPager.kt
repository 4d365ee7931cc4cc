/*
 * Shows spotlight hotspots in a horizontal pager, with a product card or a detail card on each
 * page depending on which content the hotspot carries. The caller owns the PagerState and gets
 * clicks back as a page index for products or as the hotspot's whole content for details. Pages
 * fade and slide in only while compact is true, and the same flag animates the gap between pages.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.spotlight.models.HotspotContentUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightHotspotUiModel

val SKU_PAGER_ITEM_HEIGHT = 124.dp

@Composable
internal fun SpotlightSkuPager(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    hotspots: List<SpotlightHotspotUiModel>,
    compact: Boolean,
    showPrice: Boolean,
    onSkuDiscoverClick: (Int) -> Unit,
    onDataItemClick: (HotspotContentUiModel) -> Unit,
) {
    // With 26 dp of horizontal content padding, each page is narrower than the pager, so
    // neighbouring pages show at both edges.
    val paddingSizeDp = 26.dp
    val paddingValues = PaddingValues(horizontal = paddingSizeDp)
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Screen width in pixels, used as the horizontal slide offset of the items
    var viewWidthPx by remember { mutableStateOf(0) }
    // Runs again when configuration or density change, such as on rotation; before the first run
    // viewWidthPx is still 0.
    LaunchedEffect(configuration, density) {
        val viewWidthDp = configuration.screenWidthDp.dp
        viewWidthPx = with(density) { viewWidthDp.roundToPx() }
    }
    // The gap animates to spacing8 when compact and to spacing32 otherwise, over 900 ms after a
    // 300 ms delay, so it moves after the 450 ms item fade has begun.
    val focusedSpacing by animateDpAsState(
        targetValue = if (compact)
            LVAppDalteTiaTheme.spacings.spacing8
        else
            LVAppDalteTiaTheme.spacings.spacing32,
        animationSpec = tween(durationMillis = 900, delayMillis = 300),
    )
    // A page is visible only when compact and when its index falls inside hotspots, because the
    // page count comes from pagerState and can be larger than the list. The slides start and end
    // viewWidthPx minus the item width away: a 1080 px screen with a 976 px item slides in from
    // 104 px to the right and out to 104 px on the left.
    HorizontalPager(
        modifier = modifier.padding(),
        state = pagerState,
        contentPadding = paddingValues,
        pageSpacing = focusedSpacing,
    ) { page ->
        AnimatedVisibility(
            visible = compact && page < hotspots.size,
            enter = fadeIn(
                animationSpec = tween(
                    durationMillis = 450,
                ),
            ) + slideInHorizontally(
                animationSpec = tween(
                    durationMillis = 900,
                ),
                initialOffsetX = { viewWidthPx - it },
            ),
            exit = fadeOut(
                animationSpec = tween(
                    durationMillis = 450,
                ),
            ) + slideOutHorizontally(
                animationSpec = tween(
                    durationMillis = 900,
                ),
                targetOffsetX = { -viewWidthPx + it },
            ),
        ) {
            // Product content wins over detail content; a hotspot with neither leaves its page
            // empty.
            val product = hotspots[page].content.product
            if (product != null) {
                // The click lambda is remembered per callback and page, so the item keeps one
                // instance across recompositions until either of them changes.
                SpotlightSkuItem(
                    skuTitle = product.name,
                    price = product.price,
                    skuUrl = product.assetUrl,
                    showVat = showPrice,
                    onDiscoverClick = remember(onSkuDiscoverClick, page) {
                        {
                            onSkuDiscoverClick.invoke(page)
                        }
                    },
                )
            } else {
                val detail = hotspots[page].content.detail
                if (detail != null) {
                    SpotlightDataItem(
                        title = detail.title,
                        subtitle = detail.description,
                        assetUrl = detail.image.url,
                        ctaTitle = detail.cta.title,
                        onCtaClick = remember(onDataItemClick, hotspots, page) {
                            {
                                // Reads hotspots[page] when clicked and passes the whole content,
                                // not only the detail that was shown.
                                onDataItemClick.invoke(hotspots[page].content)
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * Previews in English and in right-to-left Arabic with an empty list, one page and compact false,
 * so no item is drawn.
 */
@Preview(locale = "en")
@Preview(locale = "ar")
@Composable
private fun SpotlightSkuPagerPreview() {
    LVAppDalteTiaTheme {
        SpotlightSkuPager(
            pagerState = rememberPagerState { 1 },
            hotspots = listOf<SpotlightHotspotUiModel>(),
            compact = false,
            showPrice = false,
            onSkuDiscoverClick = {},
            onDataItemClick = {},
        )
    }
}
