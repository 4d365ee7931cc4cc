/*
 * Renders ModelSizeBottomBar with a pager sized to the shared mock list, starting on page 0, and
 * passes the list's first entry as model. The list must not be empty, because first() throws on an
 * empty list.
 */
package com.lanteren.android.presentation.screen.pdp.components.contextualsizing

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.lanteren.android.presentation.screen.pdp.models.uimodels.modelSizeVariationListMock

@Suppress("TopLevelPropertyNaming", "VariableNaming")
internal val ModelSizeBottomBarContent: @Composable () -> Unit = {
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { modelSizeVariationListMock.size }
    )
    val coroutineScope = rememberCoroutineScope()
    ModelSizeBottomBar(
        pagerState = pagerState,
        modelSizeListMock = modelSizeVariationListMock,
        model = modelSizeVariationListMock.first(),
        carouselDragScope = coroutineScope
    )
}
