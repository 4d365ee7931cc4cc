/*
 * Shows ModelSizeSlider at full width on a theme accent background. It is driven by a pager whose
 * page count follows the mock list and by a coroutine scope tied to this composition.
 */
package com.lanteren.android.presentation.screen.pdp.components.contextualsizing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.pdp.models.uimodels.modelSizeVariationListMock

@Suppress("TopLevelPropertyNaming", "VariableNaming")
internal val ModelSizeSliderContent: @Composable () -> Unit = {
    Box(
        modifier = Modifier.background(LVAppDalteTiaTheme.colors.sem.accent),
        contentAlignment = Alignment.TopStart
    ) {
        // pageCount is read through a lambda; a three-entry mock list gives pages 0 to 2, opening
        // on page 0.
        val pagerState = rememberPagerState(
            initialPage = 0,
            pageCount = { modelSizeVariationListMock.size }
        )
        // This scope is cancelled when the content leaves composition, which ends any work
        // launched through it.
        val coroutineScope = rememberCoroutineScope()
        ModelSizeSlider(
            pagerState = pagerState,
            modifier = Modifier.fillMaxWidth(),
            modelSizeListMock = modelSizeVariationListMock,
            carouselDragScope = coroutineScope
        )
    }
}
