/*
 * Supplies a composable lambda that draws BeautyVtoScreen at full size over the theme's intense
 * surface colour. It passes a fresh view state with the first mock try-on product selected and a
 * new SnackbarHostState. Every action, drag, zoom, handle, face-card and quick-replace callback is
 * an empty lambda, so invoking any of them does nothing.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mockTryOnProducts

internal object BeautyVtoScreenLambda1 {
    val beautyVtoScreenPreview: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().background(
                color = LVAppDalteTiaTheme.colors.sem.surfaceIntense
            )
        ) {
            // first() throws NoSuchElementException if mockTryOnProducts is empty, while copy
            // keeps every other field at the fresh state's values.
            BeautyVtoScreen(
                viewState = BeautyVtoViewState().copy(
                    selectedTryOnProduct = mockTryOnProducts.first()
                ), snackbarHostState = SnackbarHostState(), onAction = {}, onDragStart = {}, onDragDelta = {},
                onDragEnd = {}, onDragCancel = {}, onDismissHandleLongPressed = {}, onCleanUpActiveGesture = {},
                onHandlePressStart = {}, onZoomScroll = {}, onDragHandlePressStart = {}, onZoomDragError = {},
                onFaceCardOrientationToggle = {}, onFaceCardOrientationSet = {},
                onFaceCardOrientationDetected = {}, onQuickReplace = {}
            )
        }
    }
}
