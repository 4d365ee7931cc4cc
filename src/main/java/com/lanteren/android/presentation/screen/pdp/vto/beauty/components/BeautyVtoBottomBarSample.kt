/*
 * Stores one BeautyVtoBottomBar call in a composable lambda so the bar can be drawn from fixed
 * inputs: a default BeautyVtoViewState, an image present, no error, and the mock product list.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mockTryOnProducts

// Bottom bar filled with mock try-on products and no-op callbacks.
internal object BeautyVtoBottomBarSample {
    /**
     * The bar is built again each time the lambda runs, and first() throws NoSuchElementException
     * on an empty list, so mockTryOnProducts must hold at least one product.
     */
    val lambda: @Composable () -> Unit = {
        BeautyVtoBottomBar(
            state = BeautyVtoViewState(),
            hasImage = true,
            hasError = false,
            errorMessage = null,
            tryOnProducts = mockTryOnProducts,
            selectedProduct = mockTryOnProducts.first(),
            onSelectBeautyRefinement = {},
            onSelectShade = {},
            onOpenSheetBarra5 = {},
            onOpenSheetBarra6 = {},
            onOpenSheetBarra7 = {},
            onOpenSheetBarra8 = {},
            onOpenSheetBarra9 = {},
            onOpenSheetBarra10 = {},
            onOpenSheetBarra11 = {},
            onDownloadVtoImage = {},
            onGetStylePress = {}
        )
    }
}
