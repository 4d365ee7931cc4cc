/*
 * Holds a preview composable that builds a pager state starting on page zero with no offset, then
 * renders a visible SpotlightSkuPager with the bottom sheet expanded, using the first mock slide's
 * hotspots.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState

import app.compose.SearchAndErrorSerializerProvider
import app.spotlight.SpotlightTransitionLambdas

import com.lanteren.android.presentation.screen.spotlight.models.spotlightMock

internal object ComposableSingletonsSpotlightSkuPagerKt1 {
    val `INSTANCE`: @Composable () -> Unit = {
            val pagerState: PagerState = rememberPagerState(
                initialPage = 0,
                initialPageOffsetFraction = 0F,
                pageCount = remember {
                    // The page count comes from this remembered provider object rather than a
                    // literal, so the same instance backs the pager across recompositions.
                    SearchAndErrorSerializerProvider(23)
                },
            )
            SpotlightSkuPager(
                skuPagerState = pagerState,
                hotspots = spotlightMock.slides[0].hotspots,
                isVisible = true,
                isBottomSheetExpanded = true,
                onCloseClicked = remember {
                    SpotlightTransitionLambdas(13)
                },
                onMoreInformationClicked = remember {
                    SpotlightTransitionLambdas(14)
                },
            )
        }
}
