/*
 * Renders WearingCarousel over the mock list, with a pager whose page count tracks the list size
 * and whose first page is 0, the rememberPagerState default.
 */
package com.lanteren.android.presentation.screen.pdp.components.contextualsizing

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.pdp.models.uimodels.modelSizeVariationListMock

@Suppress("TopLevelPropertyNaming", "VariableNaming")
internal val WearingCarouselContent: @Composable () -> Unit = {
    WearingCarousel(
        pagerState = rememberPagerState(
            pageCount = { modelSizeVariationListMock.size }
        ),
        modelImageListMock = modelSizeVariationListMock
    )
}
