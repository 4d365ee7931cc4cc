/*
 * Provides a composable that renders SpotlightList with mock slides, a fixed state model, an empty
 * set and no-op callbacks.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightContainerStateUiModel
import com.lanteren.android.presentation.screen.spotlight.models.spotlightMock

object SpotlightListComposables {
    internal val lambda_354291804: @Composable () -> Unit = {
        val modifier = Modifier.fillMaxSize()
        val model = SpotlightContainerStateUiModel(
            false, false, false, false, false, false, false, false, false, false, true
        )
        val slides = spotlightMock.slides
        val pagerState = rememberPagerState { spotlightMock.slides.size }
        SpotlightList(modifier, slides, {}, model, true, pagerState, emptySet(), {})
    }
}
