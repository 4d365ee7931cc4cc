/*
 * Shows a list of image URLs as a swipeable square pager inside a zoomable container, with
 * optional accessibility buttons and a line indicator below. The zoom callback and the pager share
 * isUserScroll: while zoomed, swipe paging is turned off and the indicator is hidden. Each page
 * can draw a placeholder drawable picked from the product background and URL, with the loaded
 * image laid over it. When a page settles, it is compared with currentPage to call the next or
 * previous tracking callback.
 */
package com.lanteren.android.presentation.screen.imageviewer.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import com.lanteren.android.daltetia.components.components.LVZoomableContentComponent
import com.lanteren.android.presentation.compose.components.AccessibilityPagerButtons
import com.lanteren.android.presentation.compose.components.LVPagerLineIndicator
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.utils.ProductUtils
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import app.ui.remember.paddingSpacing16
@Composable
fun PagerImageViewer(
    initialPage: Int,
    imageUrlList: List<String?>,
    background: ProductBackground?,
    showButtons: Boolean,
    trackSliderInteractionNext: () -> Unit,
    trackSliderInteractionPrevious: () -> Unit) {
    // The page count is the list size, so null URL entries still take a page.
    val pagerState = rememberPagerState(initialPage) { imageUrlList.size }
    // Holds the last page reported to tracking, kept apart from pagerState so the direction can be
    // compared with the previous settled page rather than the live scroll position.
    var currentPage by remember { mutableIntStateOf(initialPage) }
    // onZoom passes true while zoomed, which sets this to false.
    val isUserScroll = remember { mutableStateOf(true) }

    LVZoomableContentComponent(onZoom = {
        isUserScroll.value = !it
    }) {
            // scale, offsetX and offsetY come from the zoomable component's content scope, so the
            // pager, buttons and indicator are transformed together as one layer.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer(
                        scaleX = scale,
                        scaleY = scale,
                        translationX = offsetX,
                        translationY = offsetY
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Box(Modifier) {
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .aspectRatio(
                                1f
                            ),
                        userScrollEnabled = isUserScroll.value
                    ) { index ->
                        LaunchedEffect(key1 = index, key2 = pagerState.settledPage) {
                            // Tracks only when this page has become the settled page and differs
                            // from the page seen before, so adjacent pages composed during a drag
                            // and the initial page on first show do not fire tracking.
                            if (index == pagerState.settledPage && index != currentPage) {
                                // Example: settling on page 3 after page 2 calls next; settling on
                                // 1 calls previous. A button jump from 0 to 3 still calls next
                                // only once.
                                if (index > currentPage) {
                                    trackSliderInteractionNext()
                                } else {
                                    trackSliderInteractionPrevious()
                                }
                                // Updated after each report so the next settle is compared against
                                // this page.
                                currentPage = index
                            }
                        }

                        // A placeholder is looked up only when a background is given; otherwise
                        // the page shows just the loaded image.
                        val iconUrl =
                            if (background != null) imageUrlList[index] else null
                        val placeholderPainter = if (background != null && iconUrl != null) {

                            // The ratio is fixed at 1:1 to match the pager's square aspectRatio.
                            val ratio = ProductUtils.ProductImageRatio.R1_1
                            // Picks the first entry whose key occurs in the URL, ignoring case;
                            // with no match this stays null and is still passed on.
                            val placeholderType =
                                ProductUtils.ProductImageTypeItemView.entries.firstOrNull {
                                    iconUrl.contains(
                                        it.key,
                                        true
                                    )
                                }
                            ProductUtils.getDrawableRes(placeholderType, background, ratio)
                        } else null

                        // The placeholder is drawn first, so the centered loaded image covers it
                        // once it appears.
                        Box {
                            placeholderPainter?.let {
                                Image(
                                    painter = painterResource(id = it),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                )
                            }
                            // A null URL passes null image data instead of building an ImageData.
                            ImageLoader(modifier = Modifier.align(Alignment.Center), imageUrlList[index]?.let { ImageData(it) })
                        }
                    }

                    // The buttons need at least two pages and the showButtons flag; they are drawn
                    // over the pager, centered vertically.
                    if (pagerState.pageCount > 1 && showButtons) {
                        AccessibilityPagerButtons(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center)
                                .paddingSpacing16(),
                            pagerState = pagerState,
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        )
                    }
                }

                // Hidden for a single image and while zoomed, when isUserScroll is false.
                if(imageUrlList.size > 1 && isUserScroll.value) {
                    LVPagerLineIndicator(
                        pagerState = pagerState,
                        pageCount = imageUrlList.size
                    )
                }
            }
    }
}
