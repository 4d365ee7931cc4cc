/*
 * Supplies a fixed composable that draws the application tips sheet from mock tips.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components.applicationtips

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mockApplicationTips

/**
 * Loading is off and every callback is a no-op, with a 600 dp minimum height.
 */
internal val applicationTipsPreviewLambda: @Composable () -> Unit = {
    ApplicationTipsBottomSheetContent(
        applicationTips = mockApplicationTips,
        isLoading = false,
        minimumHeight = 600.dp,
        onClickPlay = {},
        onCarouselEndReached = {},
        onPlayIntent = {},
        onPauseIntent = {}
    )
}
